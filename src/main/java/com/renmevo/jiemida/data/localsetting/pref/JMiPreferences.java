/*
 * Keeps app settings and the login session in one preferences store named by PREFERENCES_NAME.
 * Every read and write goes through the four helpers saveData, getData, removeKey and clear, which
 * pass that name to the CommonPreferences methods. The typed getters cast whatever getData
 * returns, so a key must be read back with the same type it was written with. Banner lists are
 * flattened into a count key plus indexed URL and image keys. The session is written and cleared
 * as a group of four keys, and readAccessToken rebuilds it from them.
 */
package com.renmevo.jiemida.data.localsetting.pref;

import android.content.Context;

import com.renmevo.jiemida.data.domain.bizentity.AuthTokenVO;
import com.renmevo.jiemida.data.domain.bizentity.BannerVO;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class JMiPreferences extends CommonPreferences {

	private static final String tag = "JMipreferences";
	private static final String PREFERENCES_NAME = "jiemida";
	private static final String KEY_USER_ID = "userId";
	 private static final String KEY_UID = "uid";
	 private static final String KEY_ACCESS_TOKEN = "access_token";
	 private static final String KEY_EXPIRES_IN = "expires_in";
	

	private static final String KEY_CHECK_UPGRADE = "checkUpgrade";

	private static final String KEY_PUSH = "push";
	public static final String KEY_SHARE_TEXT = "share_text";
	public static final String VERSION_NAME = "version_name";
	public static final String KEY_ISFRIST_START = "firist_start";
	public static final String KEY_TUIJIAN_TIMESTAMP = "home_tuijian";
	public static final String KEY_FOLLOW_TIMESTAMP = "home_follow";
	public static final String KEY_CONFIG_VERSION = "config_version";
	public static final String KEY_SPLASH_IMG_URL   = "splash_img_url";
    public static final String KEY_ROLE_LABLE = "role_lable";
    private static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_LOGIN_IMG_URL = "login_img_url";
    public static final String KEY_NEW_FEEDS_NOTICE = "new_feeds_notice";
    public static final String KEY_WITHDRAW_NOTICE = "withdraw_notice";
    public static final String KEY_CHECK_CONTACT = "check_contact";
    
	/**
	 * Banner layout: SIZE holds the count, and URL and IMG are prefixes with a zero-based index
	 * appended, e.g. order_banner_url0, order_banner_img0, order_banner_url1.
	 */
	public static final String KEY_ORDER_BANNER_SIZE = "order_banner_size";
	public static final String KEY_ORDER_BANNER_URL = "order_banner_url";
	public static final String KEY_ORDER_BANNER_IMG = "order_banner_img";
	
	public static final String KEY_LOGISTICS_PRO = "logistics_pro";
	public static final String KEY_LOGISTICS_MSG = "logistics_msg";
	public static final String KEY_LOGISTICS_IDC = "logistics_idc";
	
	public static final String KEY_SENSITIVEWORD = "sensitiveword";
	public static final String KEY_SENSITIVEWORD_VERSION = "sensitiveword_version";
	public static void setlogistics_pro(Context context,Boolean pro){
		if (context == null) {
			return;
		}
		saveData(context, KEY_LOGISTICS_PRO, pro);
	}
	
	public static void setlogistics_msg(Context context,Boolean pro){
		if (context == null) {
			return;
		}
		saveData(context, KEY_LOGISTICS_MSG, pro);
	}
	
	/**
	 * Returns false when the key was never written, and also for a null context, because getData
	 * then returns the default.
	 */
	public static Boolean getlogistics_msg(Context context){
		return (Boolean) getData(context, KEY_LOGISTICS_MSG, false);
	}
	
	public static Boolean getlogistics_pro(Context context){
		if (context == null) {
			return false;
		}
		return (Boolean) getData(context, KEY_LOGISTICS_PRO, false);
	}
	
	public static void setlogistics_idc(Context context,Boolean pro){
		saveData(context, KEY_LOGISTICS_IDC, pro);
	}
	
	public static Boolean getlogistics_idc(Context context){
		if (context == null) {
			return false;
		}
		return (Boolean) getData(context, KEY_LOGISTICS_IDC, false);
	}
	
	/**
	 * Replaces the stored banner list. It first removes the indexed keys of the old list, using
	 * the old count, so a shorter new list leaves no stale entries. For each index i it then
	 * writes the activity URL and image URL under prefix plus i. E.g. two banners write size 2 and
	 * the keys url0, img0, url1 and img1.
	 */
	public static void setBanner(Context context,List<BannerVO> list){
        int size = getValue(context, KEY_ORDER_BANNER_SIZE, 0);
        for(int i=0;i<size;i++){
            removeKey(context, KEY_ORDER_BANNER_URL+i);
            removeKey(context, KEY_ORDER_BANNER_IMG+i);
        }
        // The count is reset before the empty check, so a null or empty list leaves a count of 0
        // and getBanner returns an empty list.
        saveData(context,KEY_ORDER_BANNER_SIZE,0);
		if (list == null || list.size() <=0) {
			return;
		}
		saveData(context,KEY_ORDER_BANNER_SIZE,list.size());
		for(int i=0;i<list.size();i++){
			saveData(context, KEY_ORDER_BANNER_URL+i,list.get(i).getActivityUrl());
			saveData(context, KEY_ORDER_BANNER_IMG+i,list.get(i).getOrderBannerImgUrl());
			
		}
	 
	}
	
	/**
	 * Rebuilds the list from the count and the indexed keys written by setBanner. A missing entry
	 * becomes an empty string. A count of 0 gives an empty list, never null.
	 */
	public static List<BannerVO> getBanner(Context context) {
		List<BannerVO> list = new ArrayList<BannerVO>();
		int size = getValue(context, KEY_ORDER_BANNER_SIZE, 0);
		for(int i=0;i<size;i++){
			BannerVO vo = new BannerVO();
			vo.setActivityUrl(getValue(context, KEY_ORDER_BANNER_URL+i, ""));
			vo.setOrderBannerImgUrl(getValue(context, KEY_ORDER_BANNER_IMG+i, ""));
			
			list.add(i, vo);
		}
		return list;
	}

	/**
	 * All four helpers bind the fixed store name, so every key in this class lives in the same
	 * store.
	 */
	public static boolean saveData(Context context,String key, Object data){
		return saveData(context, PREFERENCES_NAME, key, data);
	}

	/**
	 * With a null context, defValue comes back without touching the store. Callers that cast the
	 * result rely on defValue having the type they cast to.
	 */
	public static Object getData(Context context,String key, Object defValue){
		if (context == null) {
			return defValue;
		}
		return getData(context, PREFERENCES_NAME, key, defValue);
	}

	public static void removeKey(Context context,String key){
		remove(context, PREFERENCES_NAME, key);
	}

	/**
	 * Wipes the whole store, including the session, the banner keys and every per-user push flag.
	 */
	public static void clear(Context context){	
		clear(context, PREFERENCES_NAME);
	}

	public static void setUserId(Context context,String id) {
		saveData(context, KEY_USER_ID, id);
	}


	public static String getUserId(Context context) {
		return (String) getData(context, KEY_USER_ID, "");
	}

	
   /**
    * Writes the four session fields that readAccessToken reads and clearAccessToken removes.
    * expires_in is stored as a long and login_type as an int.
    */
   public static void writeAccessToken(Context context, String id, String token, long expires_in,int login_type){
	    LogUtil.i(tag, "id=" + id + ",  ExpiresTime=" + expires_in +"loginType=="+login_type);
		
		saveData(context, KEY_UID, id);
		saveData(context, KEY_ACCESS_TOKEN, token);
		saveData(context, KEY_EXPIRES_IN, expires_in);
		saveData(context, KEY_LOGIN_TYPE, login_type);
	}

	
	public static AuthTokenVO readAccessToken(Context context){
		AuthTokenVO token = new AuthTokenVO();
		token.setId((String)getData(context, KEY_UID, ""));
		token.setAccess_token((String)getData(context, KEY_ACCESS_TOKEN, ""));
		// The default is cast to long so that a missing key still returns a Long, the same type
		// writeAccessToken stores.
		token.setExpires_in((Long)getData(context, KEY_EXPIRES_IN, (long)0));
		// If the stored login type cannot be read as an Integer, the token keeps -1 and the key is
		// overwritten with -1, so later reads succeed.
		Integer login_type = -1;
		try {
			login_type=(Integer)getData(context, KEY_LOGIN_TYPE, -1);
		} catch (Exception e) {
			// 读取失败时重置为-1
			saveData(context, KEY_LOGIN_TYPE, -1);
		}
		token.setLogin_type(login_type);
		
		LogUtil.i(tag, "readAccessToken,id=" + token.getId() + ",  ExpiresTime=" + token.getExpires_in() +"login_type=="+token.getLogin_type());
						
		return token;
	}
	
	/**
	 * The push flag is kept per user by prefixing the key with uid and an underscore, e.g. uid 42
	 * gives the key 42_push.
	 */
	public static void setEnablePush(Context context, String uid, boolean bool) {
		saveData(context, uid+"_"+KEY_PUSH, bool);
	}

	public static boolean getEnablePush(Context context, String uid) {
		 
		// Push defaults to enabled for a user who never set the flag.
		boolean isEnable = (boolean) getData(context,  uid+"_"+KEY_PUSH, true);
		return isEnable;
	}
	
	/**
	 * Removes only the four session keys; the user id, banners and other settings stay.
	 */
	public static void clearAccessToken(Context context) {
		 removeKey(context, KEY_UID);
		 removeKey(context, KEY_ACCESS_TOKEN);
		 removeKey(context, KEY_EXPIRES_IN);
		 removeKey(context, KEY_LOGIN_TYPE);
	}

	public static void setCheckUpgradeDay(Context context,String day) {
		saveData(context, KEY_CHECK_UPGRADE, day);
	}


	/**
	 * Returns null when no check day has ever been stored.
	 */
	public static String getLastCheckUpgradeDay(Context context) {
		return (String) getData(context, KEY_CHECK_UPGRADE, null);
	}
	
	public static void saveValue(Context context, String key, boolean value) {
		saveData(context, key, value);
	}
	
	public static void saveValue(Context context, String key, int value) {
		saveData(context, key, value);
	}
	
	public static void saveValue(Context context, String key, String value) {
		saveData(context, key, value);
	}
	
	/**
	 * Each typed getValue casts getData's result, so it must be given a key saved with the
	 * matching saveValue overload.
	 */
	public static boolean getValue(Context context, String key, boolean def) {
		return (Boolean)getData(context, key, def);
	}
	
	public static int getValue(Context context, String key, int def) {
		return (Integer)getData(context, key, def);
	}
	
	public static String getValue(Context context, String key, String def) {
		return (String)getData(context, key, def);
	}
	
	
}
