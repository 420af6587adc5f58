/*
 * Checks the order tab against orders the test creates through Orders before the app logs in; each
 * helper walks an order one state further on the server. The first test reads the status badges
 * and the rows of the "all" page. It then has the operator pay one order, pulls down to reload the
 * emptied pay page, and pulls up on it. The second test seeds twelve orders to check that pull-up
 * adds the remaining two and then adds nothing more.
 */
package com.renmevo.jiemida.orders;

import static com.renmevo.jiemida.AppHost.visibleTexts;
import static com.renmevo.jiemida.AppHost.waitToast;
import static com.renmevo.jiemida.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.AppTestRunner;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.fragment.OutLogisticsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;

/** The order tab, its five status pages, badges, pull-down reload and pull-up paging. */
@RunWith(AppTestRunner.class)
public class OrderListJobTest {

    @Test
    public void listsOrdersByStatusWithBadgesAndReloads() throws Exception {
        Orders s = user();
        // weigh leaves an order waiting for weighing; pay weighs another at 1.5 kg so it waits for
        // payment; duty pays a third, which ships it, and charges 35.50 duty.
        s.weigh("羊毛大衣");
        String paying = s.pay("运动鞋");
        s.duty("咖啡机");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);

        // The all page lists newest first, so the duty order, created last, is row 0.
        OutLogisticsListFragment all = openOrders(main, 3);
        // Badges fill in after the list loads, so wait on one before reading the others (tab 1
        // weigh, 2 pay, 3 shipped).
        AppHost.waitUntil(() -> "1".equals(badge(main, 2)), 10000);
        assertEquals("1", badge(main, 1));
        assertEquals("1", badge(main, 3));
        // 90.00 freight + 10.00 service + 35.50 duty gives the ¥135.50 total.
        assertTrue(visibleTexts(row(all, 0)).containsAll(Arrays.asList("待完税", "咖啡机", "¥135.50", "关税", "¥35.50", "去完税")));
        // ¥100.00 is 90.00 freight plus the 10.00 service, with no duty yet.
        assertTrue(visibleTexts(row(all, 1)).containsAll(Arrays.asList("待付款", "运动鞋", "王五", "运费", "¥100.00", "去付款")));
        assertFalse(visibleTexts(row(all, 1)).contains("关税"));
        assertTrue(visibleTexts(row(all, 2)).containsAll(Arrays.asList("待称重", "羊毛大衣")));
        assertFalse(visibleTexts(row(all, 2)).contains("运费"));

        OutLogisticsListFragment toPay = tab(main, 2, 1);
        // The server now holds the order as paid, but the page still shows it until it reloads.
        op("pay", paying, "");
        toPay.onPullDownToRefresh(pull(toPay));
        // After the reload the paid order counts under shipped next to the duty order, making 2.
        AppHost.waitUntil(() -> count(toPay) == 0 && "2".equals(badge(main, 3)), 10000);
        // A count of zero hides the badge, which badge reports as null.
        assertNull(badge(main, 2));
        assertEquals(View.VISIBLE, toPay.getView().findViewById(R.id.empty_view).getVisibility());

        toPay.onPullUpToRefresh(pull(toPay));
        // Pulling up on an empty page only toasts.
        waitToast("没有更多了");
    }

    @Test
    public void pullUpLoadsTheNextPageOfTenUntilNoneAreLeft() throws Exception {
        Orders s = user();
        for (int i = 1; i <= 12; i++) {
            s.weigh("商品" + i);
        }
        // A page holds ten, so only ten of the twelve rows load at first.
        OutLogisticsListFragment all = openOrders(AppHost.startLoggedIn(s.phone), 10);
        assertTrue(visibleTexts(row(all, 0)).contains("商品12"));

        // Pull-up asks for the next page, which holds the last two orders.
        all.onPullUpToRefresh(pull(all));
        AppHost.waitUntil(() -> count(all) == 12, 10000);
        assertTrue(visibleTexts(row(all, 11)).contains("商品1"));
        all.onPullUpToRefresh(pull(all));
        // Two steps give a further load time to run; the count must stay at 12.
        AppHost.step();
        AppHost.step();
        assertEquals(12, count(all));
    }
}
