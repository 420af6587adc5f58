// Stand-in for the WeChat open SDK API implementation: WeChat is treated as not installed, so nothing can be sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

class LocalWXAPI implements IWXAPI {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;

    LocalWXAPI(Context context, String appId) {
        this.context = context;
    }

    /** Registering needs the WeChat app. */
    @Override
    public boolean registerApp(String appId) {
        return isWXAppInstalled();
    }

    /** True only if the package manager knows the WeChat app. */
    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean isWXAppSupportAPI() {
        return isWXAppInstalled();
    }

    /** There is no WeChat app to hand the request to. */
    @Override
    public boolean sendReq(BaseReq req) {
        return false;
    }

    /** No WeChat app sends answers here, so no intent carries one. */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return false;
    }
}
