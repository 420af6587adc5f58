/*
 * Lists notice messages, each row with an optional banner image, title, description, time and an
 * unread dot. A banner is loaded only when the message has an image URL. Its size is fixed to the
 * full screen width at a 320:100 ratio before ImageLoader fetches it with the shared default
 * options. A click opens the notice's link in the web screen, saves the read flag through
 * MessageDao and on the Message itself, hides the dot and sends a message broadcast. refresh,
 * addDatas and addMessages change the list and redraw it.
 */
package com.renmevo.jiemida.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.EMessageStatus;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends AbstractAdapter {
	
    private LayoutInflater mInflater;
    private Activity mContext;
	private List<Message> mMsgLists;
	private MessageDao mMessageDao;
	
	public NoticeAdapter(Activity context, List<Message> msgs, MessageDao messageDao) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mMessageDao = messageDao;
		
	    // A null list becomes an empty one, and a missing DAO is built from the activity so clicks
	    // can still record read state.
	    if (msgs == null) {
	        msgs = new ArrayList<Message>();
	    }
	    if(mMessageDao == null) {
            mMessageDao = new MessageDao(mContext);
        }
		mMsgLists = msgs;
	}
	
	@Override
	public int getCount() {
		return mMsgLists == null ? 0 : mMsgLists.size();
	}

	@Override
	public Object getItem(int position) {
		// Guards only against a null list. An out-of-range position still reaches List.get.
		return mMsgLists != null ? mMsgLists.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void addDatas(List<Message> dataList) {
	    // Appends only a non-empty batch. It relies on the list existing, which the constructor
	    // and refresh both ensure.
	    if (dataList != null && !dataList.isEmpty()) {
	        mMsgLists.addAll(dataList);

	        notifyDataSetChanged();
	    }
	}
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_notice_list_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
        final Message msg = mMsgLists.get(position);
        
        String imgUrl = msg.getImgUrl();
        // Rows without an image URL hide the image view, so a recycled row does not show the
        // previous notice's banner.
        if (StringUtil.isEmpty(imgUrl)) {
            holder.imgView.setVisibility(View.GONE);
        } else {
            DisplayMetrics displayMeTics = new DisplayMetrics();
            mContext.getWindowManager().getDefaultDisplay()
                    .getMetrics(displayMeTics);
            // The banner spans the screen width, and its height is width times 100 over 320 with
            // integer division. For example, 1080 pixels wide gives 108000 / 320 = 337 pixels
            // high.
            int picWidtht = displayMeTics.widthPixels;
            int picHeight = picWidtht * 100 / 320;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    picWidtht, picHeight);
            
            // The size is set before loading so the row's height is fixed before the image
            // arrives.
            holder.imgView.setLayoutParams(layoutParams);
            
            ImageLoader.getInstance().displayImage(imgUrl, holder.imgView, Global.mDefaultOptions);

            holder.imgView.setVisibility(View.VISIBLE);
        }
        
        holder.timeTextView.setText(JMiUtil.format(mContext, msg.getTimeStamp()));
        holder.titleTextView.setText(msg.getTitle());
        holder.descTextView.setText(msg.getDesc());

        /* 显示标记 */
        if (msg.getStatusRead() == EMessageStatus.MESSAGE_STATUS_READ.getValue()) {
            holder.readStatusImageView.setVisibility(View.INVISIBLE);
        } else {
            holder.readStatusImageView.setVisibility(View.VISIBLE);
        }
        
        // A final copy is needed for the listener, because holder is assigned in two branches.
        final ViewHolder holder1 = holder;
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The web screen opens before the read flag is saved, using the notice's title and
                // link URL.
                IntentManager.goWebActivity(mContext, msg.getTitle(),
                        msg.getLinkUrl(), null);
                /* 点击后，将消息置为已读 */
                mMessageDao.setMsgReadById(msg.getId(), msg.getUid());
                // Updating the Message object keeps the dot hidden when the row is bound again
                // later.
                msg.setStatusRead(EMessageStatus.MESSAGE_STATUS_READ.getValue());
                /* 点击后，未读状态消失 */
                holder1.readStatusImageView.setVisibility(View.INVISIBLE);
                
                IntentManager.sendMessageBroadcast(mContext, 1);
            }
        });
        
		return convertView;
	}
	
    public void refresh(List<Message> messages) {
        // Null clears the held list in place. A non-null list is stored by reference, not copied.
        if (messages == null) {
            if (mMsgLists != null) {
                mMsgLists.clear();
            }
        } else {
            mMsgLists = messages;
        }
        notifyDataSetChanged();
    }
    
    public void addMessages(List<Message> messages) {
        // Empty or null input returns early with no redraw. A missing list is created before
        // appending.
        if (messages == null || messages.size() < 1) {
            return ;
        }
        
        if (mMsgLists == null) {
            mMsgLists = new ArrayList<Message>();
        }
        
        mMsgLists.addAll(messages);
        notifyDataSetChanged();
    }
	
    /**
     * Holds one row's looked-up views. It is stored in the row's tag for reuse.
     */
    private static class ViewHolder {
        public LinearLayout layout;
        public ImageView imgView;
        public TextView titleTextView;
        public TextView descTextView;
        public TextView timeTextView;
        public ImageView readStatusImageView;
        
        ViewHolder(View view) {
            layout = (LinearLayout) view.findViewById(R.id.notice_item_root);
            imgView = (ImageView) view.findViewById(R.id.notice_img);
            titleTextView = (TextView) view.findViewById(R.id.notice_title);
            descTextView = (TextView) view.findViewById(R.id.notice_desc);
            timeTextView = (TextView) view.findViewById(R.id.notice_time);
            readStatusImageView = (ImageView) view.findViewById(R.id.notice_read_tag);
        }
    }
	
}
