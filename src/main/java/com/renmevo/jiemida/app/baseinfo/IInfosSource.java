package com.renmevo.jiemida.app.baseinfo;

/**
 * <pre>
 * 基本数据源
 * 
 * </pre>
 */
public interface IInfosSource
{
    /**
     * 获取手机信息接口
     */
    public PhoneInfo getPhoneInfo();

    /**
     * 获取应用信息接口
     */
    public AppInfo getAppInfo();
}
