package com.renmevo.jiemida.utils.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renmevo.jiemida.data.domain.bean.DeviceInfo;

import java.util.Locale;

/**
 * 系统及应用信息
 */
public class SystemUtils {

    private static final String TAG = "SystemUtils";

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "getPackageInfo", e);
            return null;
        }
    }

    /**
     * The app's versionName, e.g. "1.2.0"; "" if the package manager does not know it.
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : StringUtil.nullToEmpty(info.versionName);
    }

    /**
     * The default locale as a language tag for Accept-Language, e.g. "zh-CN".
     */
    public static String getLocales() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        return StringUtil.isEmpty(country) ? language : language + "-" + country;
    }

    /**
     * The system's HTTP user agent (e.g. "Dalvik/2.1.0 (Linux; U; Android 15; Pixel Build/AP3A)").
     * When the system gives none, an agent of the same form is built from the build values.
     */
    public static String getUA(Context context) {
        String ua = System.getProperty("http.agent");
        if (StringUtil.isBlank(ua)) {
            ua = "Dalvik (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
                    + " Build/" + Build.ID + ")";
        }
        return ua;
    }

    /**
     * Device and app description: versionCode (as text), versionName, model and IMSI.
     */
    public static DeviceInfo initDeviceInfo(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        PackageInfo info = getPackageInfo(context);
        if (info != null) {
            deviceInfo.version = String.valueOf(info.versionCode);
            deviceInfo.setVersionName(StringUtil.nullToEmpty(info.versionName));
        }
        deviceInfo.setModle(Build.MODEL);
        deviceInfo.setImsi(DeviceConfig.getImsi(context));
        return deviceInfo;
    }
}
