package com.renmevo.jiemida;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.activity.PhoneLoginActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.utils.base.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start on this machine, with Robolectric as its host: the launcher's part and no more. Run by the
 * README's start command. With -Dstart.phone and -Dstart.password it starts as a user who logged in before;
 * with -Dstart.push it then hands the app a push message as the push service would, and prints the notifications.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in: " + System.getProperty("jiemida.api.url"));
        String phone = System.getProperty("start.phone");
        if (phone != null) {
            JMiPreferences.writeAccessToken(AppHost.context(), "TEL:" + phone,
                    MD5Utils.md5String(System.getProperty("start.password", "")), 0, 3);
        }
        Activity screen = AppHost.runUntil(AppHost.launch(), 30000, PhoneLoginActivity.class, MainFragmentActivity.class);
        for (int i = 0; i < 20; i++) {
            AppHost.step();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        File png = AppHost.screenshot(screen, new File("target/start-screen.png"));
        System.out.println("Picture: " + png.getAbsolutePath());
        String push = System.getProperty("start.push");
        if (push != null) {
            screen.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
                    .setPackage(screen.getPackageName()).putExtra("message_string", push));
            for (int i = 0; i < 10; i++) {
                AppHost.step();
            }
            NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                System.out.println("Notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                        + n.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }
    }
}
