/*
 * Shows logistics orders as rows in an Android list. Rows are reused, and each one keeps its
 * looked-up views in a Holder. getView fills in the time, fees, tracking number, receiver and
 * product text. It then picks the status icon and label, and which fee, duty and button rows show,
 * by matching the order's status string against ELoigisticsOrderStatus names. Clicking the row or
 * its button opens one of two IntentManager screens with the order's id and status. The
 * list-changing methods all end with notifyDataSetChanged so the list redraws.
 */
package com.renmevo.jiemida.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bean.ELoigisticsOrderStatus;
import com.renmevo.jiemida.data.domain.bizentity.ProductVO;
import com.renmevo.jiemida.data.domain.bizentity.SendLogisticsMessageVO;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LoigisticsOrderListItemAdapter extends AbstractAdapter {
	
	private Activity mActivity;
	private LayoutInflater mInflater;
	/**
	 * Starts empty, so getCount is 0 before any data arrives. addItems and updateList swap in the
	 * caller's own list object, and later add, addList and clear then change that object.
	 */
	private List<SendLogisticsMessageVO> mOrderItemList = new ArrayList<SendLogisticsMessageVO>();
	
	private Resources mResources;
	private SimpleDateFormat mSimpleDateFormat;
	private DecimalFormat mDecimalFormat;
	
	public LoigisticsOrderListItemAdapter(Activity activity) {
		mActivity = activity;
		mInflater = (LayoutInflater) LayoutInflater.from(activity);
		mResources = mActivity.getResources();
		// Minute precision with seconds dropped, applied to getCreatedAt read as epoch
		// milliseconds through new Date.
		mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Always two decimals, so 12.5 prints as 12.50 and 3 as 3.00. getView adds the yuan sign
		// in front.
		mDecimalFormat= new DecimalFormat("0.00");
	}

	@Override
	public int getCount() {
		return mOrderItemList == null ? 0 : mOrderItemList.size();
	}

	@Override
	public SendLogisticsMessageVO getItem(int pos) {
		// Returns null instead of throwing when the list is unset or the position is negative or
		// past the end.
		return mOrderItemList != null && pos >=0 && pos < mOrderItemList.size() ? mOrderItemList.get(pos) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		final Holder holder;
		// Inflation and the findViewById lookups run only for a brand-new row. A recycled
		// convertView reuses the Holder kept in its tag.
		if (convertView == null) {
			// attachToRoot is false: the parent supplies layout params, and the list adds the row
			// itself.
			convertView = mInflater.inflate(R.layout.layout_adapter_logistics_order_list_item,	viewGroup, false);
			holder = new Holder();
			holder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
			holder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
			holder.productName = (TextView) convertView.findViewById(R.id.product_name);
			holder.receiveName = (TextView) convertView.findViewById(R.id.receive_name);
			holder.logisticsNum = (TextView) convertView.findViewById(R.id.logistics_num);
			holder.logisticsPrice = (TextView) convertView.findViewById(R.id.logistics_price);
			holder.tariffPrice = (TextView) convertView.findViewById(R.id.logistics_tariff);
			holder.logisticsNumLl = (LinearLayout) convertView.findViewById(R.id.logistics_num_ll);
			holder.logisticsPriceLl = (LinearLayout) convertView.findViewById(R.id.logistics_price_ll);
			holder.tariffPriceLl = (LinearLayout) convertView.findViewById(R.id.logistics_tariff_ll);
			holder.receiveNameLine = convertView.findViewById(R.id.receive_name_line);
			holder.logisticsNumLine = convertView.findViewById(R.id.logistics_num_line);
			holder.logisticsPriceLine = convertView.findViewById(R.id.logistics_price_line);
			holder.sendBtn = (Button) convertView.findViewById(R.id.send);
			holder.tariffPriceLine = convertView.findViewById(R.id.logistics_tariff_line);
			holder.order_status_img = (ImageView) convertView.findViewById(R.id.order_status_img);
		 convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final SendLogisticsMessageVO orderItem = mOrderItemList.get(position);
		if (orderItem != null ) {
			holder.orderTime.setText(mSimpleDateFormat.format(new Date(orderItem.getCreatedAt())));
			holder.logisticsPrice.setText("¥" + mDecimalFormat.format(orderItem.getTotlaFee()));
			holder.tariffPrice.setText("¥"+mDecimalFormat.format(orderItem.getDuty()));
			// Setting an empty string is needed because a recycled row would otherwise keep the
			// previous order's tracking number.
			if (orderItem.getHawbno() != null) {
				holder.logisticsNum.setText(orderItem.getHawbno());
			} else {
				holder.logisticsNum.setText("");
			}
			if (StringUtil.isNotBlank(orderItem.getIdName())) {
				holder.receiveName.setText(orderItem.getIdName());
			} else {
				holder.receiveName.setText(R.string.logistics_no_content);
			}
			// Shows the first product's name, plus the etc_number_string pattern filled with the
			// total count when there are more. For example, 3 products give the first name
			// followed by the pattern formatted with 3. A null or empty product list leaves the
			// text empty.
			String firstProductNameString = "";
			List<ProductVO> products = orderItem.getProducts();
			if (products != null ) {
				if (products.size() > 0) {
					firstProductNameString = orderItem.getProducts().get(0).getName();
				}
				if (products.size() > 1) {
					String numString = mResources.getString(R.string.etc_number_string);
					firstProductNameString += String.format(numString, products.size());
				}
			}
			holder.productName.setText(firstProductNameString);
			
			// Listeners are set again on every bind, so a recycled row's clicks act on the order
			// now shown, not the one it held before.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
				  // Calling equals on the constant means a null status takes the else branch and
				  // opens the message screen.
				  if (ELoigisticsOrderStatus.WAITING_FOR_DELIVERY.toString().equals(orderItem.getStatus())) {

					  IntentManager.goSendOutLogisticsFragmentActivity(mActivity, orderItem.getId(), orderItem.getStatus(), null);
				  } else {
					  IntentManager.goOutLogisticsMessageFragmentActivity(mActivity, orderItem.getId(),orderItem.getStatus());
				  }
				}
			});
			
			holder.sendBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The button sends both WAITING_FOR_DELIVERY and WAITING_FOR_IDINFO orders to
					// the send screen, while the row click sends only WAITING_FOR_DELIVERY there.
					if (orderItem.getStatus().equals(ELoigisticsOrderStatus.WAITING_FOR_DELIVERY.toString()) || 
							orderItem.getStatus().equals(ELoigisticsOrderStatus.WAITING_FOR_IDINFO.toString())) {
						  IntentManager.goSendOutLogisticsFragmentActivity(mActivity, orderItem.getId(), orderItem.getStatus(), null);
					} else {
						IntentManager.goOutLogisticsMessageFragmentActivity(mActivity, orderItem.getId(),orderItem.getStatus());
					}
				}
			});
			
	      // Reset to the default layout first: receiver line, tracking number, fee row and duty
	      // row shown, their lines and button hidden. Each branch below changes only what differs,
	      // so without this reset a recycled row would keep another status's rows.
	      if (orderItem.getStatus() != null ) {
	    	holder.receiveNameLine.setVisibility(View.VISIBLE);
	    	holder.logisticsNumLl.setVisibility(View.VISIBLE);
	        holder.logisticsNumLine.setVisibility(View.VISIBLE);
	        holder.logisticsPriceLine.setVisibility(View.GONE);
	        holder.logisticsPriceLl.setVisibility(View.VISIBLE);
	        holder.sendBtn.setVisibility(View.GONE);
	        holder.tariffPriceLl.setVisibility(View.VISIBLE);
			holder.tariffPriceLine.setVisibility(View.GONE);
			 
	        // Waiting to be weighed: the receiver and tracking rows stay, but the tracking
	        // divider, fee row and duty row are hidden, and no button shows.
	        if (orderItem.getStatus().equals(ELoigisticsOrderStatus.WAITING_FOR_WEIGH.toString())) {
	        	holder.order_status_img.setImageResource(R.drawable.ico_jmd_weigh);
	    		holder.orderStatus.setText(R.string.logistics_order_status_weight);
	    		holder.logisticsNumLine.setVisibility(View.GONE);
	    		holder.logisticsPriceLl.setVisibility(View.GONE);
	    		holder.logisticsPriceLine.setVisibility(View.GONE);
	    		holder.tariffPriceLl.setVisibility(View.GONE);
	    	} else if (orderItem.getStatus().equals(ELoigisticsOrderStatus.WAITING_FOR_DELIVERY.toString())) {
	    		holder.order_status_img.setImageResource(R.drawable.ico_jmd_delivery);
	    		holder.orderStatus.setText(R.string.logistics_order_status_deliver);
	    		holder.sendBtn.setVisibility(View.VISIBLE);
	    		holder.sendBtn.setText(R.string.logistics_message_send);
	    		
	 	        holder.logisticsPriceLl.setVisibility(View.GONE);
    			holder.logisticsPriceLine.setVisibility(View.GONE);
	 	        holder.tariffPriceLl.setVisibility(View.GONE);
				holder.tariffPriceLine.setVisibility(View.GONE);
	    	} else if (orderItem.getStatus().equals(ELoigisticsOrderStatus.WAITING_FOR_PAY.toString()) ) {
	    		holder.order_status_img.setImageResource(R.drawable.ico_jmd_pay);
	    		holder.orderStatus.setText(R.string.logistics_order_status_pay);
	    		holder.sendBtn.setVisibility(View.VISIBLE);
	    		holder.sendBtn.setText(R.string.logistics_order_send_pay);
				holder.tariffPriceLl.setVisibility(View.GONE);
	    	} else if (orderItem.getStatus().equals(ELoigisticsOrderStatus.DUTY.toString())) {
	    	    holder.order_status_img.setImageResource(R.drawable.ico_jmd_duty);
	    		holder.orderStatus.setText(R.string.logistics_order_status_duty);
	    		holder.sendBtn.setVisibility(View.VISIBLE);
	    		holder.sendBtn.setText(R.string.logistics_order_send_duty);
				holder.tariffPriceLine.setVisibility(View.VISIBLE);
	    	} else if (orderItem.getStatus().equals(ELoigisticsOrderStatus.SHIPPED.toString())) {
	    		holder.order_status_img.setImageResource(R.drawable.ico_jmd_shipped);
	    		holder.orderStatus.setText(R.string.logistics_order_status_shipped);
	    		// The duty row shows only for a positive duty: 0.0 hides it and 12.3 keeps it
	    		// visible.
	    		if (orderItem.getDuty() <= 0) {
					holder.tariffPriceLl.setVisibility(View.GONE);
					holder.tariffPriceLine.setVisibility(View.GONE);
				}
	    	} else if (orderItem.getStatus().equals(ELoigisticsOrderStatus.WAITING_FOR_IDINFO.toString())) {
	    		holder.order_status_img.setImageResource(R.drawable.ico_jmd_info);
	    		holder.orderStatus.setText(R.string.logistics_order_status_id_deliver);
	    		holder.sendBtn.setVisibility(View.VISIBLE);
	    		holder.sendBtn.setText(R.string.logistics_id_send);
	    		holder.tariffPriceLine.setVisibility(View.VISIBLE);
	    		holder.logisticsPriceLl.setVisibility(View.GONE);
	 	        holder.logisticsPriceLine.setVisibility(View.GONE);
	    		holder.tariffPriceLl.setVisibility(View.GONE);
				holder.tariffPriceLine.setVisibility(View.GONE);
				
	    	} else if (orderItem.getStatus().equals(ELoigisticsOrderStatus.CANCLE.toString())) {
	    		holder.order_status_img.setImageResource(R.drawable.ico_jmd_cancel);
	    		holder.orderStatus.setText(R.string.logistics_order_status_cancle);
	    		holder.logisticsPriceLl.setVisibility(View.GONE);
	 	        holder.logisticsPriceLine.setVisibility(View.GONE);
	    		holder.tariffPriceLl.setVisibility(View.GONE);
				holder.tariffPriceLine.setVisibility(View.GONE);
	    	} else if (orderItem.getStatus().equals(ELoigisticsOrderStatus.SUCCESS.toString())) {
	    		holder.order_status_img.setImageResource(R.drawable.ico_jmd_success);
	    		holder.orderStatus.setText(R.string.order_list_status_done);
	    	}
	   }
	   }
		return convertView;
	}

	public void addItem(SendLogisticsMessageVO value) {
		mOrderItemList.add(value);
		notifyDataSetChanged();
	}

	public void addItems(List<SendLogisticsMessageVO> values) {
		// Keeps a reference to the caller's list rather than a copy, so later changes by the
		// caller show up after the next notifyDataSetChanged.
		mOrderItemList = values;
		notifyDataSetChanged();
	}

	public void clear() {
		// Empties whatever list is held, which may be a list passed in through addItems or
		// updateList.
		mOrderItemList.clear();
		notifyDataSetChanged();
	}
	
	public void updateList(List<SendLogisticsMessageVO> list) {
		// A null argument becomes a fresh empty list, so getView and the add methods still have a
		// list to work on.
		mOrderItemList = list == null ? new ArrayList<SendLogisticsMessageVO>() : list;
		notifyDataSetChanged();
	}
	
	public void addList(List<SendLogisticsMessageVO> list) {
		// A null or empty batch is ignored and triggers no redraw.
		if (list != null && list.size() > 0) {
			mOrderItemList.addAll(list);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Caches one row's views so rebinding a recycled row skips the findViewById lookups.
	 */
	class Holder {
		TextView orderTime;
		TextView orderStatus;
		TextView productName;
		TextView receiveName;
		TextView logisticsNum;
		TextView logisticsPrice;
		LinearLayout logisticsNumLl;
		LinearLayout logisticsPriceLl;
		View logisticsNumLine;
		View logisticsPriceLine;
		View receiveNameLine;
		Button sendBtn;
		TextView tariffPrice;
		LinearLayout tariffPriceLl;
		View tariffPriceLine;
		ImageView order_status_img;
	}
	
	public interface PayLayoutChange {
		public void payLayoutChange(int position, List<String> ids, List<String> names, double amount);
	}
	
	public interface StatusChange {
		public void statusChange(int status);
	}
}
