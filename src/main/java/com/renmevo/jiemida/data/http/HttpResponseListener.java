package com.renmevo.jiemida.data.http;

/**
 * Interface to listen for Http responses.
 */
public interface HttpResponseListener {
	/**
	 * These are the what codes. SUCCESS and DONE carry a BaseResponse, the others a String, and
	 * START carries null.
	 */
	public static final int RESPONSE_START = 0;//请求已发出
	public static final int RESPONSE_SUCCESS = 1;// 成功的业务回包
	public static final int RESPONSE_DONE = 2;// 失败的业务回包
	public static final int RESPONSE_FAIL = 3;// http失败
	public static final int RESPONSE_ERROR = 4;// 网络不通等

	/**
	 * state is the userData passed to the handler.
	 */
	public void onResponse(int what, Object result, Object state);
}
