/*
 * Request for the GET_UPLOAD_TOKEN endpoint with one belong parameter. The parameter is added only
 * through setBelong, which the one-argument constructor calls.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.domain.bean.EFileBelong;

public class GetUploadkeyReq extends BaseRequest{

	private static final long serialVersionUID = 9148668735181833176L;

	private EFileBelong belong;

	public GetUploadkeyReq() {

	}

	public GetUploadkeyReq(EFileBelong belong) {
		setBelong(belong);

	}

	public EFileBelong getBelong() {
		return belong;
	}

	/**
	 * belong.toString() runs on every call, so a null belong throws NullPointerException. With the
	 * no-argument constructor, nothing is added until this is called.
	 */
	public void setBelong(EFileBelong belong) {
		this.belong = belong;
		add("belong", belong.toString());
	}

	@Override
	public String getUrl() {
		return JMiCst.REQUEST_API.GET_UPLOAD_TOKEN;
	}

}
