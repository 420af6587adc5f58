package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmevo.jiemida.R;

/**
 * One row per name of the current level (province, city or area). A null array shows no rows.
 */
public class AdminiAreaAdapter extends BaseAdapter {

	private Context mContext;
	private String[] mItems;

	public AdminiAreaAdapter(Context context, String[] items) {
		mContext = context;
		mItems = items;
	}

	/**
	 * Replaces the shown names, e.g. with the cities of the chosen province.
	 */
	public void refresh(String[] items) {
		mItems = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mItems == null ? 0 : mItems.length;
	}

	@Override
	public Object getItem(int position) {
		return mItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_admini_area_list_item, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.admini_area_id_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName.setText(mItems[position]);
		return convertView;
	}

	class ViewHolder {
		TextView tvName;
	}
}
