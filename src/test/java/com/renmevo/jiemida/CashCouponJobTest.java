/*
 * Exercises the cash coupon screens through the app's own activities under Robolectric.
 * openCoupons walks from a logged-in main screen to the coupon list and keeps its
 * ActivityController so the tests can pause and resume it. openExchange taps the list's exchange
 * button, pauses the list and waits for the exchange screen. The first test types codes there,
 * waits on toasts and finishing, then resumes the list so it loads again. The second test sets up
 * its coupon and paid order through Orders calls before any screen opens, then checks the history
 * page, including after recreation.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.renmevo.jiemida.orders.Orders;
import com.renmevo.jiemida.ui.activity.CashCouponActivity;
import com.renmevo.jiemida.ui.activity.ExchangeCashCouponActivity;
import com.renmevo.jiemida.ui.activity.OverdueCouponActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Cash coupons from the profile tab, against the backend stand-in and its seed codes. */
@RunWith(AppTestRunner.class)
public class CashCouponJobTest {

    @Test
    public void exchangeASeedCodeAndTheListShowsTheCouponWithItsValidity() throws Exception {
        // A fresh user starts with no coupons, so waiting for the empty-list text proves the first
        // load has answered before any exchange.
        ActivityController<CashCouponActivity> list = openCoupons(AppHost.newUser());
        CashCouponActivity coupons = list.get();
        AppHost.waitUntil(() -> AppHost.visibleTexts(coupons).contains("暂无可用的现金券"), 10000);

        Activity exchange = openExchange(list);
        EditText code = exchange.findViewById(R.id.coupon_code_et);
        // With the field empty the refusal comes on the click itself, which is why the toast is
        // read without waiting.
        exchange.findViewById(R.id.exchange_btn).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        code.setText("SPRING5");
        exchange.findViewById(R.id.exchange_btn).performClick();
        // The server refuses this seed code, so the screen must stay open and the answer is
        // awaited because it arrives asynchronously.
        AppHost.waitToast("兑换码已被使用");
        assertFalse(exchange.isFinishing());
        code.setText("WELCOME20");
        exchange.findViewById(R.id.exchange_btn).performClick();
        // Only an accepted code finishes the exchange screen, and the success toast is read after
        // that.
        AppHost.waitUntil(exchange::isFinishing, 10000);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // The time is taken right after the server accepted the code, so the expected validity
        // range starts on the same day. The long literal matters: 60 * 86400000 is 5,184,000,000,
        // which is past the int maximum of 2,147,483,647.
        long now = System.currentTimeMillis();

        // openExchange paused the list, and resuming it is what brings the new coupon in; the wait
        // is on its amount.
        list.resume();
        AppHost.waitUntil(() -> AppHost.visibleTexts(coupons).contains("20.00"), 10000);
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd");
        assertTrue(AppHost.visibleTexts(coupons).containsAll(List.of("有效期：", day.format(new Date(now)) + "—" + day.format(new Date(now + 60 * 86400000L)))));

        // a second exchange: back on the list both cards show
        Activity second = openExchange(list);
        ((EditText) second.findViewById(R.id.coupon_code_et)).setText("JMD10");
        second.findViewById(R.id.exchange_btn).performClick();
        AppHost.waitUntil(second::isFinishing, 10000);
        list.resume();
        AppHost.waitUntil(() -> AppHost.visibleTexts(coupons).contains("10.00"), 10000);
        // The first coupon's amount must still be there after the second reload, so both cards
        // show rather than only the newest.
        assertTrue(AppHost.visibleTexts(coupons).contains("20.00"));
    }

    @Test
    public void aCouponUsedForAPaymentLeavesTheListForTheUsedPageAndTheOverduePageIsEmpty() throws Exception {
        Orders me = Orders.user();
        me.call("EXCHAGE_COUPON", "inviteCode=JMD10");
        // Takes the id of the first coupon the query returns, which is the one just exchanged for
        // this fresh user.
        String couponId = me.call("GET_ALL_COUPON", "type=1&page=0&size=10")
                .getAsJsonObject().getAsJsonArray("couponList").get(0).getAsJsonObject().get("id").getAsString();
        String order = me.pay("奶粉");
        // Sending the coupon id with the order's sign call and then paying the order means the
        // coupon is spent before the list is opened.
        me.call("LOGISTICS_SIGN", "orderId=" + order + "&couponId=" + couponId + "&payType=ALIPAY");
        Orders.op("pay", order, "");

        CashCouponActivity coupons = openCoupons(me.phone).get();
        AppHost.waitUntil(() -> AppHost.visibleTexts(coupons).contains("暂无可用的现金券"), 10000);
        coupons.findViewById(R.id.overdue_coupon).performClick();
        Activity history = AppHost.runUntil(coupons, 5000, OverdueCouponActivity.class);
        AppHost.waitUntil(() -> AppHost.visibleTexts(history).containsAll(List.of("10.00", "暂无过期的现金券")), 10000);
        ImageView mark = history.findViewById(R.id.coupon_status_icon);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // getCreatedFromResId tells which drawable resource the status icon was built from, here
        // the used-status image.
        assertEquals(R.drawable.coupon_status_used, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // turning the phone builds both pages anew
        Activity turned = Robolectric.buildActivity(OverdueCouponActivity.class, history.getIntent()).setup().recreate().get();
        AppHost.waitUntil(() -> AppHost.visibleTexts(turned).containsAll(List.of("10.00", "暂无过期的现金券")), 10000);
    }

    /** Taps the list's exchange button; the exchange screen, with the list paused behind it. */
    private static Activity openExchange(ActivityController<CashCouponActivity> list) throws Exception {
        // The nav bar's right item on the list starts the exchange screen.
        list.get().findViewById(R.id.content_top_id_nav_right_name).performClick();
        // Pausing mirrors the list going behind the new screen, so the later resume in the test
        // triggers the reload.
        list.pause();
        return AppHost.runUntil(list.get(), 5000, ExchangeCashCouponActivity.class);
    }

    /** Starts a logged-in user, opens the profile tab and its coupon row; the coupon screen is kept for its lifecycle. */
    private static ActivityController<CashCouponActivity> openCoupons(String phone) throws Exception {
        // The fourth tab (index 3) is the profile tab; step lets its fragment attach before its
        // coupon row is tapped.
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        AppHost.step();
        main.findViewById(R.id.fragment_user_cash_coupon).performClick();
        // The intent the row started is rebuilt into a controller the test owns, which is what
        // lets the tests call pause and resume on the list.
        return Robolectric.buildActivity(CashCouponActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup();
    }
}
