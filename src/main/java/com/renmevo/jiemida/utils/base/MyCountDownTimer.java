/*
 * Wraps Android's CountDownTimer so each tick reports the remaining time, split into days, hours,
 * minutes and seconds, to an optional listener, which also receives the finish event.
 */
package com.renmevo.jiemida.utils.base;

import android.os.CountDownTimer;

public class MyCountDownTimer extends CountDownTimer {
    private final long msPerDay = (1000 * 60 * 60 * 24); // 86,400,000ms == 1天
    private final long msPerHour = (1000 * 60 * 60); // 3,600,000ms == 1小时
    private final long msPerMinute = (1000 * 60); // 60,000ms == 1分钟
    private final long msPerSecond = 1000;

    private OnCountDownListener mListener;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * The listener can be replaced at any time; null turns off both callbacks.
     */
    public void setOnCountDownListener(OnCountDownListener listener) {
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // 将剩余毫秒数拆分为天、时、分、秒
        long day = millisUntilFinished / msPerDay;
        // Example: 90,061,500 ms gives day 1, remainder 3,661,500, so hour 1, then min 1 and sec
        // 1.
        long hour = millisUntilFinished % msPerDay / msPerHour;
        long min = millisUntilFinished % msPerDay % msPerHour / msPerMinute;
        // The leftover 500 ms is dropped, so seconds round down.
        long sec = millisUntilFinished % msPerDay % msPerHour % msPerMinute / msPerSecond;

        if (mListener != null) {
            mListener.onTick(day, hour, min, sec);
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    public interface OnCountDownListener {
        public void onTick(long day, long hour, long min, long sec);

        public void onFinish();
    }

}
