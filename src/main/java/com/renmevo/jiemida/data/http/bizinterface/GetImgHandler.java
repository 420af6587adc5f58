/*
 * Handler for the splash image call: it forwards the listener and caller data to BaseHttpHandler
 * and names GetImgResp as the class of its response.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 获取闪屏页图片请求handler
 * 
 * @category com.renmevo.jiemida.data.http.bizinterface
 *
 */
public class GetImgHandler extends BaseHttpHandler {

	public GetImgHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz()
	{
		return GetImgResp.class;
	}

}
