package com.renmevo.jiemida.data.http.connectivity;

import android.content.Context;

/**
 * 网络状态
 */
public interface INetworkState {
    /**
     * Values returned by getNetworkState. NETWORK_ERROR means no connected or connecting network
     * was found.
     */
    public static final int NETWORK_ERROR = -1;
    public static final int NETWORK_WIFI = 0;
    /**
     * isGprs in NetworkState counts both NETWORK_GPRS and NETWORK_GPRS_3G as mobile.
     */
    public static final int NETWORK_GPRS = 1;
    public static final int NETWORK_GPRS_3G = 2;

    /**
     * 网络状态
     * @return
     */
    public int getNetworkState();

    /**
     * 判断当前网络是否错误
     * @return
     */
    public boolean isUnavailable();

    /**
     * 判断当前状态是否为WIFI状态
     * @return
     */
    public boolean isWifi();
    /**
     * 判断当前状态是否为3Ggprs
     * @return
     */
    public boolean is3G();

    /**
     * 判断当前状态是否为2Ggprs
     * @return
     */
    public boolean is2G();
    /**
     * 判断当前状态是否是gprs
     * @return
     */
    public boolean isGprs();

    /**
     * 判断当前状态是否为uniwap
     * @return
     */
    boolean isUniWap();

    /**
     * 重新设置
     * @param context
     */
    void resetNetworkState(Context context);
}
