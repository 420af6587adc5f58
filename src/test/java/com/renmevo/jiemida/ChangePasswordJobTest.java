/*
 * Covers changing the password through the app's screens. openChangePassword goes from the
 * logged-in main tabs to settings and then to the change-password screen, and submit fills the
 * three fields and taps the nav bar's right item. One test changes the password and relaunches to
 * log in with it. The other checks input the screen refuses locally and an old password the server
 * refuses.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.ui.activity.ChangePwdActivity;
import com.renmevo.jiemida.ui.activity.SettingActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Change password (Me tab → settings → change password), then log in with the new one. */
@RunWith(AppTestRunner.class)
public class ChangePasswordJobTest {

    /**
     * Each step waits up to 5 s for the next activity that the previous one started.
     */
    private static ChangePwdActivity openChangePassword(String phone) throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        AppHost.step();
        main.findViewById(R.id.fragment_user_id_setting).performClick();
        Activity settings = AppHost.runUntil(main, 5000, SettingActivity.class);
        settings.findViewById(R.id.setting_id_change_pwd_root).performClick();
        return (ChangePwdActivity) AppHost.runUntil(settings, 5000, ChangePwdActivity.class);
    }

    private static void submit(Activity a, String old, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.et_new_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_confrim_pwd)).setText(confirm);
        a.findViewById(R.id.content_top_id_nav_right_name).performClick();
    }

    @Test
    public void changedPasswordIsTheOneToLogInWith() throws Exception {
        String phone = AppHost.newUser();
        ChangePwdActivity change = openChangePassword(phone);

        submit(change, AppHost.PASSWORD, "abc789", "abc789");
        // Only a change the server accepted finishes the screen, so finishing is the signal before
        // reading the success toast.
        AppHost.waitUntil(change::isFinishing, 20000);
        assertEquals("修改密码成功~", ShadowToast.getTextOfLatestToast());

        // the next start logs in with the new password the app stored
        AppHost.runUntil(AppHost.launch(), 20000, MainFragmentActivity.class);
        assertEquals(phone, Global.getUserInfo().getPhone());
    }

    @Test
    public void missingOrMismatchedInputAndWrongOldPasswordAreRefused() throws Exception {
        ChangePwdActivity change = openChangePassword(AppHost.newUser());

        // Each row holds the old, new and confirm values and the toast expected for them. A single
        // space as the new password must count as empty.
        String[][] cases = {
                {"", "abc789", "abc789", "当前密码输入为空"},
                {AppHost.PASSWORD, " ", "abc789", "新密码输入为空"},
                {AppHost.PASSWORD, "abc789", "", "确认密码输入为空"},
                {AppHost.PASSWORD, "abc789", "abc788", "新密码2次输入不一致"}};
        for (String[] c : cases) {
            submit(change, c[0], c[1], c[2]);
            // Read without waiting, so each of these refusals has to happen on the click, before
            // any request.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password passes the local checks and goes to the server, whose answer is
        // awaited with waitToast.
        submit(change, "wrong1", "abc789", "abc789");
        AppHost.waitToast("原密码错误");
        assertFalse(change.isFinishing());
        // the stand-in still takes the old password
        new StandInSession(Global.getUserInfo().getPhone());
    }
}
