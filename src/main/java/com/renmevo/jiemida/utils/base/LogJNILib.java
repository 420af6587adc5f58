/*
 * Binds two static native methods to the jiemi_log library, loaded when the class initializes.
 */
package com.renmevo.jiemida.utils.base;

public class LogJNILib {
    static {
        System.loadLibrary("jiemi_log");
    }

    public static native String stringFromJNI();

    public static native void writeFile(String path, String msg);
}
