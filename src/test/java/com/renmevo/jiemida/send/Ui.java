package com.renmevo.jiemida.send;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** What a user's finger and eye do on the send screens: find the shown step, rows of lists, dialogs; type; pick a photo. */
final class Ui {

    private Ui() {
    }

    /** The send flow's step on show (the shown child of the steps' container) once it holds the view id. */
    static View step(Activity send, int id) {
        ViewGroup steps = send.findViewById(R.id.center_layout);
        View[] shown = new View[1];
        AppHost.waitUntil(() -> {
            for (int i = 0; i < steps.getChildCount(); i++) {
                View step = steps.getChildAt(i);
                if (step.getVisibility() == View.VISIBLE && step.findViewById(id) != null) {
                    shown[0] = step;
                }
            }
            return shown[0] != null;
        }, 10000);
        return shown[0];
    }

    /** The row of a list that shows the text (waits for it). */
    static View row(AdapterView<?> list, String text) {
        View[] found = new View[1];
        AppHost.waitUntil(() -> {
            for (int i = 0; shows(list, text) && i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** Whether a list shows the text now. */
    static boolean shows(AdapterView<?> list, String text) {
        shadowOf(list).populateItems();
        return texts(list).contains(text);
    }

    /** Taps the list item that shows the text. */
    static void pick(AdapterView<?> list, String text) {
        View row = row(list, text);
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    /** The texts a view shows, joined. */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** The dialog shown last, once it is showing and holds the view id. */
    static Dialog dialog(int id) {
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, 10000);
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks OK of the confirm dialog shown last. */
    static void okDialog() {
        dialog(R.id.common_confirm_btn).findViewById(R.id.common_confirm_btn).performClick();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits until a child activity has finished, then hands its result to the activity that started it. */
    static void returnResult(Activity child, Activity parent) {
        AppHost.waitUntil(child::isFinishing, 10000);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.step();
    }

    /** Picks an ID photo from the gallery for an upload box, as the gallery would answer, and waits for its upload. */
    static void idPhoto(Activity send, View box) throws Exception {
        click(box, R.id.tv_identify_layout);
        dialog(R.id.photo_edit_id_picked).findViewById(R.id.photo_edit_id_picked).performClick();
        Intent gallery = shadowOf(send).getNextStartedActivityForResult().intent;
        File jpeg = File.createTempFile("idcard", ".jpg");
        ImageIO.write(new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(send).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        AppHost.waitUntil(() -> texts(box).contains("上传成功"), 10000);
    }
}
