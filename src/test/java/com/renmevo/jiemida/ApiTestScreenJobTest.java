/*
 * Drives the API test screen under Robolectric. Tapping the first list row opens the result screen
 * with the login API name. The three buttons show toasts, and button 1 also opens the
 * pull-to-refresh test screen. byText and find locate buttons by their exact label with a
 * depth-first walk of the window's views.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renmevo.jiemida.test.APITestActivity;
import com.renmevo.jiemida.test.APITestCst;
import com.renmevo.jiemida.test.APITestResultActivity;
import com.renmevo.jiemida.test.TestPullToRefreshActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The API test screen, launched directly. */
@RunWith(AppTestRunner.class)
public class ApiTestScreenJobTest {

    @Test
    public void listOpensResultAndButtonOneOpensPullList() throws Exception {
        // Started directly from an intent, without going through the launcher.
        Activity screen = AppHost.start(new Intent(AppHost.context(), APITestActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.apitest_id_list);
        // The click goes to the root view inside the first laid-out row, not to the list item
        // itself.
        list.getChildAt(0).findViewById(R.id.apitest_id_root).performClick();
        // Runs the looper until the activity the row starts has been created.
        Activity result = AppHost.runUntil(screen, 5000, APITestResultActivity.class);
        assertTrue(AppHost.visibleTexts(result).contains(APITestCst.API_LOGIN));

        byText(screen, "按钮1").performClick();
        // The toast is checked straight after the click, before any looper step.
        assertEquals("button1", ShadowToast.getTextOfLatestToast());
        // The same click also starts the pull-to-refresh screen, which is awaited for up to 5 s.
        AppHost.runUntil(screen, 5000, TestPullToRefreshActivity.class);
    }

    @Test
    public void buttonsTwoAndThreeToast() throws Exception {
        Activity screen = AppHost.start(new Intent(AppHost.context(), APITestActivity.class));

        byText(screen, "按钮2").performClick();
        // Button 2 shows the app's two-line prompt text, not a button name.
        assertEquals("1.请检查网络连接 \n2.请打开我的位置", ShadowToast.getTextOfLatestToast());
        byText(screen, "按钮3").performClick();
        assertEquals("button3", ShadowToast.getTextOfLatestToast());
    }

    private static View byText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            // A missing label fails the test, with the label in the message.
            throw new AssertionError("no view " + text);
        }
        return found;
    }

    private static View find(View view, String text) {
        // Only an exact match with the whole text counts. The walk is depth-first, and the first
        // match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
