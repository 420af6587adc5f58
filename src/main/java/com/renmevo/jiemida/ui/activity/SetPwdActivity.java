/*
 * Runs a phone verification-code screen whose outcome depends on the "phone_type" extra (0 to 3).
 * initDatas creates the two managers, requests an SMS code at once and starts a 60-second
 * countdown that keeps both send buttons disabled while it shows the remaining seconds. The right
 * nav button validates the input and picks a manager call by phoneType. The manager callbacks
 * implemented here show toasts, update the cached user, open the next screen or finish.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.manager.UserInfoManager;
import com.renmevo.jiemida.manager.VerificationCodeManager;
import com.renmevo.jiemida.ui.dialog.VoiceCodeConfirmDialog;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.MyCountDownTimer;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

public class SetPwdActivity extends BaseActivity implements
        VerificationCodeManager.OnVerifyCodeListener, MyCountDownTimer.OnCountDownListener, BaseActivity.OnBackListener,
        BaseActivity.OnNavRightListener, VerificationCodeManager.OnCheckVerifyCodeListener, UserInfoManager.OnFindPwdListener {
    /**
     * SEND_TYPE holds one of these values. onTick switches on the literals 0 and 1, so they must
     * stay 0 and 1.
     */
    private static final int SMS_TYPE = 0;
    private static final int VOICE_TYPE = 1;
    private TextView mTvTopTips;
    private EditText mEtVerifyCode;
    private EditText mEtPassword;
    /**
     * getIntentDatas overwrites this whenever the intent is non-null, and it becomes null if
     * "country_code" is missing.
     */
    private String mCountryCode = "+86";
    private Button mBtnSendSmS;
    private Button mBtnSendVoice;
    private String mPhone;
    private VerificationCodeManager mManager;
    /**
     * Decides which button the countdown labels and whether onGetCodeSuccess opens the voice
     * dialog.
     */
    private int SEND_TYPE = SMS_TYPE;
    private UserInfoManager mUserManager;
    /**
     * Read from "phone_type" with default 0. It selects the title, the right-button text,
     * checkInput's password rule and the branches in onNavRight and onCheckVerifyCodeSuccess.
     */
    private int phoneType;
    /**
     * Set only in the phoneType 1 success path. It is unregistered before being replaced and again
     * in onDestroy.
     */
    private RegSuccessListener mRegSuccessListener;


    @Override
    protected void initTop() {
        super.initTop();
        // The extras are read here because the title and right button just below depend on
        // phoneType.
        getIntentDatas();
        // Types 2 and 3 show a finish label, and any other type shows next.
        if (phoneType == 2) {
            enableNormalTitle(true, R.string.phone_bundle);
            enableRightNav(true, R.string.common_finish);
        } else if (phoneType == 3) {
            enableNormalTitle(true, R.string.set_password_title);
            enableRightNav(true, R.string.common_finish);
        } else {
            enableNormalTitle(true, R.string.set_password_title);
            enableRightNav(true, R.string.common_next);
        }
        enableBack(true);
        setOnBackListener(this);
        setOnNavRightListener(this);
    }

    private void getIntentDatas() {
        Intent intent = getIntent();
        if (intent != null) {
            mPhone = intent.getStringExtra("phone");
            mCountryCode = intent.getStringExtra("country_code");
            phoneType = getIntent().getIntExtra("phone_type", 0);
        }
    }


    @Override
    protected void initLayouts() {
        super.initLayouts();
        setContentView(R.layout.activity_set_pwd);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTopTips = (TextView) findViewById(R.id.tv_top_tips);

        mEtVerifyCode = (EditText) findViewById(R.id.edt_verify_code);
        mEtPassword = (EditText) findViewById(R.id.edt_password);

        mBtnSendSmS = (Button) findViewById(R.id.btn_send_sms);
        mBtnSendVoice = (Button) findViewById(R.id.btn_send_voice);

        // The buttons start disabled because a code is requested as soon as data is initialised.
        changeBtnEnable(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        mBtnSendSmS.setOnClickListener(this);
        mBtnSendVoice.setOnClickListener(this);
        changeBtnEnable(false);

        // mManager and mUserManager are created in initDatas, so these calls need initDatas to
        // have run already.
        mManager.setOnVerifyCodeListener(this);
        mManager.setOnCheckVerifyCodeListener(this);
        mUserManager.setOnFindPwdListener(this);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        mManager = new VerificationCodeManager(this);
        mUserManager = new UserInfoManager(this);
        mManager.sendGetSmSCode(mPhone, mCountryCode);
        startCountDown();

    }

    private void startCountDown() {
        // 60 * 1000 = 60000 ms in steps of 1000 ms, so about 60 ticks pass before onFinish
        // re-enables the buttons.
        MyCountDownTimer timer = new MyCountDownTimer(60 * 1000, 1000);
        timer.setOnCountDownListener(this);
        timer.start();
    }


    /**
     * Checks run in order, code first, then a blank password (skipped for type 2), then length.
     * The first failure is thrown with a localized message, which onNavRight shows as a toast.
     */
    private void checkInput() throws Exception {
        if (StringUtil.isBlank(mEtVerifyCode.getText().toString().trim())) {
            throw new Exception(getString(R.string.enter_check_code));
        } else if (phoneType != 2 && StringUtil.isBlank(mEtPassword.getText().toString().trim())) {
            throw new Exception(getString(R.string.password_is_null));
        } else {
            String _pwd = mEtPassword.getText().toString().trim();
            // Trimmed lengths 6 through 12 pass. For example, "abc12" (5) and a 13-character
            // password both throw.
            if (_pwd.length() > 12 || _pwd.length() < 6) {
                throw new Exception(getString(R.string.password_length_error));
            }
        }

    }

    /**
     * Resets the labels as well, which erases the countdown text that onTick wrote.
     */
    private void changeBtnEnable(boolean enable) {

        mBtnSendSmS.setText(getString(R.string.msm_get_text));
        mBtnSendVoice.setText(getString(R.string.voice_get_text));

        mBtnSendSmS.setBackgroundResource(enable ? R.drawable.btn_green_selector : R.drawable.btn_gray_selector);
        mBtnSendVoice.setBackgroundResource(enable ? R.drawable.btn_green_selector : R.drawable.btn_gray_selector);

        mBtnSendSmS.setClickable(enable);
        mBtnSendVoice.setClickable(enable);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_send_sms:
                // SEND_TYPE is set before the timer starts so the first tick labels the button
                // that was pressed.
                SEND_TYPE = SMS_TYPE;
                startCountDown();
                changeBtnEnable(false);
                mManager.sendGetSmSCode(mPhone, mCountryCode);
                break;
            case R.id.btn_send_voice:
                SEND_TYPE = VOICE_TYPE;
                startCountDown();
                changeBtnEnable(false);
                mManager.sendGetVoiceCode(mPhone, mCountryCode);
                break;

            default:
                break;
        }
    }

    @Override
    public void onGetCodeSuccess() {
        JMiUtil.toast(this, getString(R.string.verify_code_send_info));
        mTvTopTips.setText(Html.fromHtml(this.getString(R.string.already_send_tip, mPhone)));
        if (SEND_TYPE == VOICE_TYPE) {
            VoiceCodeConfirmDialog dialog = new VoiceCodeConfirmDialog(this);
            dialog.show();
        }
    }

    @Override
    public void onGetCodeFail(String error) {
        // Appending "" turns a null error into the text "null" rather than passing null.
        JMiUtil.toast(this, error + "");
    }

    @Override
    public void onTick(long day, long hour, long min, long sec) {

        // Only the seconds are shown. For example, sec 42 gives "42" followed by the resource
        // text.
        String text = getString(R.string.second_get_later);
        switch (SEND_TYPE) {
            case 0:// 短信验证
                mBtnSendSmS.setText(sec + text);
                break;
            case 1:
                // 语音
                mBtnSendVoice.setText(sec + text);
                break;
            default:
                break;
        }

    }

    @Override
    public void onFinish() {
        changeBtnEnable(true);
    }

    @Override
    public void onNavRight() {
        try {
            checkInput();
        } catch (Exception e) {
            JMiUtil.toast(this, e.getMessage());
            return;
        }
        switch (phoneType) {
            case 0:
                // The result arrives in onFindPwdSuccess or onFindPwdFail, and the other branches
                // answer through onCheckVerifyCodeSuccess or onCheckVerifyCodeFail.
                mUserManager.findPassword(mCountryCode, mPhone, mEtVerifyCode.getText().toString().trim(), mEtPassword
                        .getText().toString().trim());
                break;
            case 1:
                mManager.checkPhoneAndCode(mPhone, mCountryCode, mEtVerifyCode.getText().toString().trim());
                break;
            case 2:
                mManager.checkPhoneAndCode(mPhone, mCountryCode, mEtVerifyCode.getText().toString().trim(), mEtPassword
                        .getText().toString().trim());
                break;
            case 3:
                mManager.checkPhoneAndCode(mPhone, mCountryCode, mEtVerifyCode.getText().toString().trim(), true, mEtPassword
                        .getText().toString().trim(), phoneType);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onCheckVerifyCodeSuccess() {
        // Each branch follows a phoneType that onNavRight sent to checkPhoneAndCode. Type 0 never
        // reaches here through that path.
        if (phoneType == 2) {
            Global.getUserInfo().setPhone(mPhone);
            Global.getUserInfo().setPh(1);
            JMiUtil.toast(this, R.string.account_bind_success);
            finish();
        } else if (phoneType == 3) {
            finish();
        } else if (phoneType == 1) {
            UserInfoVO userInfoVO = new UserInfoVO();
            userInfoVO.setPhone(mPhone);
            userInfoVO.setPassword(mEtPassword.getText().toString().trim());
            // The first element of the creatGuestAccount() array becomes the uid of the new cached
            // user.
            userInfoVO.setUid(JMiUtil.creatGuestAccount()[0]);
            userInfoVO.setAsGuest_User();
            Global.setUserInfo(userInfoVO);

            IntentManager.goLoginInfoActivit(this, "", "", "", "", getIntent().getStringExtra("short_code"));
            JMiUtil.toast(this, R.string.check_sms_success);
            // Any earlier receiver is removed first, so only one stays registered when this path
            // runs more than once.
            if (mRegSuccessListener != null)
                unregisterReceiver(mRegSuccessListener);
            mRegSuccessListener = new RegSuccessListener();
            // When a broadcast with this action arrives, RegSuccessListener finishes this screen.
            registerReceiver(mRegSuccessListener, new IntentFilter("com.renmevo.jiemida.BROADCAST_ACTION.REGISTER_ACTION"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only registered when the phoneType 1 path ran, hence the null check.
        if (mRegSuccessListener != null)
            unregisterReceiver(mRegSuccessListener);
    }

    @Override
    public void onCheckVerifyCodeFail(String error) {
        JMiUtil.toast(this, error);
    }

    @Override
    public void onFindPwdSuccess() {
        JMiUtil.toast(this, getString(R.string.password_set_success));
        finish();
    }

    @Override
    public void onFindPwdFail(String error) {
        JMiUtil.toast(this, error);

    }

    @Override
    public void getAccountSuccess(List<UserInfoVO> list) {
        // Hands the account list, phone, country code and trimmed password to IntentManager, then
        // closes this screen.
        IntentManager.goSetAccountActivity(this, list, mPhone, mCountryCode, mEtPassword.getText().toString().trim());
        finish();
    }

    /**
     * Finishes the enclosing activity on any broadcast it receives and ignores the intent's
     * contents.
     */
    class RegSuccessListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SetPwdActivity.this.finish();
        }
    }

}
