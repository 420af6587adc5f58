/*
 * Notice dialog for a voice verification code whose OK button stays locked for five seconds. The
 * constructor builds the views and starts a countdown that relabels and grays the button each
 * second. When the countdown ends it sets BTN_FLAG and restores the button, and only then does a
 * click dismiss the dialog. setPhoneType picks the message text after construction.
 */
package com.renmevo.jiemida.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmevo.jiemida.R;

public class VoiceCodeConfirmDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView mTvComePhone, mTvDialogTitle;
	private Button mBtnOk;
	
	/**
	 * Values accepted by setPhoneType; HOME_PHONE_TYPE is 1.
	 */
	public static final int ABROAD_PHONE_TYPE = 0;
	public static final int HOME_PHONE_TYPE = ABROAD_PHONE_TYPE + 1;
	/**
	 * Set only by the countdown's onFinish. Until then, OK clicks are ignored.
	 */
	private boolean BTN_FLAG = false;

	public VoiceCodeConfirmDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		mContext = context;
		init();
	}

	private void init() {
		this.setContentView(R.layout.dialog_voice_code_comfrim_layout);
		mTvComePhone = (TextView) findViewById(R.id.coming_phone_tv);
		mTvDialogTitle = (TextView) findViewById(R.id.tv_dialog_title);
		mBtnOk = (Button) findViewById(R.id.ok_btn);
		mBtnOk.setOnClickListener(this);
		getCountDownTimer(5000L, mBtnOk);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ok_btn: {
				// Ignores clicks that arrive before the countdown ends, on top of the button being
				// made unclickable.
				if (BTN_FLAG) {
					dismiss();
				}
				}break;
		}
	}
	
	/**
	 * Any other type leaves the layout text unchanged. The abroad case also hides the title.
	 */
	public void setPhoneType(int type) {
		switch (type) {
			case ABROAD_PHONE_TYPE:
				mTvDialogTitle.setVisibility(View.GONE);
				mTvComePhone.setText("请稍后接听语音验证码");
				break;

			case HOME_PHONE_TYPE:
				mTvComePhone.setText(mContext.getResources().getString(R.string.voice_code_dialog_home_phone));
				break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	
	/**
	 * Ticks every 1000 ms, and the label shows the whole seconds left. For example, 3999 ms left
	 * gives 3999 / 1000 = 3.
	 */
	private void getCountDownTimer(long time, final TextView textView) {
		new CountDownTimer(time, 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				if (textView != null) {
					textView.setText("确定(" + String.valueOf(millisUntilFinished / 1000)
							+ ")");
					textView.setClickable(false);
					textView.setTextColor(mContext.getResources().getColor(R.color.common_gray_middle));
				}
			}
			
			@Override
			public void onFinish() {
				if (textView != null) {
					BTN_FLAG = true;
					textView.setClickable(true);
					textView.setText("确定");
					textView.setTextColor(mContext.getResources().getColor(R.color.common_rose_red));
					this.cancel();
				}
			}
		}.start();
	}
}
