// Stand-in for the Baidu map SDK initializer (no map engine here: nothing to load).
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
        // There is no native map engine to start.
    }
}
