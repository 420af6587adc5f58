// Stand-in for the Alipay payment task: there is no Alipay here, so every payment ends as cancelled by the user (6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean sPaidForTests;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: when true, {@link #pay(String)} answers that the order was paid
     * (resultStatus 9000) instead of cancelled. App code must never call this.
     */
    public static void setPaidForTests(boolean paid) {
        sPaidForTests = paid;
    }

    /** Blocking; returns the payment result string "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        if (sPaidForTests) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={};result={}";
    }
}
