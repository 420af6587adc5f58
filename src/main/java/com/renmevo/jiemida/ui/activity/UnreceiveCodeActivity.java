/*
 * Screen for reporting that a phone verification code never arrived. It takes the country and
 * phone number from the launching intent. The submit button sends them, with the current user's
 * third-party account id, through HttpLoader. An inline listener wrapped in
 * UnReceivePhoneCodeHandler handles action codes 0 to 4: 0 shows a wait dialog, 1 reads a Boolean
 * result, 2 and 3 show a failure with any server detail, and 4 reports that there is no network.
 * The back action just finishes the screen.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.UnReceivePhoneCodeHandler;
import com.renmevo.jiemida.data.http.bizinterface.UnReceivePhoneCodeReq;
import com.renmevo.jiemida.data.http.bizinterface.UnReceivePhoneCodeResp;
import com.renmevo.jiemida.utils.base.JMiUtil;

/**
 * 收不到验证码
 */
public class UnreceiveCodeActivity extends BaseActivity implements
        BaseActivity.OnBackListener {
    /**
     * Intent extra keys for the launching screen to fill. A missing extra leaves the matching
     * field null when the request is built.
     */
    public static final String EXTRA_COUNTRY = "extra_country";
    public static final String EXTRA_PHONE = "extra_phone";

    private Button btnSubmit;

    private String country, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read in onCreate, so country and phone are set before any submit click
        // reads them.
        Intent itt = getIntent();
        if (itt != null) {
            country = itt.getStringExtra(EXTRA_COUNTRY);
            phone = itt.getStringExtra(EXTRA_PHONE);
        }
    }

    @Override
    protected void initTop() {
        super.initTop();
        enableBack(true);
    }

    @Override
    protected void initLayouts() {
        super.initLayouts();
        setContentView(R.layout.activity_unreceive_phone_code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        // The button uses this activity as its click listener, so taps reach onClick below after
        // the base class handling in super.onClick.
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_submit:
                // The request carries the third-party account id from the cached Global user info,
                // together with the country and phone taken from the intent.
                HttpLoader.getDefault(this).unReceivePhoneCode(
                        new UnReceivePhoneCodeReq(Global.getUserInfo()
                                .getThirdAccountId(), country, phone),
                        new UnReceivePhoneCodeHandler(
                                new HttpResponseListener() {

                                    @Override
                                    public void onResponse(int action,
                                                           Object jsonData, Object userData) {
                                        switch (action) {
                                            // Action 0 only opens the wait dialog; actions 1 to 4
                                            // each close it.
                                            case 0:
                                                showWaitDialog(getString(R.string.finish_verification_prompt));
                                                break;
                                            case 1:
                                                UnReceivePhoneCodeResp resp = (UnReceivePhoneCodeResp) jsonData;
                                                Boolean isOk = resp.getData();
                                                // A true result shows a success toast and calls
                                                // JMiUtil.exit on this screen. A false result shows
                                                // a failure toast and keeps the user here, so they
                                                // can submit again.
                                                if (isOk) {
                                                    JMiUtil.toast(
                                                            UnreceiveCodeActivity.this,
                                                            R.string.submit_success);
                                                    JMiUtil.exit(UnreceiveCodeActivity.this);
                                                } else {
                                                    JMiUtil.toast(
                                                            UnreceiveCodeActivity.this,
                                                            R.string.submit_failure);
                                                }
                                                cancelWaitDialog();
                                                break;
                                            case 2:
                                                // Actions 2 and 3 are handled the same way. The
                                                // failure text is shown with the response's moreInfo
                                                // when the payload is a BaseResponse, and with an
                                                // empty string otherwise.
                                                JMiUtil.toast(
                                                        UnreceiveCodeActivity.this,
                                                        R.string.submit_failure,
                                                        jsonData instanceof BaseResponse ? ((BaseResponse) jsonData)
                                                                .getMoreInfo()
                                                                : "");
                                                cancelWaitDialog();
                                                break;
                                            case 3:
                                                JMiUtil.toast(
                                                        UnreceiveCodeActivity.this,
                                                        R.string.submit_failure,
                                                        jsonData instanceof BaseResponse ? ((BaseResponse) jsonData)
                                                                .getMoreInfo()
                                                                : "");
                                                cancelWaitDialog();
                                                break;
                                            case 4:
                                                // Action 4 shows the generic network-unavailable
                                                // toast instead of any server detail.
                                                JMiUtil.toast(
                                                        UnreceiveCodeActivity.this,
                                                        R.string.common_network_unavaiable);
                                                cancelWaitDialog();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }, null));
                break;

            default:
                break;
        }
    }

    @Override
    public void onBack() {
        // Back only finishes this screen and sends nothing.
        finish();
    }

}
