// Stand-in for the old Qiniu SDK uploader: the old upload service is not available, so every upload fails.
package com.qiniu.io;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.qiniu.auth.JSONObjectRet;

public class IO {

    private IO() {
    }

    public static void putFile(Context context, String uptoken, String key, Uri uri, PutExtra extra,
            final JSONObjectRet ret) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ret.onFailure(new Exception("upload unavailable"));
            }
        });
    }
}
