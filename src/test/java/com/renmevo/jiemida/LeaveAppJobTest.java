/*
 * Checks the main tabs' double-back exit rule. back() sends one key-down and one key-up so the
 * activity sees a full press. A first press only shows the exit toast, and a press after the
 * window has passed starts the count again. A press within the window finishes the activity.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Back twice within 2 s leaves the main tabs. */
@RunWith(AppTestRunner.class)
public class LeaveAppJobTest {

    private static void back(MainFragmentActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());

        back(main);
        assertEquals(main.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        Thread.sleep(2100); // the app times the window with the wall clock
        // Clearing the toasts makes the next assertion prove that the second press showed the
        // toast again, instead of reading the first one.
        ShadowToast.reset();
        back(main);
        assertEquals(main.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        back(main);
        // This third press follows the second immediately, inside the window, so the activity
        // finishes.
        assertTrue(main.isFinishing());
    }
}
