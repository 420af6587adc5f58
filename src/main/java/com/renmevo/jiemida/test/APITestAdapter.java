/*
 * ListView adapter that shows each API name as one row. Tapping a row opens the result screen for
 * that name through IntentManager. A ViewHolder kept in each row's tag avoids repeated view
 * lookups when rows are recycled. getItem and getItemId return placeholders, so callers get the
 * name only through the row itself.
 */
package com.renmevo.jiemida.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;

import java.util.List;

public class APITestAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> mAPIs;
    private Context mContext;

    public APITestAdapter(Context context, List<String> APIs) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAPIs = APIs;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return mAPIs == null ? 0 : mAPIs.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without attaching, since the ListView adds the row itself.
            convertView = mInflater.inflate(R.layout.layout_apitest_list_item, viewGroup, false);
            holder = new ViewHolder();

            holder.mLlRoot = (LinearLayout) convertView.findViewById(R.id.apitest_id_root);
            holder.mTxtName = (TextView) convertView.findViewById(R.id.apitest_id_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set on every bind so a recycled row opens its current position's API,
        // not the one it first showed.
        holder.mLlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.goAPITestResultActivity(mContext, mAPIs.get(position));
            }
        });

        holder.mTxtName.setText(mAPIs.get(position));

        return convertView;
    }

    /**
     * Holds the row's root and name views, stored in the row tag.
     */
    class ViewHolder {
        public LinearLayout mLlRoot;
        public TextView mTxtName;
    }
}
