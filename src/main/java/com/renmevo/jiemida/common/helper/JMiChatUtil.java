/*
 * Connects the app to the Easemob chat SDK. initEMChat configures the SDK and its notifications,
 * and loginHXWithRamData logs in with the cached user, then caches and stores the server contact
 * list on success. checkIsLogin offers a reconnect dialog when disconnected. Chat IDs are derived
 * from app user IDs by appending "b", and the contact map lives in a static field shared by
 * getContactList and setContactList. sendShareProductMessage builds a text message that carries
 * product, sender and receiver attributes, then sends it.
 */
package com.renmevo.jiemida.common.helper;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.chat.activity.ChatActivity;
import com.renmevo.jiemida.chat.db.ChatUserDao;
import com.renmevo.jiemida.chat.domain.ChatUser;
import com.renmevo.jiemida.chat.util.PreferenceUtils;
import com.renmevo.jiemida.chat.widget.EChatCustomType;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.ChatUserVO;
import com.renmevo.jiemida.data.domain.bizentity.ImgUrlVO;
import com.renmevo.jiemida.data.domain.bizentity.ProductDetailVO;
import com.renmevo.jiemida.data.localsetting.db.dao.HXUserDao;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JMiChatUtil {
	public static final String   PREF_USERNAME = "username";
    public static final String PREF_PWD = "pwd"; 
	private static String tag = "JmiEMChatUtil";
	private static boolean debug = false;
	
	/**
	 * Notification, sound, vibrate and speaker settings are read from PreferenceUtils once, at
	 * this call.
	 */
	public static void initEMChat(){
		final Context applicationContext = JMiApplication.getInstance().getApplicationContext();
		 
		Log.i("EMChat Demo", "initialize EMChat SDK");
		//sdk初始化
		EMChat.getInstance().init(applicationContext);

        //设置SDK调试模式
        EMChat.getInstance().setDebugMode(debug);

        EMChatOptions options = EMChatManager.getInstance().getChatOptions();
        //设置总是自动接受好友邀请
        options.setAcceptInvitationAlways(true);
        
        //设置收到消息是否有新消息通知
        options.setNotificationEnable(PreferenceUtils.getInstance(applicationContext).getSettingMsgNotification());
        //设置收到消息是否有声音提示
        options.setNoticeBySound(PreferenceUtils.getInstance(applicationContext).getSettingMsgSound());
        //设置收到消息是否震动
        options.setNoticedByVibrate(PreferenceUtils.getInstance(applicationContext).getSettingMsgVibrate());
        //设置语音消息播放是否设置为扬声器播放
        options.setUseSpeaker(PreferenceUtils.getInstance(applicationContext).getSettingMsgSpeaker());
        
        //设置notification点击listener
        options.setOnNotificationClickListener(new OnNotificationClickListener() {
			
			@Override
			public Intent onNotificationClick(EMMessage message) {
				// If either attribute is missing, the exception is printed and the value stays
				// null, so a null extra is put.
				String from_avatar=null;
				String from_nickname = null;
				try {
					from_avatar = message.getStringAttribute("from_avatar");
					from_nickname = message.getStringAttribute("jiemi_nickname");
				} catch (EaseMobException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent(applicationContext, ChatActivity.class);
				EMMessage.ChatType chatType = message.getChatType();
				// For any other chat type, the intent opens ChatActivity with no extras.
				if (chatType == EMMessage.ChatType.Chat) { // 单聊信息
					intent.putExtra("userId", message.getFrom());
					
					intent.putExtra("userAvatar", from_avatar);	
					intent.putExtra("nickname", from_nickname);
					intent.putExtra("chatType", 1);
					intent.putExtra("autoLogin", true);
				} 
				return intent;
			}
		});
        
        options.setNotifyText(new OnMessageNotifyListener() {
			
			@Override
			public String onNewMessageNotify(EMMessage message) {
				// Both notify callbacks acquire a wake lock through JMiUtil before building their
				// text.
				JMiUtil.AcquireWakeLock(applicationContext);
				LogUtil.d(tag, "收到消息。。。。"+message.getMsgTime());
				
				HXUserDao mJMiUserDao = new HXUserDao(applicationContext);
				// The nickname comes from the first locally stored ChatUserVO for the sender ID;
				// with no stored match, a generic text is returned.
				List<ChatUserVO> list = mJMiUserDao.getChatUser(message.getFrom());
				
				return list != null && list.size() > 0 ? list.get(0).getNickname()+"发来了一条消息哦" :"街蜜收到一条消息";
			}
			
			@Override
			public String onLatestMessageNotify(EMMessage message, int fromUsersNum, int messageNum) {
				JMiUtil.AcquireWakeLock(applicationContext);
				LogUtil.d(tag, "收到消息。。。。"+message.getMsgTime());
				// For example, 2 senders and 5 messages give "2个好友，发来了5条消息".
				return fromUsersNum + "个好友，发来了"+messageNum +"条消息";
			}
			
			@Override
			public String onSetNotificationTitle(EMMessage arg0) {
				return null;
			}
			
			@Override
			public int onSetSmallIcon(EMMessage arg0) {
				//设置小图标
				return 0;
			}
		});
	}
	
	private static void login(String hxName, String hxPassword) {
		final String hx_uname = hxName;
		LogUtil.d(tag, "EM --username:" + hx_uname);
		EMChatManager.getInstance().login(hxName, hxPassword, new EMCallBack() {// 回调
					@Override
					public void onSuccess() {
						LogUtil.i(tag, "chat server login sucess");
						// 获取到环信的好友,并存到数据库
				    	 try {
								// Each server contact username becomes a ChatUser keyed by
								// username. The map replaces the in-memory cache and is then saved
								// through ChatUserDao. An exception before setContactList leaves
								// the old cache in place; an exception after it leaves the cache
								// replaced but not saved.
								List<String> usernames = EMChatManager.getInstance()
										.getContactUserNames();
								Map<String, ChatUser> userlist = new HashMap<String, ChatUser>();
								for (String username : usernames) {
									ChatUser user = new ChatUser();
									user.setUsername(username);
									userlist.put(username, user);
								}
								// 保存好友列表
								JMiChatUtil.setContactList(userlist);
								ChatUserDao dao = new ChatUserDao(
										JMiApplication.getInstance()
												.getApplicationContext());
								List<ChatUser> users = new ArrayList<ChatUser>(userlist
										.values());
								dao.saveContactList(users);
							} catch (Exception e) {
								e.printStackTrace();
							}
					}

					@Override
					public void onProgress(int progress, String status) {
						LogUtil.i(tag, "EMChat login onProgress." + status);
					}

					@Override
					public void onError(int code, String message) {
						LogUtil.e(tag, "EMChat login onError. " + message);
					}
				});
		
	}
	
	/**
	 * @Description: 从内存中取得用户数据登陆环信服务器
	 * @Return void
	 */
	public static void  loginHXWithRamData(){
		LogUtil.i(tag, "环信check重连，当前连接状态:"+EMChatManager.getInstance().isConnected());
		LogUtil.i(tag, "环信check重连，getUserInfo() != null ？"+(Global.getUserInfo() != null));
		
		if(Global.getUserInfo() != null){
			LogUtil.i(tag, "环信check重连，用户名:"+getSelfHXUserId());
		}
		// Login is attempted only for a signed-in, non-guest user with a non-blank chat password;
		// otherwise nothing happens.
		if(Global.getUserInfo() != null && !Global.isGuest_User() &&
				StringUtil.isNotBlank(Global.getUserInfo().getHuanxPassword())){
			login(getSelfHXUserId(), Global.getUserInfo().getHuanxPassword());
		}
	}
	
	/**
	 * Holds the most recently created reconnect dialog, which both button listeners dismiss.
	 */
	private static ConfirmDialog mDialog;
	/**
	 * @Description: 判断登陆是否存在，不存在则提示重新连接
	 * @Return boolean
	 */
	public static boolean checkIsLogin(Context context ){
		// Returns false and shows the dialog when not connected, leaving the caller to decide
		// whether to go on.
		if(!EMChatManager.getInstance().isConnected()){
			mDialog = new ConfirmDialog(context,context.getString(R.string.chat_reconnect),okBtnListener, 
					context.getString(R.string.yes_i_know),cancelBtnListener, context.getString(R.string.connect_conflict));
			mDialog.show();
			return false;
		}
		return true;
	}
	
	static View.OnClickListener okBtnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Retries login with cached user data, then closes the dialog; the login outcome is
			// reported only through the callbacks in login.
			JMiChatUtil.loginHXWithRamData();
			mDialog.dismiss();
		}
	};
	
	static View.OnClickListener cancelBtnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			mDialog.dismiss();
		}
	}; 
	
	public static void logoutEMChat(){
		EMChatManager.getInstance().logout();
	}
	
	public static void onActivityResumed() {
		EMChatManager.getInstance().activityResumed();
	}
	
	public static String getSelfHXUserId(){
		String jmUserId = Global.getUserId();
		return getHxUidByJmUid(jmUserId);
	}
	
	
	/**
	 * 根据街蜜用户id获取环信用户ID
	 * @param jmUserid
	 */
	public static String getHxUidByJmUid(String jmUserid){
		
		// For example "123" maps to "123b", and a null ID yields "nullb" through string
		// concatenation.
		return jmUserid+"b";
	}
	
	/**
	 * 根据环信uid获取jmuid
	 * @param hxUid
	 */
	public static String getJmUidByHxUid(String hxUid){
		// Strips one trailing "b": "123b" becomes "123", "123" is returned unchanged, and null or
		// empty becomes "".
		hxUid = (hxUid != null && hxUid.length() > 0 ? (hxUid.endsWith("b") ? hxUid.substring(0, hxUid.length()-1):hxUid):"");
		return hxUid;
	}
	
	private static Map<String, ChatUser> mContactList;
	public static Map<String, ChatUser> getContactList() {
		// getSelfHXUserId always returns a non-null string, so the local list is loaded whenever
		// the cache is null. It is then reused until setContactList replaces it.
		if (getSelfHXUserId() != null && mContactList == null) {
			ChatUserDao dao = new ChatUserDao(JMiApplication.getInstance().getApplicationContext());
			// 获取本地好友user list到内存,方便以后获取好友list
			mContactList = dao.getContactList();
			
		}
		return mContactList;
	}
	
	/**
	 * 设置hxid与username的映射list
	 * 
	 * @param contactList
	 */
	public static void setContactList(Map<String, ChatUser> contactList) {
		mContactList = contactList;
	}
	
	// 商品分享
	
	/**
	 * @Description: 分享商品信息，自定义消息
	 * 参数：{jmi_message_types：int,//约定义的类型
	 * 				商品图片URL
	 * 				商品名称
	 * 				商品价格
	 * 				商品ID}
	 * @Params @param context
	 * @Params @param productVO
	 * @Params @param toChatUser
	 * @Return void
	 */
	public static void sendShareProductMessage(Context context,ProductDetailVO productVO,ChatUserVO toChatUser){
		// 创建文本消息
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			
			addNormalAttr(message, toChatUser);
			message.setAttribute("jmi_message_types", EChatCustomType.CMD_PRODUCT.getValue());
			//商品ID
			message.setAttribute("attr_product_id", productVO.getId());
			//商品图片
			message.setAttribute("attr_product_img", ((ImgUrlVO) productVO.getImgs().get(0)).getImgUrl());
			//商品名
			message.setAttribute("attr_product_name", "#分享宝贝#"+productVO.getDescription());
			//商品价格
			message.setAttribute("attr_product_price", "¥"+productVO.getPrice());
			
			//需添加一个文本
			TextMessageBody txtBody = new TextMessageBody("#分享宝贝#"+productVO.getDescription()); 
			// The "#分享宝贝#" plus description text serves as both the name attribute and the visible
			// body.
			message.addBody(txtBody); 
			
			//设置收件人
			message.setReceipt(toChatUser.getUsername());
			//把messgage加到conversation中
			EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUser.getUsername());
			// The message is added to the local conversation before sending, and the recipient is
			// stored locally if not yet known.
			conversation.addMessage(message);
			
			HXUserDao userDao = new HXUserDao(context);
			List<ChatUserVO>  userList = userDao.getChatUser(toChatUser.getUsername());
			if(userList == null || userList.isEmpty()){
				userDao.addChatUser(toChatUser);
			}
			//发送消息
			EMChatManager.getInstance().sendMessage(message, null);
	}
	
	
	
	private static void addNormalAttr(final EMMessage message,final ChatUserVO user){
		// Values are concatenated with "", so a null field is sent as the text "null";
		// Global.getUserInfo must be non-null here.
		message.setAttribute("from_avatar", ""+Global.getUserInfo().getHeadUrl());
		message.setAttribute("jiemi_nickname", ""+Global.getUserInfo().getNickName());
		message.setAttribute("to_avatar", ""+user.getUserAvatar());
		message.setAttribute("jiemi_to_nickname", ""+user.getNickname());
	}
}
