package com.renmevo.jiemida.utils.base;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息: screen size of the device, and its ids.
 */
public class DeviceConfig {

    private static final String TAG = "DeviceConfig";

    private final int width;
    private final int height;
    private final int densityDpi;

    private DeviceConfig(DisplayMetrics dm) {
        width = dm.widthPixels;
        height = dm.heightPixels;
        densityDpi = dm.densityDpi;
    }

    /**
     * Screen metrics as they are at the time of the call.
     */
    public static DeviceConfig getDevice(Context context) {
        return new DeviceConfig(context.getResources().getDisplayMetrics());
    }

    /**
     * Screen width in pixels.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Screen height in pixels.
     */
    public int getHeight() {
        return height;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    /**
     * The telephony device id (IMEI/MEID). Where the system refuses it (no permission, or newer
     * Android versions) or has none, the Android id is returned instead.
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                deviceId = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            LogUtil.w(TAG, "getDeviceId refused: " + e.getMessage());
        }
        if (StringUtil.isBlank(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return StringUtil.nullToEmpty(deviceId);
    }

    /**
     * The SIM's subscriber id, or "" when there is none or the system refuses it.
     */
    public static String getImsi(Context context) {
        String imsi = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imsi = tm.getSubscriberId();
            }
        } catch (SecurityException e) {
            LogUtil.w(TAG, "getImsi refused: " + e.getMessage());
        }
        return StringUtil.nullToEmpty(imsi);
    }

    /**
     * The Wi-Fi MAC address as the system reports it, or "" without Wi-Fi.
     */
    public static String getMAC(Context context) {
        String mac = null;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            WifiInfo info = wifi.getConnectionInfo();
            if (info != null) {
                mac = info.getMacAddress();
            }
        }
        return StringUtil.nullToEmpty(mac);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
