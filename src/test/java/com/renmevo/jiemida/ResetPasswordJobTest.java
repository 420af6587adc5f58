/*
 * Resets a registered user's password through RegCheckPhoneActivity, opened by the forgot-password
 * link and titled get_password. The first test sets a new password with the code read from
 * /op/sms, then checks that the new password logs in and the old one is refused. The second test
 * checks that an unregistered number and a wrong code both leave the account as it was.
 */
package com.renmevo.jiemida;

import static com.renmevo.jiemida.AppHost.next;
import static com.renmevo.jiemida.AppHost.type;
import static com.renmevo.jiemida.AppHost.waitToast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renmevo.jiemida.ui.activity.PhoneLoginActivity;
import com.renmevo.jiemida.ui.activity.RegCheckPhoneActivity;
import com.renmevo.jiemida.ui.activity.SetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Reset a forgotten password from the phone-login screen. */
@RunWith(AppTestRunner.class)
public class ResetPasswordJobTest {

    @Test
    public void resetsForgottenPasswordWithSmsCode() throws Exception {
        String phone = AppHost.newUser();
        Activity reg = openForgotPassword();
        // The get_password text shows that the shared screen opened in reset mode, not
        // registration.
        assertTrue(AppHost.visibleTexts(reg).contains(reg.getString(R.string.get_password)));
        type(reg, R.id.edt_phone, phone);
        next(reg);
        Activity setPwd = AppHost.runUntil(reg, 10000, SetPwdActivity.class);
        waitToast(R.string.verify_code_send_info);
        type(setPwd, R.id.edt_verify_code, AppHost.call("/op/sms?phone=" + phone, null));
        type(setPwd, R.id.edt_password, "654321");
        next(setPwd);

        waitToast(R.string.password_set_success);
        assertTrue(setPwd.isFinishing());
        new StandInSession(phone, "654321"); // the stand-in takes the new password
        assertTrue(StandInSession.refusal(phone, AppHost.PASSWORD).contains("密码错误"));
    }

    @Test
    public void resetRefusesUnknownPhoneAndWrongCode() throws Exception {
        String phone = AppHost.newUser();
        Activity reg = openForgotPassword();
        // The number keeps its length but gets a new prefix, so it passes the format check and
        // only the registration lookup refuses it.
        type(reg, R.id.edt_phone, "136" + phone.substring(3));
        next(reg);
        waitToast(R.string.reg_no_reg_tips);
        assertFalse(reg.isFinishing());

        type(reg, R.id.edt_phone, phone);
        next(reg);
        Activity setPwd = AppHost.runUntil(reg, 10000, SetPwdActivity.class);
        waitToast(R.string.verify_code_send_info);
        String code = AppHost.call("/op/sms?phone=" + phone, null);
        // The code is chosen to differ from the real one: "000000" unless the real code is exactly
        // that.
        type(setPwd, R.id.edt_verify_code, code.equals("000000") ? "111111" : "000000");
        type(setPwd, R.id.edt_password, "654321");
        next(setPwd);
        waitToast("验证码错误");
        assertFalse(setPwd.isFinishing());
        new StandInSession(phone); // and still the old one
    }

    private static Activity openForgotPassword() throws Exception {
        Activity login = AppHost.runUntil(AppHost.launch(), 20000, PhoneLoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        return AppHost.runUntil(login, 5000, RegCheckPhoneActivity.class);
    }
}
