/*
 * Lets a signed-in user see and add third-party account bindings. On each resume, refresh redraws
 * the rows from Global user info. Tapping Weibo or WeChat starts an authorization through
 * AuthManager; its authSuccess callback sends an AccountBindReq via HttpLoader, and onResponse
 * then updates the row and the shared user info. The phone row instead opens the phone-check
 * screen, and its result appears through the next refresh. mManager is created in initDatas and
 * must exist before initListeners, any click or any activity result uses it.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.AccountBindHandler;
import com.renmevo.jiemida.data.http.bizinterface.AccountBindReq;
import com.renmevo.jiemida.data.http.bizinterface.AccountBindResp;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.manager.AuthManager;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

@SuppressWarnings("deprecation")
public class AccountBindActivity extends BaseActivity implements AuthManager.onAuthListener
{
    private Button          weiboBtn;
    private Button          wechatBtn;
    private Button          phoneBtn;
    private TextView        weiboNumTv;
    private TextView        wechatNumTv;
    private TextView        phoneNumTv;
    private TextView        accountUseTv;

    private ImageView       phoneIm;
    private ImageView       weiboIm;
    private ImageView       weixinIm;

    /**
     * Created in initDatas. onClick, onActivityResult and initListeners all dereference it, so it
     * is null until then.
     */
    private AuthManager     mManager;

    /**
     * Tags passed as userData to AccountBindHandler and read back in onResponse to pick the row to
     * update. They are separate from the platform codes put into AccountBindReq.
     */
    private static final int ACCOUNT_BIND_WEIBO   = 1;
    private static final int ACCOUNT_BIND_WEIXIN  = 2;
    private static final int ACCOUNT_BIND_WEIQQ   = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initTop()
    {
        enableTop(true);
        enableBack(true);
        enableNormalTitle(true, R.string.user_account);
    }

    @Override
    protected void initLayouts()
    {
        setContentView(R.layout.activity_account_bind);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Redrawing here, and not only once at creation, lets a binding made on another screen,
        // such as the phone check, show when the user comes back.
        refresh();
    }

    @Override
    protected void initViews()
    {
        accountUseTv = (TextView) findViewById(R.id.account_use);
        phoneNumTv = (TextView) findViewById(R.id.phone_num);
        weiboNumTv = (TextView) findViewById(R.id.weibo_num);
        wechatNumTv = (TextView) findViewById(R.id.wechat_num);

        weiboBtn = (Button) findViewById(R.id.weibo_btn);
        wechatBtn = (Button) findViewById(R.id.wechat_btn);
        weiboIm = (ImageView) findViewById(R.id.weibo_im);
        weixinIm = (ImageView) findViewById(R.id.wechat_im);
        phoneBtn = (Button) findViewById(R.id.phone_btn);
        phoneIm = (ImageView) findViewById(R.id.phone_im);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.phone_btn:
                IntentManager.goRegCheckPhoneActivity(this, 2);
                break;
            case R.id.weibo_btn:
                mManager.sinaWeiboAuth(this);
                break;
            case R.id.wechat_btn:
                mManager.weiXinAuth(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Forwards the result to the Weibo SSO handler so its authorization can complete. When
        // getSsoHandler returns null, the result is dropped.
        SsoHandler ssoHandler = mManager.getSsoHandler();
        if (ssoHandler != null)
        {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initDatas()
    {
        mManager = new AuthManager(this);
        // Each check reads the stored token again. Only login types 0 to 3 change the label; any
        // other value leaves the text as it was.
        if (JMiPreferences.readAccessToken(this).getLogin_type() == 3)
        {
            accountUseTv.setText(R.string.use_phone_account);
        }
        if (JMiPreferences.readAccessToken(this).getLogin_type() == 0)
        {
            accountUseTv.setText(R.string.use_qq_account);
        }
        if (JMiPreferences.readAccessToken(this).getLogin_type() == 2)
        {
            accountUseTv.setText(R.string.use_weibo_account);
        }
        if (JMiPreferences.readAccessToken(this).getLogin_type() == 1)
        {
            accountUseTv.setText(R.string.use_wechat_account);
        }
    }

    @Override
    protected void initListeners()
    {
        weiboBtn.setOnClickListener(this);
        wechatBtn.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        // Uses mManager from initDatas, so initDatas must have run before this.
        mManager.setOnAuthListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onResponse(int code, Object jsonObject, Object userData)
    {
        // userData is the ACCOUNT_BIND_* tag that authSuccess gave to AccountBindHandler.
        Integer type = (Integer) userData;
        switch (code)
        {
            // Code 0 marks the start of the request. Codes 1 to 3 all close the wait dialog opened
            // here.
            case 0:
                showWaitDialog();
                break;
            case 1:
                cancelWaitDialog();
                // Code 1 is a completed request whose boolean data says whether the server
                // accepted the binding.
                boolean result = ((AccountBindResp) jsonObject).getData();
                if (result)
                {
                    switch (type)
                    {
                        case ACCOUNT_BIND_WEIBO:
                            // Updating the cached user info keeps the next refresh consistent with
                            // what this screen now shows.
                            Global.getUserInfo().setWeibo(1);
                            weiboBtn.setVisibility(View.GONE);
                            weiboNumTv.setText(R.string.bundled);
                            weiboNumTv.setVisibility(View.VISIBLE);
                            break;
                        case ACCOUNT_BIND_WEIXIN:
                            Global.getUserInfo().setWeixin(1);
                            wechatBtn.setVisibility(View.GONE);
                            wechatNumTv.setText(R.string.bundled);
                            wechatNumTv.setVisibility(View.VISIBLE);
                            break;
                        // A QQ binding changes no row but still gets the success toast below.
                        case ACCOUNT_BIND_WEIQQ:
                            break;
                    }
                    JMiUtil.toast(this, R.string.account_bind_success);
                }
                else
                {
                    JMiUtil.toast(this, R.string.account_bind_failure);
                }

                break;
            case 2:
                cancelWaitDialog();
                // Code 2 shows the server's message when the payload is a BaseResponse, and an
                // empty toast otherwise.
                JMiUtil.toast(this, jsonObject instanceof BaseResponse ? ((BaseResponse) jsonObject).getMoreInfo() : "");
                break;
            case 3:
                cancelWaitDialog();
                JMiUtil.toast(this, R.string.account_bind_failure);
                break;
            default:
                break;
        }
        // Every code, including unknown ones, is also passed to the base class after the local
        // handling.
        super.onResponse(code, jsonObject, userData);
    }

    @Override
    public void authSuccess(String openId, String token, long expressTime, int type)
    {
        // The auth type numbers do not match the request codes. Type 0 is sent as 2 with the QQ
        // tag, type 1 as 1 with the WeChat tag, and type 2 as 0 with the Weibo tag. Any other type
        // sends nothing.
        switch (type)
        {
            case 0:
                AccountBindReq qq = new AccountBindReq(openId, token, 2);
                HttpLoader.getDefault(this).accountBind(qq, new AccountBindHandler(this, ACCOUNT_BIND_WEIQQ));
                break;
            case 1:
                AccountBindReq weixin = new AccountBindReq(openId, token, 1);
                HttpLoader.getDefault(this).accountBind(weixin, new AccountBindHandler(this, ACCOUNT_BIND_WEIXIN));
                break;
            case 2:
                AccountBindReq weibo = new AccountBindReq(openId, token, 0);
                HttpLoader.getDefault(this).accountBind(weibo, new AccountBindHandler(this, ACCOUNT_BIND_WEIBO));
                break;
        }
    }

    @Override
    public void authError(String exception)
    {
    }

    private void refresh(){
        // All buttons are made visible first, so each refresh starts from the unbound state. Only
        // rows whose flag is 1 are then switched to the bound look.
        weiboBtn.setVisibility(View.VISIBLE);
        wechatBtn.setVisibility(View.VISIBLE);
        phoneBtn.setVisibility(View.VISIBLE);
        if(Global.getUserInfo().getWeibo() == 1){
            weiboBtn.setVisibility(View.GONE);
            weiboIm.setBackgroundResource(R.drawable.ico_profile_weibo);
            weiboNumTv.setText(R.string.bundled);
            weiboNumTv.setVisibility(View.VISIBLE);
        }
        if(Global.getUserInfo().getWeixin() == 1){
            wechatBtn.setVisibility(View.GONE);
            weixinIm.setBackgroundResource(R.drawable.ico_profile_wechat);
            wechatNumTv.setText(R.string.bundled);
            wechatNumTv.setVisibility(View.VISIBLE);
        }
        if(Global.getUserInfo().getPh() == 1){
            phoneBtn.setVisibility(View.GONE);
            phoneIm.setBackgroundResource(R.drawable.ico_profile_mobile);
            phoneNumTv.setText(R.string.bundled);
            phoneNumTv.setVisibility(View.VISIBLE);
        }
    }
}
