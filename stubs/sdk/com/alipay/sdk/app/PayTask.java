// Stand-in for the Alipay payment task: there is no Alipay here, so every payment ends as cancelled by the user (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Blocking; returns the payment result string "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={};result={}";
    }
}
