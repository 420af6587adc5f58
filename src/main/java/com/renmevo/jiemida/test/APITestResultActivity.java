/*
 * Shows the outcome of one test API call, named by the "title" intent extra. onResponse handles
 * only login responses. Code 0 shows a wait dialog, 1 displays the LoginResp text, and 2 or 3
 * display a message string. Other codes go to BaseActivity.
 */
package com.renmevo.jiemida.test;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.LoginResp;
import com.renmevo.jiemida.ui.activity.BaseActivity;
import com.renmevo.jiemida.utils.base.StringUtil;

public class APITestResultActivity extends BaseActivity implements HttpResponseListener {

    private String mTitle;

    private TextView mTxtRequest;
    private TextView mTxtResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is read before super.onCreate, so it is already set if the base class's
        // onCreate invokes initTop.
        Intent intent = getIntent();
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTop() {
        enableBack(true);
        enableNormalTitle(true, mTitle);
    }

    @Override
    protected void initLayouts() {
        setContentView(R.layout.activity_apitest_result);
    }

    @Override
    protected void initViews() {
        mTxtRequest = (TextView) findViewById(R.id.apitest_result_id_request);
        mTxtResult = (TextView) findViewById(R.id.apitest_result_id_result);
    }

    @Override
    protected void initDatas() {
        if (!StringUtil.isBlank(mTitle)) {
            if (APITestCst.API_LOGIN.equals(mTitle)) {

            }
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initErrorView() {

    }

    @Override
    public void onResponse(int code, Object jsonObject, Object userData) {
        // The cast requires the request to pass the API name string as its user data.
        String api = (String) userData;
        if (APITestCst.API_LOGIN.equals(api)) {
            switch (code) {
                case 0:
                    showWaitDialog();
                    break;
                case 1:
                    cancelWaitDialog();
                    LoginResp resp = (LoginResp) jsonObject;
                    mTxtResult.setText(resp.toString());
                    break;
                case 2:
                case 3:
                    mTxtResult.setText((String) jsonObject);

                    cancelWaitDialog();

                    break;
                default:
                    // Codes other than 0 to 3 for the login API fall back to BaseActivity's
                    // handling; responses for other API names are ignored.
                    super.onResponse(code, jsonObject, userData);
            }
        }
    }
}
