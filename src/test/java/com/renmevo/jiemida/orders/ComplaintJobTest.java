package com.renmevo.jiemida.orders;

import static com.renmevo.jiemida.AppHost.waitToast;
import static com.renmevo.jiemida.orders.Orders.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;

import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.AppTestRunner;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.ui.activity.LogisticsExceptionActivity;
import com.renmevo.jiemida.ui.activity.OutLogisticsMessageFragmentActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Complain about an order from its detail, with the complaint-type grid. */
@RunWith(AppTestRunner.class)
public class ComplaintJobTest {

    @Test
    public void complainsAboutAShippedOrderWithOneTypeOfTheGrid() throws Exception {
        // Two orders in different states; the detail opened from the list must show the shipped
        // one.
        Orders s = user();
        s.shipped("奶粉");
        s.pay("运动鞋");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        openOrders(main, 2);
        row(tab(main, 3, 1), 0).performClick();
        Activity detail = shows(next(main, OutLogisticsMessageFragmentActivity.class), "奶粉");

        detail.findViewById(R.id.complaint).performClick();
        Activity complaint = shows(next(detail, LogisticsExceptionActivity.class), "物流太慢", "包裹破损", "商品缺少", "其他问题");
        ((EditText) complaint.findViewById(R.id.exception_et)).setText("外箱压坏了");
        complaint.findViewById(R.id.content_top_id_nav_right_name).performClick();
        // Without a chosen type, submitting is refused even with text entered; the next lines tap
        // the service view of the grid's second cell and submit again.
        waitToast("请选择异常类型");
        ((GridView) complaint.findViewById(R.id.exception_list)).getChildAt(1).findViewById(R.id.service).performClick();
        complaint.findViewById(R.id.content_top_id_nav_right_name).performClick();

        waitToast("提交成功");
        // A successful submit closes the complaint screen.
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void offlineTheComplaintAndIdCardScreensSaySoOnce() throws Exception {
        Orders s = user();
        String idInfo = s.idInfo("奶粉", "李四");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        // Without an active network, the screens see no connection; resetting the dialogs means
        // only the complaint screen's dialogs are counted.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowDialog.reset();

        IntentManager.goLogisticsExceptionActivity(main, idInfo);
        next(main, LogisticsExceptionActivity.class);
        AppHost.step();
        // Offline, the complaint screen shows exactly one dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        ShadowToast.reset();
        IntentManager.goOutLogisticsMessageFragmentActivity(main, idInfo, "WAITING_FOR_IDINFO");
        next(main, OutLogisticsMessageFragmentActivity.class);
        AppHost.step();
        assertEquals(2, ShadowToast.shownToastCount()); // the loader's own toast for a POST, and the screen's
    }
}
