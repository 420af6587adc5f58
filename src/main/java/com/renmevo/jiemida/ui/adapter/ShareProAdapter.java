/*
 * Shows a list of goods rows like a plain goods list, adding a status label and a share button per
 * row. Data comes in through addDatas, which appends, or refresh, which replaces, and both redraw
 * only when given a non-empty list. When a row's share button is tapped, the adapter calls the
 * Share callback given at construction with that row's position, leaving the sharing itself to the
 * caller. Rows are recycled through a ViewHolder stored in each view's tag.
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

public class ShareProAdapter extends AbstractAdapter {
	private Context mContext;
	private List<GoodsItemVO> goodsList = new ArrayList<GoodsItemVO>();
	/**
	 * Receives share-button taps and must be non-null whenever a row can be clicked, since onClick
	 * calls it directly.
	 */
	private Share share;

	public ShareProAdapter(Context context,Share share) {
		mContext = context;
		this.share = share;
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
			// Stores the caller's list itself, so a null or empty argument leaves the current rows
			// in place.
			this.goodsList = dataList;
			notifyDataSetChanged();
		}
	}

	/**
	 * Callback that receives the adapter position of the row whose share button was tapped.
	 */
	public interface Share{
		public void share(int position);
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means nothing to recycle, so a row is inflated and its holder saved
		// in the tag.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.layout_chat_share_pro_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		GoodsItemVO itemVO = goodsList.get(position);
		mImageLoader.displayImage(itemVO.getGoodImageUrl(), holder.mIvGoodsImg);
		if (StringUtil.isNotBlank(itemVO.getStatus())) {
			// A non-blank status makes the label visible, and its text is one of two fixed strings
			// chosen by whether the status equals "INSTOCK".
			holder.mTvGoodsStatus.setVisibility(View.VISIBLE);
			holder.mTvGoodsStatus.setText(itemVO.getStatus().equals("INSTOCK")?"已下架":"在售");
		}else{
			// Hidden again so a recycled row does not keep a status label from an earlier item.
			holder.mTvGoodsStatus.setVisibility(View.GONE);
		}
		if (StringUtil.isNotBlank(itemVO.getDesc())) {
			holder.mTvGoodsDesc.setText(itemVO.getDesc());
		}else{
			holder.mTvGoodsDesc.setText("");
		}
		if (StringUtil.isNotBlank(itemVO.getOriginalPrice()+"")) {
			// Prices are shown after the currency_symble string resource.
			holder.mTvRegularPrice.setText(mContext.getString(R.string.currency_symble)+itemVO.getOriginalPrice());
		}
		if (StringUtil.isNotBlank(itemVO.getAmount()+"")) {
			holder.mTvAmount.setText("剩余:"+itemVO.getAmount());
		}
		if (StringUtil.isNotBlank(itemVO.getGoodPrice()+"")) {
			holder.mTvPrice.setText(mContext.getString(R.string.currency_symble)+itemVO.getGoodPrice());
			
		}
		
		final int po = position;
		// A fresh listener is set on each bind, so a recycled row reports its current position
		// rather than the one it had before.
		holder.shareTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				share.share(po);
			}
		});
		return convertView;
	}
	
	class ViewHolder {
		ImageView mIvGoodsImg;
		TextView mTvGoodsDesc;
		TextView mTvRegularPrice;
		TextView mTvAmount;
		TextView mTvPrice;
		TextView mTvGoodsStatus;
		TextView shareTv;
		public ViewHolder(View view) {
			mIvGoodsImg = (ImageView) view.findViewById(R.id.iv_item_goods_img);
			mTvGoodsDesc = (TextView) view.findViewById(R.id.tv_item_goods_desc);
			mTvRegularPrice = (TextView) view.findViewById(R.id.tv_item_goods_regularPrice);
			mTvAmount = (TextView) view.findViewById(R.id.tv_item_goods_amount);
			mTvPrice = (TextView) view.findViewById(R.id.tv_item_goods_price);
			mTvGoodsStatus = (TextView) view.findViewById(R.id.tv_goods_status);
			shareTv = (TextView) view.findViewById(R.id.share);
			// setFlags replaces the paint's flags, leaving only strike-through and anti-aliasing
			// on the regular price.
			mTvRegularPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		}
	}
	
}
