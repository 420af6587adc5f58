/*
 * Logs in a new user, opens the profile tab's setting row and works through the settings screen.
 * It checks where the title sits, cache clearing through the image loader's disk cache, the about,
 * chat settings and questions rows, and feedback sending. Each test starts through openSettings,
 * which first cancels DialogUtil's wait dialog, so the WaitDialog checks see only their own
 * dialog.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renmevo.jiemida.chat.activity.ChatSettingActivity;
import com.renmevo.jiemida.ui.activity.AboutUsActivity;
import com.renmevo.jiemida.ui.activity.FeedbackActivity;
import com.renmevo.jiemida.ui.activity.QuestonsActivity;
import com.renmevo.jiemida.ui.activity.SettingActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.ui.dialog.WaitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The settings screen reached from the profile tab: clear cache, feedback, about us, chat settings, questions. */
@RunWith(AppTestRunner.class)
public class SettingsJobTest {

    @Test
    public void clearCacheShowsItsDialogEmptiesTheImageCacheAndSaysSo() throws Exception {
        Activity settings = openSettings();
        // the title is centred on the top bar, though only the back button shows
        View title = settings.findViewById(R.id.content_top_id_title_normal_name), bar = settings.findViewById(R.id.content_top_id_root);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // The title's centre x in the window must equal half the bar's width. For example, a 720
        // bar with a 200-wide title at x 260 gives 260 + 100 = 360.
        assertEquals(bar.getWidth() / 2, at[0] + title.getWidth() / 2);
        // A file is planted in the image loader's disk cache directory so the clear has something
        // to delete, and mkdirs covers a directory that does not exist yet.
        File cached = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "cached-head");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1, 2, 3});

        settings.findViewById(R.id.setting_id_clear_root).performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        // The WaitDialog is already showing right after the click, before the clearing has
        // finished.
        assertTrue(wait instanceof WaitDialog && wait.isShowing());
        assertEquals("正在清除缓存…", ((TextView) wait.findViewById(R.id.tip_dialog_desc)).getText().toString());
        AppHost.waitToast("清除完成");
        assertFalse(wait.isShowing());
        // Once the done toast shows, the dialog must be hidden and the planted file gone.
        assertFalse(cached.exists());
    }

    @Test
    public void aboutUsShowsTheAppVersionAndTheChatSettingsAndQuestionsRowsOpenTheirScreens() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.fragment_user_id_about_jiemida).performClick();
        Activity about = AppHost.runUntil(settings, 5000, AboutUsActivity.class);
        // The about screen must show all three texts, the version among them.
        assertTrue(AppHost.visibleTexts(about).containsAll(java.util.Arrays.asList("1.5", "support@mail.example", "123456789")));

        settings.findViewById(R.id.setting_id_chatsetting_root).performClick();
        // Each screen is awaited from settings, because every row click happens on the settings
        // screen.
        assertTrue(AppHost.visibleTexts(AppHost.runUntil(settings, 5000, ChatSettingActivity.class)).contains("聊天设置"));
        settings.findViewById(R.id.fragment_user_id_common_question).performClick();
        assertTrue(AppHost.visibleTexts(AppHost.runUntil(settings, 5000, QuestonsActivity.class)).contains("常见问题"));
    }

    @Test
    public void blankFeedbackIsRefusedAndSentFeedbackIsThankedAfterTheWait() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.setting_id_feedback_root).performClick();
        Activity feedback = AppHost.runUntil(settings, 5000, FeedbackActivity.class);
        EditText content = feedback.findViewById(R.id.feedback_id_content);
        // A blank made of spaces counts as empty, so it is refused with a toast and nothing is
        // sent.
        content.setText("   ");
        feedback.findViewById(R.id.content_top_id_nav_right_name).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        content.setText("运费券很好用");
        feedback.findViewById(R.id.content_top_id_nav_right_name).performClick();
        // Sending first shows a WaitDialog, then the screen finishes and thanks the user, with the
        // dialog closed.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WaitDialog, 5000);
        AppHost.waitUntil(feedback::isFinishing, 15000);
        assertEquals("反馈已发送，谢谢！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A logged-in user's start, the profile tab, then its settings row. */
    private static Activity openSettings() throws Exception {
        // A new process has no wait dialog left over; the dialog helper's static survives between tests here.
        DialogUtil.cancelWaitDialog();
        // Each test starts with a fresh registered user, so no settings or feedback carry over
        // from another test.
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        AppHost.step();
        main.findViewById(R.id.fragment_user_id_setting).performClick();
        return AppHost.runUntil(main, 5000, SettingActivity.class);
    }
}
