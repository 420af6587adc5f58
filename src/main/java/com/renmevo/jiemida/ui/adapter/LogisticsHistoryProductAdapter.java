/*
 * Backs a list of previously used products. Each row shows a product's name, categories and price.
 * Tapping the row or its check icon toggles the product in a multi-select list matched by id, the
 * edit icon opens LogisticsProductActivity through the fragment, and the delete button sends a
 * delete request whose replies arrive in onResponse. The caller fills the rows through updateList
 * and addList, and sets or reads the selection through setChooseProducts and getProducts.
 * notifyProduct applies an edited or newly created product. INumChangeListener gets the new
 * selection count after each change to it, and INotifyChangeListener is called after a successful
 * delete or an added product.
 */
package com.renmevo.jiemida.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsProductHandler;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsProductReq;
import com.renmevo.jiemida.data.http.bizinterface.DeleteLogisticsProductResp;
import com.renmevo.jiemida.ui.activity.LogisticsProductActivity;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.utils.base.JMiUtil;

import java.util.ArrayList;
import java.util.List;

public class LogisticsHistoryProductAdapter extends BaseAdapter implements HttpResponseListener {

	/**
	 * Request tag passed to DeleteLogisticsProductHandler and read back as userData in onResponse
	 * to route the delete replies.
	 */
	public final static int DELETE_LOGISTICS_PRODUCT = 0x1;
	private int positionDesc = 0;
	private int positionChoose = -1;
	/**
	 * Index of the row whose delete is in flight. It is set on tap and read when the success reply
	 * arrives, so it names the intended row only while the list is not replaced in between.
	 */
	private int deletePosition;

	private Fragment mFragment;
	private List<ProductVO> mOrderPVOs;
	/**
	 * Chosen products, matched to rows by getId() rather than by reference, so a chosen entry
	 * still matches after its row object is replaced.
	 */
	private List<ProductVO> chooseProductVOs;

	private Context mContext;
	private String logisticsId;
	private INotifyChangeListener mNotifyChangeListener;
	private INumChangeListener mNumChangeListener;

	public LogisticsHistoryProductAdapter(Context context, Fragment fragment, INotifyChangeListener notifyChangeListener,
			INumChangeListener numChangeListener) {
		mFragment = fragment;
		positionChoose = -1;
		this.mContext = context;
		chooseProductVOs = new ArrayList<ProductVO>();
		mNotifyChangeListener = notifyChangeListener;
		mNumChangeListener = numChangeListener;
	}

	/**
	 * Replaces all rows and resets positionChoose to -1, and a null list leaves the adapter empty.
	 * The chosen list is kept, so selections carry over to rows with the same ids.
	 */
	public void updateList(List<ProductVO> newDataList) {
		if (mOrderPVOs == null) {
			mOrderPVOs = new ArrayList<ProductVO>();
		}
		positionChoose = -1;
		mOrderPVOs.clear();
		if (newDataList != null) {
			mOrderPVOs.addAll(newDataList);
		}
		notifyDataSetChanged();
	}

	/**
	 * Appends rows, and a null list changes nothing and triggers no redraw.
	 */
	public void addList(List<ProductVO> list) {
		if (mOrderPVOs == null) {
			mOrderPVOs = new ArrayList<ProductVO>();
		}
		if (list != null) {
			mOrderPVOs.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mOrderPVOs != null ? mOrderPVOs.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		// Returns null when the list is missing or empty, but an out-of-range index on a non-empty
		// list still throws from List.get.
		return mOrderPVOs != null && mOrderPVOs.size() > 0 ? mOrderPVOs.get(index) : null;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	/**
	 * Opens the editor in create mode, sending position 0 and a null product as extras.
	 */
	public void addNewProduct() {
		goLogisticsProductActivity(true, 0, null);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater.inflate(R.layout.logistics_history_product_item_layout, parent, false);
			holder.productTimeTv = (ImageView) convertView.findViewById(R.id.product_time);
			holder.productName = (TextView) convertView.findViewById(R.id.product_name);
			holder.productPrice = (TextView) convertView.findViewById(R.id.product_price);
			holder.logisticsRl = (LinearLayout) convertView.findViewById(R.id.product_ll);
			holder.deleteRl = (RelativeLayout) convertView.findViewById(R.id.delete_rl);
			holder.productEditIv = (ImageView) convertView.findViewById(R.id.product_edit);
			holder.deleteBtn = (Button) convertView.findViewById(R.id.delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Layout params are rebuilt on every bind: the content fills the row and the delete area
		// gets a fixed width of 200 pixels.
		LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);

		holder.logisticsRl.setLayoutParams(lp1);

		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(200, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.deleteRl.setLayoutParams(lp2);
		ProductVO orderPVO = mOrderPVOs.get(position);

		String nameString = mContext.getString(R.string.history_product_name, orderPVO.getName(),
				orderPVO.getFirstCategory(), orderPVO.getSecondCategory());
		holder.productName.setText(nameString);
		holder.productPrice.setText(Html.fromHtml(mContext.getString(R.string.logistics_product_price,
				orderPVO.getPrice())));
		// Both the row body and the check icon toggle selection, and listeners are recreated on
		// each bind so they capture the position now bound to this view.
		holder.logisticsRl.setOnClickListener(new DescClickListener(position));
		holder.productTimeTv.setOnClickListener(new DescClickListener(position));
		holder.productEditIv.setOnClickListener(new EditClickListener(position, orderPVO));

		holder.deleteBtn.setOnClickListener(new DeleteClickListener(position));
		// A linear scan by id picks the check icon, so 3 chosen products mean up to 3 id
		// comparisons per row.
		boolean contain = false;
		for (int i = 0; i < chooseProductVOs.size(); i++) {
			if (orderPVO.getId().equals(chooseProductVOs.get(i).getId())) {
				contain = true;
				break;
			}
		}
		holder.productTimeTv.setBackgroundResource(contain?R.drawable.ico_jmd_list_choose:R.drawable.ico_jmd_list_unchoose);
		return convertView;
	}

	public int getPosition() {
		return positionChoose;
	}

	public String getLogisticsId() {
		return logisticsId;
	}

	public void setPosition(int position) {
		positionChoose = position;
	}

	public class ViewHolder {
		public RelativeLayout deleteRl;
		public LinearLayout logisticsRl;
		public Button deleteBtn;
		public TextView productName;
		public TextView productPrice;
		public ImageView productTimeTv;
		public ImageView productEditIv;
	}

	class ClickListener implements View.OnClickListener {
		int position;

		public ClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			positionChoose = position;
			mNotifyChangeListener.notifyChange();
			logisticsId = mOrderPVOs.get(positionChoose).getId();
		}
	}

	/**
	 * Toggles the tapped product in chooseProductVOs. If an entry with the same id exists, it is
	 * removed at the index where the loop stopped; otherwise the row object is added. Example:
	 * chosen ids [A, B], tap B, the loop breaks at i = 1, B is removed and numChange(1) fires.
	 */
	class DescClickListener implements View.OnClickListener {
		int position;

		public DescClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			ProductVO productVO = mOrderPVOs.get(position);
			boolean contain = false;
			int i = 0;
			for (i = 0; i < chooseProductVOs.size(); i++) {
				if (productVO.getId().equals(chooseProductVOs.get(i).getId())) {
					contain = true;
					break;
				}
			}
			if(contain){
				chooseProductVOs.remove(i);
			} else{
				chooseProductVOs.add(productVO);
			}
			mNumChangeListener.numChange(chooseProductVOs.size());
			notifyDataSetChanged();
		}
	}

	/**
	 * Opens the editor in edit mode for the row at the captured position.
	 */
	class EditClickListener implements View.OnClickListener {
		int position;
		ProductVO productVO;

		public EditClickListener(int position, ProductVO productVO) {
			this.position = position;
			this.productVO = productVO;
		}

		@Override
		public void onClick(View v) {
			if (mOrderPVOs != null) {
				goLogisticsProductActivity(false, position, mOrderPVOs.get(position));

			}
		}
	}

	/**
	 * Records the row index before sending, since onResponse receives only the server result and
	 * needs deletePosition to find the product.
	 */
	class DeleteClickListener implements View.OnClickListener {
		int position;

		public DeleteClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			deletePosition = position;
			deleteHttpRequest(position);
		}
	}

	class OkClicklistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			positionChoose = positionDesc;
			logisticsId = mOrderPVOs.get(positionChoose).getId();
			mNotifyChangeListener.notifyChange();
		}
	}

	class CancleClicklistener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * Sends the product id, and the handler carries this adapter and DELETE_LOGISTICS_PRODUCT so
	 * replies come back to onResponse.
	 */
	private void deleteHttpRequest(int position) {
		DeleteLogisticsProductReq logisticsTransitWarehouseReq = new DeleteLogisticsProductReq(mOrderPVOs.get(position)
				.getId());
		HttpLoader.getDefault(mContext).deleteLogisticsProduct(logisticsTransitWarehouseReq,
				new DeleteLogisticsProductHandler(this, DELETE_LOGISTICS_PRODUCT));
	}

	@Override
	public void onResponse(int requestCode, Object httpResponse, Object userData) {
		switch ((Integer) userData) {
		case DELETE_LOGISTICS_PRODUCT:
			switch (requestCode) {
			case 0:
				// request is about to start
				DialogUtil.showWaitDialog((Activity) mContext);
				return;
			case 1:
				DialogUtil.cancelWaitDialog();
				// getData() is the server's delete result, and false ends here with the dialog
				// hidden and no other feedback.
				boolean result = ((DeleteLogisticsProductResp) httpResponse).getData();
				// On success only the chosen entry with the deleted product's id is dropped.
				// mOrderPVOs is not changed here, and then both listeners are told.
				if (result) {
					ProductVO productVO = mOrderPVOs.get(deletePosition);
					boolean contain = false;
					int position = 0;
					for (int i = 0; i < chooseProductVOs.size(); i++) {
						if (productVO.getId().equals(chooseProductVOs.get(i).getId())) {
							contain = true;
							position = i;
							break;
						}
					}
					if(contain){
						chooseProductVOs.remove(position);
					} 
					mNumChangeListener.numChange(chooseProductVOs.size());
					mNotifyChangeListener.notifyChange();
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
	 * Returns the live chosen list, so later toggles show up through the caller's reference too.
	 */
	public List<ProductVO> getProducts() {
		return chooseProductVOs;
	}

	/**
	 * Adopts the given list itself as the selection, so the caller and the adapter share one list.
	 */
	public void setChooseProducts(List<ProductVO> productVOs) {
		chooseProductVOs = productVOs;
		this.notifyDataSetChanged();
		mNumChangeListener.numChange(chooseProductVOs.size());
	}

	/**
	 * Applies an editor result, and a null product is ignored. In edit mode the row at
	 * productPosition is replaced, and the chosen entry with the same id gets the new name and
	 * price copied in. In create mode the product is put first in the chosen list only, then the
	 * count is reported and notifyChange fires.
	 */
	public void notifyProduct(boolean newproductFlag, int productPosition, ProductVO orderPVO) {
		if (orderPVO != null) {
			if (!newproductFlag) {
				mOrderPVOs.set(productPosition, orderPVO);
				for (int i = 0; i < chooseProductVOs.size(); i++) {
					if (orderPVO.getId().equals(chooseProductVOs.get(i).getId())) {
						chooseProductVOs.get(i).setName(orderPVO.getName());
						chooseProductVOs.get(i).setPrice(String.valueOf(orderPVO.getPrice()));
						break;
					}
				}
				this.notifyDataSetChanged();
			} else {
				chooseProductVOs.add(0, orderPVO);
				mNumChangeListener.numChange(chooseProductVOs.size());
				mNotifyChangeListener.notifyChange();
			}
		}
	}

	/**
	 * Packs the mode flag, product and position into extras and starts the editor with request
	 * code 1 from the fragment. Nothing happens when the context or the fragment is null.
	 */
	public void goLogisticsProductActivity(boolean newproductFlag, int productPosition, ProductVO orderPVO) {
		if (mContext != null) {
			Intent intent = new Intent(mContext, LogisticsProductActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("new_product_flag", newproductFlag);
			bundle.putSerializable("product_vo", orderPVO);
			bundle.putInt("product_position", productPosition);
			intent.putExtras(bundle);
			if (mFragment != null) {
				mFragment.startActivityForResult(intent, 1);
			}
		}
	}

	/**
	 * Called after a successful delete or a newly created product.
	 */
	public interface INotifyChangeListener {
		void notifyChange();
	}

	/**
	 * Receives the chosen product count after each change to the selection.
	 */
	public interface INumChangeListener {
		void numChange(int num);
	}
}
