/*
 * Request for the CHECK_UPGRADE endpoint that carries a version parameter, set through setVersion.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

/**
 * 检查升级接口Request, 带上当前的 versionCode
 */
public class CheckUpgradeReq extends BaseRequest {

	private static final long serialVersionUID = 1L;

	private int version;

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
		// Adds the number as text, so 42 is sent as "42". The field only mirrors that value for
		// getVersion.
		add("version", String.valueOf(version));
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.CHECK_UPGRADE;
	}

}
