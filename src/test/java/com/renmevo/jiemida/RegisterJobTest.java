/*
 * Walks registration from the phone-login screen: the country picker, the phone check, the code
 * and password, and the profile with a head photo. At the end it reads the saved account back
 * through StandInSession. AppHost.runUntil returns the next activity of a given class started from
 * the current one. The picker, camera and crop results are passed back by hand with receiveResult.
 * The other two tests type bad input one step at a time and check the latest toast after each
 * Next, so the order of the app's checks decides which toast each step expects.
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renmevo.jiemida.ui.activity.ChooseCountryActivity;
import com.renmevo.jiemida.ui.activity.LoginInfoActivity;
import com.renmevo.jiemida.ui.activity.PhoneLoginActivity;
import com.renmevo.jiemida.ui.activity.RegCheckPhoneActivity;
import com.renmevo.jiemida.ui.activity.SetPwdActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.dialog.VoiceCodeConfirmDialog;
import com.renmevo.jiemida.ui.widget.MyLetterListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Register a new account, from the phone-login screen to the main tabs. */
@RunWith(AppTestRunner.class)
public class RegisterJobTest {

    @Test
    public void registersThroughCountryPickerVoiceCodeProfileAndHeadPhoto() throws Exception {
        Activity reg = openRegister();
        reg.findViewById(R.id.rl_choose_country).performClick();
        Activity choose = AppHost.runUntil(reg, 5000, ChooseCountryActivity.class);
        ListView list = choose.findViewById(R.id.country_list);
        AppHost.waitUntil(() -> list.getCount() > 0, 10000);
        MyLetterListView letters = choose.findViewById(R.id.country_letter_listview);
        // touch "R" (the 18th of A-Z, #) on the letter index, then the row it scrolls to
        letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, letters.getHeight() * 17.5f / 27, 0));
        int row = list.getSelectedItemPosition();
        // performItemClick needs the child at its on-screen index, so the adapter position is
        // offset by the first visible position. For example, row 40 with first visible row 35 uses
        // child 5.
        list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, row);
        // The picker's result is handed back to the register screen by hand, which is what updates
        // its country name and code.
        shadowOf(reg).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertTrue(AppHost.visibleTexts(reg).containsAll(Arrays.asList("日本", "+81")));

        String phone = AppHost.newPhone();
        type(reg, R.id.edt_phone, phone);
        next(reg);
        Activity setPwd = AppHost.runUntil(reg, 10000, SetPwdActivity.class);
        waitToast(R.string.verify_code_send_info);
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS); // the resend countdown runs out
        setPwd.findViewById(R.id.btn_send_voice).performClick();
        // The voice-code request shows a VoiceCodeConfirmDialog. The test only waits for it to
        // appear and then goes on with the code it reads back.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VoiceCodeConfirmDialog, 10000);
        type(setPwd, R.id.edt_verify_code, AppHost.call("/op/sms?phone=" + phone, null));
        type(setPwd, R.id.edt_password, "abc123");
        next(setPwd);

        Activity info = AppHost.runUntil(setPwd, 10000, LoginInfoActivity.class);
        assertTrue(ShadowToast.showedToast(info.getString(R.string.check_sms_success)));
        type(info, R.id.login_info_id_name, "小明");
        type(info, R.id.login_info_addr, "上海");
        info.findViewById(R.id.login_info_id_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_edit_id_camera).performClick();
        // the camera writes its picture to the file the app named, then the crop answers with that file
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra("output")).getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The crop request is started only after the camera result, and its answer returns the
        // crop's own input Uri as data.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(crop.getData()));
        next(info);

        AppHost.runUntil(info, 20000, MainFragmentActivity.class);
        assertTrue(ShadowToast.showedToast(info.getString(R.string.reg_success)));
        // A session for the phone and the chosen password gives the user record that the checks
        // below read.
        JsonObject user = new StandInSession(phone, "abc123").user;
        assertEquals("小明", user.get("name").getAsString());
        assertEquals("上海", user.get("region").getAsString());
        // JP comes from the row picked in the country list.
        assertEquals("JP", user.get("countryCode").getAsString());
        try (InputStream head = new URL(user.get("avatar").getAsString()).openStream()) {
            byte[] jpeg = head.readAllBytes();
            // The first two bytes are read as a big-endian value, and 0xFFD8 is the JPEG
            // start-of-image marker. Masking with 0xFF undoes the sign extension of byte, so -1
            // becomes 255.
            assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF));
        }
    }

    @Test
    public void phoneCheckRefusesBlankShortAndRegisteredNumbers() throws Exception {
        // This phone is already registered and is used for the last refusal.
        String registered = AppHost.newUser();
        Activity reg = openRegister();
        TextView nextView = reg.findViewById(R.id.content_top_id_nav_right_name);

        next(reg);
        assertLatestToast(R.string.login_need_phonenunber);
        // Dropping the first digit leaves a number one digit short: Next turns gray and the phone
        // is refused as malformed.
        type(reg, R.id.edt_phone, registered.substring(1));
        assertEquals(Color.GRAY, nextView.getCurrentTextColor());
        next(reg);
        assertLatestToast(R.string.login_info_phone_error);
        type(reg, R.id.edt_phone, registered);
        // The full number turns Next common_red before the server is asked.
        assertEquals(reg.getResources().getColor(R.color.common_red), nextView.getCurrentTextColor());
        next(reg);
        waitToast(R.string.reg_already_reg_tips);
        AppHost.step();
        assertFalse(reg.isFinishing());
        // The registered number shows a toast, the screen stays open and no activity is started.
        assertEquals(null, shadowOf(reg.getApplication()).getNextStartedActivity());
    }

    @Test
    public void codePasswordAndNicknameChecksStopTheRegistration() throws Exception {
        Activity reg = openRegister();
        String phone = AppHost.newPhone();
        type(reg, R.id.edt_phone, phone);
        next(reg);
        Activity setPwd = AppHost.runUntil(reg, 10000, SetPwdActivity.class);
        waitToast(R.string.verify_code_send_info);
        String code = AppHost.call("/op/sms?phone=" + phone, null);

        next(setPwd);
        assertLatestToast(R.string.enter_check_code);
        // The code is chosen to differ from the real one: "000000" unless the real code is exactly
        // that, in which case "111111".
        type(setPwd, R.id.edt_verify_code, code.equals("000000") ? "111111" : "000000");
        next(setPwd);
        // The wrong code is not reported yet. The local password checks run before the code is
        // verified with the server.
        assertLatestToast(R.string.password_is_null);
        // Five characters are too short and thirteen too long, while six are accepted a few steps
        // later.
        type(setPwd, R.id.edt_password, "abc12");
        next(setPwd);
        assertLatestToast(R.string.password_length_error);
        type(setPwd, R.id.edt_password, "abc1234567890");
        next(setPwd);
        assertLatestToast(R.string.password_length_error);
        type(setPwd, R.id.edt_password, "abc123");
        next(setPwd);
        // Only now does the server refuse the code, with its own text instead of a string
        // resource.
        waitToast("验证码错误");
        type(setPwd, R.id.edt_verify_code, code);
        next(setPwd);

        Activity info = AppHost.runUntil(setPwd, 10000, LoginInfoActivity.class);
        next(info);
        assertLatestToast(R.string.user_edit_name_hint);
        // Both "!!!" and a name ending in "!" are refused for their characters. A
        // thirteen-character name is then refused with a different tip.
        type(info, R.id.login_info_id_name, "!!!");
        next(info);
        assertLatestToast(R.string.login_info_name_error);
        type(info, R.id.login_info_id_name, "小明!");
        next(info);
        assertLatestToast(R.string.login_info_name_error);
        type(info, R.id.login_info_id_name, "一二三四五六七八九十百千万");
        next(info);
        assertLatestToast(R.string.user_edit_name_tip);
        AppHost.step();
        assertEquals(null, shadowOf(info.getApplication()).getNextStartedActivity());
        // Login for this phone is refused as unregistered, which shows that no register call
        // reached the server.
        assertTrue(StandInSession.refusal(phone, "abc123").contains("尚未注册"));
    }

    private static Activity openRegister() throws Exception {
        // Registration and password reset both arrive at RegCheckPhoneActivity, and the link
        // clicked on the login screen decides which mode it shows.
        Activity login = AppHost.runUntil(AppHost.launch(), 20000, PhoneLoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        return AppHost.runUntil(login, 5000, RegCheckPhoneActivity.class);
    }

    private static void assertLatestToast(int text) {
        // Only the latest toast is compared, so each step must be checked before the next one
        // shows its own toast.
        assertEquals(AppHost.context().getString(text), ShadowToast.getTextOfLatestToast());
    }
}
