/*
 * Holds fixed conversion factors between metric and imperial distances, speeds and angles; the
 * private constructor stops outside code from making instances.
 */
package com.renmevo.jiemida.utils.base;

/**
 * 公里数/英里 ，公里数/时 为公制
 */

public class UnitConversions {

    public static final double M_TO_FT = 3.28083989376;
    public static final double MI_TO_FT = 5280 ;
    public static final double FT_TO_MI = 1/ MI_TO_FT;

    public static final double M_TO_MI = 0.000621371192;
    public static final double M_TO_KM = 0.001;
    public static final double MI_TO_KM = 1.6093440006146922;
    public static final double KM_TO_MI = 0.621371192;

    /**
     * Metres per second times 3.6 gives km/h: 10 m/s is 36 km/h.
     */
    public static final double MS_TO_KMH = 3.6;

    /** PI / 180 */
    public static final double DEG_TO_RAD = StrictMath.PI / 180.0;

    private UnitConversions() { }
}
