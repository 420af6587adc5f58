package com.renmevo.jiemida.ui.activity.base;

import android.support.v4.app.FragmentActivity;

import com.renmevo.jiemida.common.helper.JMiChatUtil;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseFragmentActivity extends FragmentActivity {
	protected String tag = this.getClass().getSimpleName();

	public void showWaitDialog() {
		showWaitDialog(null);
	}

	public void showWaitDialog(String waitMessage) {
		DialogUtil.showWaitDialog(this, waitMessage);
	}

	public void cancelWaitDialog() {
		DialogUtil.cancelWaitDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();

		JMiChatUtil.onActivityResumed();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}
}
