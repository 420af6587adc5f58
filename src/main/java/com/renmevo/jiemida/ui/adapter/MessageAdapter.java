/*
 * Lists push messages for the user, one row each, showing the formatted time, the description, a
 * type-specific icon and an unread dot. A click marks the message read both in the MessageDao
 * table and in the in-memory Message, then hides the dot. It then opens the logistics message
 * screen for the message's order and sends a message broadcast. refresh replaces or clears the
 * list and addDatas appends to it, and both redraw through notifyDataSetChanged.
 */
package com.renmevo.jiemida.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bean.EMessageStatus;
import com.renmevo.jiemida.data.domain.bean.EPushMessageType;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends AbstractAdapter {
   
    
    private Activity mContext;
	private LayoutInflater mInflater;
	private List<Message> mMessages;
	private MessageDao mMessageDao;

	public MessageAdapter(Activity context, List<Message> msgs, MessageDao messageDao) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mMessageDao = messageDao;
		
		// A null list is swapped for an empty one, so getCount and addDatas have a list to use.
		if (msgs == null) {
		    msgs = new ArrayList<Message>();
		}
		
		// Without a DAO from the caller, the adapter builds its own from the activity so clicks
		// can still save read state.
		if(mMessageDao == null) {
			this.mMessageDao = new MessageDao(mContext);
		}
		
		this.mMessages = msgs;
	}

	@Override
	public int getCount() {
		return mMessages == null ? 0 : mMessages.size();
	}

	@Override
	public Object getItem(int position) {
		// No range check here, unlike getCount's null guard: the position must be valid for the
		// current list.
		return mMessages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addDatas(List<Message> dataList) {
		// A null or empty batch is ignored without a redraw. Otherwise the messages are appended
		// to the held list, which may be a caller's list passed in earlier.
		if (dataList != null && !dataList.isEmpty()) {
			mMessages.addAll(dataList);
			notifyDataSetChanged();
		}
	}

    public void refresh(List<Message> messages) {
        // Null clears the current list in place, while a non-null list replaces the reference
        // without copying it.
        if (messages == null) {
            if (mMessages != null) {
                mMessages.clear();
            }
        } else {
            mMessages = messages;
        }
        notifyDataSetChanged();
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.layout_message_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Message msg = mMessages.get(position);
        // JMiUtil.format turns the stored timestamp into display text using the activity context.
        holder.mTxtTime.setText(JMiUtil.format(mContext, msg.getTimeStamp()));
        // nullToEmpty keeps a missing description from leaving stale text on a recycled row.
        holder.mTxtDesc.setText(StringUtil.nullToEmpty(msg.getDesc()));
        holder.mImgMsgIcon.setImageResource(getIconByType(msg.getType()));

        // INVISIBLE rather than GONE keeps the dot's space, so text does not shift between read
        // and unread rows.
        if (msg.getStatusRead() == EMessageStatus.MESSAGE_STATUS_READ.getValue()) {
            holder.mReadStatusImageView.setVisibility(View.INVISIBLE);
        } else {
            holder.mReadStatusImageView.setVisibility(View.VISIBLE);
        }

        // The anonymous listener needs an effectively final copy, because holder is assigned in
        // two branches above.
        final ViewHolder holder1 = holder;
        holder.mRootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                /* 点击后，将消息置为已读 */
                mMessageDao.setMsgReadById(msg.getId(), msg.getUid());
                // Updating the in-memory Message keeps the dot hidden when this row is scrolled
                // away and bound again.
                msg.setStatusRead(EMessageStatus.MESSAGE_STATUS_READ.getValue());
                /* 点击后，未读状态消失 */
                holder1.mReadStatusImageView.setVisibility(View.INVISIBLE);

                // An empty status string is passed because a push message carries only the order
                // id.
                IntentManager.goOutLogisticsMessageFragmentActivity(mContext,
                        msg.getOrderId(), "");

                // Sent after the read flag is stored, so receivers see the new state.
                IntentManager.sendMessageBroadcast(mContext, 1);
            }
        });
        return convertView;
    }
	
	/**
	 * Maps a push type to an icon. Each pay type and its 48 variant share an icon, as do the tax
	 * pair. Any other type, including unlisted ones, falls back to ic_launcher.
	 */
	private int getIconByType(int type) {
        int iconId = R.drawable.ic_launcher;
        if (type == EPushMessageType.MESSAGE_TYPE_FILL_INFO_48.getValue()) {
            iconId = R.drawable.msg_order_fill_info;
        } else if (type == EPushMessageType.MESSAGE_TYPE_PAY.getValue()
                || type == EPushMessageType.MESSAGE_TYPE_PAY_48.getValue()) {
            iconId = R.drawable.msg_order_pay;
        } else if (type == EPushMessageType.MESSAGE_TYPE_TAX.getValue()
                || type == EPushMessageType.MESSAGE_TYPE_TAX_48.getValue()) {
            iconId = R.drawable.msg_order_pay_duty;
        } else if (type == EPushMessageType.MESSAGE_TYPE_ARRIVE_CHINA.getValue()) {
            iconId = R.drawable.msg_order_success;
        }
        
        return iconId;
    }

    private static class ViewHolder {
        public TextView mTxtTime;
        public TextView mTxtDesc;
        public ImageView mImgMsgIcon;
        public RelativeLayout mRootLayout;
        public ImageView mReadStatusImageView;

        ViewHolder(View view) {
            this.mTxtTime = (TextView) view.findViewById(R.id.message_id_time);
            this.mTxtDesc = (TextView) view.findViewById(R.id.message_id_desc);
            this.mImgMsgIcon = (ImageView) view.findViewById(R.id.iv_message_item_head);
            this.mRootLayout = (RelativeLayout) view.findViewById(R.id.rl_message_item_root);
            this.mReadStatusImageView = (ImageView) view.findViewById(R.id.message_read_tag);
        }
    }
}
