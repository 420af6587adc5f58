/*
 * Collects a phone number and country calling code for three flows, picked by the phone_type
 * extra: registration, password reset and binding a phone to an account. Typing greys out or
 * enables the Next button according to length. Next checks the number again and asks
 * RegisterManager either whether it is already registered or whether it can be bound. The result,
 * together with the flow, decides between showing a toast and opening the set-password screen with
 * a flow number, after which this screen finishes. The country and its codes come back from the
 * country picker through onActivityResult.
 */
package com.renmevo.jiemida.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.manager.RegisterManager;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * Title: RegCheckPhoneActivity.java <br>
 * Description: 获取手机号界面<br>
 * 包括注册流程的手机号输入和忘记密码的手机号输入
 */
public class RegCheckPhoneActivity extends BaseActivity implements BaseActivity.OnBackListener,
        BaseActivity.OnNavRightListener, RegisterManager.OnRegCheckListener {
    /**
     * Holds one of FORGET_PWD_TYPE, REG_TYPE or BUNDLE_TYPE; it is read in initTop before the
     * title is chosen.
     */
    private int phoneType;// 页面类型
    private EditText mEtPhone;
    private TextView mTvCountry, mTvCountryName;
    private RegisterManager mRegManager;
    public static final int FORGET_PWD_TYPE = 0;
    public static final int REG_TYPE = 1;
    public static final int BUNDLE_TYPE = 2;

    /**
     * Request code for the country picker, matched again in onActivityResult.
     */
    private static final int REQ_CODE = 1;
    public static final String EXTRA_TEL_CODE = "extra_tel_code";
    public static final String EXTRA_SHORT_CODE = "extra_short_code";
    public static final String EXTRA_CNAME = "extra_cname";
    public static final String CHINA_CODE = "86";

    /**
     * Calling code without the plus sign. It starts as China and is replaced by the picker's
     * result; mShortCode stays null until a country is picked.
     */
    private String mCountryCode = CHINA_CODE;
    private String mShortCode;

    /**
     * 获取传进来的值
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // When the extra is missing, the screen falls back to the password-reset flow.
        phoneType = intent.getIntExtra("phone_type", FORGET_PWD_TYPE);
    }

    @Override
    protected void initTop() {
        super.initTop();
        // This must run before the switch so the title matches the flow. A value outside the three
        // types leaves the title empty.
        getIntentData();
        enableBack(true);
        enableRightNav(true, R.string.next_setp);
        // Next starts greyed out, and the text watcher enables it once the number is long enough.
        greyRightNav(true);
        String title = "";
        switch (phoneType)
        {
            case FORGET_PWD_TYPE:
                title = getString(R.string.get_password);
                break;
            case REG_TYPE:
                title = getString(R.string.common_register);
                break;
            case BUNDLE_TYPE:
                title = getResources().getString(R.string.user_account_phone);
                break;
        }
        enableNormalTitle(true, title);
        this.setOnBackListener(this);
        this.setOnNavRightListener(this);
    }

    @Override
    protected void initLayouts() {
        super.initLayouts();
        setContentView(R.layout.activity_register_check_phone);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvCountry = (TextView) findViewById(R.id.tv_country);
        mTvCountryName = (TextView) findViewById(R.id.tv_country_name);
        mEtPhone = (EditText) findViewById(R.id.edt_phone);
        mEtPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // China needs 11 characters and other codes need 3, so with +86 a 10-digit entry
                // keeps Next grey and the 11th digit enables it.
                if (!(mCountryCode).equals(CHINA_CODE)) {
                    greyRightNav(!(s.length() >= 3));
                } else {
                    greyRightNav(!(s.length() >= 11));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.rl_choose_country).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
        // mRegManager is only created in initDatas, so this line needs initDatas to have run
        // before initListeners.
        mRegManager.setOnRegCheckListener(this);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        mRegManager = new RegisterManager(this);
        mTvCountryName.setText(getString(R.string.china_string));
        // The label shown here matches the initial value of mCountryCode.
        mTvCountry.setText("+" + CHINA_CODE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.tv_protocol:
                IntentManager.goWebActivity(this, getString(R.string.jiemi_agreement),
                        "http://share.terms.example/serviceTerm", false);
                break;
            case R.id.rl_choose_country:
                IntentManager.goChooseCountryActivity(this, REQ_CODE);
                break;
            default:
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQ_CODE == requestCode && Activity.RESULT_OK == resultCode) {
            // A picked country replaces both labels, and also the code used for the length checks
            // and passed to the set-password screen.
            String cname = data.getStringExtra(EXTRA_CNAME);
            String telCode = data.getStringExtra(EXTRA_TEL_CODE);
            mTvCountryName.setText(cname);
            mTvCountry.setText("+" + telCode);
            mCountryCode = telCode;
            mShortCode = data.getStringExtra(EXTRA_SHORT_CODE);
        }
    }

    @Override
    public void onNavRight() {
        String phone = mEtPhone.getText().toString().trim();
        // Repeats the length rules on trimmed text: with China, "13800000000 " trims to 11 digits
        // and passes, while 10 digits shows the phone error toast.
        if (StringUtil.isBlank(phone)) {
            JMiUtil.toast(this, R.string.login_need_phonenunber);
        } else if (phone.length() < 3) {
            JMiUtil.toast(this, R.string.login_info_phone_error);
        } else if (mCountryCode.equals(CHINA_CODE) && (phone.length() < 11)) {
            JMiUtil.toast(this, R.string.login_info_phone_error);
        } else {
            // 判断手机号是否可用
            if (phoneType == BUNDLE_TYPE) {
                mRegManager.checkPhoneCanUse(phone);
            } else if (phoneType == REG_TYPE || phoneType == FORGET_PWD_TYPE) {
                mRegManager.checkPhoneRegister(phone);
            }
        }
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onRegCheckSuccess(boolean isReg, boolean isBundle) {
        // Flow numbers passed to the set-password screen are 0 for resetting a registered number,
        // 1 for registering a new number, 3 for registering when isBundle is also true, and 2 for
        // binding a number not yet bound. Every other outcome only shows a toast and keeps this
        // screen open.
        switch (phoneType)
        {
            case REG_TYPE:// 注册
                if (isReg) {
                    JMiUtil.toast(this, getString(R.string.reg_already_reg_tips));
                } else {
                    if (isBundle) {
                        IntentManager.goSetPwdActivity(this, mEtPhone.getText().toString().trim(), mCountryCode, mShortCode,
                                3);
                        finish();
                        // The return skips the plain registration call below, so only the flow-3
                        // screen opens.
                        return;
                    }
                    IntentManager.goSetPwdActivity(this, mEtPhone.getText().toString().trim(), mCountryCode, mShortCode,
                            1);
                    finish();
                }

                break;
            case FORGET_PWD_TYPE:// 找回密码
                if (isReg) {
                    IntentManager.goSetPwdActivity(this, mEtPhone.getText().toString().trim(), mCountryCode, mShortCode,
                            0);
                    finish();
                } else {
                    JMiUtil.toast(this, getString(R.string.reg_no_reg_tips));
                }

                break;
            case BUNDLE_TYPE:// 绑定手机号
                if (isBundle) {
                    JMiUtil.toast(this, getString(R.string.reg_phone_stop_tips));
                } else {
                    IntentManager.goSetPwdActivity(this, mEtPhone.getText().toString().trim(), mCountryCode, mShortCode,
                            2);
                    finish();
                }

                break;
        }

    }

    @Override
    public void onRegCheckFail(String msg) {
        // Appending an empty string shows "null" when the message is null.
        JMiUtil.toast(this, msg + "");

    }

}
