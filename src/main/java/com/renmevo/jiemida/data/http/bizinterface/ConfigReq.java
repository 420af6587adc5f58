/*
 * Request for the server configuration at GET_SERVER_CONFIG.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 获取服务器配置接口Request
 * 
 */
public class ConfigReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	/**
	 * Every instance carries deviceType "2" from construction, so callers add nothing further.
	 */
	public ConfigReq() {
		add("deviceType", "2");
	}

	@Override
	public String getUrl() {
		// 返回接口地址 GET_SERVER_CONFIG
		return JMiCst.REQUEST_API.GET_SERVER_CONFIG;
	}
}
