package com.renmevo.jiemida.utils.base;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM卡信息
 */
public class SIMCardInfo {

    private final TelephonyManager telephonyManager;

    public SIMCardInfo(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * ISO country code of the SIM's provider, e.g. "cn"; null without a SIM.
     */
    public String getSimCountryIso() {
        if (telephonyManager == null) {
            return null;
        }
        String iso = telephonyManager.getSimCountryIso();
        return StringUtil.isBlank(iso) ? null : iso;
    }

    /**
     * ISO country code of the mobile network the device is registered on; null when unknown.
     */
    public String getNetworkISOCodeByAndroid() {
        if (telephonyManager == null) {
            return null;
        }
        String iso = telephonyManager.getNetworkCountryIso();
        return StringUtil.isBlank(iso) ? null : iso;
    }
}
