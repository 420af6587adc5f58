/*
 * Keeps a local cached copy of server-side configuration and serves it back to the UI: splash and
 * login image URLs, the new-feeds notice, share texts, role label images and a withdraw notice.
 * handleConfig compares a version string with the one saved in preferences and, when they differ,
 * sends a config request. The reply reaches onResponse, which passes the payload to
 * saveConfigData; that method writes each field into preferences, with lists stored as Gson JSON.
 * The getters read those entries back later and fall back to string resources or empty values when
 * nothing usable is stored. A single, lazily created instance holds the application context.
 */
package com.renmevo.jiemida.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.domain.bean.EShareType;
import com.renmevo.jiemida.data.domain.bizentity.ConfigVO;
import com.renmevo.jiemida.data.domain.bizentity.RoleLableVO;
import com.renmevo.jiemida.data.domain.bizentity.ShareVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.ConfigHandler;
import com.renmevo.jiemida.data.http.bizinterface.ConfigReq;
import com.renmevo.jiemida.data.http.bizinterface.ConfigResp;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

public class ConfigManager implements HttpResponseListener
{
	/**
	 * Created on the first getInstance call and shared by every caller after that.
	 */
	private static ConfigManager instance = null;
	
	/**
	 * Taken from the application rather than from a screen, so the singleton keeps no Activity
	 * context.
	 */
	private Context mContext;
	
	/**
	 * Given to ConfigHandler as user data; it comes back in onResponse to identify this request.
	 */
	private final int REQUEST_GET_CONFIG_TEXT = 1;// 获取在线配置的文字
	
	private ConfigManager()
	{
		mContext = JMiApplication.getInstance().getApplicationContext();
	}
	
	public static ConfigManager getInstance()
	{
		if (null == instance)
		{
			instance = new ConfigManager();
		}
		return instance;
	}

	/**
	 * 处理更新
	 * @param version
	 */
	public void handleConfig(String version)
	{
		// A blank version does nothing, so no request is sent and the stored version is left as it
		// is.
		if (!StringUtil.isBlank(version))
		{
			String localVersion = JMiPreferences.getValue(mContext, "config_version", "");
			if (!localVersion.equals(version))
			{
				getConfigHttpRequest();
				// The new version is written as soon as the request is sent, before any reply
				// arrives. A second call with the same version therefore never fetches again,
				// whatever this request's outcome.
				JMiPreferences.saveValue(mContext, "config_version", version);
			}
		}
	}
	
	/**
	 * 获取数据
	 */
	public void getConfigHttpRequest()
	{
		HttpLoader.getDefault(mContext).getConfigText(new ConfigReq(), new ConfigHandler(this, REQUEST_GET_CONFIG_TEXT));
	}
	
	/**
	 * Only non-empty lists and non-null texts overwrite what is stored. A null or empty one keeps
	 * whatever was saved before.
	 */
	private void saveConfigData(ConfigVO configVO)
	{
		if (null != configVO)
		{
			// 1. 闪屏或者登录页的图片
			Gson gson = new Gson();
			List<String> splashImgUrlList = configVO.getSplashImgUrl();
			if (null != splashImgUrlList && splashImgUrlList.size() > 0)
			{
				// Stored as JSON array text under the same key that callers later pass to
				// getSplashOrLoginUrl.
				String urlJson = gson.toJson(splashImgUrlList);
				JMiPreferences.saveValue(mContext, "splash_img_url", urlJson);
			}
			
			List<String> loginImgUrlList = configVO.getLoginImgUrl();
			if (null != loginImgUrlList && loginImgUrlList.size() > 0)
			{
				String urlJson = gson.toJson(loginImgUrlList);
				JMiPreferences.saveValue(mContext, "login_img_url", urlJson);
			}
			
			// 2. 新动态提示、分享文案、角色标签、提现说明
			if (null != configVO.getNewFeedsNotice())
			{
				JMiPreferences.saveValue(mContext, "new_feeds_notice", configVO.getNewFeedsNotice());
			}
			if (null != configVO.getShareText() && configVO.getShareText().size() > 0)
			{
				// Holds a JSON list of ShareVO entries, which getShareText parses back by type.
				JMiPreferences.saveValue(mContext, "share_text", gson.toJson(configVO.getShareText()));
			}
			if (null != configVO.getRolesLable() && configVO.getRolesLable().size() > 0)
			{
				// Holds a JSON list of RoleLableVO entries, which getRoleLable searches by role.
				JMiPreferences.saveValue(mContext, "role_lable", gson.toJson(configVO.getRolesLable()));
			}
			if (null != configVO.getWithdrawNotice())
			{
				JMiPreferences.saveValue(mContext, "withdraw_notice", configVO.getWithdrawNotice());
			}
			
			configVO.getSimplePair();
		}
	}
	
	public String getNoticeText(int newNumber)
	{
		String defaultText = mContext.getString(R.string.home_update_new_feeds);
		String noticeText = JMiPreferences.getValue(mContext, "new_feeds_notice", defaultText);
		// The placeholder is swapped for the count. For example, a notice containing
		// "[newFeedsCount]" with newNumber 3 comes back with "3" in its place; text without the
		// placeholder is returned unchanged.
		if (StringUtil.isNotBlank(noticeText) && noticeText.contains("[newFeedsCount]"))
		{
			noticeText = noticeText.replace("[newFeedsCount]", newNumber+"");
		}
		return noticeText;
	}
	
	public String getShareText(int shareType, int share)
	{
		String shareJson = JMiPreferences.getValue(mContext, "share_text", "");
		String shareText = "";
		if (StringUtil.isNotBlank(shareJson))
		{
			Gson gson = new Gson();
			List<ShareVO> shareList = gson.fromJson(shareJson, new TypeToken<List<ShareVO>>(){}.getType());
			if (null != shareList && !shareList.isEmpty())
			{
				for (int i = 0; i < shareList.size(); i++)
				{
					ShareVO vo = shareList.get(i);
					// Only the first entry whose type matches is used, because the break after the
					// switch ends the loop.
					if (vo.getType() == shareType)
					{
						// 0: 纯文字, 1: 微信, 2: 微信朋友圈, 3: QQ
						switch (share)
						{
							case 0:
								
								shareText = vo.getText();
								break;
	
							case 1:
								
								shareText = vo.getWx();
								break;
								
							case 2:
								
								shareText = vo.getWxFriend();
								break;
								
							case 3:
								
								shareText = vo.getQq();
								break;
						}
						break;
					}
				}
				// A configured text that is empty or blank is treated the same as a missing one
				// and replaced by the resource default.
				if (StringUtil.isNotBlank(shareText))
				{
					return shareText;
				}
				else
				{
					return getDefaultShareText(shareType);
				}
			}
			else
			{
				shareText = getDefaultShareText(shareType);
			}
		}
		else
		{
			shareText = getDefaultShareText(shareType);
		}
		
		return shareText;
	}
	
	private String getDefaultShareText(int shareType)
	{
		EShareType eType = EShareType.valueOf(shareType);
		String shareText = "";
		switch (eType)
		{
			case FRIST_LOGIN_TYPE:
				shareText = mContext.getString(R.string.login_info_share);
				break;

			case RELEASE_GOODS_TYPE:
				shareText = mContext.getString(R.string.share_goods_content);
				break;

			case RELEASE_JIEPAI_TYPE:
				shareText = mContext.getString(R.string.share_jiepai_content);
				break;
				
			case INVITE_TYPE:
				shareText = mContext.getString(R.string.add_friends_weibo_invite);
				break;
				
			case SHARE_99_TYPE:
				shareText = mContext.getString(R.string.login_info_share);
				break;
				
			case SHARE_FLASH:
				shareText = mContext.getString(R.string.share_qb_product_text);
				break;
				
			// Leaves shareText as "", so a web share with no configured text returns an empty
			// string.
			case SHARE_WEB:
				// 网页分享没有默认文字
				break;

			default:
				shareText = mContext.getString(R.string.login_info_share);
				break;
		}
		
		return shareText;
	}
	
	public List<String> getSplashOrLoginUrl(String value)
	{
		// The value is the preference key, either "splash_img_url" or "login_img_url" as written
		// in saveConfigData.
		String urlJson = JMiPreferences.getValue(mContext, value, "");
		List<String> splashImgUrlList = null;
		if (StringUtil.isNotBlank(urlJson))
		{
			Gson gson = new Gson();
			// A parse failure is caught and logged, which leaves the list null.
			try
			{
				splashImgUrlList = gson.fromJson(urlJson, new TypeToken<List<String>>(){}.getType());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			// Callers get null, never an empty list, when the data is missing, unparsable or
			// empty.
			if (null == splashImgUrlList || splashImgUrlList.isEmpty())
			{
				splashImgUrlList = null;
			}
		}
		return splashImgUrlList;
	}
	
	public String getRoleLable(int roles)
	{
		String role = roles + "";
		if (StringUtil.isBlank(role))
		{
			return "";
		}
		
		String lableJson = JMiPreferences.getValue(mContext, "role_lable", "");
		if (StringUtil.isNotBlank(lableJson))
		{
			Gson gson = new Gson();
			List<RoleLableVO> lableList = gson.fromJson(lableJson, new TypeToken<List<RoleLableVO>>(){}.getType());
			if (null != lableList && !lableList.isEmpty())
			{
				// Returns the image URL of the first label whose role equals roles, or "" when
				// none matches or nothing is stored.
				for (RoleLableVO lable : lableList)
				{
					if (lable.getRole() == roles)
					{
						return lable.getImgUrl();
					}
				}
			}
		}
		
		return "";
	}
	
	public String getWithdrawNotice()
	{
		// Returns "" until a withdraw notice has been saved.
		return JMiPreferences.getValue(mContext, "withdraw_notice", "");
	}
	
	@Override
	public void onResponse(int state, Object jsonObject, Object userData)
	{
		// userData is the request code handed to ConfigHandler, unboxed here from an Integer.
		int requestCode = (Integer) userData;
		if (requestCode < 0)
		{
			return;
		}
		switch (requestCode)
		{
			case REQUEST_GET_CONFIG_TEXT:
				// Only state 1 is handled, so any other state leaves the stored configuration
				// untouched.
				switch (state)
				{
					case 1:// 返回数据

						ConfigResp resp = (ConfigResp) jsonObject;
						ConfigVO configVO = resp.getData();
						if (null != configVO)
						{
							saveConfigData(configVO);
						}
						break;
				}
				break;
		}
	}
}
