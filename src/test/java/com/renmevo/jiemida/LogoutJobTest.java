/*
 * Checks logging out from the Me tab's settings. cookies() turns the HTTP client's cookie store
 * into name=value strings, taken once while logged in and again after logout. The test waits for
 * the Me tab's user info before logging out, then for the login screen and guest state. It then
 * checks the stored login, the user id and every earlier cookie.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.activity.PhoneLoginActivity;
import com.renmevo.jiemida.ui.activity.SettingActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

/** Log out (Me tab → settings → log out). */
@RunWith(AppTestRunner.class)
public class LogoutJobTest {

    private static List<String> cookies() {
        List<String> values = new ArrayList<>();
        for (Cookie c : HttpLoader.getDefault(AppHost.context()).getCookie().getCookies()) {
            values.add(c.getName() + "=" + c.getValue());
        }
        return values;
    }

    @Test
    public void logOutEndsOnPhoneLoginAsGuest() throws Exception {
        String phone = AppHost.newUser();
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        String uid = Global.getUserId();
        List<String> userCookies = cookies();
        // Kept by reference, so the wait below ends as soon as the tab replaces the user info
        // object.
        Object loggedIn = Global.getUserInfo();
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        // the Me tab's user info is answered before the log-out (a late answer would restore the user)
        AppHost.waitUntil(() -> Global.getUserInfo() != loggedIn, 10000);
        main.findViewById(R.id.fragment_user_id_setting).performClick();
        Activity settings = AppHost.runUntil(main, 5000, SettingActivity.class);

        settings.findViewById(R.id.setting_id_exit_root).performClick();
        Activity login = AppHost.runUntil(settings, 5000, PhoneLoginActivity.class);
        // Becoming a guest happens asynchronously after the login screen shows, so it is awaited
        // separately.
        AppHost.waitUntil(Global::isGuest_User, 20000);

        assertTrue(main.isFinishing());
        // The stored login type is back to -1, meaning no credentials are left.
        assertEquals(-1, JMiPreferences.readAccessToken(login).getLogin_type());
        assertFalse(uid.equals(Global.getUserId()));
        // Without this, an empty cookie list would let the loop below pass without checking
        // anything.
        assertFalse(userCookies.isEmpty());
        for (String c : userCookies) {
            // Each earlier name=value pair must be gone from the store.
            assertFalse(c, cookies().contains(c));
        }
    }
}
