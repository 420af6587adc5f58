/*
 * Lists logistics countries with name and image and, on a row tap, requests that country's
 * logistics programs over HTTP, with the adapter itself as the response listener. The tapped index
 * is kept in positionDesc; when the reply arrives, onResponse passes the program list plus that
 * country's cname, id and image URL to the CountryNotifyChange callback given at construction.
 * Separately, positionChoose and logisticsId record a chosen country, reset by updateList and set
 * through setPosition or the click listener classes.
 */
package com.renmevo.jiemida.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsCountryVO;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramReq;
import com.renmevo.jiemida.data.http.bizinterface.GetLogisticsProgramResp;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LogisticsCountryAdapter extends BaseAdapter implements
		HttpResponseListener {
	/**
	 * Request tag handed to GetLogisticsProgramHandler and matched against msg in onResponse to
	 * route the reply.
	 */
	public static final int LOGISTICSPROGRAM = 1;
	private List<LogisticsCountryVO> logisticsCountryVOs;
	private LayoutInflater inflater;
	protected ImageLoader mImageLoader;
	/**
	 * -1 means no country chosen.
	 */
	private int positionChoose = -1;
	private int positionDesc = 0;
	private String logisticsId;
	private Context mContext;
	private CountryNotifyChange notifyChange;

	public LogisticsCountryAdapter(Context context, CountryNotifyChange notifyChange) {
		inflater = LayoutInflater.from(context);
		positionChoose = -1;
		this.notifyChange = notifyChange;
		this.mContext = context;
		mImageLoader = ImageLoader.getInstance();
	}

	public void updateList(List<LogisticsCountryVO> newDataList) {
		if (logisticsCountryVOs == null) {
			logisticsCountryVOs = new ArrayList<LogisticsCountryVO>();
		}
		// Replacing the data drops any earlier choice, since its index would now point at a
		// different country.
		positionChoose = -1;
		logisticsCountryVOs.clear();
		if (newDataList != null) {
			logisticsCountryVOs.addAll(newDataList);
		}
		notifyDataSetChanged();
	}

	public void addList(List<LogisticsCountryVO> list) {
		if (logisticsCountryVOs == null) {
			logisticsCountryVOs = new ArrayList<LogisticsCountryVO>();
		}
		if (list != null) {
			logisticsCountryVOs.addAll(list);
			notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		return logisticsCountryVOs !=null ? logisticsCountryVOs.size():0;
	}

	@Override
	public Object getItem(int position) {
		return logisticsCountryVOs!=null && logisticsCountryVOs.size() > 0 ? logisticsCountryVOs.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.logistics_country_item_layout,
					parent, false);
			holder.logisticsProgramNameTV = (TextView) view
					.findViewById(R.id.log_name);
			holder.logisticsRl = (RelativeLayout) view.findViewById(R.id.log_layout);
			holder.iconIV = (ImageView) view.findViewById(R.id.country_img);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		LogisticsCountryVO logisticsCountryVO = logisticsCountryVOs
				.get(position);
		holder.logisticsProgramNameTV.setText(logisticsCountryVO.getCname());
		// A new listener per bind ties the click to this row's current position, so recycled rows
		// request the right country.
		holder.logisticsRl.setOnClickListener(new DescClickListener(position));
		// The shared ImageLoader loads the image into the ImageView asynchronously.
		mImageLoader.displayImage(logisticsCountryVOs.get(position).getImgUrl(), holder.iconIV);
		return view;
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
		public RelativeLayout logisticsRl;
		public TextView logisticsProgramNameTV;
		public ImageView iconIV;
	}

	/**
	 * Records a choice directly: stores the position and the id of the country at it.
	 */
	class ClickListener implements View.OnClickListener {
		int position;

		public ClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			positionChoose = position;
			logisticsId = logisticsCountryVOs.get(positionChoose).getId();
		}

	}

	class DescClickListener implements View.OnClickListener {
		int position;

		public DescClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			// Stored before the request so onResponse can tell which country the reply belongs to;
			// a second tap before the reply overwrites it.
			positionDesc = position;
			GetLogisticsProgramReq getLogisticsProgramReq = new GetLogisticsProgramReq(
					logisticsCountryVOs.get(position).getId());
			HttpLoader.getDefault(mContext).getLogisticsProgram(
					getLogisticsProgramReq,
					new GetLogisticsProgramHandler(LogisticsCountryAdapter.this, LOGISTICSPROGRAM));
		}

	}
	
	/**
	 * Confirms the country last tapped for details by copying positionDesc into the chosen
	 * position and recording its id.
	 */
	class OkClicklistener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			positionChoose = positionDesc;
			logisticsId = logisticsCountryVOs.get(positionChoose).getId();	
		}
		
	}


	@Override
	public void onResponse(int code, Object obj, Object msg) {
		// msg is cast to Integer, so each request made with this listener must carry an Integer
		// tag.
		switch ((Integer) msg) {
		case LOGISTICSPROGRAM:
			switch (code) {
			// Code 0 shows the wait dialog, which requires mContext to be an Activity.
			case 0:
				DialogUtil.showWaitDialog(((Activity) mContext));
				break;
			case 1:
				DialogUtil.cancelWaitDialog();
				GetLogisticsProgramResp logisticsProgramResp = (GetLogisticsProgramResp) obj;
				List<LogisticsProgramVO> list = (List) logisticsProgramResp.getData();
				// The country at positionDesc is looked up at reply time, so a list update in
				// between changes which country is reported.
				notifyChange.notifyChange(list, logisticsCountryVOs.get(positionDesc).getCname(),logisticsCountryVOs.get(positionDesc).getId(),logisticsCountryVOs.get(positionDesc).getImgUrl());
				break;
			// Codes 2 and 3 both close the dialog and show the same failure toast.
			case 2:
				DialogUtil.cancelWaitDialog();
				JMiUtil.toast(mContext, R.string.logistics_failure);
				break;
			case 3:
				DialogUtil.cancelWaitDialog();
				JMiUtil.toast(mContext, R.string.logistics_failure);
				break;
			case 4:
				// Code 4 shows a toast only and leaves any wait dialog as it is.
				JMiUtil.toast(mContext, R.string.common_network_unavaiable);
				break;
			}
			break;

		}

	}
	
	public interface CountryNotifyChange {
		public void notifyChange(List<LogisticsProgramVO> list ,String text,String id,String url);
	}

}
