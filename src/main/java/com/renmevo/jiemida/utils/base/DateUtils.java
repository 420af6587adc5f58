package com.renmevo.jiemida.utils.base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * The current time as month-day hour:minute, e.g. "03-15 09:05", for "last refreshed" labels.
     */
    public static String getShortNow() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }
}
