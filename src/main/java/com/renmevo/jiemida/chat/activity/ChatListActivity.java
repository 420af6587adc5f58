/*
 * Lists the chat conversations that have at least one message, newest first, and opens a chat on
 * tap. Each onResume calls refresh, which reloads the locally stored chat users into mChatUsers,
 * collects the SDK's conversations that have a last message, sorts them by that message's time and
 * hands the list to ConversationAdapter. Rows take the nickname and avatar from mChatUsers,
 * falling back to the app user id derived from the chat id, and reuse ChatActivity.getMessageText
 * for the preview line.
 */
package com.renmevo.jiemida.chat.activity;

import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.common.helper.JMiChatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.ChatUserVO;
import com.renmevo.jiemida.data.localsetting.db.dao.HXUserDao;
import com.renmevo.jiemida.ui.activity.BaseActivity;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天列表：every chat conversation with a message, newest first. A tap opens that chat.
 */
public class ChatListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView mListView;
	private ConversationAdapter mAdapter;
	/** Nicknames and avatars of the chat users known on this device, by 环信 id. */
	private Map<String, ChatUserVO> mChatUsers = new HashMap<String, ChatUserVO>();

	@Override
	protected void initTop() {
		enableTop(true);
		enableBack(true);
		enableNormalTitle(true, R.string.chat_list_title);
	}

	@Override
	protected void initLayouts() {
		setContentView(R.layout.activity_conversation_history);
	}

	@Override
	protected void initViews() {
		mListView = (ListView) findViewById(R.id.list);
		mListView.setEmptyView(findViewById(R.id.tv_empty_text));
	}

	@Override
	protected void initDatas() {
		mAdapter = new ConversationAdapter();
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initListeners() {
		mListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unread counts and last messages change while a chat is open, so the list is read again.
		refresh();
	}

	private void refresh() {
		// Cleared first, so users removed from the database drop out of the map.
		mChatUsers.clear();
		List<ChatUserVO> users = new HXUserDao(this).getAllChatUser();
		if (users != null) {
			for (ChatUserVO user : users) {
				mChatUsers.put(user.getUsername(), user);
			}
		}

		List<EMConversation> conversations = new ArrayList<EMConversation>();
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			// Conversations without a last message are left out, which is what lets the comparator
			// and getView call getLastMessage without a null check.
			if (conversation.getLastMessage() != null) {
				conversations.add(conversation);
			}
		}
		Collections.sort(conversations, new Comparator<EMConversation>() {

			@Override
			public int compare(EMConversation lhs, EMConversation rhs) {
				long l = lhs.getLastMessage().getMsgTime();
				long r = rhs.getLastMessage().getMsgTime();
				// Compares rather than subtracting, so no long-to-int overflow; for l = 2000 and r
				// = 1000 it returns -1 and the newer conversation comes first, while equal times
				// keep their order because Collections.sort is stable.
				return l == r ? 0 : (l > r ? -1 : 1);
			}
		});
		mAdapter.refresh(conversations);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has no header, so the position indexes the adapter directly.
		String username = mAdapter.getItem(position).getUserName();
		ChatUserVO user = mChatUsers.get(username);
		// Null nickname and avatar are passed when no record exists; ChatActivity then titles the
		// chat with the derived id.
		IntentManager.goChatActivity(this, username, user != null ? user.getNickname() : null,
				user != null ? user.getUserAvatar() : null);
	}

	private class ConversationAdapter extends BaseAdapter {

		private List<EMConversation> mConversations = new ArrayList<EMConversation>();

		void refresh(List<EMConversation> conversations) {
			// Keeps the caller's list without copying; refresh builds a fresh list on every call.
			mConversations = conversations;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mConversations.size();
		}

		@Override
		public EMConversation getItem(int position) {
			return mConversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ChatListActivity.this).inflate(R.layout.row_chat_history, parent, false);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
				holder.unread = (TextView) convertView.findViewById(R.id.unread_msg_number);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.message = (TextView) convertView.findViewById(R.id.message);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			EMConversation conversation = getItem(position);
			String username = conversation.getUserName();
			ChatUserVO user = mChatUsers.get(username);
			String nickname = user != null ? user.getNickname() : null;
			holder.name.setText(StringUtil.isNotBlank(nickname) ? nickname : JMiChatUtil.getJmUidByHxUid(username));

			// Cleared before loading, so a recycled row never keeps another user's avatar.
			holder.avatar.setImageDrawable(null);
			if (user != null && StringUtil.isNotBlank(user.getUserAvatar())) {
				mImageLoader.displayImage(user.getUserAvatar(), holder.avatar, Global.mDefaultOptions);
			}

			int unreadCount = conversation.getUnreadMsgCount();
			// A zero count hides the badge, so fully read conversations show none.
			if (unreadCount > 0) {
				holder.unread.setText(String.valueOf(unreadCount));
				holder.unread.setVisibility(View.VISIBLE);
			} else {
				holder.unread.setVisibility(View.GONE);
			}

			EMMessage lastMessage = conversation.getLastMessage();
			holder.message.setText(ChatActivity.getMessageText(lastMessage));
			holder.time.setText(DateUtils.formatDateTime(ChatListActivity.this, lastMessage.getMsgTime(),
					DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL));
			return convertView;
		}
	}

	private static class ViewHolder {
		ImageView avatar;
		TextView unread;
		TextView name;
		TextView time;
		TextView message;
	}
}
