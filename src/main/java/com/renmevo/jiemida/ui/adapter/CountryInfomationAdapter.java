/*
 * ArrayAdapter for CountryRegionVO rows that prints cname, ename and telCode and shows a letter
 * header above the first row of each sort-letter group. Headers are decided per row by comparing
 * with the previous item, so the list must already be ordered by sort letter for each letter to
 * appear once.
 */
package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.http.bizinterface.CountryRegionVO;

import java.util.List;

public class CountryInfomationAdapter extends ArrayAdapter<CountryRegionVO> {

	public CountryInfomationAdapter(Context context, int resource,
			List<CountryRegionVO> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(
					R.layout.row_country_infomation, parent, false);
			mViewHolder = new ViewHolder();
			mViewHolder.alpha = (TextView) view.findViewById(R.id.alpha);
			mViewHolder.tvCountry = (TextView) view.findViewById(R.id.tv_country);
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) view.getTag();
		}
		CountryRegionVO item = getItem(position);
		String cName = item.getCname();
		String eName = item.getEname();
		String telCode = item.getTelCode();
		// String.valueOf turns a null cname into "null"; cname A, ename B and code 86 give "A  B
		// ( + 86 )".
		mViewHolder.tvCountry.setText(new StringBuilder(String.valueOf(cName)).append("  ").append(eName).append("  ( + ").append(telCode).append(" )").toString());
		String currentStr = item.getSortLetters();
		String previewStr;
		if ((position - 1) >= 0) {
			previewStr = getItem(position - 1).getSortLetters();
		} else {
			// A single space stands for no previous row, so position 0 always gets a header unless
			// its own sort letter is a space.
			previewStr = " ";
		}
		if (!previewStr.equals(currentStr)) {
			mViewHolder.alpha.setVisibility(View.VISIBLE);
			mViewHolder.alpha.setText(currentStr);
		} else {
			mViewHolder.alpha.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Unlike the clear in BaseArrayAdapter, a null list here leaves the existing items in place.
	 */
	public void updateList(List<CountryRegionVO> list) {
		if (list != null) {
			clear();
			this.setNotifyOnChange(false);
			for (CountryRegionVO item : list) {
				add(item);
			}
			this.setNotifyOnChange(true);
			notifyDataSetChanged();
		}

	}
	
	public void addList(List<CountryRegionVO> list) {
		if (list != null) {
			this.setNotifyOnChange(false);
			for (CountryRegionVO item : list) {
				add(item);
			}
			this.setNotifyOnChange(true);
			notifyDataSetChanged();
		}

	}

	class ViewHolder {
		TextView alpha;
		TextView tvCountry;
	}
}
