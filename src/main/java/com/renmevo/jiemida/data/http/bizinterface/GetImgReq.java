/*
 * Splash image request carrying userId and deviceType; the constructor adds both, each setter adds
 * a new value under the same key, and getUrl returns SPLASH_IMG.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import android.content.Context;

import com.renmevo.jiemida.common.constant.JMiCst;

/*！
 * 获取闪屏页图片请求
 * 
 */
public class GetImgReq extends BaseRequest
{
	private static final long serialVersionUID = 1L;

	/**
	 * Adds userId first, then deviceType, both exactly as passed in.
	 */
	public GetImgReq(Context context, String userId, String deviceType)
	{
		add("userId", userId);
		add("deviceType", deviceType);
	}

	public void setDeviceType(String deviceType)
	{
		add("deviceType", deviceType);
	}

	public void setUserId(String userId)
	{
		add("userId", userId);
	}

	@Override
	public String getUrl()
	{
		return JMiCst.REQUEST_API.SPLASH_IMG;
	}

}
