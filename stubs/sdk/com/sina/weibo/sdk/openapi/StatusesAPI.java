// Stand-in for the Sina Weibo SDK status (post) API: Weibo is not reachable, so every post fails.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        fail(listener);
    }

    public void uploadUrlText(String status, String imageUrl, String picId, String lat, String lon,
            RequestListener listener) {
        fail(listener);
    }

    /**
     * Unlike the Weibo SDK, which sends the request, every call here reports onWeiboException
     * later on the main thread.
     */
    private static void fail(final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("weibo unavailable"));
            }
        });
    }
}
