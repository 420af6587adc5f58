// Stand-in for the QQ open SDK: QQ is not available here, so sign-in is always cancelled and there is never a session.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** No sign-in ever completes, so there is no valid session. */
    public boolean isSessionValid() {
        return false;
    }

    /** Answers the listener with onCancel (on the main thread); returns 0. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
        return 0;
    }

    public void logout(Context context) {
        // There is no session to end.
    }
}
