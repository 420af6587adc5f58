package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmevo.jiemida.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Tracking entries of a shipped order (SendLogisticsMessageVO.getLogisticsInfos()), one row each
 * with its time above its text. Parsed from JSON into a List of Object, an entry
 * {"time":ms,"text":"..."} arrives as a Map; any other entry is shown as its text only.
 */
public class AddOrderMessageAdpater extends BaseArrayAdapter<Object> {

	private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public AddOrderMessageAdpater(Context context, int resource, List<Object> objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_message_list_item, parent, false);
			holder = new ViewHolder();
			holder.tvTime = (TextView) convertView.findViewById(R.id.order_message_time);
			holder.tvText = (TextView) convertView.findViewById(R.id.order_message_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Object item = getItem(position);
		String time = "";
		String text;
		if (item instanceof Map) {
			Map<?, ?> info = (Map<?, ?>) item;
			Object timeValue = info.get("time");
			// Numbers are epoch milliseconds (JSON numbers come back as Double).
			if (timeValue instanceof Number) {
				time = mSimpleDateFormat.format(new Date(((Number) timeValue).longValue()));
			} else if (timeValue != null) {
				time = timeValue.toString();
			}
			Object textValue = info.get("text");
			text = textValue == null ? "" : textValue.toString();
		} else {
			text = item == null ? "" : item.toString();
		}
		holder.tvTime.setText(time);
		holder.tvTime.setVisibility(time.length() > 0 ? View.VISIBLE : View.GONE);
		holder.tvText.setText(text);
		return convertView;
	}

	class ViewHolder {
		TextView tvTime;
		TextView tvText;
	}
}
