/*
 * Lets a signed-in user change their password. The title's submit button validates the three
 * fields, then passes the phone number and the trimmed old and new passwords to UserInfoManager.
 * Because the activity registers itself as the manager's listener in initListeners, the result
 * comes back through onChangePwdSuccess or onChangePwdFail. A forgot-password link opens the
 * phone-check screen instead.
 */
package com.renmevo.jiemida.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.manager.UserInfoManager;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.MD5Utils;
import com.renmevo.jiemida.utils.base.StringUtil;

public class ChangePwdActivity extends BaseActivity implements BaseActivity.OnBackListener, BaseActivity.OnNavRightListener, UserInfoManager.OnChangePwdListener {

	private EditText mEtOldPwd;
	private EditText mEtNewPwd;
	private EditText mEtConfrimPwd;

	private UserInfoManager mUserInfoManager;

	@Override
	protected void initTop() {
		super.initTop();
		enableBack(true);
		enableNormalTitle(true, "修改密码");
		enableRightNav(true, "提交");
		setOnBackListener(this);
		setOnNavRightListener(this);
	}

	@Override
	protected void initLayouts() {
		super.initLayouts();
		setContentView(R.layout.activity_change_pwd);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mEtOldPwd = (EditText) findViewById(R.id.et_old_pwd);
		mEtNewPwd = (EditText) findViewById(R.id.et_new_pwd);
		mEtConfrimPwd = (EditText) findViewById(R.id.et_confrim_pwd);
	}

	@Override
	protected void initDatas() {
		super.initDatas();
		mUserInfoManager = new UserInfoManager(this);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		findViewById(R.id.tv_forget_password).setOnClickListener(this);
		mUserInfoManager.setOnChangePwdListener(this);
	}

	/**
	 * Checks run in order and stop at the first failure, whose message onNavRight shows as a
	 * toast. Every field is trimmed first, so " abc " and "abc" count as equal.
	 */
	private void checkInput() throws Exception {
		if (StringUtil.isBlank(mEtOldPwd.getText().toString().trim())) {
			throw new Exception("当前密码输入为空");
		}

		if (StringUtil.isBlank(mEtNewPwd.getText().toString().trim())) {
			throw new Exception("新密码输入为空");
		}

		if (StringUtil.isBlank(mEtConfrimPwd.getText().toString().trim())) {
			throw new Exception("确认密码输入为空");
		}
		if(!mEtNewPwd.getText().toString().trim().equals(mEtConfrimPwd.getText().toString().trim())){
			throw new Exception("新密码2次输入不一致");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_forget_password:
			// Opens the phone-check screen with 0 as its second argument.
			IntentManager.goRegCheckPhoneActivity(this, 0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onNavRight() {
		// Nothing is sent unless every check passes.
		try {
			checkInput();
		} catch (Exception e) {
			JMiUtil.toast(this, e.getMessage());
			return;
		}
		// 提交数据信息
		String phone = Global.getUserInfo().getPhone();
		String oldPwd = mEtOldPwd.getText().toString().trim();
		String newPwd = mEtNewPwd.getText().toString().trim();
		mUserInfoManager.changePassword(phone, oldPwd, newPwd);
	}

	@Override
	public void onBack() {
		finish();
	}

	@Override
	public void onChangePwdSuccess() {
		JMiUtil.toast(this, "修改密码成功~");
		// The stored token is rewritten only when its login type is 3. It then holds "TEL:" plus
		// the phone and the MD5 of the new password. The new-password field is read again here, so
		// it must still hold the text that was submitted.
		if (JMiPreferences.readAccessToken(this).getLogin_type() == 3) {
			JMiPreferences.writeAccessToken(this, "TEL:" + Global.getUserInfo().getPhone(),
					MD5Utils.md5String(mEtNewPwd.getText().toString().trim()), 0L, 3);
		}
		finish();
	}

	@Override
	public void onChangePwdFail(String error) {
		// The manager's error text is shown as is, and the screen stays open so the user can try
		// again.
		JMiUtil.toast(this, error);
	}
}
