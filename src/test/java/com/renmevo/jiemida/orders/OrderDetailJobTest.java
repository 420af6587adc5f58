package com.renmevo.jiemida.orders;

import static com.renmevo.jiemida.AppHost.visibleTexts;
import static com.renmevo.jiemida.AppHost.waitToast;
import static com.renmevo.jiemida.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.renmevo.jiemida.ui.fragment.OutLogisticsListFragment;
import com.renmevo.jiemida.ui.fragment.SendIdCardFragment;
import com.renmevo.jiemida.ui.fragment.SendWaitWeighFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** An order's detail by its status; freight paid with a coupon, duty paid or left to the receiver. */
@RunWith(AppTestRunner.class)
public class OrderDetailJobTest {

    @Test
    public void paysTheFreightWithACouponThenTheDutyOrLeavesItToTheReceiverAndAlipayLeavesThemUnpaid() throws Exception {
        Orders s = user();
        // Redeeming the code gives the coupon list the single 20.00 coupon that chooseCoupon
        // picks.
        s.call("EXCHAGE_COUPON", "inviteCode=WELCOME20");
        String order = s.pay("运动鞋");
        String duty = s.duty("咖啡机");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        OutLogisticsListFragment all = openOrders(main, 2);
        row(tab(main, 2, 1), 0).performClick();
        // The detail shows ¥90.0 and ¥10.0, making a total of ¥100.0; the second test shows that a
        // coupon comes off the ¥90.0 freight only.
        Activity detail = shows(next(main, OutLogisticsMessageFragmentActivity.class),
                "运动鞋", "1.5kg", "¥90.0", "¥10.0", "请选择现金券", "¥100.0", "支付运费");

        chooseCoupon(detail, "20.00");
        // With the 20 coupon: 100 − 20 = 80.
        shows(detail, "-¥20.0", "¥80.0");
        detail.findViewById(R.id.logistics_fee).performClick();
        waitToast("取消付款");
        assertFalse(detail.isFinishing());
        assertEquals("WAITING_FOR_PAY", s.order(order).get("status").getAsString());
        assertEquals(20.0, s.order(order).get("cashCouponMoney").getAsDouble(), 0);
        op("pay", order, "");
        detail.findViewById(R.id.logistics_fee).performClick();
        waitToast("订单当前不需要支付运费");

        detail.finish();
        row(all, 0).performClick();
        detail = shows(next(main, OutLogisticsMessageFragmentActivity.class), "您的包裹需缴纳关税", "¥35.5", "缴纳关税", "收到关税通知");
        detail.findViewById(R.id.receive_duty_btn).performClick();
        waitToast("确认成功");
        assertTrue(s.order(duty).toString().contains("已通知收件人（13912345678）支付关税"));
        detail.findViewById(R.id.duty_btn).performClick();
        waitToast("取消付款");
        // A cancelled duty payment leaves the status at DUTY.
        assertEquals("DUTY", s.order(duty).get("status").getAsString());
    }

    /** Alipay answering paid, among the tests only. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected String pay(String orderInfo) {
            // The test expects the app to read this result as a successful payment.
            return "resultStatus={9000};memo={};result={}";
        }
    }

    /**
     * Only this test gets the PaidPayTask shadow.
     */
    @Test
    @Config(shadows = PaidPayTask.class)
    public void theCouponComesOffTheFreightOnlyAndAPaidOrderShowsTheCouponUsed() throws Exception {
        Orders s = user();
        s.call("EXCHAGE_COUPON", "inviteCode=JMD10");
        String order = s.pay("运动鞋");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        Activity detail = open(main, order, "WAITING_FOR_PAY", "¥100.0");

        detail.findViewById(R.id.coupon_ll).performClick();
        next(detail, ChooseCouponActivity.class).finish();
        // A faked result worth 500 shows the cap: the discount stops at the 90.0 freight, leaving
        // 10.0 to pay.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("coupon_id", "9").putExtra("coupon_money", 500d));
        shows(detail, "-¥90.0", "¥10.0");

        // The real 10.00 coupon: 100 − 10 = 90.
        chooseCoupon(detail, "10.00");
        shows(detail, "-¥10.0", "¥90.0");
        detail.findViewById(R.id.logistics_fee).performClick();
        // With the paid shadow, the payment succeeds and the detail closes.
        waitToast("订单支付成功");
        assertTrue(detail.isFinishing());

        op("pay", order, "");
        Activity shipped = open(main, order, "", "物流异常");
        shipped.findViewById(R.id.more_message_ll).performClick();
        shows(shipped, "-¥10.0", "¥90.0");
    }

    @Test
    public void withoutAStatusTheDetailAsksTheOrderAndPicksItsScreen() throws Exception {
        Orders s = user();
        String idInfo = s.idInfo("奶粉", "李四");
        String weigh = s.weigh("羊毛大衣");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);

        assertTrue(open(main, idInfo, "", "李四").getSupportFragmentManager().findFragmentById(R.id.center_layout)
                instanceof SendIdCardFragment);
        assertTrue(open(main, weigh, "", "羊毛大衣").getSupportFragmentManager().findFragmentById(R.id.center_layout)
                instanceof SendWaitWeighFragment);

        IntentManager.goOutLogisticsMessageFragmentActivity(main, "0", "");
        // The recorded intent is started by hand, because only the recorded start exists until
        // then.
        Activity none = AppHost.start(shadowOf(main.getApplication()).getNextStartedActivity());
        waitToast("订单不存在");
        assertTrue(none.isFinishing());
    }

    /** Opens the detail as an order message does. */
    private static OutLogisticsMessageFragmentActivity open(MainFragmentActivity main, String id, String status, String text)
            throws Exception {
        IntentManager.goOutLogisticsMessageFragmentActivity(main, id, status);
        return shows(next(main, OutLogisticsMessageFragmentActivity.class), text);
    }

    /** Taps the coupon row and the one coupon listed; hands the choice back as the platform does. */
    private static void chooseCoupon(Activity detail, String money) throws Exception {
        detail.findViewById(R.id.coupon_ll).performClick();
        Activity coupons = next(detail, ChooseCouponActivity.class);
        ListView list = ((PullToRefreshListView) coupons.findViewById(R.id.available_coupon_listview)).getRefreshableView();
        // Waits up to 10 s for more than one list child; the coupon is child 1, clicked at
        // position 1 with id 0.
        AppHost.waitUntil(() -> list.getChildCount() > 1, 10000);
        assertTrue(visibleTexts(list.getChildAt(1)).contains(money));
        list.performItemClick(list.getChildAt(1), 1, 0);
        // The chooser's result code and intent are handed to the detail by hand, so the detail
        // gets the choice as it would from the platform.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
    }
}
