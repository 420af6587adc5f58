package com.renmevo.jiemida.orders;

import static com.renmevo.jiemida.orders.OrderScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.AppTestRunner;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.ui.activity.ChooseCouponActivity;
import com.renmevo.jiemida.ui.activity.OutLogisticsMessageFragmentActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.fragment.SendIdCardFragment;
import com.renmevo.jiemida.ui.fragment.SendWaitWeighFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** J9: an order's detail by its status, paying its freight with a coupon, its duty, or leaving the duty to the receiver. */
@RunWith(AppTestRunner.class)
public class OrderDetailJobTest {

    @Test
    public void paysTheFreightWithACouponAndAlipayLeavesItUnpaid() throws Exception {
        StandInOrders s = new StandInOrders(AppHost.newUser());
        s.api("EXCHAGE_COUPON", "inviteCode=WELCOME20");
        String order = s.pay("运动鞋");
        s.weigh("羊毛大衣");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        OrderScreens.openOrders(main, 2);
        row(OrderScreens.tab(main, 2, 1), 0).performClick();
        Activity detail = shows(AppHost.runUntil(main, 10000, OutLogisticsMessageFragmentActivity.class),
                "运动鞋", "重量：1.5kg", "¥90.0", "¥10.0", "请选择现金券", "¥100.0", "支付运费");

        chooseCoupon(detail, "20.00");
        shows(detail, "-¥20.0", "¥80.0");
        detail.findViewById(R.id.logistics_fee).performClick();
        OrderScreens.toast("取消付款");
        assertFalse(detail.isFinishing());
        assertEquals("WAITING_FOR_PAY", s.order(order).get("status").getAsString());
        assertEquals(20.0, s.order(order).get("cashCouponMoney").getAsDouble(), 0);

        StandInOrders.op("pay?orderId=" + order);
        detail.findViewById(R.id.logistics_fee).performClick();
        OrderScreens.toast("订单当前不需要支付运费");
    }

    @Test
    public void dutyIsPaidThroughAlipayOrLeftToTheReceiver() throws Exception {
        StandInOrders s = new StandInOrders(AppHost.newUser());
        String order = s.duty("咖啡机");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        row(OrderScreens.openOrders(main, 1), 0).performClick();
        Activity detail = shows(AppHost.runUntil(main, 10000, OutLogisticsMessageFragmentActivity.class), "您的包裹需缴纳关税", "¥35.5", "缴纳关税", "收到关税通知");

        detail.findViewById(R.id.receive_duty_btn).performClick();
        OrderScreens.toast("确认成功");
        assertTrue(s.order(order).toString().contains("已通知收件人（13912345678）支付关税"));
        detail.findViewById(R.id.duty_btn).performClick();
        OrderScreens.toast("取消付款");
        assertEquals("DUTY", s.order(order).get("status").getAsString());
    }

    @Test
    public void theTotalTakesTheCouponOffDownToTheFloorAndAPaidOrderShowsTheCouponUsed() throws Exception {
        StandInOrders s = new StandInOrders(AppHost.newUser());
        s.api("EXCHAGE_COUPON", "inviteCode=JMD10");
        String order = s.pay("运动鞋");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        Activity detail = open(main, order, "WAITING_FOR_PAY", "¥100.0");

        detail.findViewById(R.id.coupon_ll).performClick();
        AppHost.runUntil(detail, 10000, ChooseCouponActivity.class).finish();
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("coupon_id", "9").putExtra("coupon_money", 500d));
        shows(detail, "-¥100.0", "¥0.01");

        chooseCoupon(detail, "10.00");
        shows(detail, "-¥10.0", "¥90.0");
        PayTask.setPaidForTests(true);
        try {
            detail.findViewById(R.id.logistics_fee).performClick();
            OrderScreens.toast("订单支付成功");
        } finally {
            PayTask.setPaidForTests(false);
        }
        assertTrue(detail.isFinishing());

        StandInOrders.op("pay?orderId=" + order);
        Activity shipped = open(main, order, "", "物流异常");
        shipped.findViewById(R.id.more_message_ll).performClick();
        shows(shipped, "-¥10.0", "¥90.0");
    }

    @Test
    public void withoutAStatusTheDetailAsksTheOrderAndPicksItsScreen() throws Exception {
        StandInOrders s = new StandInOrders(AppHost.newUser());
        String idInfo = s.idInfo("奶粉", "李四");
        String weigh = s.weigh("羊毛大衣");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);

        assertTrue(screen(open(main, idInfo, "", "李四")) instanceof SendIdCardFragment);
        Activity waiting = open(main, weigh, "", "羊毛大衣");
        assertTrue(screen(waiting) instanceof SendWaitWeighFragment);
        assertFalse(AppHost.visibleTexts(waiting).contains("支付运费"));

        IntentManager.goOutLogisticsMessageFragmentActivity(main, "0", "");
        Activity none = AppHost.start(shadowOf(main.getApplication()).getNextStartedActivity());
        OrderScreens.toast("订单不存在");
        assertTrue(none.isFinishing());
    }

    @Test
    public void offlineTheIdCardDetailSaysSoOnceBesidesTheLoader() throws Exception {
        StandInOrders s = new StandInOrders(AppHost.newUser());
        String idInfo = s.idInfo("奶粉", "李四");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowToast.reset();

        IntentManager.goOutLogisticsMessageFragmentActivity(main, idInfo, "WAITING_FOR_IDINFO");
        AppHost.runUntil(main, 10000, OutLogisticsMessageFragmentActivity.class);
        AppHost.step();

        // the loader's own toast for a POST, and the screen's
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("网络不可用，请检查网络设置后重试", ShadowToast.getTextOfLatestToast());
    }

    private static Object screen(Activity detail) {
        return ((OutLogisticsMessageFragmentActivity) detail).getSupportFragmentManager().findFragmentById(R.id.center_layout);
    }

    /** Opens the detail as an order message would, and waits until it shows this text. */
    private static Activity open(MainFragmentActivity main, String orderId, String status, String text) throws Exception {
        IntentManager.goOutLogisticsMessageFragmentActivity(main, orderId, status);
        return shows(AppHost.runUntil(main, 10000, OutLogisticsMessageFragmentActivity.class), text);
    }

    private static Activity shows(Activity screen, String... texts) {
        List<String> wanted = Arrays.asList(texts);
        try {
            AppHost.waitUntil(() -> AppHost.visibleTexts(screen).containsAll(wanted), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("expected " + wanted + " in " + AppHost.visibleTexts(screen));
        }
        return screen;
    }

    /** Taps the coupon row, the only coupon, and hands the choice back as the platform does. */
    private static void chooseCoupon(Activity detail, String money) throws Exception {
        detail.findViewById(R.id.coupon_ll).performClick();
        Activity coupons = AppHost.runUntil(detail, 10000, ChooseCouponActivity.class);
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.available_coupon_listview)).getRefreshableView();
        for (int i = 0; i < 30; i++) { AppHost.step(); }
        AppHost.waitUntil(() -> list.getChildCount() > 1, 10000);
        assertTrue(OrderScreens.texts(list.getChildAt(1)).toString(), OrderScreens.texts(list.getChildAt(1)).contains(money));
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertTrue(coupons.isFinishing());
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }
}
