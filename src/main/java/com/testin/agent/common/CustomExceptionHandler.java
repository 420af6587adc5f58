/*
 * Builds a crash record from an error message and throwable, then acts on the report mode from
 * AgentSettings. In mode 0 the record is stored locally when there is no network; otherwise it is
 * posted on a background thread, and stored locally after a non-200 reply, a nonzero "en", or any
 * exception. Mode 1 only stores it. handleException blocks its caller, polling the volatile done
 * flag each millisecond until the chosen path sets it. The Context from the constructor drives
 * settings, network checks and storage.
 */
package com.testin.agent.common;

import android.content.Context;
import android.util.Log;

import com.testin.agent.base.AgentInfoProvider;
import com.testin.agent.db.CrashRecord;
import com.testin.agent.entry.DeviceInfo2;
import com.testin.agent.entry.NetworkInfo2;
import com.testin.agent.utils.AgentSettings;
import com.testin.agent.utils.CrashStorage;
import com.testin.agent.utils.NetworkUtil;
import com.testin.agent.utils.SystemUtil;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CustomExceptionHandler {
	// 异常处理完成标记
	private volatile boolean done = false;
	private static final String TAG = "CustomExceptionHandler";
	// 应用程序的上下文
	private Context mContext;
	// 有网络时立即上报，否则写入本地文件
	private static final int SEND_NONE = 0;
	// 只写入本地文件
	private static final int SEND_NOW = 1;
	// 错误处理任务
	private CrashUploader crashUploader = null;

	/**
	 * Leaves mContext and crashUploader null; only the Context constructor creates the uploader.
	 */
	public CustomExceptionHandler() {
	}

	// 空方法
	private static void noOp() {
	}

	public static void doNothing() {
	}

	public static void idle() {
	}

	// 创建一个自定义的异常处理
	public CustomExceptionHandler(Context context){
		super();
		mContext = context;
		if(crashUploader == null){
			crashUploader = new CrashUploader();
		}
	}

	private static void skip() {
	}

	public static void pass() {
	}

	// 发送异常
	public final void handleException(String errorMessage, Throwable errorObject) {
		/** 记录异常数据 **/
		final CrashRecord annal = this.buildCrashRecord(errorMessage, errorObject);

		// Values match the SEND_NONE and SEND_NOW constants, 0 and 1.
		switch (AgentSettings.getReportMode(mContext)) {
			case SEND_NONE: {
				/** 判断网络是否可用，不可用则写入文件 **/
					if (!NetworkUtil.isNetworkAvailable(mContext)) {
						// Order here is harmless: the wait loop runs on this same thread only
						// after saveCrash returns.
						done = true;
						CrashStorage.saveCrash(mContext, annal);
						break;
					} else {
						/** 有网络 **/
						final String crashMsg = CrashStorage.toMessage(annal);
						// 请求服务器处理异常日志
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									SystemUtil.prepare(null);
									// 请求超时
									int mConnTimeOut = AgentSettings.getConnectTimeout(mContext);
									// 发送请求
									HttpResponse myResponse = crashUploader.post(NetworkUtil.buildUrl("/cpi/crash"), crashMsg,
											"exception", mConnTimeOut);
									// 如果响应ok
									if (myResponse.getStatusLine().getStatusCode() == 200) {
										String result = EntityUtils.toString(myResponse.getEntity(),"UTF-8");
										/** 匹配结果 **/
										JSONObject resultObj = new JSONObject(result);
										// 0 means the server accepted the crash and nothing is
										// stored; any other value keeps a local copy. A reply
										// without "en" throws and is stored by the catch.
										int en = resultObj.getInt("en");
										switch (en) {
										case 0:
											break;
										default:/** 非0时写入本地文件 **/
											CrashStorage.saveCrash(mContext, annal);
										}
									} else {
										new StringBuilder("ResponseCode: ").append(myResponse.getStatusLine().getStatusCode());
										CrashStorage.saveCrash(mContext, annal);
									}
								} catch (Exception e) {
									CrashStorage.saveCrash(mContext, annal);
									ExceptionLogger.log(e);
								} finally {
									// Runs on every outcome, releasing the caller blocked in the
									// loop below.
									done = true;
								}
							}
						}).start();
					}

				break;
			}
			case SEND_NOW: {
				/** 写入文件 **/
				try {
					// A failed save is logged, and done is still set so the caller is not left
					// waiting.
					CrashStorage.saveCrash(mContext, annal);
				}catch(Exception e){
					ExceptionLogger.log(e);
				}finally {
					done = true;
				}

				break;
			}
		}

		/** 等待异常处理完成 **/
		while(!done) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				ExceptionLogger.log(e);
			}
		}
	}

	private static void ignore() {
	}

	/**
	 * 打印日志
	 */
	public static void logInfo(String info) {
			Log.i("TestinAgent", info);
	}

	/**
	 * 创建异常记录时
	 * 
	 * @param errorMessage
	 *            错误日志信息
	 * @param throwable
	 *            异常对象
	 * @return CrashRecord
	 */
	private CrashRecord buildCrashRecord(String errorMessage, Throwable throwable) {
		long t1 = System.currentTimeMillis();
		CrashRecord annal = new CrashRecord();
		// Any exception stops filling the rest of the record, yet the partly filled record is
		// still returned; for example, a null device info fails at toJson after status, timestamp,
		// type and SDK version are set.
		try {
			DeviceInfo2 deviceinfo = AgentInfoProvider.getInstance().getDeviceInfo();
			NetworkInfo2 netinfo = AgentInfoProvider.getInstance().getNetworkInfo();
			annal.setStatus("0");
			// Seconds as text: 12345678 ms gives "12345".
			annal.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
			annal.setType("exception");
			annal.setSdkVersion("4.0");
			annal.setDeviceInfo(deviceinfo.toJson().toString());
			annal.setRuntimeInfo(SystemUtil.getRuntimeInfo().toString());
			annal.setMessage(errorMessage);
			annal.setNetworkInfo(netinfo.toJson().toString());
			annal.setAppInfo(SystemUtil.getAppInfo(mContext));
			annal.setStackTrace(SystemUtil.getStackTrace(throwable));
			annal.setExtraInfo(SystemUtil.getExtraInfo(mContext));
			annal.setStoredData(CrashStorage.getStoredData().toString());
			// Every new record starts with a count of 0.
			annal.setCount(0);
			annal.setPolicy(AgentSettings.getPolicy(mContext));

		} catch (Exception e) {
			ExceptionLogger.log(e);
		}
		long t2 = System.currentTimeMillis();
		new StringBuilder("数据采集耗时（毫秒）：").append(t2 - t1);
		return annal;
	}

}
