/*
 * Opens the phone check screen from the login screen through IntentManager and submits a phone and
 * code, expecting a ConfirmDialog with the bound-phone prompt. It then follows the
 * no-code-received link and submits the report screen.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.ui.activity.PhoneLoginActivity;
import com.renmevo.jiemida.ui.activity.UnreceiveCodeActivity;
import com.renmevo.jiemida.ui.activity.VerificationPhoneActivity;
import com.renmevo.jiemida.ui.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The phone check screen, started directly (nothing in the app opens it), and its "no code received" report. */
@RunWith(AppTestRunner.class)
public class PhoneCheckJobTest {

    @Test
    public void registeredPhoneShowsBoundPromptAndUnreceivedCodeIsSubmitted() throws Exception {
        Activity login = AppHost.runUntil(AppHost.launch(), 20000, PhoneLoginActivity.class);
        IntentManager.goVerificationPhoneActivity(login);
        Activity check = AppHost.runUntil(login, 5000, VerificationPhoneActivity.class);
        AppHost.type(check, R.id.edt_phone, "13800000000");
        AppHost.type(check, R.id.edt_code, "123456");
        AppHost.next(check);
        // The prompt appears only after the check request answers, so the test polls the latest
        // dialog's type instead of reading it at once.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog, 10000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(prompt.getWindow().getDecorView()).contains(check.getString(R.string.phone_is_bundle_prompt)));
        // The prompt is dismissed before going on, so the next click starts from the bare check
        // screen.
        prompt.dismiss();

        check.findViewById(R.id.tv_unreceive).performClick();
        Activity report = AppHost.runUntil(check, 5000, UnreceiveCodeActivity.class);
        report.findViewById(R.id.btn_submit).performClick();
        AppHost.waitToast(R.string.submit_success);
        // isFinishing shows that the report screen closes itself after a successful submit toast.
        assertTrue(report.isFinishing());
    }
}
