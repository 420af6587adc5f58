/*
 * Asks for the share text with no parameters of its own, supplying only the endpoint from JMiCst.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class ShareReq extends BaseRequest {
	private static final long serialVersionUID = 1L;



	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.GET_SHARE_TEXT;
	}
}
