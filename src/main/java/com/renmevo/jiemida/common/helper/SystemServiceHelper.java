package com.renmevo.jiemida.common.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.utils.base.DeviceConfig;
import com.renmevo.jiemida.utils.base.LogUtil;

/**
 * 系统服务信息: device, screen, memory and telephony values read from the system services.
 */
public class SystemServiceHelper {

	private static final String TAG = "SystemServiceHelper";

	public static String getBrand() {
		return Build.BRAND;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static int getSdkVersionCode() {
		return Build.VERSION.SDK_INT;
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Total RAM in MB.
	 */
	public static int getRamSize(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null) {
			return 0;
		}
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		return (int) (memoryInfo.totalMem / (1024 * 1024));
	}

	/**
	 * Total internal storage (the data partition) in MB.
	 */
	public static int getMemSize(Context context) {
		StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
		return (int) (statFs.getTotalBytes() / (1024 * 1024));
	}

	public static int getWidthPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getHeightPixels(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * The logical screen density (1.0 at 160 dpi).
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static String getIMEI(Context context) {
		return DeviceConfig.getDeviceId(context);
	}

	public static String getIMSI(Context context) {
		return DeviceConfig.getImsi(context);
	}

	public static String getMacAddress(Context context) {
		return DeviceConfig.getMAC(context);
	}

	/**
	 * Mobile country code of the SIM as the system configuration holds it; 0 when unknown.
	 */
	public static int getMcc(Context context) {
		return context.getResources().getConfiguration().mcc;
	}

	/**
	 * Mobile network code of the SIM as the system configuration holds it; 0 when unknown.
	 */
	public static int getMnc(Context context) {
		return context.getResources().getConfiguration().mnc;
	}

	/**
	 * Location area code of the serving GSM cell; -1 when unknown or not allowed.
	 */
	public static int getLac() {
		GsmCellLocation location = getGsmCellLocation();
		return location == null ? -1 : location.getLac();
	}

	/**
	 * Id of the serving GSM cell; -1 when unknown or not allowed.
	 */
	public static int getCellId() {
		GsmCellLocation location = getGsmCellLocation();
		return location == null ? -1 : location.getCid();
	}

	@SuppressWarnings("deprecation")
	private static GsmCellLocation getGsmCellLocation() {
		try {
			TelephonyManager tm = (TelephonyManager) JMiApplication.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				CellLocation location = tm.getCellLocation();
				if (location instanceof GsmCellLocation) {
					return (GsmCellLocation) location;
				}
			}
		} catch (SecurityException e) {
			LogUtil.w(TAG, "cell location refused: " + e.getMessage());
		}
		return null;
	}
}
