package com.renmevo.jiemida.orders;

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

/** J10: complain about an order, from its detail, with the complaint-type grid. */
@RunWith(AppTestRunner.class)
public class ComplaintJobTest {

    @Test
    public void complainsAboutAShippedOrderWithOneTypeOfTheGrid() throws Exception {
        StandInOrders s = new StandInOrders(AppHost.newUser());
        s.shipped("奶粉");
        s.pay("运动鞋");
        MainFragmentActivity main = AppHost.startLoggedIn(s.phone);
        OrderScreens.openOrders(main, 2);
        OrderScreens.row(OrderScreens.tab(main, 3, 1), 0).performClick();
        Activity detail = AppHost.runUntil(main, 10000, OutLogisticsMessageFragmentActivity.class);
        AppHost.waitUntil(() -> AppHost.visibleTexts(detail).contains("奶粉"), 10000);

        detail.findViewById(R.id.complaint).performClick();
        Activity complaint = AppHost.runUntil(detail, 10000, LogisticsExceptionActivity.class);
        GridView types = complaint.findViewById(R.id.exception_list);
        AppHost.waitUntil(() -> types.getChildCount() == 4, 10000);
        assertTrue(AppHost.visibleTexts(complaint).containsAll(java.util.Arrays.asList("物流太慢", "包裹破损", "商品缺少", "其他问题")));
        ((EditText) complaint.findViewById(R.id.exception_et)).setText("外箱压坏了");
        complaint.findViewById(R.id.content_top_id_nav_right_name).performClick();
        OrderScreens.toast("请选择异常类型");

        types.getChildAt(1).findViewById(R.id.service).performClick();
        complaint.findViewById(R.id.content_top_id_nav_right_name).performClick();

        OrderScreens.toast("提交成功");
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void offlineTheComplaintScreenSaysSoInOneDialog() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowDialog.reset();

        IntentManager.goLogisticsExceptionActivity(main, "1");
        AppHost.runUntil(main, 10000, LogisticsExceptionActivity.class);
        AppHost.step();

        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
