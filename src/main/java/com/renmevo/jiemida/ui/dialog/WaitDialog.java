/*
 * Modal waiting indicator with an optional message, shown by DialogUtil. The message is kept in a
 * static field, so all instances share it, and the last constructor given a message decides what
 * any dialog created after it shows.
 */
package com.renmevo.jiemida.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.renmevo.jiemida.R;

public class WaitDialog extends Dialog implements DialogInterface.OnCancelListener {

	private static CharSequence str;
	/**
	 * Set from isCancancel. When true the back key is ignored, and when false the back key closes
	 * the dialog.
	 */
	private boolean m_Cancancel = false;

	/**
	 * Leaves the message at whatever the last two-argument constructor set, and keeps the back key
	 * enabled.
	 */
	WaitDialog(Context context) {
		super(context, R.style.dialog_waiting_style);
	}

	public WaitDialog(Context context, CharSequence message,
			boolean isCancancel) {
		super(context, R.style.dialog_waiting_style);
		str = message;
		m_Cancancel = isCancancel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_waiting);
		if (!TextUtils.isEmpty(str)) {
			((TextView) findViewById(R.id.tip_dialog_desc)).setText(str);
		}
		// Touches outside do not close the dialog, so it closes only through the back key or a
		// call from code.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onBackPressed() {
		if (!m_Cancancel) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}
}
