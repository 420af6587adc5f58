/*
 * Shows a list of goods rows, each with an image, a description, a struck-through regular price, a
 * remaining amount and a current price. Callers fill the rows with addDatas to append or refresh
 * to replace, and each call with a non-empty list redraws the list through notifyDataSetChanged.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag and rebinds every field
 * from the GoodsItemVO at that position.
 */
package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.GoodsItemVO;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareGoodsAdapter extends AbstractAdapter {
	private Context mContext;
	/**
	 * Starts empty and non-null, so getCount returns 0 until data arrives.
	 */
	private List<GoodsItemVO> goodsList = new ArrayList<GoodsItemVO>();

	public ShareGoodsAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return goodsList == null?0:goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position on a non-empty list still throws from List.get.
		return goodsList == null || goodsList.isEmpty()?null:goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Null or empty input is ignored and does not trigger a redraw.
	 */
	public void addDatas(List<GoodsItemVO> dataList) {
		if (dataList != null && dataList.size()>0) {
			goodsList.addAll(dataList);
			notifyDataSetChanged();
		}
	}
	
	public void refresh(List<GoodsItemVO> dataList) {
		if (dataList != null && dataList.size()>0) {
			// Keeps the caller's list itself rather than a copy, so a null or empty argument can
			// never clear the rows already shown.
			this.goodsList = dataList;
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// holder is stored in the tag for later reuse.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.layout_chat_share_goods_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsItemVO itemVO = goodsList.get(position);
		// Uses the image loader inherited from AbstractAdapter.
		mImageLoader.displayImage(itemVO.getGoodImageUrl(), holder.mIvGoodsImg);
		
		if (StringUtil.isNotBlank(itemVO.getDesc())) {
			holder.mTvGoodsDesc.setText(itemVO.getDesc());
		} else {
			// Cleared explicitly because a recycled row would otherwise keep the previous item's
			// description.
			holder.mTvGoodsDesc.setText("");
		}
		if (StringUtil.isNotBlank(itemVO.getOriginalPrice()+"")) {
			// The price is shown after the currency_symble string resource.
			holder.mTvRegularPrice.setText(mContext.getString(R.string.currency_symble)+itemVO.getOriginalPrice());
		}
		if (StringUtil.isNotBlank(itemVO.getAmount()+"")) {
			holder.mTvAmount.setText("剩余:"+itemVO.getAmount());
		}
		if (StringUtil.isNotBlank(itemVO.getGoodPrice()+"")) {
			holder.mTvPrice.setText(mContext.getString(R.string.currency_symble)+itemVO.getGoodPrice());
		}
		return convertView;
	}
	
	class ViewHolder {
		ImageView mIvGoodsImg;
		TextView mTvGoodsDesc;
		TextView mTvRegularPrice;
		TextView mTvAmount;
		TextView mTvPrice;
		public ViewHolder(View view) {
			mIvGoodsImg = (ImageView) view.findViewById(R.id.iv_item_goods_img);
			mTvGoodsDesc = (TextView) view.findViewById(R.id.tv_item_goods_desc);
			mTvRegularPrice = (TextView) view.findViewById(R.id.tv_item_goods_regularPrice);
			mTvAmount = (TextView) view.findViewById(R.id.tv_item_goods_amount);
			mTvPrice = (TextView) view.findViewById(R.id.tv_item_goods_price);
			// setFlags replaces the paint's flags, so only strike-through and anti-aliasing stay
			// set on the regular price.
			mTvRegularPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
	}
	
}
