/*
 * Builds a third-party token login request. The uid and access token are kept in fields and also
 * added as the uid and accessToken parameters. The constructor's type argument picks the endpoint
 * in getUrl. Each setter updates the field and adds that value again, so the field and the
 * parameter match.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;

public class TokenReq extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private String uid;
	private String token;
	/** 0 QQ 1 微信 2 微博*/
	private int reqType = 0;
	
	public TokenReq(String uid, String token, int type) {
		this.uid = uid;
		this.token = token;
		this.reqType = type;
		super.add("uid", this.uid);
		super.add("accessToken", this.token);
	}
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
		super.add("accessToken", this.token);
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
		super.add("uid", this.uid);
	}

	@Override
	public String getUrl() {
		// A reqType other than 0, 1 or 2 matches no case, so getUrl returns the empty string.
		String url = "";
		switch(reqType){
		case 0:
			url = JMiCst.REQUEST_API.QQ_TOKEN;
			break;
		case 1:
			url = JMiCst.REQUEST_API.WEIXIN_TOKEN;
			break;
		case 2:
			url = JMiCst.REQUEST_API.WEIBO_TOKEN;
			break;
		}
		
		return url;
	}
}
