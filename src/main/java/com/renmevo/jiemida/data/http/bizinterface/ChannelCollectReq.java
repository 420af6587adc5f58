/*
 * Collects device and install details from the Context when constructed, for the CHANNEL_COLLECT
 * endpoint. The MAC, device id, model, screen size, density and OS version are read then. The
 * setters add user id, account type, page and country, so call them before the request is sent.
 */
package com.renmevo.jiemida.data.http.bizinterface;

import android.content.Context;

import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.utils.base.DeviceConfig;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.SystemUtils;

public class ChannelCollectReq extends BaseRequest {
    private static final long serialVersionUID = 1L;

    public ChannelCollectReq(Context context) {
        add("mac", DeviceConfig.getMAC(context));
        // Concatenating with "" turns a null meta value into the string "null" rather than leaving
        // the parameter out.
        add("channel", JMiUtil.getMetaValue(context, "InstallChannel") + "");
        add("imei", DeviceConfig.getDeviceId(context));
        // initDeviceInfo is called again for each of the three fields that use it, and getDevice
        // likewise for its three.
        add("model", SystemUtils.initDeviceInfo(context).getModle());
        // The "serialNumber" parameter carries the value from getImsi.
        add("serialNumber", SystemUtils.initDeviceInfo(context).getImsi());
        add("width", String.valueOf(DeviceConfig.getDevice(context).getWidth()));
        add("height", String.valueOf(DeviceConfig.getDevice(context).getHeight()));
        add("osVersion", SystemUtils.initDeviceInfo(context).getVersionName());
        add("desityDpi", String.valueOf(DeviceConfig.getDevice(context).getDensityDpi()));
        add("brand", DeviceConfig.getManufacturer());
    }
    public void setUserId(String userId) {
        add("userId", userId);
    }
    public void setThirdAccountType(String thirdAccountType) {
        add("thirdAccountType", thirdAccountType);
    }
    public void setPage(String page) {
        add("page", page);
    }
    public void setCountry(String country) {
        add("country", country);
    }
    @Override
    public String getUrl() {
        return JMiCst.REQUEST_API.CHANNEL_COLLECT;
    }
}
