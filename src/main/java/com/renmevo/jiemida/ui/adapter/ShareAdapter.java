/*
 * Cells for a share menu, built from two parallel arrays passed to the constructor: the icons
 * array decides how many cells there are, and getItem returns the text rather than the icon. Each
 * cell view keeps a ViewHolder in its tag, so a recycled cell reuses its looked-up children.
 */
package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.jiemida.R;

/**
 * Share targets: one cell per icon, labelled with the text at the same index.
 */
public class ShareAdapter extends BaseAdapter {

	private Context mContext;
	private int[] mIcons;
	private String[] mTexts;

	public ShareAdapter(Context context, int[] icons, String[] texts) {
		mContext = context;
		mIcons = icons;
		mTexts = texts;
	}

	@Override
	public int getCount() {
		// A null icons array gives no cells. The texts array must be at least as long as the icons
		// array, or getItem and getView index past its end.
		return mIcons == null ? 0 : mIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return mTexts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new cell is inflated and searched with findViewById; a recycled cell takes its
		// holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_menu_item, parent, false);
			holder = new ViewHolder();
			holder.ivIcon = (ImageView) convertView.findViewById(R.id.share_menu_item_icon);
			holder.tvText = (TextView) convertView.findViewById(R.id.share_menu_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.ivIcon.setImageResource(mIcons[position]);
		holder.tvText.setText(mTexts[position]);
		return convertView;
	}

	class ViewHolder {
		ImageView ivIcon;
		TextView tvText;
	}
}
