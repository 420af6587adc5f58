/*
 * Converts dip or sp values to whole pixels with system display metrics read once at class load;
 * e.g. 10 dip at density 2.0 gives 20.
 */
package com.renmevo.jiemida.utils.base;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public enum PixValue {
    dip {
        @Override
        public int valueOf(float p) {
            return Math.round(p * m.density);
        }
    },
    sp {
        @Override
        public int valueOf(float p) {
            return Math.round(p * m.scaledDensity);
        }
    };

    public abstract int valueOf(float p);

    public static DisplayMetrics m
            = Resources.getSystem().getDisplayMetrics();
}
