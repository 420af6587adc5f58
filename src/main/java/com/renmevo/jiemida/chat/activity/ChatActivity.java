/*
 * Shows and sends the messages of one single chat held by the chat SDK. initDatas reads the peer
 * from the launching intent, finishes at once when no peer id is given, and fetches the
 * conversation. onResume marks that conversation read, rebuilds the list and registers a
 * high-priority receiver, which onPause removes again. Typed text and goods picked in another
 * screen both end in sendMessage, which stamps sender and receiver attributes, adds the message to
 * the conversation, refreshes the list and hands it to the SDK, refreshing again on the UI thread
 * when the send finishes. MessageAdapter draws a snapshot of the conversation taken on each
 * refresh.
 */
package com.renmevo.jiemida.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.chat.widget.EChatCustomType;
import com.renmevo.jiemida.common.helper.JMiChatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.ChatUserVO;
import com.renmevo.jiemida.data.domain.bizentity.GoodsItemVO;
import com.renmevo.jiemida.data.domain.bizentity.ProductDetailVO;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.localsetting.db.dao.HXUserDao;
import com.renmevo.jiemida.ui.activity.BaseActivity;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面：the single chat with one user (customer service). Shows the messages of that
 * conversation, sends typed text and shared goods, and keeps the conversation read while it is
 * on screen.
 */
public class ChatActivity extends BaseActivity {

	/** Request code of the goods pickers (ChatShareGoodsActivity / ChatShareProActivity). */
	private static final int REQUEST_SHARE_GOODS = 26;
	/** The only chat type this screen holds: a single chat. */
	private static final int CHATTYPE_SINGLE = 1;
	/** Messages closer in time than this share one time line. */
	private static final long TIME_LINE_INTERVAL = 5 * 60 * 1000L;

	/** 对方环信ID */
	private String toChatUsername;
	/**
	 * Peer nickname from the intent, possibly null. It titles the screen, fills the receiver
	 * attributes of each sent message and is what saveChatUser stores; when it is blank the title
	 * falls back to the id derived from toChatUsername and nothing is saved.
	 */
	private String toNickname;
	/**
	 * Peer avatar URL from the intent, possibly null; drawn beside received rows and copied into
	 * every sent message's receiver attributes.
	 */
	private String toAvatar;
	/**
	 * Product the chat was opened about, or null; the product header is added to the list only
	 * when it is set.
	 */
	private ProductDetailVO mProduct;
	private int chatType;

	/**
	 * Stays null when initDatas finished early for a blank peer id, which is why onResume returns
	 * before touching it.
	 */
	private EMConversation conversation;
	private ListView mListView;
	private EditText mEtSendMessage;
	private MessageAdapter mAdapter;
	/**
	 * Set in onResume and cleared in onPause; the null check in onPause means a resume that
	 * returned early leaves nothing to unregister.
	 */
	private NewMessageBroadcastReceiver mMsgReceiver;

	@Override
	protected void initTop() {
		enableTop(true);
		enableBack(true);
	}

	@Override
	protected void initLayouts() {
		setContentView(R.layout.activity_chat);
	}

	@Override
	protected void initViews() {
		mListView = (ListView) findViewById(R.id.list);
		mEtSendMessage = (EditText) findViewById(R.id.et_sendmessage);
	}

	@Override
	protected void initDatas() {
		Intent intent = getIntent();
		toChatUsername = intent.getStringExtra("userId");
		toNickname = intent.getStringExtra("nickname");
		toAvatar = intent.getStringExtra("userAvatar");
		mProduct = (ProductDetailVO) intent.getSerializableExtra("product");
		chatType = intent.getIntExtra("chatType", CHATTYPE_SINGLE);
		LogUtil.i(tag, "chat with " + toChatUsername + ", chatType=" + chatType);

		// Opened from a chat notification: sign in to the chat again if the connection is gone.
		if (intent.getBooleanExtra("autoLogin", false) && !EMChatManager.getInstance().isConnected()) {
			JMiChatUtil.loginHXWithRamData();
		}

		// Without a peer (a notification of another chat type sends no extras) there is nothing to show.
		if (StringUtil.isBlank(toChatUsername)) {
			finish();
			return;
		}
		// Title example: with no nickname extra, the title is
		// JMiChatUtil.getJmUidByHxUid(toChatUsername) instead.
		enableNormalTitle(true, StringUtil.isNotBlank(toNickname) ? toNickname
				: JMiChatUtil.getJmUidByHxUid(toChatUsername));

		// Fetched once and kept; every later refresh, read mark and send works on this same
		// object.
		conversation = EMChatManager.getInstance().getConversation(toChatUsername);
		if (mProduct != null) {
			// Added before setAdapter, so the header becomes the ListView's first row and
			// ListView.getCount counts it along with the messages.
			mListView.addHeaderView(createProductHead(mProduct));
		}
		mAdapter = new MessageAdapter();
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected void initListeners() {
		findViewById(R.id.btn_send).setOnClickListener(this);
		findViewById(R.id.share_mypro).setOnClickListener(this);
		findViewById(R.id.share_pro).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (conversation == null) {
			return;
		}
		// Marking read on every resume also clears messages that arrived while another screen was
		// in front.
		conversation.markAllMessagesAsRead();
		refresh();
		// Registered above the main screen's receivers (priority 3), so new messages of this
		// conversation are shown here first.
		mMsgReceiver = new NewMessageBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		// Priority matters only for an ordered broadcast; there the receiver's abortBroadcast
		// keeps lower-priority receivers from seeing this chat's messages.
		intentFilter.setPriority(5);
		registerReceiver(mMsgReceiver, intentFilter);
	}

	@Override
	protected void onPause() {
		if (mMsgReceiver != null) {
			// Unregistered on every pause, so messages arriving while another screen is in front
			// reach the lower-priority receivers instead of stopping here.
			unregisterReceiver(mMsgReceiver);
			mMsgReceiver = null;
		}
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_send:
			// The raw text, whitespace included, is passed on; sendText decides whether it counts
			// as empty.
			sendText(mEtSendMessage.getText().toString());
			break;
		case R.id.share_mypro: // 分享我的商品
			IntentManager.goChatShareGoodsActivity(this);
			break;
		case R.id.share_pro: // 对方的商品
			// The picker of the peer's goods gets the app user id derived from the peer's chat id.
			IntentManager.goChatShareProActivity(this, JMiChatUtil.getJmUidByHxUid(toChatUsername));
			break;
		default:
			break;
		}
		// Passed to BaseActivity after the switch, so its own click handling still runs for these
		// ids as well.
		super.onClick(v);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for REQUEST_SHARE_GOODS that carries data is handled; a
		// cancelled pick, another request code, missing extras or a missing share_goods item sends
		// nothing.
		if (requestCode == REQUEST_SHARE_GOODS && resultCode == RESULT_OK && data != null) {
			Bundle bundle = data.getExtras();
			GoodsItemVO goods = bundle == null ? null : (GoodsItemVO) bundle.getSerializable("share_goods");
			if (goods != null) {
				sendGoods(goods);
			}
		}
	}

	/**
	 * The list header for the product the chat was opened about, with a link that shares it.
	 */
	private View createProductHead(final ProductDetailVO product) {
		// Inflated against the list but not attached, so its layout params fit a ListView row;
		// addHeaderView attaches it.
		View head = LayoutInflater.from(this).inflate(R.layout.layout_chat_listview_product_head, mListView, false);
		((TextView) head.findViewById(R.id.tv_chat_product_desc)).setText(product.getDescription());
		((TextView) head.findViewById(R.id.tv_chat_product_price)).setText("¥" + product.getPrice());
		head.findViewById(R.id.tv_chat_product_send).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sending needs a signed-in user; when checkIsLogin returns false nothing is sent.
				if (JMiChatUtil.checkIsLogin(ChatActivity.this)) {
					JMiChatUtil.sendShareProductMessage(ChatActivity.this, product,
							new ChatUserVO(toNickname, toChatUsername, toAvatar));
					// Re-reads the conversation so a message the helper added appears and the list
					// scrolls to it.
					refresh();
				}
			}
		});
		return head;
	}

	private void sendText(String content) {
		// Whitespace-only input is dropped before the login check and the field keeps its text;
		// for example three spaces trim to length 0.
		if (content.trim().length() == 0) {
			return;
		}
		if (!JMiChatUtil.checkIsLogin(this)) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(content));
		sendMessage(message);
		// Cleared only after sendMessage returns, so the text stays in the field when the login
		// check fails.
		mEtSendMessage.setText("");
	}

	/**
	 * 分享商品：the picked goods go out as a product message (same attributes as
	 * JMiChatUtil.sendShareProductMessage).
	 */
	private void sendGoods(GoodsItemVO goods) {
		if (!JMiChatUtil.checkIsLogin(this)) {
			return;
		}
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// The custom type attribute marks this as a product message; getMessageText uses it to add
		// the price line under the body text.
		message.setAttribute(EChatCustomType.JMI_MESSAGE_TYPE, EChatCustomType.CMD_PRODUCT.getValue());
		message.setAttribute(EChatCustomType.ATTR_PRODUCT_ID, goods.getGoodId());
		message.setAttribute(EChatCustomType.ATTR_PRODUCT_IMG, goods.getGoodImageUrl());
		message.setAttribute(EChatCustomType.ATTR_PRODUCT_NAME, "#分享宝贝#" + goods.getDesc());
		message.setAttribute(EChatCustomType.ATTR_PRODUCT_PRICE, "¥" + goods.getGoodPrice());
		// The body repeats the name attribute, so the plain text of the message, as the chat list
		// shows it, reads the same as the shared name.
		message.addBody(new TextMessageBody("#分享宝贝#" + goods.getDesc()));
		sendMessage(message);
	}

	private void sendMessage(EMMessage message) {
		// The receiver's notification and chat list read the sender's nickname and avatar from
		// these attributes.
		UserInfoVO self = Global.getUserInfo();
		if (self != null) {
			// Concatenating with an empty string makes each attribute a String even for a null
			// value, which is stored as the text null; without a signed-in user no sender
			// attributes are set at all.
			message.setAttribute(EChatCustomType.ATTR_FROM_AVATAR, "" + self.getHeadUrl());
			message.setAttribute(EChatCustomType.ATTR_FROM_NICKNAME, "" + self.getNickName());
		}
		message.setAttribute(EChatCustomType.ATTR_TO_AVATAR, "" + toAvatar);
		message.setAttribute(EChatCustomType.ATTR_TO_NICKNAME, "" + toNickname);
		// Addresses the message to the peer before it is added locally and sent.
		message.setReceipt(toChatUsername);
		// Added to the local conversation before the SDK send, so the message is in the list at
		// once and the success or error refresh only redraws its new state.
		conversation.addMessage(message);
		saveChatUser();
		refresh();

		// The callback may run off the UI thread, so both outcomes post their refresh with
		// runOnUiThread; after an error the message stays in the conversation and only a toast
		// reports the failure.
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						refresh();
					}
				});
			}

			@Override
			public void onError(int code, String error) {
				LogUtil.e(tag, "send message failed: " + code + " " + error);
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						JMiUtil.toast(ChatActivity.this, R.string.chat_send_failure);
						refresh();
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	/**
	 * Keeps the peer's nickname and avatar for the chat list and for notifications, once.
	 */
	private void saveChatUser() {
		// A record without a nickname is not written.
		if (StringUtil.isBlank(toNickname)) {
			return;
		}
		HXUserDao userDao = new HXUserDao(this);
		List<ChatUserVO> userList = userDao.getChatUser(toChatUsername);
		// Only a first contact is stored; an existing record keeps its old nickname and avatar
		// even when this intent carried newer ones.
		if (userList == null || userList.isEmpty()) {
			userDao.addChatUser(new ChatUserVO(toNickname, toChatUsername, toAvatar));
		}
	}

	private void refresh() {
		mAdapter.refresh();
		// Scrolls to the last row; ListView.getCount includes the product header, so with a header
		// and five messages the count is 6 and position 5, the newest message, is selected.
		mListView.setSelection(mListView.getCount() - 1);
	}

	/**
	 * 新消息广播接收者：a message of this conversation is shown and read here, and goes no further.
	 */
	private class NewMessageBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String from = intent.getStringExtra("from");
			// Broadcasts from other chats fall through to the next receiver untouched.
			if (toChatUsername.equals(from)) {
				conversation.markAllMessagesAsRead();
				refresh();
				// Keeps lower-priority receivers from also alerting about a message already shown
				// here.
				abortBroadcast();
			}
		}
	}

	/**
	 * The messages of the conversation, oldest first; rows for received and sent messages.
	 */
	private class MessageAdapter extends BaseAdapter {

		private static final int TYPE_RECEIVED = 0;
		private static final int TYPE_SENT = 1;

		/**
		 * The adapter's own snapshot; it changes only when refresh replaces it.
		 */
		private List<EMMessage> mMessages = new ArrayList<EMMessage>();

		void refresh() {
			// The copy is taken while holding the list's monitor, so drawing works on a list that
			// changes only at the next refresh and not while the SDK appends to the original.
			List<EMMessage> all = conversation.getAllMessages();
			synchronized (all) {
				mMessages = new ArrayList<EMMessage>(all);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return mMessages.size();
		}

		@Override
		public EMMessage getItem(int position) {
			return mMessages.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two row layouts matching getItemViewType, so ListView recycles a received row only
			// as a received row and getView's convertView always has the matching layout.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// In a single chat every message from the peer is received, every other one is ours.
			return toChatUsername.equals(getItem(position).getFrom()) ? TYPE_RECEIVED : TYPE_SENT;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EMMessage message = getItem(position);
			boolean received = getItemViewType(position) == TYPE_RECEIVED;
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(ChatActivity.this).inflate(
						received ? R.layout.row_received_message : R.layout.row_sent_message, parent, false);
				holder = new ViewHolder();
				holder.timestamp = (TextView) convertView.findViewById(R.id.timestamp);
				holder.content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
				holder.head = (ImageView) convertView.findViewById(R.id.iv_userhead);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			long time = message.getMsgTime();
			// A time line is shown on the first row and whenever the gap to the previous message
			// exceeds five minutes: 10:00:00 then 10:04:59 is 299000 ms and hides it, 10:05:01
			// shows it, and exactly 300000 ms hides it.
			if (position == 0 || time - getItem(position - 1).getMsgTime() > TIME_LINE_INTERVAL) {
				holder.timestamp.setText(DateUtils.formatDateTime(ChatActivity.this, time,
						DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
				holder.timestamp.setVisibility(View.VISIBLE);
			} else {
				holder.timestamp.setVisibility(View.GONE);
			}

			holder.content.setText(getMessageText(message));

			// Our own avatar comes from the signed-in user at draw time and is null when no one is
			// signed in.
			String headUrl = received ? toAvatar
					: (Global.getUserInfo() != null ? Global.getUserInfo().getHeadUrl() : null);
			// Cleared first because rows are recycled; without it a row with no avatar URL would
			// keep the previous message's picture.
			holder.head.setImageDrawable(null);
			if (StringUtil.isNotBlank(headUrl)) {
				mImageLoader.displayImage(headUrl, holder.head, Global.mDefaultOptions);
			}
			return convertView;
		}
	}

	private static class ViewHolder {
		TextView timestamp;
		TextView content;
		ImageView head;
	}

	/**
	 * The text of a message; a shared product also shows its price.
	 */
	static String getMessageText(EMMessage message) {
		MessageBody body = message.getBody();
		// Bodies that are not text show as empty text.
		String text = body instanceof TextMessageBody ? ((TextMessageBody) body).getMessage() : "";
		// Example: a product message with body #分享宝贝#shoes and price ¥99 shows two lines, the body
		// and then ¥99; a missing price attribute leaves only the body.
		if (EChatCustomType.getCustomMessageType(message) == EChatCustomType.CMD_PRODUCT) {
			try {
				text = text + "\n" + message.getStringAttribute(EChatCustomType.ATTR_PRODUCT_PRICE);
			} catch (EaseMobException e) {
				// A product without a price shows its text only.
			}
		}
		return text;
	}
}
