// Stand-in for the Testin internal error logger (writes to the Android log).
package com.testin.agent.common;

import android.util.Log;

public class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
        Log.w("TestinAgent", "agent error", throwable);
    }
}
