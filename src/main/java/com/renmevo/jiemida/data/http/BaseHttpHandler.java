/*
 * Turns the async HTTP library's success and failure callbacks into one listener call that carries
 * a HttpResponseListener code, the parsed response or raw body, and the caller's userData.
 * onSuccess parses the JSON body into the subclass's response class and reports START, SUCCESS or
 * DONE. onFailure reports ERROR or FAIL. Status -1 is not a real HTTP code: BaseHttpLoader passes
 * it itself to signal that a request went out or that the network is down.
 */
package com.renmevo.jiemida.data.http;

import com.google.gson.Gson;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.email.SimpleEmailSender;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public abstract class BaseHttpHandler extends AsyncHttpResponseHandler {

	private static final String tag = BaseHttpHandler.class.getSimpleName();

	protected final  Gson gson = new Gson();
	protected final HttpResponseListener listener;
	/**
	 * Passed back unchanged as the state argument of every listener call; an Integer equal to
	 * 10086 also silences onSuccess entirely.
	 */
	protected Object userData;

	/**
	 * 
	 * @param listener http回包处理回调
	 */
	public BaseHttpHandler(HttpResponseListener listener, Object userData) {
		this.listener = listener;
		this.userData = userData;
	}

	/**
	 * Gson deserializes the body into this class; it must be a BaseResponse subtype, otherwise the
	 * cast throws and the body is reported as RESPONSE_DONE.
	 */
	public abstract Class<?> getResponseClazz();

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		String data = responseBody == null ? "" : new String(responseBody);
		// A body over 3000 characters is logged as its first 2999 characters plus dots, so a
		// 5000-character body logs 2999 of them.
		LogUtil.i(tag, ">>>>>>onSuccess方法 status = " + (statusCode) 
				+ ", body = "+ (data.length()>3000? (data.substring(0,2999)+"......"):data));

		if(userData!=null && userData instanceof Integer){
			int flag = (Integer)userData;
			if(flag == 10086){// 标记为10086的请求不回调
				return;
			}
		}

		if(statusCode == -1){// code为-1: 请求已发出，尚未回包
			LogUtil.i(tag, ">>>>>>RESPONSE_START");
			listener.onResponse(HttpResponseListener.RESPONSE_START, null, userData);
		}else{
			BaseResponse<?> successResp = null;
			try {
				// An empty body makes Gson return null, so isSuccess throws and the catch reports
				// RESPONSE_DONE with the exception message instead of a response object.
				BaseResponse<?> resp = (BaseResponse<?>) gson.fromJson(data, getResponseClazz());
				if (resp.isSuccess()) {//成功的业务回包

					LogUtil.i(tag, ">>>>>>RESPONSE_SUCCESS api : "+resp.getClass().getSimpleName());
					successResp = resp;
				} else {//失败的业务回包
					LogUtil.i(tag,">>>>>>RESPONSE_DONE api : "+resp.getClass().getSimpleName()+", body = " + data);
					if(Global.sendMoreInfoLog && resp != null && resp.getMoreInfo() != null){
						//更多信息 通过邮件发送
						SimpleEmailSender.sendMoreInfoEmail(resp.getMoreInfo()+" API:"+resp.getClass().getSimpleName());
					}
					listener.onResponse(HttpResponseListener.RESPONSE_DONE,
							resp, userData);
				}
			} catch (Exception e) {//json反序列化或回包处理的异常
				LogUtil.w(tag, ">>>Exception:and RESPONSE_DONE" + e.getMessage()
						+ "\n>>>code : "+HttpResponseListener.RESPONSE_DONE);
				listener.onResponse(HttpResponseListener.RESPONSE_DONE, e.getMessage(), userData);
				e.printStackTrace();
			}
			// Success is reported outside the try, so an exception thrown by the listener while
			// handling success is not caught and turned into a second, RESPONSE_DONE call.
			if (successResp != null) {
				listener.onResponse(HttpResponseListener.RESPONSE_SUCCESS,
						successResp, userData);
			}
		}

	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		String data = responseBody == null ? "" : new String(responseBody);
		LogUtil.i(tag, ">>>>>>onFailure方法 status = " + (statusCode)
				+ ", body = "+ data);
		if (error != null){
			LogUtil.e(tag, ">>>>>>onFailure方法, Throwable??" + error.toString(), error);
			error.printStackTrace();
		}

		// After the broadcast, a 401 still falls through to the RESPONSE_FAIL callback below.
		if (statusCode == 401) {// 未登录 
			IntentManager.sendUnloginBroadcast(JMiApplication.getInstance());	
		}

		//区分Code为-1表示没连接上网络的failure,到RESPONSE_ERROR
		if(statusCode == -1){
			LogUtil.i(tag, ">>>>>>RESPONSE_ERROR  : " + data);
			listener.onResponse(HttpResponseListener.RESPONSE_ERROR, data, userData);
		}else{
			LogUtil.i(tag, ">>>>>>RESPONSE_FAIL  : " + data);
			listener.onResponse(HttpResponseListener.RESPONSE_FAIL, data, userData);			
		}
	}

}
