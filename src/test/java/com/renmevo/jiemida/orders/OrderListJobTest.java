package com.renmevo.jiemida.orders;

import static com.renmevo.jiemida.orders.OrderScreens.badge;
import static com.renmevo.jiemida.orders.OrderScreens.count;
import static com.renmevo.jiemida.orders.OrderScreens.pull;
import static com.renmevo.jiemida.orders.OrderScreens.row;
import static com.renmevo.jiemida.orders.OrderScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.AppTestRunner;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.activity.OutLogisticsMessageFragmentActivity;
import com.renmevo.jiemida.ui.activity.SendOutLogisticsFragmentActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.fragment.OutLogisticsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

/** J11: the order tab, its five status pages, badges, pull-down reload and pull-up paging. */
@RunWith(AppTestRunner.class)
public class OrderListJobTest {

    @Test
    public void listsOrdersByStatusWithBadgesAndReloads() throws Exception {
        StandInOrders s = new StandInOrders(AppHost.newUser());
        s.weigh("羊毛大衣");
        String paying = s.pay("运动鞋");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);

        OutLogisticsListFragment all = OrderScreens.openOrders(main, 2);
        AppHost.waitUntil(() -> "1".equals(badge(main, 2)), 10000);
        assertEquals("1", badge(main, 1));
        assertNull(badge(main, 3));
        assertTrue(texts(row(all, 0)).containsAll(Arrays.asList("待付款", "运动鞋", "王五", "运费", "¥100.00", "去付款")));
        List<String> weighing = texts(row(all, 1));
        assertTrue(weighing.containsAll(Arrays.asList("待称重", "羊毛大衣")));
        assertFalse(weighing.contains("运费"));

        OutLogisticsListFragment toPay = OrderScreens.tab(main, 2, 1);
        assertTrue(texts(row(toPay, 0)).contains("运动鞋"));
        StandInOrders.op("pay?orderId=" + paying);
        toPay.onPullDownToRefresh(pull(toPay));
        AppHost.waitUntil(() -> count(toPay) == 0 && "1".equals(badge(main, 3)), 10000);
        assertNull(badge(main, 2));
        assertEquals(View.VISIBLE, toPay.getView().findViewById(R.id.empty_view).getVisibility());

        toPay.onPullUpToRefresh(pull(toPay));
        OrderScreens.toast("没有更多了");
    }

    @Test
    public void pullUpLoadsTheNextPageOfTenUntilNoneAreLeft() throws Exception {
        StandInOrders s = new StandInOrders(AppHost.newUser());
        for (int i = 1; i <= 12; i++) {
            s.weigh("商品" + i);
        }
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        OutLogisticsListFragment all = OrderScreens.openOrders(main, 10);
        assertTrue(texts(row(all, 0)).contains("商品12"));

        all.onPullUpToRefresh(pull(all));
        AppHost.waitUntil(() -> count(all) == 12, 10000);
        assertTrue(texts(row(all, 11)).contains("商品1"));
        all.onPullUpToRefresh(pull(all));
        AppHost.step();
        AppHost.step();
        assertEquals(12, count(all));

        all.onPullDownToRefresh(pull(all));
        AppHost.waitUntil(() -> count(all) == 10, 10000);
    }

    @Test
    public void eachStatusRowShowsItsFeesAndOpensItsScreen() throws Exception {
        StandInOrders s = new StandInOrders(AppHost.newUser());
        String idInfo = s.idInfo("奶粉", "李四");
        String delivery = s.delivery("面霜", "张三");
        String duty = s.duty("咖啡机");
        s.shipped("运动鞋");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        OutLogisticsListFragment all = OrderScreens.openOrders(main, 4);

        List<String> shipped = texts(row(all, 0));
        assertTrue(shipped.containsAll(Arrays.asList("运输中", "¥100.00")));
        assertFalse(shipped.contains("关税"));
        assertTrue(texts(row(all, 1)).containsAll(Arrays.asList("待完税", "¥135.50", "关税", "¥35.50", "去完税")));
        assertFalse(texts(row(all, 2)).contains("运费"));
        assertFalse(texts(row(all, 3)).contains("运费"));

        row(all, 1).performClick();
        assertOpens(main, OutLogisticsMessageFragmentActivity.class, duty, "DUTY");
        row(all, 2).performClick();
        assertOpens(main, SendOutLogisticsFragmentActivity.class, delivery, "WAITING_FOR_DELIVERY");
        row(all, 3).performClick();
        assertOpens(main, OutLogisticsMessageFragmentActivity.class, idInfo, "WAITING_FOR_IDINFO");
        row(all, 3).findViewById(R.id.send).performClick();
        assertOpens(main, SendOutLogisticsFragmentActivity.class, idInfo, "WAITING_FOR_IDINFO");
    }

    private static void assertOpens(MainFragmentActivity main, Class<?> screen, String orderId, String status) {
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("orderId"));
        assertEquals(status, next.getStringExtra("orderStatus"));
    }
}
