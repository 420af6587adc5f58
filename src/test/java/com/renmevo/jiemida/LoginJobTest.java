/*
 * Covers the login screen and the start-up rules around stored credentials. loginScreen launches
 * the app and waits for the login activity, and login fills phone and password and taps the
 * button. deletedPushTags reads the push broadcasts the app received to see which tags it removed.
 * Other checks read state through Global and JMiPreferences after async answers.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.db.dao.UserDao;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.activity.PhoneLoginActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.utils.base.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Log in with phone + password, with WeChat / Weibo, and the login rules the start rests on. */
@RunWith(AppTestRunner.class)
public class LoginJobTest {

    private static PhoneLoginActivity loginScreen() throws Exception {
        return (PhoneLoginActivity) AppHost.runUntil(AppHost.launch(), 20000, PhoneLoginActivity.class);
    }

    /**
     * The phone and password fields are filled before the login button is tapped.
     */
    private static void login(Activity a, String phone, String pwd) {
        ((EditText) a.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) a.findViewById(R.id.et_phone_password)).setText(pwd);
        a.findViewById(R.id.btn_login).performClick();
    }

    /** Every tag the app asked the push service to delete, from the push service's answers. */
    private static List<String> deletedPushTags() {
        // Collects the tags from every broadcast answering a delete-tags request, whether the
        // deletion succeeded or failed, since either shows the app asked.
        List<String> tags = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (FrontiaPushMessageReceiver.METHOD_DEL_TAGS.equals(i.getStringExtra(FrontiaPushMessageReceiver.EXTRA_METHOD))) {
                tags.addAll(i.getStringArrayListExtra(FrontiaPushMessageReceiver.EXTRA_SUCCESS_TAGS));
                tags.addAll(i.getStringArrayListExtra(FrontiaPushMessageReceiver.EXTRA_FAIL_TAGS));
            }
        }
        return tags;
    }

    @Test
    public void registeredPhoneLogsInToMainTabs() throws Exception {
        String phone = AppHost.newUser();
        PhoneLoginActivity login = loginScreen();
        // The guest's uid is taken before login, because a successful login replaces the id Global
        // holds.
        String guestUid = Global.getUserId();

        login(login, phone, AppHost.PASSWORD);
        AppHost.runUntil(login, 20000, MainFragmentActivity.class);

        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals(phone, Global.getUserInfo().getPhone());
        assertFalse(Global.isGuest_User());
        // the push tags of the local users (the guest before) are removed under the uids they were set with
        List<String> deleted = deletedPushTags();
        // The list is the failure message, so a miss prints every tag that was deleted.
        assertTrue(deleted.toString(), deleted.contains(guestUid) && deleted.contains(Global.getUserInfo().getUid()));
    }

    @Test
    public void blankFieldsAndWrongPasswordStayOnLoginPage() throws Exception {
        String phone = AppHost.newUser();
        PhoneLoginActivity login = loginScreen();

        login(login, "", AppHost.PASSWORD);
        assertEquals(login.getString(R.string.login_need_phonenunber), ShadowToast.getTextOfLatestToast());
        login(login, phone, " ");
        assertEquals(login.getString(R.string.login_need_password), ShadowToast.getTextOfLatestToast());
        // A login type of -1 means nothing was stored, so the blank-field refusals happen before
        // any credentials are written.
        assertEquals(-1, JMiPreferences.readAccessToken(login).getLogin_type());

        // The server refuses the wrong password, and its answer is awaited.
        login(login, phone, "654321");
        AppHost.waitToast("手机号或密码错误");
        assertTrue(Global.isGuest_User());
        assertFalse(login.isFinishing());
        // the refused credentials stay stored (errorCode 400)
        assertEquals("TEL:" + phone, JMiPreferences.readAccessToken(login).getId());
        assertEquals(MD5Utils.md5String("654321"), JMiPreferences.readAccessToken(login).getAccess_token());
    }

    @Test
    public void expiredThirdPartyTokenIsClearedAtStart() throws Exception {
        // Stores a WeChat id that is unique for each run, with login type 1, the same value a real
        // WeChat login stores below.
        JMiPreferences.writeAccessToken(AppHost.context(), "WX:unknown-" + System.nanoTime(), "expired", 0, 1);

        // Either screen ends the wait, so the test can assert which one the start chose.
        Activity screen = AppHost.runUntil(AppHost.launch(), 20000, PhoneLoginActivity.class, MainFragmentActivity.class);

        assertTrue(screen instanceof PhoneLoginActivity);
        assertEquals("授权已失效，请重新授权登录", ShadowToast.getTextOfLatestToast());
        // Clearing shows as login type -1 and an empty stored id.
        assertEquals(-1, JMiPreferences.readAccessToken(screen).getLogin_type());
        assertEquals("", JMiPreferences.readAccessToken(screen).getId());
    }

    @Test
    public void weChatAndWeiboSignIn() throws Exception {
        PhoneLoginActivity login = loginScreen();

        login.findViewById(R.id.login_id_weixin).performClick();
        // WeChat counts as not installed at first, which the app reports with a toast.
        assertEquals(login.getString(R.string.wx_not_install_tip), ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.login_id_weixin).performClick(); // tried again after installing WeChat
        // Weibo's sign-in is cancelled: no toast, the login page stays
        ShadowToast.reset();
        login.findViewById(R.id.login_id_sinaweibo).performClick();
        AppHost.step();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        // what WXEntryActivity broadcasts once WeChat's web API gave the token and unionid
        String unionid = "u" + System.nanoTime();
        // Sent on the login screen as if from WeChat's callback; the login then continues to the
        // main tabs.
        login.sendBroadcast(new Intent("com.renmevo.jiemida.BROADCAST_ACTIONS.WX_TOKEN_REQUSET")
                .putExtra("accessToken", "wx-token").putExtra("unionid", unionid));
        AppHost.runUntil(login, 20000, MainFragmentActivity.class);
        // one token receiver, however often WeChat was tapped
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent("com.renmevo.jiemida.BROADCAST_ACTIONS.WX_TOKEN_REQUSET")).size());
        // The logged-in user is marked as a WeChat user.
        assertEquals(1, Global.getUserInfo().getWeixin());
        assertEquals("WX:" + unionid, JMiPreferences.readAccessToken(login).getId());
        assertEquals(1, JMiPreferences.readAccessToken(login).getLogin_type());
    }

    @Test
    public void guestIsSentToLoginFromGuardedTabs() throws Exception {
        // Launching first leaves the app as a guest before the main activity is started directly.
        loginScreen();
        MainFragmentActivity main = (MainFragmentActivity) AppHost.start(new Intent(AppHost.context(), MainFragmentActivity.class));
        ViewGroup tabs = main.findViewById(R.id.tab_widget);
        // Drains any activities started while main was starting, so each tab check reads only what
        // its own click started.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }

        // Tabs 1 to 3 each send a guest to the login screen.
        for (int tab = 1; tab <= 3; tab++) {
            tabs.getChildAt(tab).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
        }
        // a stored uid without a local row is no user (an empty one would pass the gate)
        assertNull(new UserDao(main).getUser("no-such-uid"));
    }
}
