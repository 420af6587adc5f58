/*
 * Shows LogisticsExceptionVO names as toggle buttons with at most one selected. Tapping a row's
 * text stores that item's id and name in the adapter, or clears both if it was already selected,
 * then redraws so the selected row gets the highlighted background and white text; getIdStrings
 * and getName expose the choice.
 */
package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsExceptionVO;

import java.util.List;

public class ExceptionAdpater extends ArrayAdapter<LogisticsExceptionVO> {

	/**
	 * Holds the selected item's id, or an empty string when none is selected.
	 */
	private String idStrings = "";
	private String nameString = "";
	public ExceptionAdpater(Context context, int resource,
			List<LogisticsExceptionVO> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder mViewHolder;
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.item_add_services, parent, false);
			mViewHolder = new ViewHolder();
			mViewHolder.tvName = (TextView) view.findViewById(R.id.service);
			view.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) view.getTag();
		}
		LogisticsExceptionVO item = getItem(position);
		// Both states are repainted on every bind, so a recycled row does not keep an old
		// highlight.
		if (idStrings.equals(item.getId())) {
			mViewHolder.tvName.setBackgroundResource(R.drawable.shape_logistics_service);
			mViewHolder.tvName.setTextColor(getContext().getResources().getColor(R.color.common_white));
		} else {
			mViewHolder.tvName.setBackgroundResource(R.drawable.shape_logistics_service_default);
			mViewHolder.tvName.setTextColor(getContext().getResources().getColor(R.color.common_gray_middle));
		}		
		mViewHolder.tvName.setText(item.getName());
		// A new listener per bind captures this item's id and name, replacing the one left by the
		// row's previous item.
		mViewHolder.tvName.setOnClickListener(new NameClick(item.getId(),item.getName()));

		return view;
	}
	
	public String getIdStrings() {
		return idStrings;
	}
	
	public String getName() {
		return nameString;
	}
	
	class NameClick implements View.OnClickListener {
		private String idString;
		private String name;

		public NameClick(String id,String name) {
			this.idString = id;
			this.name = name;
		}

		@Override
		public void onClick(View arg0) {
			if (idStrings.equals(idString)) {
				idStrings = "";
				nameString = "";
			} else {
				idStrings = idString;
				nameString = name;
			}
			notifyDataSetChanged();
			
		}
		
	}
	
	class ViewHolder {
		TextView tvName;
	}
}
