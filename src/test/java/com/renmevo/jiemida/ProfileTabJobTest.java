/*
 * Registers a phone user with an avatar URL through direct backend calls, logs that user in and
 * opens the profile tab. It checks the avatar bitmap, the nickname and the drawables behind the
 * bound-account icons, then clicks each profile row and compares the activity it started.
 * registerWithAvatar must run before startLoggedIn, because the login uses the phone number it
 * returns.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renmevo.jiemida.ui.activity.AccountBindActivity;
import com.renmevo.jiemida.ui.activity.CashCouponActivity;
import com.renmevo.jiemida.ui.activity.FeedbackActivity;
import com.renmevo.jiemida.ui.activity.SettingActivity;
import com.renmevo.jiemida.ui.activity.WebActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.dialog.ChooseCSDialog;
import com.renmevo.jiemida.utils.base.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/** The profile tab, from the start of a logged-in user, against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class ProfileTabJobTest {

    @Test
    public void profileTabShowsAvatarNicknameAndBoundAccountsAndEachRowOpensItsScreen() throws Exception {
        String phone = registerWithAvatar("头像用户");
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        AppHost.step();

        // The avatar is the stand-in's 64x64 picture, loaded from the URL that AUTH_PERSONALINFO gives.
        ImageView head = main.findViewById(R.id.head_icon);
        // Checking the width of 64, not only the drawable type, ties the image to the served
        // picture rather than to any bitmap shown before loading finishes.
        AppHost.waitUntil(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 64, 15000);
        assertTrue(AppHost.visibleTexts(main).contains("头像用户"));
        // The user was registered by phone only, so the mobile icon has its normal drawable while
        // weibo and wechat show the _dis ones.
        assertEquals(R.drawable.ico_profile_mobile, backgroundRes(main, R.id.phone));
        assertEquals(R.drawable.ico_profile_weibo_dis, backgroundRes(main, R.id.weibo));
        assertEquals(R.drawable.ico_profile_wechat_dis, backgroundRes(main, R.id.wechat));

        // rows and screens are parallel arrays: the i-th row must start the i-th class, so
        // reordering one means reordering the other the same way.
        int[] rows = {R.id.fragment_user_cash_coupon, R.id.fragment_user_share_invitation_code,
                R.id.fragment_user_account_root, R.id.fragment_user_feedback_root, R.id.fragment_user_id_setting};
        Class<?>[] screens = {CashCouponActivity.class, WebActivity.class, AccountBindActivity.class,
                FeedbackActivity.class, SettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each round
            // checks only the activity started by its own click.
            assertEquals(screens[i].getName(),
                    shadowOf(main.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // The customer-service row opens a dialog instead of starting a screen, so it is checked
        // apart from the loop.
        main.findViewById(R.id.fragment_user_id_customer_service).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseCSDialog);
    }

    /**
     * Returns the resource id that the view's background drawable was created from, read through
     * the Robolectric drawable shadow, so tests can compare icons by id.
     */
    private static int backgroundRes(MainFragmentActivity main, int id) {
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Registers a phone user as the register screens would, with a head picture the stand-in serves. */
    private static String registerWithAvatar(String name) throws Exception {
        // The number is 137 plus 8 zero-padded digits taken from microseconds modulo 10^8. For
        // example, nanoTime 123456789012345 gives 123456789012, then 56789012, then "13756789012",
        // which is always 11 digits.
        String phone = String.format("137%08d", System.nanoTime() / 1000 % 100000000L);
        // The same order the register screens follow: send a code, read it back from /op/sms,
        // check phone and code, then register.
        AppHost.call("/api/SEDN_PHONE_CODE", "phone=" + phone);
        String code = AppHost.call("/op/sms?phone=" + phone, null);
        AppHost.call("/api/CHECK_PHONE_AND_CODE", "phone=" + phone + "&code=" + code);
        // loginName is "TEL:" URL-encoded, followed by the phone. The password is sent as the MD5
        // of AppHost.PASSWORD, so a normal login with that password matches. The avatar points to
        // /img/head-<phone>.png under the jiemida.api.url system property.
        AppHost.call("/api/REGISTER_URL", "phone=" + phone + "&loginName=TEL%3A" + phone + "&name="
                + URLEncoder.encode(name, "UTF-8") + "&password=" + MD5Utils.md5String(AppHost.PASSWORD) + "&avatar="
                + URLEncoder.encode(System.getProperty("jiemida.api.url") + "/img/head-" + phone + ".png", "UTF-8"));
        return phone;
    }
}
