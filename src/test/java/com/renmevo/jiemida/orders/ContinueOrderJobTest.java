package com.renmevo.jiemida.orders;

import static com.renmevo.jiemida.AppHost.waitToast;
import static com.renmevo.jiemida.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.AppTestRunner;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.activity.SendOutLogisticsFragmentActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.fragment.OutLogisticsListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Continue a pending order from its row: fill in the ID info left for later, or hand the parcel to the warehouse. */
@RunWith(AppTestRunner.class)
public class ContinueOrderJobTest {

    @Test
    public void completesTheIdInfoAndSendsToTheWarehouseThenMarksTheOtherAsSent() throws Exception {
        Orders s = user();
        String idInfo = s.idInfo("奶粉", "李四");
        String delivery = s.delivery("面霜", "张三");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        OutLogisticsListFragment all = openOrders(main, 2);

        // Row 1 is the ID-info order; its send button opens the send screen filled in with the
        // receiver's name, phone and address.
        row(all, 1).findViewById(R.id.send).performClick();
        Activity send = shows(next(main, SendOutLogisticsFragmentActivity.class), "李四", "13912345678", "世纪大道1号");
        send.findViewById(R.id.next_rl).performClick();
        // Without an ID number, the next step is refused with a toast.
        waitToast("请填写正确的身份证号");
        ((EditText) send.findViewById(R.id.receive_address_cdnum_et)).setText("310101199202022345");
        send.findViewById(R.id.next_rl).performClick();

        shows(send, "发货至转运仓").findViewById(R.id.send_ll).performClick();
        ((EditText) send.findViewById(R.id.logistics_num)).setText("SF2002");
        send.findViewById(R.id.logistics_com).performClick();
        // The carrier list is an AlertDialog, and its item 1 is stored as "UPS", as checked below.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        send.findViewById(R.id.send).performClick();
        // Waits up to 10 s for a dialog that has the common confirm button, then confirms.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.common_confirm_btn) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_confirm_btn).performClick();
        shows(send, "待称重");

        JsonObject order = s.order(idInfo);
        assertEquals("WAITING_FOR_WEIGH", order.get("status").getAsString());
        assertEquals("SF2002", order.get("preExpress").getAsString());
        assertEquals("UPS", order.get("sendCompany").getAsString());
        assertEquals("310101199202022345", order.getAsJsonObject("orderAddress").get("idNum").getAsString());

        send.onBackPressed();
        row(all, 0).performClick();
        Activity other = shows(next(main, SendOutLogisticsFragmentActivity.class), "面霜");
        // turning the phone builds the screen anew at the same step
        other = shows(Robolectric.buildActivity(SendOutLogisticsFragmentActivity.class, other.getIntent()).setup().recreate().get(), "面霜");
        other.findViewById(R.id.after_layout).performClick();
        AppHost.waitUntil(other::isFinishing, 10000);
        assertEquals("WAITING_FOR_WEIGH", s.order(delivery).get("status").getAsString());
    }
}
