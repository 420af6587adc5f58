// Stand-in for the Sina Weibo SDK (legacy) friendship API: Weibo is not reachable, so following fails.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class FriendshipsAPI {

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void create(String screenName, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("weibo unavailable"));
            }
        });
    }
}
