/*
 * Constructing one runs PhoneInfo.init and then AppInfo.init with the given context. The PhoneInfo
 * and AppInfo objects it returns hold no state of their own, since both classes keep their values
 * in static fields.
 */
package com.renmevo.jiemida.app.baseinfo;

import android.content.Context;

/**
 * <pre>
 * 基本数据源
 * </pre>
 */
public final class InfosSource implements IInfosSource {
    /** 手机信息 */
	private final PhoneInfo phoneInfo = new PhoneInfo();

	/** 应用信息 */
	private final AppInfo appInfo = new AppInfo();

	public InfosSource(Context context) {
		// 依次初始化信息
		PhoneInfo.init(context);
		AppInfo.init(context);
	}

	/**
	 * 获取手机信息
	 */
	@Override
	public PhoneInfo getPhoneInfo() {
		return phoneInfo;
	}

	/**
	 * 获取应用信息
	 */
	@Override
	public AppInfo getAppInfo() {
		return appInfo;
	}
}
