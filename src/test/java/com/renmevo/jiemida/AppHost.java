package com.renmevo.jiemida;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.utils.base.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part that a device's launcher and activity manager do: launches the app's launcher activity, starts each activity the app asks for, and runs the main looper and the
 * clock while the app's own threads talk to the stand-in.
 */
public final class AppHost {

    private AppHost() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the activity that the manifest names for the launcher, as a launcher would. */
    public static Activity launch() throws Exception {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    /** The password of every user that {@link #newUser()} registers. */
    public static final String PASSWORD = "123456";

    private static int phones;

    /** A phone number no user has yet (the tests register 139 numbers only through this). */
    public static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
    }

    /**
     * Registers a new phone user with the backend stand-in, as the register screens would (SMS code, code
     * check, register), so that a test has data of its own. Returns the phone number.
     */
    public static String newUser() throws Exception {
        String phone = newPhone();
        call("/api/SEDN_PHONE_CODE", "phone=" + phone);
        String code = call("/op/sms?phone=" + phone, null);
        call("/api/CHECK_PHONE_AND_CODE", "phone=" + phone + "&code=" + code);
        call("/api/REGISTER_URL", "phone=" + phone + "&loginName=" + URLEncoder.encode("TEL:" + phone, "UTF-8")
                + "&name=" + URLEncoder.encode("用户" + phone.substring(7), "UTF-8") + "&password=" + MD5Utils.md5String(PASSWORD));
        return phone;
    }

    /** A GET (body null) or form POST to the backend stand-in; answers the body. */
    public static String call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jiemida.api.url") + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
    }

    /** Starts the app as a user who logged in before with this phone, and runs it to the main tabs. */
    public static MainFragmentActivity startLoggedIn(String phone) throws Exception {
        JMiPreferences.writeAccessToken(context(), "TEL:" + phone, MD5Utils.md5String(PASSWORD), 0, 3);
        return (MainFragmentActivity) runUntil(launch(), 20000, MainFragmentActivity.class);
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Runs the app until the activity on top is of one of the given classes: the looper and the clock move on in
     * steps of 100 ms, and every activity the app starts is created. Fails after the given time.
     */
    public static Activity runUntil(Activity current, long timeoutMs, Class<?>... expected) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Intent next = shadowOf(current.getApplication()).getNextStartedActivity();
            while (next != null) {
                if (next.getComponent() != null) {
                    current = start(next);
                }
                next = shadowOf(current.getApplication()).getNextStartedActivity();
            }
            for (Class<?> cls : expected) {
                if (cls.isInstance(current) && !current.isFinishing()) {
                    return current;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + java.util.Arrays.toString(expected) + " but the app shows "
                        + current.getClass().getSimpleName() + " " + visibleTexts(current));
            }
            step();
        }
    }

    /** Runs the looper and the clock until the condition holds, or fails after the given time. */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            step();
        }
    }

    /** One step: lets the app's threads work a little, then runs 100 ms of the main looper's clock. */
    public static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Types the text into the screen's edit field, as a user would. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the right button of the screen's top bar (the screens' Next, Send, Finish). */
    public static void next(Activity activity) {
        activity.findViewById(R.id.content_top_id_nav_right_name).performClick();
    }

    /** Runs the app until the latest toast is the one with this text. */
    public static void waitToast(int text) {
        waitToast(context().getString(text));
    }

    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000);
    }

    /** The text of the TextView with this id below root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown views with this id below view (itself included), in layout order. */
    public static List<View> views(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.isShown() && view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    /** The message tab's badge (the count of unread messages) on the main screen. */
    public static TextView badge(Activity main) {
        return ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(2).findViewById(R.id.message_item_new_cnt);
    }

    /** The texts of every shown TextView (buttons and edit fields included) of the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** The texts of every shown TextView below view (itself included). */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
