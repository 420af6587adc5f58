/*
 * Dialog with a text field plus confirm and cancel buttons whose click handlers come from the
 * caller. The dialog neither reads the text nor closes itself on a click, and callers read the
 * entered text through getName.
 */
package com.renmevo.jiemida.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.StringUtil;

public class LogisticsEditDialog extends Dialog {

	private Button cancelBtn;
	private Button confirmBtn;
	private TextView contentTv;
	private String name = "";
	private final View.OnClickListener mOkBtnListener, mCancelBtnListener;

	public LogisticsEditDialog(Context context,
			View.OnClickListener confirmListener,
			View.OnClickListener cancelListener) {
		super(context, R.style.MyDialogStyle);
		this.mOkBtnListener = confirmListener;
		this.mCancelBtnListener = cancelListener;
		// Views are built in the constructor rather than in onCreate, so getName works before the
		// dialog is shown.
		init();
	}

	private void init() {
		setContentView(R.layout.dailog_logistics_edit_layout);
		contentTv = (TextView) findViewById(R.id.content_tv);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		cancelBtn.setOnClickListener(mCancelBtnListener);
		confirmBtn.setOnClickListener(mOkBtnListener);
	}

	/**
	 * Returns the text, or an empty string when StringUtil.isNotBlank rejects it. The result is
	 * also kept in name.
	 */
	public String getName() {
		if (StringUtil.isNotBlank(contentTv.getText().toString())) {
			name = contentTv.getText().toString();
		} else {
			name = "";
		}
		return name;
	}
}
