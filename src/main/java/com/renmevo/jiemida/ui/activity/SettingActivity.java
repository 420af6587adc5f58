/*
 * Settings screen whose rows open other screens, clear the image disk cache, check for updates or
 * log the user out. Each tap in onClick runs its action and logs an analytics event. Logging out
 * in exit removes the push tags, the chat session, stored credentials, cookies and the Global
 * cache, then asks LoginManager to log in again. LoginManager is created in initDatas and gets
 * this activity as its listener in initListeners. The wait dialog shown at login start is closed
 * by the success or failure callback, and both callbacks finish this screen.
 */
package com.renmevo.jiemida.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.easemob.chat.EMChatManager;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.common.helper.JMiChatUtil;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.LoginResp;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.manager.LoginManager;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.dialog.CheckUpdateDialog;
import com.renmevo.jiemida.ui.widget.CustomMenuItemView;
import com.renmevo.jiemida.upgrade.CheckUpdateManager;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.SystemUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * @description 设置页面
 */
public class SettingActivity extends BaseActivity implements HttpResponseListener, LoginManager.OnLoginListener {

    private CheckUpdateDialog mCheckUpdateDialog; 

    /**
     * Created in initDatas. exit calls login on it, and the result comes back to the
     * OnLoginListener methods below.
     */
    private LoginManager mManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
   
    }

    @Override
    protected void initTop() {
        enableTop(true);
        enableBack(true);
        enableNormalTitle(true,R.string.setting_title);
    }

    @Override
    protected void initLayouts() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        mManager = new LoginManager(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.fragment_user_id_about_jiemida).setOnClickListener(this);
        findViewById(R.id.fragment_user_id_common_question).setOnClickListener(this);
        findViewById(R.id.setting_id_exit_root).setOnClickListener(this);
        findViewById(R.id.setting_id_change_pwd_root).setOnClickListener(this);
        findViewById(R.id.setting_id_clear_root).setOnClickListener(this);
        findViewById(R.id.setting_id_feedback_root).setOnClickListener(this);
        findViewById(R.id.setting_id_chatsetting_root).setOnClickListener(this);
        findViewById(R.id.setting_id_notice_root).setOnClickListener(this);
        findViewById(R.id.setting_id_update_root).setOnClickListener(this);

        CustomMenuItemView mUpdateItemView = (CustomMenuItemView) findViewById(R.id.setting_id_update_root);
        // Labels the update row with the update string followed by the running app version, so the
        // installed version shows before any check.
        mUpdateItemView.setItemText(getResources().getString(R.string.setting_update)+""+"  当前版本："+ SystemUtils.getAppVersion(SettingActivity.this));

        // mManager must already have been set by initDatas here; otherwise this call fails with a
        // NullPointerException.
        mManager.setOnLoginListener(this);
    }

    @Override
    protected void initErrorView() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One empty Properties object goes with whichever event this click logs, so each event is
        // sent with no extra key-value pairs.
        Properties prop = new Properties();
        switch (v.getId()) {
            case R.id.setting_id_change_pwd_root:
                IntentManager.goChangePwdActivity(this);

                JMiStatUtil.trackCustomKVEvent(this, "selfpage_setting_PasswordForget",prop);
                break;
            case R.id.setting_id_chatsetting_root:
                IntentManager.goChatSettingActivity(SettingActivity.this);
                JMiStatUtil.trackCustomKVEvent(this, "selfpage_chat_setting", prop);
                break;
            case R.id.setting_id_clear_root:
            // Clearing the disk cache touches files, so it runs in doInBackground off the main
            // thread. The wait dialog is shown in onPreExecute and hidden in onPostExecute, and
            // both of those run on the main thread.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    showWaitDialog(SettingActivity.this.getResources().getString(R.string.setting_clear_ing));
                }
                @Override
                protected Void doInBackground(Void... params) {
                    ImageLoader.getInstance().clearDiscCache();
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    cancelWaitDialog();
                    JMiUtil.toast(SettingActivity.this,R.string.setting_clear_finish);
                }
            }.execute();
                break;
            case R.id.setting_id_update_root:
                CheckUpdateManager.getInstance().manualCheckUpdate(SettingActivity.this);

                JMiStatUtil.trackCustomKVEvent(this, "selfpage_setting_qa",prop);
                break;

            case R.id.setting_id_feedback_root:
                IntentManager.goFeedbackActivity(this);

                JMiStatUtil.trackCustomKVEvent(this, "selfpage_setting_feedback",prop);
                break;
            case R.id.fragment_user_id_about_jiemida:
                IntentManager.goAboutAsActivity(this);

                JMiStatUtil.trackCustomKVEvent(this, "selfpage_about_us",prop);
                break;
            case R.id.fragment_user_id_common_question:
                IntentManager.goQuestionsActivity(this);
                JMiStatUtil.trackCustomKVEvent(this, "selfpage_setting_feedback",prop);
                break;

            case R.id.setting_id_exit_root:
                // exit finishes this activity and opens the login screen, so the event below is
                // logged while the activity is already finishing.
                exit();

                JMiStatUtil.trackCustomKVEvent(this, "selfpage_setting_quitLogin",prop);
                break;
            default:
                break;
        }
    }
    View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCheckUpdateDialog.dismiss();
        }
    };
    /**
     * 退出
     */
    private void exit() {
        //退出百度推送的   用户id 标签
        List<String> tags = new ArrayList<>();
        // The user id must be read from Global before Global.clear() runs further down; after that
        // call it would no longer be there to remove.
        tags.add(Global.getUserId());
        PushManager.delTags(SettingActivity.this, tags);
        //退出环信
        EMChatManager instance = EMChatManager.getInstance();
        // Chat logout is attempted only when the chat manager reports a live connection.
        if (instance.isConnected()){
            JMiChatUtil.logoutEMChat();
        }

        // 清空保存的token和用户id
        JMiPreferences.clearAccessToken(this);
        JMiPreferences.setUserId(this, null);

        // 清空http中request缓存的信息
        HttpLoader.getDefault(this).clearCookie();
        Global.clear();
        // Runs after the token, user id, cookies and Global have been cleared, so this login
        // starts without the previous user's credentials. onLoginStart then shows the exit wait
        // dialog.
        mManager.login();      

        //如果mainFragmentActivity启动过，则需要finish
        MainFragmentActivity mainFragmentActivity = JMiApplication.getInstance().getmMainFragment();
        // The main screen is looked up through the application because it may never have been
        // started. Finishing it keeps it from staying in the back stack behind the login screen.
        if (null != mainFragmentActivity)
            mainFragmentActivity.finish();
        IntentManager.goLoginActivity(this);
        finish();
    }

    @Override
    public void onLoginStart() {
        this.showWaitDialog(this.getString(R.string.setting_exit));
    }

    @Override
    public void onLoginSuccess(Object jsonObject) {
        this.cancelWaitDialog();
        LoginResp resp = (LoginResp) jsonObject;
        UserInfoVO data = resp.getData();
        //游客登录登录成功后取uid, 保存到userInfo
        if (JMiPreferences.readAccessToken(this).getLogin_type() == -1) {
            // The login type is read from the stored token after login completes. For type -1 the
            // uid the server returned is replaced by the first element of the generated guest
            // account, and the user info is then cached in Global. Other types leave Global
            // untouched here.
            data.setUid(JMiUtil.creatGuestAccount()[0]);
            Global.setUserInfo(data);
        }
        this.finish();
    }

    @Override
    public void onLoginFail(int errorCode, String errorMsg) {
        this.cancelWaitDialog();
        JMiUtil.toast(this, errorMsg);
        this.finish();
    }
}
