/*
 * Checks the logged-in message tab under Robolectric. PushMessageJobTest.push feeds JSON
 * broadcasts into the app, the tab helper clicks a tab_widget child, and the assertions read the
 * rendered rows, the MessageDao unread counts and the tab badge. The first test needs this order:
 * orders are created and the user is logged in before anything is pushed, and the tab is opened
 * before rows are read. The second test counts the receivers registered for the chat SDK's
 * new-message action across repeated tab switches.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMChatManager;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.orders.Orders;
import com.renmevo.jiemida.ui.activity.OutLogisticsMessageFragmentActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

/** The message tab's first page lists the user's order messages; a tap marks one read and opens the order. */
@RunWith(AppTestRunner.class)
public class OrderMessageJobTest {

    @Test
    public void messageTabListsOrderMessagesNewestFirstAndOpensTheOrder() throws Exception {
        Orders me = Orders.user();
        // Two orders with the same contents still give two distinct ids, so each pushed message
        // can be traced to its own row and detail screen.
        String orderA = me.idInfo("奶粉", "张三"), orderB = me.idInfo("奶粉", "张三");
        MainFragmentActivity main = AppHost.startLoggedIn(me.phone);
        // The tm values set the row order: orderB's 2000 is newer than orderA's 1000, so orderB's
        // message is row 0 and orderA's is row 1.
        PushMessageJobTest.push("{\"tp\":2,\"id\":\"ma\",\"tl\":\"运费\",\"dt\":\"订单待支付运费\",\"tm\":1000,\"lu\":\"" + orderA + "\"}");
        PushMessageJobTest.push("{\"tp\":6,\"id\":\"mb\",\"tl\":\"到达\",\"dt\":\"包裹已到达中国\",\"tm\":2000,\"lu\":\"" + orderB + "\"}");

        tab(main, 2);
        MessageDao dao = new MessageDao(main);
        String uid = Global.getUserId();
        AppHost.waitUntil(() -> dao.getUnReadMsgByCategory(2, uid) > 0, 20000); // the notice page has loaded too
        List<View> rows = AppHost.views(main.getWindow().getDecorView(), R.id.rl_message_item_root);
        assertEquals(2, rows.size());
        assertEquals("包裹已到达中国", AppHost.text(rows.get(0), R.id.message_id_desc));
        assertEquals("订单待支付运费", AppHost.text(rows.get(1), R.id.message_id_desc));
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.message_read_tag).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_tab_read_tag).getVisibility());

        // The badge is read before the tap, so the later check compares against one less than this
        // value (for example 5 becomes 4) rather than a fixed number.
        int badge = Integer.parseInt(AppHost.badge(main).getText().toString());
        rows.get(0).performClick();
        Activity detail = AppHost.runUntil(main, 20000, OutLogisticsMessageFragmentActivity.class);
        assertEquals(orderB, detail.getIntent().getStringExtra("orderId"));
        AppHost.waitUntil(() -> detail.findViewById(R.id.completion_idcard) != null, 20000);
        // The row view is reused after the detail screen opens, and the check is for INVISIBLE
        // specifically, so a GONE tag would fail.
        assertEquals(View.INVISIBLE, rows.get(0).findViewById(R.id.message_read_tag).getVisibility());
        // After orderB's message is read, only orderA's message is left unread in category 1.
        assertEquals(1, dao.getUnReadMsgByCategory(1, uid));
        assertEquals(String.valueOf(badge - 1), AppHost.badge(main).getText().toString());
    }

    @Test
    public void chatReceiverIsRegisteredOnlyWhileTheMessageTabShows() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        Intent chat = new Intent(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Other receivers for the same action may already exist, so the assertions compare against
        // this baseline rather than against zero.
        int before = shadowOf(main.getApplication()).getReceiversForIntent(chat).size();
        // Three rounds make a receiver that is left registered or registered twice show up as a
        // count that grows past before + 1.
        for (int i = 0; i < 3; i++) {
            tab(main, 2);
            assertEquals("the message tab's receiver", before + 1, shadowOf(main.getApplication()).getReceiversForIntent(chat).size());
            tab(main, 0);
            assertEquals("none on the home tab", before, shadowOf(main.getApplication()).getReceiversForIntent(chat).size());
        }
    }

    /**
     * Index 2 is the message tab and 0 is the home tab. AppHost.step then runs the queued
     * main-looper work, so the switch has finished before anything is asserted.
     */
    private static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(index).performClick();
        AppHost.step();
    }
}
