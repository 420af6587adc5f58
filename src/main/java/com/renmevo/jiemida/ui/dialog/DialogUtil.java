/*
 * Keeps at most one wait dialog in a static field. Showing creates and shows a dialog only when
 * none is held, and cancelWaitDialog dismisses it and clears the field. While a dialog is held,
 * further show calls return it unchanged and ignore their hint text and flag, so each show needs a
 * matching cancel before new text can appear.
 */
package com.renmevo.jiemida.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.renmevo.jiemida.utils.base.LogUtil;

public class DialogUtil {
	
	private static final String tag = DialogUtil.class.getSimpleName();

	private static WaitDialog mWaitDialog;

	/**
	 * A null activity returns null without touching the held dialog.
	 */
	public static WaitDialog showWaitDialog(Activity act) {
		if (null == act) {
			return null;
		}
		return prepareWaitDialog(act, null, null, false);
	}

	public static WaitDialog showWaitDialog(Activity act, String hintTip) {
		if (null == act) {
			return null;
		}
		return prepareWaitDialog(act, hintTip, null, false);
	}

	public static WaitDialog showWaitDialog(Activity act, String hintTip, boolean flag) {
		if (null == act) {
			return null;
		}
		return prepareWaitDialog(act, hintTip, null, flag);
	}

	private static WaitDialog prepareWaitDialog(final Activity act, String hintTip,
			DialogInterface.OnCancelListener listener, boolean flag) {
		init(act, hintTip, listener, flag);
		return mWaitDialog;
	}

	/**
	 * All three show methods pass a null listener, so the cancel listener set here is always null.
	 */
	private static void init(final Context ctx, String hintTip,
			DialogInterface.OnCancelListener listener, boolean flag) {
		if (null == mWaitDialog) {
			mWaitDialog = new WaitDialog(ctx, hintTip, flag);
			mWaitDialog.setOnCancelListener(listener);
			LogUtil.d(tag, "DialogUtil.init method");
			mWaitDialog.show();
		}
	}

	public static void cancelWaitDialog() {
		try {
			if (null != mWaitDialog) {
				mWaitDialog.dismiss();
			}
			// Cleared even when no dialog was held or dismiss throws, so the next show builds a
			// new one.
			mWaitDialog = null;
		} catch (Exception e) {
			mWaitDialog = null;
			Log.e(tag, tag + " exception");
		}
	}
}
