/*
 * Caches the device's current network class (error, wifi, slow mobile or fast mobile) plus the
 * mobile access-point extra info, and answers INetworkState queries from that cache. The cache is
 * refreshed on construction, on each connectivity callback once the object has registered itself
 * as a listener, and on demand when isUnavailable sees the error state. Each refresh also pushes a
 * coarse type and a telephony fine type into PhoneInfo. getInstence gives a lazily built shared
 * instance, though the public constructor can still make others.
 */
package com.renmevo.jiemida.data.http.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.renmevo.jiemida.app.baseinfo.PhoneInfo;

public class NetworkState implements INetworkState, ConnectivityChangeListener {

    private static final String TAG = NetworkState.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstence never hands out a partly constructed
     * instance.
     */
    private static volatile NetworkState instance = null;
    private final Context context;
    /**
     * Holds NetworkInfo extra info for mobile networks and null on wifi; isUniWap compares it
     * case-insensitively.
     */
    private String wirelessGate = ""; // may be "uniwap" or "3gwap"
    /**
     * Starts at NETWORK_ERROR, so queries report unavailable until the first refresh finds a
     * connection.
     */
    private int networkState = NETWORK_ERROR;

    public NetworkState(Context context) {
        this.context = context;
        resetNetworkState(context);
        // Registers with the receiver's listener list so each connectivity broadcast re-runs the
        // detection below.
        ConnectivityChangeReceiver.addListener(this);
    }

    public static NetworkState getInstence(Context context) {
        if (null == instance) {
            synchronized (NetworkState.class) {
                if (null == instance) {
                    // The context of the first caller is kept for the life of the instance;
                    // contexts passed on later calls are ignored.
                    instance = new NetworkState(context);
                }
            }
        }
        return instance;
    }

    /**
     * 0:Wifi
     * 1:GPRS
     * 2:3G
     */
    public int getNetworkState() {
        return networkState;
    }

    @Override
    public boolean isUnavailable() {
        boolean isUnavailable = NETWORK_ERROR == networkState;
        // A cached error is re-checked against the system before it is reported, so a connection
        // made after the last broadcast still yields false; the class lock serialises these
        // re-checks.
        if (isUnavailable) {
            synchronized (NetworkState.class) {
                onConnectivityChange(context);
                isUnavailable = NETWORK_ERROR == networkState;
            }
        }
        return isUnavailable;
    }

    /**
     * 判断当前状态是否为WIFI状态
     */
    @Override
    public boolean isWifi() {
        return networkState == NETWORK_WIFI;
    }

    @Override
    public boolean is3G() {
        return NETWORK_GPRS_3G == networkState;
    }

    @Override
    public boolean is2G() {
        return NETWORK_GPRS == networkState;
    }

    /**
     * 判断当前状态是否是gprs(包括3g)
     * @return
     */
    @Override
    public boolean isGprs() {
        return NETWORK_GPRS == networkState || NETWORK_GPRS_3G == networkState;
    }

    /**
     * 如果检测不到则直接返回false
     * @return
     */
    @Override
    public boolean isUniWap() {
        // Returns false when wirelessGate is null, as it is after a wifi detection, since
        // equalsIgnoreCase(null) is false.
        return "uniwap".equalsIgnoreCase(wirelessGate) || "3gwap".equalsIgnoreCase(wirelessGate);
    }

    @Override
    public void resetNetworkState(Context context) {
        onConnectivityChange(context, false);
    }

    @Override
    public void onConnectivityChange(Context context) {
        onConnectivityChange(context, false);
    }

    private void onConnectivityChange(Context context, boolean network) {
        if (null != context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != connectivityManager) {
                // Reset before reading, so a missing or disconnected active network leaves the
                // state at NETWORK_ERROR.
                networkState = NETWORK_ERROR;
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if ((null != networkInfo) && networkInfo.isConnectedOrConnecting()) {
                    try {
                        String nettypename = networkInfo.getTypeName();

                        // Either the type constant or the type name "wifi" is enough to classify
                        // the network as wifi.
                        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || "wifi".equalsIgnoreCase(nettypename)) {
                            networkState = NETWORK_WIFI;
                            wirelessGate = null;

                            PhoneInfo.setNetworkCoarseType(NETWORK_WIFI);
                            PhoneInfo.setNetworkFineType(-1);
                        } else { // 不是wifi，就是gprs
                            // Any connected non-wifi network counts as mobile. Example:
                            // TYPE_MOBILE with subtype LTE becomes NETWORK_GPRS_3G (2); with
                            // subtype EDGE, which isFastGprs rejects, it becomes NETWORK_GPRS (1).
                            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                if (isFastGprs(networkInfo.getSubtype())) {
                                    networkState = NETWORK_GPRS_3G;
                                } else {
                                    networkState = NETWORK_GPRS;
                                }
                            } else {
                                networkState = NETWORK_GPRS;
                            }
                            wirelessGate = networkInfo.getExtraInfo();


                            PhoneInfo.setNetworkCoarseType(networkState);
                            TelephonyManager mTelephonyMgr = (TelephonyManager)
                                    context.getSystemService(Context.TELEPHONY_SERVICE);

                            // The fine type is only updated when the telephony service exists;
                            // otherwise PhoneInfo keeps its previous fine type.
                            if (mTelephonyMgr != null) {
                                PhoneInfo.setNetworkFineType(mTelephonyMgr.getNetworkType());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Log.d(TAG, "当前网络状态:" + networkState + "(Invalid:" + NETWORK_ERROR + " / WIFI:" + NETWORK_WIFI + " / GPRS:" + NETWORK_GPRS
                        + " / GPRS_3G:" + NETWORK_GPRS_3G + ")");
            }
        }
    }

    /**
     * Returns true only for the seven listed subtypes (UMTS, EVDO 0/A/B, LTE, EHRPD, HSPAP); every
     * other subtype, HSDPA for example, falls to the default and yields false.
     */
    private boolean isFastGprs(int subType) {
        boolean result = false;
        switch (subType) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
                result = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                result = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                result = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                result = true;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                result = true;
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                result = true;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }
}
