/*
 * Checks the home tab with four orders made before login: two waiting for weighing, one waiting
 * for payment and one waiting for duty. It reads the count badges on the send, pay and tariff
 * buttons, waits for the headline switcher to rotate, and checks the web pages that the headline
 * and the tariff tile open. Those pages are checked through the next intent the application's
 * shadow records, not by running WebActivity. Finally it checks that the pay and tariff buttons
 * move the order pager to its pay and shipped pages.
 */
package com.renmevo.jiemida.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.AppTestRunner;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.orders.Orders;
import com.renmevo.jiemida.ui.activity.WebActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The home tab's headlines, order count badges, tiles and count buttons. */
@RunWith(AppTestRunner.class)
public class HomeJobTest {

    /**
     * Timeout in milliseconds, long enough for the headline switcher to rotate.
     */
    private static final int T = 30000;

    @Test
    public void homeShowsHeadlinesCountsTilesAndOpensOrderPages() throws Exception {
        Orders me = Orders.user();
        me.weigh("奶粉");
        me.weigh("奶粉");
        // pay and duty each build a fresh order, so this makes the pay and duty counts 1 and
        // leaves the send count at 2.
        me.pay("奶粉");
        me.duty("奶粉");

        MainFragmentActivity main = AppHost.startLoggedIn(me.phone);
        // badge answers "" when hidden, so equals never meets null while counts are still loading.
        AppHost.waitUntil(() -> badge(main, R.id.send_manger).equals("2"), T);
        assertEquals("1", badge(main, R.id.pay_manger));
        assertEquals("1", badge(main, R.id.tariff_manger));

        TextSwitcher headline = main.findViewById(R.id.jmd_top_msg_ts);
        AppHost.waitUntil(() -> "新用户注册送运费券".equals(shown(headline)), T);
        // Wait for the second headline so that the click below opens its page, headline-2.
        AppHost.waitUntil(() -> "美国仓春节放假通知".equals(shown(headline)), T);
        headline.performClick();
        Intent web = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/page/headline-2"));

        main.findViewById(R.id.home_tariffs).performClick();
        web = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("关税说明", web.getStringExtra("title"));
        assertTrue(web.getStringExtra("url").endsWith("/page/tariff"));

        main.findViewById(R.id.pay_manger).performClick();
        // One step lets the tab switch and the pager move run.
        AppHost.step();
        ViewPager pages = main.findViewById(R.id.mViewPager);
        // Page 2 of the order pager is the pay page.
        assertEquals(2, pages.getCurrentItem());
        // "待完税" opens the shipped page, which lists the order waiting for duty
        main.findViewById(R.id.tariff_manger).performClick();
        Orders.rows(main, 3, 1);
        assertEquals(3, pages.getCurrentItem());
    }

    private static String badge(MainFragmentActivity main, int button) {
        View num = main.findViewById(button).findViewById(R.id.home_btn_num);
        // Hidden badges read as "" so that callers can compare without a null check.
        return num.getVisibility() == View.VISIBLE ? ((TextView) num).getText().toString() : "";
    }

    private static String shown(TextSwitcher switcher) {
        // The current view is the headline on show right now, which changes as the switcher
        // rotates.
        return ((TextView) switcher.getCurrentView()).getText().toString();
    }
}
