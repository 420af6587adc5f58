/*
 * Thin wrapper over Tencent MTA's StatService. initStat turns debug logging off and sets the
 * custom user ID, and startStatService starts collection. The remaining methods forward errors,
 * custom events, sessions and page views unchanged.
 */
package com.renmevo.jiemida.common.helper;

import android.content.Context;

import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.Properties;

public class JMiStatUtil {

	private static final String       tag                 = "StatUtil";
	/**
	 * 是否启动MTA统计
	 */
	private static final boolean      WORKING = true;
	
	public static void initStat(Context applicationContext ){
		
		//debug Log打印开关
		StatConfig.setDebugEnable(false);
		
		//设置自定义用户ID
		StatConfig.setCustomUserId(applicationContext, Global.getUserId());
	}
	
	/**
	 * MTA启动方法
	 * 
	 * @param ctx
	 */
	public static void startStatService(Context ctx) {
		// WORKING is a compile-time switch; when it is false, only a log line is written.
		if (WORKING) {
			try {
				StatService.startStatService(ctx,"YOUR_MTA_APP_KEY","2.0.2");
			} catch (Exception ex) {
				LogUtil.e(tag, "MTA start failed.", ex);
			}
		} else {
			LogUtil.i(tag, "MTA is disable.");
		}
	}
	
	// ========== Error

	public static void reportError(Context ctx, String str) {
		StatService.reportError(ctx, str);
	}

	public static void reportException(Context ctx, Throwable thr) {
		StatService.reportException(ctx, thr);
	}

	// ========== Event

	public static void trackCustomEvent(Context ctx, String event_id, String label) {
		StatService.trackCustomEvent(ctx, event_id, label);
	}
	
	// ========== Session

	public static void onResume(Context ctx) {
		// Session and page calls are forwarded with the given Context; pairing resume with pause
		// and begin with end is left to the caller.
		StatService.onResume(ctx);
	}

	public static void onPause(Context ctx) {
		StatService.onPause(ctx);
	}
    
	// ========== Page

	public static void trackBeginPage(Context ctx, String pageName) {
		StatService.trackBeginPage(ctx, pageName);
	}

	public static void trackEndPage(Context ctx, String pageName) {
		StatService.trackEndPage(ctx, pageName);
	}
	
	
	//增加自定义事件及属性 
	public static void trackCustomKVEvent(Context ctx, String key, Properties prop) {
		StatService.trackCustomKVEvent(ctx, key, prop);
	}

	public static void trackCustomBeginKVEvent(Context ctx, String key, Properties prop) {
		// Begin and end KV events are separate calls, and matching them with the same key is up to
		// the caller.
		StatService.trackCustomBeginKVEvent(ctx, key, prop);
	}
	
	public static void trackCustomEndKVEvent(Context ctx, String key, Properties prop) {
		StatService.trackCustomEndKVEvent(ctx, key, prop);
	}
}
