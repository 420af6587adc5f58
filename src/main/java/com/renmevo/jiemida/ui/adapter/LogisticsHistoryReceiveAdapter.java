/*
 * Backs a list of saved receiver addresses with single selection. Each row shows the name, phone,
 * id number and a joined address. Tapping a row selects or deselects it by id, and the delete
 * button sends a delete request whose replies arrive in onResponse. The selected id lives in
 * chooseIdString and survives list reloads, and getChooseAddressVo resolves it against the current
 * rows. After a successful delete the selection is cleared if it was the deleted address, and
 * NotifyChange is called.
 */
package com.renmevo.jiemida.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.AddressVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsReceiveHandler;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsReceiveReq;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsReceiveResp;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsHistoryReceiveAdapter extends BaseAdapter implements HttpResponseListener {

	/**
	 * Tag read back from userData in onResponse to route the delete replies.
	 */
	public final static int DELETE_LOGISTICS_RECEIVE = 0x1;

	private List<AddressVO> addressVOs;
	private Context mContext;
	private NotifyChange notifyChange;
	/**
	 * Only stored and returned by setPosition and getPosition; row highlighting uses
	 * chooseIdString instead.
	 */
	private int positionChoose = -1;
	private LayoutInflater inflater;

	/**
	 * Id of the selected address, reset to empty on deselect; deleteIdString holds the id of the
	 * address whose delete was last requested.
	 */
	private String chooseIdString = "";
	private String deleteIdString = "";

	public LogisticsHistoryReceiveAdapter(Context context, NotifyChange notifyChange) {
		inflater = LayoutInflater.from(context);
		this.notifyChange = notifyChange;
		mContext = context;
	}

	/**
	 * Replaces all rows but keeps chooseIdString, so an address still present after a reload stays
	 * highlighted.
	 */
	public void updateList(List<AddressVO> newDataList) {
		if (addressVOs == null) {
			addressVOs = new ArrayList<AddressVO>();
		}
		addressVOs.clear();
		if (newDataList != null) {
			addressVOs.addAll(newDataList);
		}
		notifyDataSetChanged();
	}

	public void addList(List<AddressVO> list) {
		if (addressVOs == null) {
			addressVOs = new ArrayList<AddressVO>();
		}
		if (list != null) {
			addressVOs.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return addressVOs != null ? addressVOs.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		// Returns null when the list is missing or empty, but an out-of-range index on a non-empty
		// list still throws from List.get.
		return addressVOs != null && addressVOs.size() > 0 ? addressVOs.get(index) : null;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.logistics_history_receive_item_layout, parent, false);
			holder.receiveNameTv = (TextView) convertView.findViewById(R.id.receive_name);
			holder.receivePhoneTv = (TextView) convertView.findViewById(R.id.receive_phone);
			holder.receiveIdNumTv = (TextView) convertView.findViewById(R.id.receive_id_num);
			holder.receiveAddressTv = (TextView) convertView.findViewById(R.id.receive_address);
			holder.logisticsRl = (LinearLayout) convertView.findViewById(R.id.product_ll);
			holder.deleteBtn = (Button) convertView.findViewById(R.id.delete);
			holder.deleteRl = (RelativeLayout) convertView.findViewById(R.id.delete_rl);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		holder.logisticsRl.setLayoutParams(lp1);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.deleteRl.setLayoutParams(lp2);
		
		AddressVO orderPVO = addressVOs.get(position);
		holder.receiveNameTv.setText(orderPVO.getIdName());
		holder.receivePhoneTv.setText(orderPVO.getPhone());
		holder.receiveIdNumTv.setText(orderPVO.getIdNum());
		// Parts are appended with no separator, so province P, city C, district D and detail X
		// show as PCDX.
		holder.receiveAddressTv.setText(new StringBuilder().append(orderPVO.getProvince()).append(orderPVO.getCity())
				.append(orderPVO.getDistrict()).append(orderPVO.getDetailAddress()).toString());
		// Listeners capture the address id, not the position, so selection and delete name the
		// item by id.
		holder.logisticsRl.setOnClickListener(new DescClickListener(orderPVO.getId()));
		holder.deleteBtn.setOnClickListener(new DeleteClickListener(orderPVO.getId()));

		// The highlight is picked on each bind by comparing the row id with chooseIdString.
		if (orderPVO.getId().equals(chooseIdString)) {
			holder.logisticsRl.setBackgroundResource(R.drawable.shape_logistics_old_product_select);
		} else {
			holder.logisticsRl.setBackgroundResource(R.drawable.shape_logistics_old_product_noselect);
		}
		return convertView;
	}

	public int getPosition() {
		return positionChoose;
	}

	public class ViewHolder {
		public TextView receiveNameTv;
		public TextView receivePhoneTv;
		public TextView receiveIdNumTv;
		public TextView receiveAddressTv;
		public LinearLayout logisticsRl;
		public Button deleteBtn;
		public RelativeLayout deleteRl;
	}

	/**
	 * Toggles single selection: tapping the selected id clears it and tapping any other id
	 * replaces it. Example: with A selected, tapping B selects B, and tapping B again leaves it
	 * empty.
	 */
	class DescClickListener implements View.OnClickListener {
		String id;

		public DescClickListener(String id) {
			this.id = id;
		}

		@Override
		public void onClick(View v) {
			if (StringUtil.isNotBlank(chooseIdString)) {
				if (chooseIdString.equals(id)) {
					chooseIdString = "";
				} else {
					chooseIdString = id;
				}
			} else {
				chooseIdString = id;
			}
			notifyDataSetChanged();
		}
	}

	class DeleteClickListener implements View.OnClickListener {
		String id;

		public DeleteClickListener(String id) {
			this.id = id;
		}

		@Override
		public void onClick(View v) {
			// The id is kept so onResponse can compare it with the selection after a successful
			// delete.
			deleteIdString = id;
			deleteHttpRequest(id);
		}
	}

	private void deleteHttpRequest(String id) {
		DeleteLogisticsReceiveReq logisticsTransitWarehouseReq = new DeleteLogisticsReceiveReq(id);
		HttpLoader.getDefault(mContext).deleteLogisticsReceive(logisticsTransitWarehouseReq,
				new DeleteLogisticsReceiveHandler(this, DELETE_LOGISTICS_RECEIVE));
	}

	@Override
	public void onResponse(int requestCode, Object httpResponse, Object userData) {
		switch ((Integer) userData) {
		case DELETE_LOGISTICS_RECEIVE:
			switch (requestCode) {
			case 0:
				// request is about to start
				DialogUtil.showWaitDialog((Activity) mContext);
				return;
			case 1:
				DialogUtil.cancelWaitDialog();
				boolean result = ((DeleteLogisticsReceiveResp) httpResponse).getData();
				if (result) {
					// Clears the selection only if the deleted address was the selected one, then
					// calls notifyChange. addressVOs is not changed here.
					if (StringUtil.isNotBlank(chooseIdString) && chooseIdString.equals(deleteIdString)) {
						chooseIdString = "";
					}
					notifyChange.notifyChange();
				}
				return;
			case 2:
				DialogUtil.cancelWaitDialog();
				JMiUtil.toast(mContext, R.string.logistics_failure);
				return;
			case 3:
				DialogUtil.cancelWaitDialog();
				JMiUtil.toast(mContext, R.string.logistics_failure);
				return;
			case 4:
				JMiUtil.toast(mContext, R.string.common_network_unavaiable);
				return;
			}
			return;
		}
	}

	/**
	 * Scans every row without stopping, so with duplicate ids the last match wins. Returns null
	 * with no selection or when the selected id is no longer in the list.
	 */
	public AddressVO getChooseAddressVo() {
		if (StringUtil.isNotBlank(chooseIdString)) {
			int position = -1;
			for (int i = 0; i < addressVOs.size(); i++) {
				if(addressVOs.get(i).getId().equals(chooseIdString)){
					position = i;
				}
			}
			if (position < 0) {
				return null;
			}
			return addressVOs.get(position);
		}
		return null;
	}

	public void setPosition(int position) {
		positionChoose = position;
	}

	/**
	 * Called after a successful delete.
	 */
	public interface NotifyChange {
		void notifyChange();
	}
}
