/*
 * Ties the version-upgrade check to CheckUpgradeResp through getResponseClazz, and passes the
 * listener and userData unchanged to BaseHttpHandler.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.data.http.BaseHttpHandler;
import com.renmevo.jiemida.data.http.HttpResponseListener;

/**
 * 版本更新接口网络数据处理handler
 * 
 */
public class CheckUpgradeHandler extends BaseHttpHandler {

	public CheckUpgradeHandler(HttpResponseListener listener, Object userData) {
		super(listener, userData);
	}

	@Override
	public Class<?> getResponseClazz() {
		return CheckUpgradeResp.class;
	}
}
