/*
 * An ArrayAdapter of optional services that the user toggles on and off by tapping. The set of
 * selected ids and the running price total are shared between getView, which highlights selected
 * rows, and NameClick, which changes both on each tap. After each tap, NameClick reports the new
 * total through PriceChange and redraws the list. Callers can read the current state through
 * getPrice and getIdStrings.
 */
package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsServiceVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 外包物流 选择安心服务 adapter
 *
 */
public class OutLogisticsAddServicesAdpater extends ArrayAdapter<LogisticsServiceVO>{
	/**
	 * Ids of the selected services, compared with equals. getIdStrings returns this same live
	 * list, not a snapshot.
	 */
	private List<String> idStrings = new ArrayList<String>();
	/**
	 * Running sum of selected service prices, starting at 0. For example, selecting 5.0 and then
	 * 3.0 gives 8.0, and deselecting the 5.0 gives 3.0.
	 */
	private double price;
	private PriceChange priceChange;
	public OutLogisticsAddServicesAdpater(Context context, int resource,
			List<LogisticsServiceVO> objects, PriceChange priceChange) {
		super(context, resource, objects);
		this.priceChange = priceChange;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.out_logistics_item_add_services, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.service);
			holder.serviceLl = (LinearLayout) convertView.findViewById(R.id.service_ll);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		LogisticsServiceVO vo = getItem(position);
		if (idStrings.contains(vo.getId())) {
			holder.serviceLl.setBackgroundResource(R.drawable.shape_out_logistics_service);
			holder.tvName.setTextColor(getContext().getResources().getColor(R.color.common_white));
		}else {
			holder.serviceLl.setBackgroundResource(R.drawable.shape_logistics_service_default);
			holder.tvName.setTextColor(getContext().getResources().getColor(R.color.common_gray_middle));
		}
		holder.tvName.setText(vo.getName() + "  ¥" + vo.getPrice());
		
		// A new listener is built on every bind, so a recycled row always carries the id and price
		// of the item it now shows.
		holder.serviceLl.setOnClickListener(new NameClick(vo.getId(), vo.getPrice()));
		
		return convertView;
	}
	
	/**
	 * 点击事件
	 *
	 */
	class NameClick implements View.OnClickListener{
		private String idString;
		private double priceitem;
		public NameClick(String idString, double price){
			this.idString = idString;
			this.priceitem = price;
		}

		@Override
		public void onClick(View arg0) {
			// Toggles selection: an id already in the list is removed and its price subtracted,
			// otherwise it is added and its price added.
			if (idStrings.contains(idString)) {
				idStrings.remove(idString);
				price-=priceitem;
				
			}else {
				idStrings.add(idString);
				price+=priceitem;
				
			}
			// The caller gets the new total first, then notifyDataSetChanged re-runs getView so
			// the highlight matches the updated id list.
			priceChange.pricechange(price);
			notifyDataSetChanged();
		}
		
	}
	
	class ViewHolder {
		TextView tvName;
		LinearLayout serviceLl;
	}
	
	/**
	 * 价格改变回调
	 *
	 */
	public interface PriceChange {
		void pricechange(double price);
	}
	
	public double getPrice() {
		return price;
	}
	
	public List<String> getIdStrings() {
		return idStrings;
	}
}
