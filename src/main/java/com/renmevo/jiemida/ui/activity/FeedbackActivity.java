/*
 * Sends the feedback text from the title bar's right button and closes the screen after a
 * successful send.
 */
package com.renmevo.jiemida.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.FeedBackHandler;
import com.renmevo.jiemida.data.http.bizinterface.FeedBackReq;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

public class FeedbackActivity extends BaseActivity implements BaseActivity.OnNavRightListener, HttpResponseListener{

	private EditText mEdtContent;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/** 标题栏初始化 **/
	@Override
	protected void initTop() {
		enableBack(true);
		enableNormalTitle(true, R.string.feedback_title);
		enableRightNav(true, R.string.common_send);
		setOnNavRightListener(this);
	}
	
	@Override
	protected void initLayouts() {
		setContentView(R.layout.activity_feedback);
	}
	
	@Override
	protected void initViews() {
		mEdtContent = (EditText) findViewById(R.id.feedback_id_content);
	}
	
	/**
	 * initDatas, initListeners and initErrorView are overridden empty, so the base class versions
	 * of these three never run here.
	 */
	@Override
	protected void initDatas() {
	}
	
	@Override
	protected void initListeners() {
	}
	
	@Override
	protected void initErrorView() {
	}

	@Override
	public void onNavRight() {
		// Trimmed, so whitespace-only text counts as blank; it keeps focus in the field and sends
		// nothing.
		String content = mEdtContent.getText().toString().trim();
		
		if (StringUtil.isBlank(content)) {
			JMiUtil.toast(this, R.string.feedback_content_error);
			mEdtContent.requestFocus();
		} else {
			// The second request field is always an empty string; replies come back to onResponse
			// with null userData.
			FeedBackReq req = new FeedBackReq(content, "");
			HttpLoader.getDefault(this).feedback(req, new FeedBackHandler(this, null));
		}
	}

	@Override
	public void onResponse(int code, Object jsonObject, Object userData) {
		switch (code) {
		case 0:
			showWaitDialog();
			break;
		case 1:
			// On success the wait dialog stays up for 5000 ms; only then is it closed, the success
			// toast shown and the screen finished.
			JMiApplication.getInstance().executeInMainThreadWithDelay(new Runnable() {
				
				@Override
				public void run() {
					cancelWaitDialog();
					JMiUtil.toast(FeedbackActivity.this, R.string.feedback_send_success);
					finish();	
				}
			}, 5000);
			break;
		case 3:
		case 2:
			// Codes 2 and 3 close the dialog and show the same failure toast; the screen stays
			// open so the user can try again.
			cancelWaitDialog();
			JMiUtil.toast(this, R.string.feedback_send_failure);
			break;
		default:
			// Any other code is left to the base class.
			super.onResponse(code, jsonObject, userData);
			break;
		}
	}
	
}
