/*
 * Runs the account binding flows against the backend that AppTestRunner starts. Each test creates
 * its own user through that backend, starts the app with stored credentials, and opens
 * AccountBindActivity from the profile tab, then drives its phone, WeChat and Weibo buttons. Phone
 * binding goes through RegCheckPhoneActivity and SetPwdActivity in toSetPwd, typing the SMS code
 * read back from the backend's /op/sms path. Results are checked on screen, in Global's user info
 * and in the user object StandInSession returns.
 */
package com.renmevo.jiemida;

import static com.renmevo.jiemida.AppHost.next;
import static com.renmevo.jiemida.AppHost.type;
import static com.renmevo.jiemida.AppHost.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import android.app.ActivityThread;

import com.google.gson.JsonObject;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.activity.AccountBindActivity;
import com.renmevo.jiemida.ui.activity.RegCheckPhoneActivity;
import com.renmevo.jiemida.ui.activity.SetAccountActivity;
import com.renmevo.jiemida.ui.activity.SetPwdActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bind accounts (phone, WeChat, Weibo) from the profile tab of a WeChat user. */
@RunWith(AppTestRunner.class)
public class BindAccountJobTest {

    @Test
    public void bindsFreePhoneToWeChatAccount() throws Exception {
        // The logged-in user is a fresh WeChat user with no phone.
        Activity bind = openAccountBind();
        assertTrue(AppHost.visibleTexts(bind).contains(bind.getString(R.string.use_wechat_account)));
        String phone = AppHost.newPhone();
        // The phone has no account yet, so submitting SetPwd binds it directly.
        Activity setPwd = toSetPwd(bind, phone);
        next(setPwd);
        waitToast(R.string.account_bind_success);
        assertTrue(setPwd.isFinishing());

        // Nothing here resumes bind after SetPwd finishes, so onResume is called by hand before
        // reading the screen.
        ActivityThread.currentActivityThread().getInstrumentation().callActivityOnResume(bind);
        assertEquals(View.GONE, bind.findViewById(R.id.phone_btn).getVisibility());
        assertTrue(AppHost.visibleTexts(bind).contains(bind.getString(R.string.bundled)));
        // The account reached with the new phone and the password typed in toSetPwd has the WeChat
        // user's id and a weixin value of 1.
        JsonObject user = new StandInSession(phone, "abc123").user;
        assertEquals(Global.getUserInfo().getUid(), user.get("id").getAsString());
        assertEquals(1, user.get("weixin").getAsInt());
    }

    @Test
    public void phoneOfAnotherAccountIsMergedThroughSetAccount() throws Exception {
        // This phone already owns an account, so binding it leads to SetAccountActivity instead of
        // a direct bind.
        String phone = AppHost.newUser();
        Activity bind = openAccountBind();
        String me = Global.getUserInfo().getUid();
        Activity setPwd = toSetPwd(bind, phone);
        next(setPwd);
        Activity set = AppHost.runUntil(setPwd, 10000, SetAccountActivity.class);
        // The texts are joined so the other account's name is found even inside a longer label;
        // substring(7) of an 11-digit phone is its last four digits, as newUser names users.
        assertTrue(String.join("|", AppHost.visibleTexts(set)).contains("用户" + phone.substring(7)));
        assertTrue(AppHost.visibleTexts(set).contains(set.getString(R.string.bundle_weixin)));

        // offline, the confirmation shows one network dialog, which its cancel button closes
        ConnectivityManager cm = set.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        confirmBind(set);
        // The latest dialog is the network dialog that appeared after confirming.
        ShadowDialog.getLatestDialog().findViewById(R.id.common_cancel_btn).performClick();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ConfirmDialog && d.isShowing()));
        assertFalse(set.isFinishing());

        // Restores the network info saved before going offline.
        shadowOf(cm).setActiveNetworkInfo(online);
        confirmBind(set);
        AppHost.waitUntil(set::isFinishing, 10000);
        assertEquals(1, Global.getUserInfo().getPh());
        // After the merge, the phone's account carries the WeChat user's id.
        assertEquals(me, new StandInSession(phone, "abc123").user.get("id").getAsString());
    }

    @Test
    public void weChatAndWeiboEndInTheirStandInsAnswersAndABoundPhoneIsRefused() throws Exception {
        String phone = AppHost.newUser();
        // Binds a WeChat uid to the phone user through the backend before the app opens, so this
        // phone already has WeChat bound.
        new StandInSession(phone).call("ACCOUNT_BIND", "uid=WX:o" + phone + "&accessToken=t&thirdAccountType=1");
        Activity bind = openAccountBind();
        bind.findViewById(R.id.wechat_btn).performClick();
        // The test device has no WeChat app, so the tap ends in this toast.
        assertEquals(bind.getString(R.string.wx_not_install_tip), ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.weibo_btn).performClick();
        AppHost.step();
        // One toast in all means the Weibo tap added none after a looper step.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.weibo_btn).getVisibility());

        bind.findViewById(R.id.phone_btn).performClick();
        Activity reg = AppHost.runUntil(bind, 5000, RegCheckPhoneActivity.class);
        type(reg, R.id.edt_phone, phone);
        next(reg);
        // The phone of an account that already has WeChat bound is refused, and the screen stays
        // open.
        waitToast(R.string.reg_phone_stop_tips);
        assertFalse(reg.isFinishing());
    }

    @Test
    public void weChatBoundByAPhoneUserStaysBoundOnResume() throws Exception {
        // The logged-in user here is a phone user, so WeChat is the account to bind.
        Activity bind = openAccountBind(AppHost.startLoggedIn(AppHost.newUser()));
        bind.findViewById(R.id.wechat_btn).performClick();
        // what WXEntryActivity broadcasts once WeChat's web API gave the token and unionid
        bind.sendBroadcast(new Intent("com.renmevo.jiemida.BROADCAST_ACTIONS.WX_TOKEN_REQUSET")
                .putExtra("accessToken", "wx-token").putExtra("unionid", "u" + System.nanoTime()));
        // The unique unionid and the token from the broadcast lead to the bind success toast.
        waitToast(R.string.account_bind_success);
        ActivityThread.currentActivityThread().getInstrumentation().callActivityOnResume(bind);
        // After resuming, the WeChat button is hidden because the account is now bound.
        assertEquals(View.GONE, bind.findViewById(R.id.wechat_btn).getVisibility());
    }

    private static void confirmBind(Activity set) {
        // Taps the bind button, then confirms in the latest dialog, and gives the app one looper
        // step to act.
        set.findViewById(R.id.bundle).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.common_confirm_btn).performClick();
        AppHost.step();
    }

    /** A WeChat user the stand-in knows (as after a WeChat login), started with stored credentials, to AccountBindActivity. */
    private static Activity openAccountBind() throws Exception {
        // nanoTime makes each uid unique; substring(4) drops the "WX:u" prefix, so uid "WX:u123"
        // gets token "tok123".
        String uid = "WX:u" + System.nanoTime();
        AppHost.call("/api/WEIXIN_TOKEN?uid=" + uid + "&accessToken=tok" + uid.substring(4), null);
        // The same uid and token are stored as credentials, so launching lands on
        // MainFragmentActivity.
        JMiPreferences.writeAccessToken(AppHost.context(), uid, "tok" + uid.substring(4), 0, 1);
        return openAccountBind((MainFragmentActivity) AppHost.runUntil(AppHost.launch(), 20000, MainFragmentActivity.class));
    }

    private static Activity openAccountBind(MainFragmentActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        // The tab's fragment appears only after looper steps, so the test waits for its account
        // row.
        AppHost.waitUntil(() -> main.findViewById(R.id.fragment_user_account_root) != null, 5000);
        main.findViewById(R.id.fragment_user_account_root).performClick();
        return AppHost.runUntil(main, 5000, AccountBindActivity.class);
    }

    private static Activity toSetPwd(Activity bind, String phone) throws Exception {
        bind.findViewById(R.id.phone_btn).performClick();
        Activity reg = AppHost.runUntil(bind, 5000, RegCheckPhoneActivity.class);
        type(reg, R.id.edt_phone, phone);
        next(reg);
        Activity setPwd = AppHost.runUntil(reg, 10000, SetPwdActivity.class);
        // The code-sent toast confirms the backend has issued a code before it is read back.
        waitToast(R.string.verify_code_send_info);
        type(setPwd, R.id.edt_verify_code, AppHost.call("/op/sms?phone=" + phone, null));
        // The password abc123 is the one the tests later pass to StandInSession; the form is left
        // unsubmitted for the caller's next().
        type(setPwd, R.id.edt_password, "abc123");
        return setPwd;
    }
}
