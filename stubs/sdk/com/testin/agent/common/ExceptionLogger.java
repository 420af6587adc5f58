// Stand-in for the Testin internal error logger (logs nothing).
package com.testin.agent.common;

public class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(Throwable throwable) {
    }
}
