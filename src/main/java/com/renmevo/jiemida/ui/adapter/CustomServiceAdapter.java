/*
 * Lists CustomServiceVO entries as name rows that open a chat when tapped. Each row's ViewHolder
 * is built with the item it first shows, keeps the current CustomServiceVO, and is refreshed by
 * updateView on every getView, so the click handler reads whichever item the recycled row now
 * shows.
 */
package com.renmevo.jiemida.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bizentity.CustomServiceVO;
import com.renmevo.jiemida.ui.listener.GuestOnClickListener;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

public class CustomServiceAdapter extends BaseAdapter {

    private Context mContext;
    private List<CustomServiceVO> mCSList;
    public CustomServiceAdapter(Context context, List<CustomServiceVO> csList) {
        mContext = context;
        mCSList = csList;
    }

    @Override
    public int getCount() {
        return mCSList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the VO; callers needing the item must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomServiceVO csItem = mCSList.get(position);
        ViewHolder customServiceHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.layout_custom_service_item, null);
            customServiceHolder = new ViewHolder(mContext, csItem, convertView);
            convertView.setTag(customServiceHolder);
        } else {
            customServiceHolder = (ViewHolder)convertView.getTag();
        }

        // Runs for new and recycled rows alike, rebinding mItemVO so the click target matches the
        // shown position.
        customServiceHolder.updateView(csItem);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_head;
        TextView tv_name;
        LinearLayout ll_item_root;
        private CustomServiceVO mItemVO;
        private Context mContext;
        public ViewHolder(Context context, CustomServiceVO csItem, View convertView) {
            mItemVO = csItem;
            mContext = context;
            initView(convertView);
            initListener();
        }

        private void initView(View convertView) {
            iv_head = (ImageView) convertView.findViewById(R.id.iv_custom_service_head);
            tv_name = (TextView) convertView.findViewById(R.id.tv_custom_service_name);
            ll_item_root = (LinearLayout) convertView.findViewById(R.id.ll_item_custom_service_root);
        }

        /**
         * As a field initializer it is built before the constructor body, so initListener can
         * attach it; excutor reads mItemVO at click time, so it follows updateView rather than the
         * item passed to the constructor.
         */
        private View.OnClickListener itemListener = new GuestOnClickListener(CustomServiceAdapter.this.mContext) {
            @Override
            public void excutor(View v) {
                // The chat id is the user id with "b" appended, so user 42 becomes "42b".
                String userId = ViewHolder.this.mItemVO.getUserId() + "b";
                IntentManager.goChatActivity(ViewHolder.this.mContext, userId, ViewHolder.this.mItemVO.getName(),
                        ViewHolder.this.mItemVO.getAvatar());
            }
        };

        private void initListener() {
            ll_item_root.setOnClickListener(itemListener);
        }

        public void updateView(CustomServiceVO csItem) {
            mItemVO = csItem;
            // A blank name falls back to the personal_center_service string resource.
            if (StringUtil.isNotBlank(csItem.getName())) {
                tv_name.setText(csItem.getName());
            } else {
                tv_name.setText(mContext.getString(R.string.personal_center_service));
            }
        }
    }
}
