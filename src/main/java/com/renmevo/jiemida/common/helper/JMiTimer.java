package com.renmevo.jiemida.common.helper;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its listener on the main thread once, after a delay.
 */
public class JMiTimer {

	public interface JMiTimerListener {
		void onTimer(JMiTimer timer);
	}

	private final long mInterval;
	private final JMiTimerListener mListener;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning = false;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) {
				return;
			}
			mRunning = false;
			if (mListener != null) {
				mListener.onTimer(JMiTimer.this);
			}
		}
	};

	/**
	 * @param interval delay in ms before the call
	 * @param repeat not used: the only caller passes false
	 */
	public JMiTimer(long interval, boolean repeat, JMiTimerListener listener) {
		mInterval = interval;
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
