/*
 * Wraps one AsyncHttpClient set up with persisted cookies, a locale header, timeouts and retries,
 * and sends BaseRequest objects through it to a BaseHttpHandler. Before sending, each send method
 * checks connectivity and, when offline, calls the handler's onFailure with -1 itself. Once the
 * client returns a handle, it calls onSuccess with -1 so the listener gets RESPONSE_START before
 * the real reply. The User-Agent is built once at construction and left without its closing
 * parenthesis, so addUAHeader can later append a UID.
 */
package com.renmevo.jiemida.data.http;

import android.content.Context;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bean.DeviceInfo;
import com.renmevo.jiemida.data.http.bizinterface.BaseRequest;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.renmevo.jiemida.utils.base.SystemUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

/**
 * web 业务 http请示 http、网络访问
 */
public abstract class BaseHttpLoader {

	protected final String tag = getClass().getSimpleName();

	protected Context mContext = null;
	private AsyncHttpClient mHttpClient = null;
	/**
	 * Holds only the unclosed User-Agent built by initUA, which is the base that addUAHeader
	 * appends to.
	 */
	private final Map<String, String> mHeaderMap = new HashMap<String, String>();
	private PersistentCookieStore mCookieStore = null;// 保存http_cookie到本地

	/**
	 * web 业务 http请示 http、网络访问
	 * @param ctx 上下文
	 * @param httpPort http端口
	 * @param httpsPort https端口
	 */
	public BaseHttpLoader(Context ctx,int httpPort,int httpsPort) {
		mContext = ctx;
			mHttpClient = new AsyncHttpClient(false,httpPort,httpsPort);
			mCookieStore = new PersistentCookieStore(ctx);
			mHttpClient.setCookieStore(mCookieStore);
			mHttpClient.addHeader("Accept-Language", SystemUtils.getLocales());
			mHttpClient.getHttpClient().getParams().setParameter("http.protocol.allow-circular-redirects", true);//重定向 302
			mHttpClient.getHttpClient().getParams().setParameter("http.connection.stalecheck", true);
			mHttpClient.setTimeout(10*1000);//每个socket的连接超时设定
			mHttpClient.setMaxConnections(5);//针对所有请求的全局最大并发连接Size设置
			mHttpClient.setMaxRetriesAndTimeout(3, 1500);//Retries错误重连次数参数、后者为是每次重试的间隔时间

			//AsyncHttpClient对Apache,Android的httpClient的封装,此处对其operation
			DefaultHttpClient defaultHttpClient = 
					((DefaultHttpClient)mHttpClient.getHttpClient());
			// Turns off Expect: 100-continue, so POST bodies are sent without waiting for an
			// interim reply from the server.
			HttpProtocolParams.setUseExpectContinue(defaultHttpClient.getParams(), false);

		initUA();
	}
	private void initUA() {
		DeviceInfo dInfo = SystemUtils.initDeviceInfo(mContext);
		// If device info is missing, no User-Agent is set and the map stays empty, so addUAHeader
		// later does nothing.
		if(dInfo != null){
			//根据设备的信息取得ua字符串
			String ua = SystemUtils.getUA(mContext);
			
			// The stored string ends in something like " (jiemida; V/12|1.2"; the closing
			// parenthesis is added only in the value set on the client.
			ua = ua + " (jiemida; V/"+ dInfo.version + "|" + dInfo.getVersionName();
			//放入map,后面请求的时候用
			mHeaderMap.put("User-Agent", ua);
			
			LogUtil.d(tag, "UserAgent String:" + ua);
			//留出来给uid
			mHttpClient.setUserAgent(ua + ")");
			
		}
	}

	/**
	 * 发送POST请求
	 * @param request 业务请求包
	 * @param handler 回调接口
	 */
	protected void sendPostRequest(BaseRequest request, BaseHttpHandler handler) {
		LogUtil.i(tag, ">>>>>sendPostRequest url : " + request.getUrl() + " \nbody:" + request.toString() );
		
			if (!JMiUtil.isNetworkConnected(mContext)) {//网络不可用
				handler.onFailure(-1, null, "network is unavailable".getBytes(), null);
				JMiUtil.toast(mContext, R.string.common_network_unavaiable);
				return;
			}
			RequestHandle rs  = mHttpClient.post(mContext, request.getUrl(), request, handler);
			if(rs != null){
				// 请求已发出，以code -1通知回调开始
				handler.onSuccess(-1, null, "network is available".getBytes());
				LogUtil.w(tag, "AsyncHttpClient.sendPostResuqst.,client.setSoTimeout:"+mHttpClient.getConnectTimeout());
			}
	}
	protected void sendGetRequest(BaseRequest request, BaseHttpHandler handler) {
		LogUtil.i(tag, ">>>>>sendGetRequest url= " + request.getUrl());
		// Unlike the POST path, no toast is shown when offline; the listener still gets
		// RESPONSE_ERROR through onFailure.
		if (!JMiUtil.isNetworkConnected(mContext)) {
			handler.onFailure(-1, null, "network is unavailable".getBytes(), null);
			return;
		}
		RequestHandle rs = mHttpClient.get(mContext, request.getUrl(), request, handler);
		if(rs != null){
			handler.onSuccess(-1, null, "network is available".getBytes());
			LogUtil.w(tag, "AsyncHttpClient.sendGetRequest.,client.setSoTimeout:"+mHttpClient.getConnectTimeout());
		}
	}

	public void shutdown() {
		if (mHttpClient != null) {
			// Cancels this context's requests, interrupting any that are running, then closes the
			// connection pool; clearing the header map below makes later addUAHeader calls no-ops.
			mHttpClient.cancelRequests(mContext, true);
			mHttpClient.getHttpClient().getConnectionManager().shutdown();
			mHttpClient = null;
		}
		mHeaderMap.clear();
	}
	
	public PersistentCookieStore getCookie() {
		return mCookieStore != null ? mCookieStore : null;
	}

	public void clearCookie() {
		if (mCookieStore != null) {
			mCookieStore.clear();
		}
	}
	/**
	 * 在User-Agent后追加UID
	 */
	public void addUAHeader(String uid){
		String ua = mHeaderMap.get("User-Agent");
		if(!StringUtil.isBlank(ua)){
			if(!StringUtil.isBlank(uid)){
				// For example, a stored "... (jiemida; V/12|1.2" with uid "abc" gives "...
				// (jiemida; V/12|1.2 UID/abc)"; a blank uid just closes the parenthesis.
				mHttpClient.setUserAgent(ua + " UID/"+uid+")");
			}else{
				mHttpClient.setUserAgent(ua + ")");
			}
		}
	}

}
