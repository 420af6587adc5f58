package com.renmevo.jiemida.common.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener on the main thread after a delay, once or repeatedly.
 */
public class JMiTimer {

	public interface JMiTimerListener {
		void onTimer(JMiTimer timer);
	}

	private final long mInterval;
	private final boolean mRepeat;
	private final JMiTimerListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning = false;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			if (mRepeat) {
				mHandler.postDelayed(this, mInterval);
			} else {
				mRunning = false;
			}
			if (mListener != null) {
				mListener.onTimer(JMiTimer.this);
			}
		}
	};

	/**
	 * @param interval delay in ms before the first call, and between calls when repeating
	 * @param repeat false calls the listener once
	 */
	public JMiTimer(long interval, boolean repeat, JMiTimerListener listener) {
		mInterval = interval;
		mRepeat = repeat;
		mListener = listener;
	}

	/**
	 * Starts counting from now; a running timer starts over.
	 */
	public void startTimer() {
		mHandler.removeCallbacks(mTick);
		mRunning = true;
		mHandler.postDelayed(mTick, mInterval);
	}

	/**
	 * No further calls are made after this.
	 */
	public void stopTimer() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}
}
