/*
 * Defines binary size units as longs: KB is 1024, MB 1048576 and GB 1073741824; being long,
 * products such as 4 * GB stay exact.
 */
package com.renmevo.jiemida.common.constant;

/**
 * @see 存储单位常量
 */
public class SizeCst {
    public static final long KB = 1024;
    public static final long MB = KB * 1024;
    public static final long GB = MB * 1024;

    private SizeCst() {}
}
