package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.activity.PhoneLoginActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.utils.base.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The start from the launcher, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class StartJobTest {

    @Test
    public void newInstallLogsInAsGuestAndEndsOnPhoneLogin() throws Exception {
        // Both end screens are passed so the wait stops at whichever one the app picks, and the
        // assertion tells them apart.
        Activity screen = AppHost.runUntil(AppHost.launch(), 20000, PhoneLoginActivity.class, MainFragmentActivity.class);

        assertTrue(screen instanceof PhoneLoginActivity);
        assertTrue(Global.isGuest_User());
    }

    @Test
    public void storedCredentialsEndOnMainTabs() throws Exception {
        String phone = AppHost.newUser();
        // The phone carries the "TEL:" prefix and the password is stored as its MD5 hash, the same
        // form StandInSession's login sends.
        JMiPreferences.writeAccessToken(AppHost.context(), "TEL:" + phone, MD5Utils.md5String(AppHost.PASSWORD), 0, 3);

        Activity screen = AppHost.runUntil(AppHost.launch(), 20000, PhoneLoginActivity.class, MainFragmentActivity.class);

        assertTrue(screen instanceof MainFragmentActivity);
        assertEquals(phone, Global.getUserInfo().getPhone());
    }
}
