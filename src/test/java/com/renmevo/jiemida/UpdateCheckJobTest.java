package com.renmevo.jiemida;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renmevo.jiemida.data.http.bizinterface.CheckUpgradeResp;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.activity.SettingActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.dialog.CheckUpdateDialog;
import com.renmevo.jiemida.upgrade.CheckUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The update check, from the settings row and automatic on the main screen; the installed build is 15. */
@RunWith(AppTestRunner.class)
public class UpdateCheckJobTest {

    private static final String APK = "/apk/jiemida-16.apk";

    @After
    public void noNewerBuild() throws Exception {
        // Runs after every test, so an announced newer build does not carry over into the next
        // test; version 15 equals the installed build, so later checks find nothing newer.
        AppHost.call("/op/version?versionCode=15", null);
    }

    @Test
    public void settingsRowSaysNewestThenOffersTheNewerBuildDownloadsItAndStartsTheInstaller() throws Exception {
        // The fourth tab holds the row that opens settings.
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        AppHost.step();
        main.findViewById(R.id.fragment_user_id_setting).performClick();
        Activity settings = AppHost.runUntil(main, 5000, SettingActivity.class);
        // The installed build 15 is shown as version 1.5.
        assertTrue(AppHost.visibleTexts(settings).contains("检查更新  当前版本：1.5"));
        settings.findViewById(R.id.setting_id_update_root).performClick();
        AppHost.waitToast("已是最新版本");

        // A newer build whose breakVersion is the installed one: the update is offered, not forced.
        AppHost.call("/op/version?versionCode=16&breakVersion=15", null);
        settings.findViewById(R.id.setting_id_update_root).performClick();
        // A breakVersion equal to the installed 15 keeps the offer optional: the cancel button is
        // visible and the dialog can be cancelled.
        Dialog dialog = awaitUpdateDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.confirm_btn).performClick();
        // The dialog closes on confirm, before the download completes.
        assertFalse(dialog.isShowing());

        // The download runs in the background, so the test polls for up to 15 s with peek (which
        // leaves the intent in place) and then takes the intent with get.
        AppHost.waitUntil(() -> shadowOf(settings.getApplication()).peekNextStartedActivity() != null, 15000);
        Intent installer = shadowOf(settings.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        try (InputStream served = new URL(System.getProperty("jiemida.api.url") + APK).openStream()) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(Paths.get(installer.getData().getPath())));
        }
    }

    @Test
    public void mainScreenForcesTheUpdateWhenBreakVersionIsAboveTheInstalledOne() throws Exception {
        // A breakVersion of 16 is above the installed 15, so the offer on the main screen is
        // forced.
        AppHost.call("/op/version?versionCode=16&breakVersion=16", null);
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());

        Dialog dialog = awaitUpdateDialog();
        // A forced offer has no cancel button and cannot be cancelled, and its text says that the
        // app can only be used again after updating.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_btn).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(((TextView) dialog.findViewById(R.id.content_tv)).getText().toString().contains("只有更新才能继续使用哦"));
        // After a forced offer the stored last-check day reads "x".
        assertEquals("x", JMiPreferences.getLastCheckUpgradeDay(main));
    }

    @Test
    public void aDownloadWhoseMd5DiffersFromTheAnnouncedOneIsNotInstalled() throws Exception {
        // Version 16 without a breakVersion gives an optional offer, which is cancelled next.
        AppHost.call("/op/version?versionCode=16", null);
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        Dialog offered = awaitUpdateDialog();
        offered.findViewById(R.id.cancel_btn).performClick();
        assertFalse(offered.isShowing());

        // The check's answer for the same build, but with an md5 that the served file does not have.
        CheckUpgradeResp answer = new Gson().fromJson("{\"errorCode\":200,\"data\":{\"version\":16,\"url\":\""
                + System.getProperty("jiemida.api.url") + APK + "\",\"fileSize\":300,"
                + "\"md5\":\"0123456789abcdef0123456789abcdef\",\"name\":\"V16\"}}", CheckUpgradeResp.class);
        // The crafted answer goes straight into the manager as a manual check; its url is the real
        // served APK, so only the md5 differs from a good answer.
        CheckUpdateManager.getInstance().onResponse(1, answer, CheckUpdateManager.MANUL_CHECK_UPDATE);
        Dialog dialog = awaitUpdateDialog();
        // The second offer has to be a new dialog, not the cancelled one shown again.
        assertTrue(dialog != offered);
        dialog.findViewById(R.id.confirm_btn).performClick();

        AppHost.waitToast("更新失败");
        // After the failure toast, no installer or other activity has been started.
        assertNull(shadowOf(main.getApplication()).peekNextStartedActivity());
    }

    /**
     * Waits up to 10 s until the latest dialog is a CheckUpdateDialog that is showing, so a dialog
     * of another kind shown in between does not end the wait.
     */
    private static Dialog awaitUpdateDialog() {
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CheckUpdateDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000);
        return ShadowDialog.getLatestDialog();
    }
}
