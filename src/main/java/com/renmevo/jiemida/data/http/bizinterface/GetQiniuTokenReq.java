/*
 * Requests a token for the named bucket. bucketName is the one parameter this class adds, and the
 * request goes to the Get_QINIU_TOKEN endpoint.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class GetQiniuTokenReq extends BaseRequest {
	private static final long serialVersionUID = 3032034021024527867L;

	public GetQiniuTokenReq(String bucketName) {
		add("bucketName", bucketName);
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.Get_QINIU_TOKEN;
	}

}
