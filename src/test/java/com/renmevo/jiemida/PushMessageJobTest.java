/*
 * Pushes JSON messages into the app by broadcasting the push SDK's message action. It then checks
 * what MessageDao stored for each user, the unread and badge counts, and what opening a posted
 * notification starts. OrderMessageJobTest also uses push. tap does the system's part of a
 * notification tap: it fires the content intent, then builds and starts the service it resolves
 * to. Every push steps the looper, so the receiver has run before the next push or assertion.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.orders.Orders;
import com.renmevo.jiemida.ui.activity.OutLogisticsMessageFragmentActivity;
import com.renmevo.jiemida.ui.activity.WebActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** A push message arrives through the push SDK's broadcast, is stored, notified and opened from the notification. */
@RunWith(AppTestRunner.class)
public class PushMessageJobTest {

    @Test
    public void orderAndNoticePushesAreStoredNotifiedAndOpenTheirScreens() throws Exception {
        Orders me = Orders.user();
        String orderA = me.idInfo("奶粉", "张三"), orderB = me.idInfo("奶粉", "张三");
        MainFragmentActivity main = AppHost.startLoggedIn(me.phone);
        String uid = Global.getUserId();

        // Types 2 and 4 carry an order id in lu, while type 101 carries a page URL in lu and an
        // image URL in iu.
        push("{\"tp\":2,\"id\":\"pa\",\"tl\":\"请支付运费\",\"dt\":\"订单待支付\",\"tm\":1000,\"lu\":\"" + orderA + "\"}");
        push("{\"tp\":101,\"id\":\"pn\",\"tl\":\"新公告\",\"dt\":\"内容\",\"tm\":3000,\"lu\":\"http://127.0.0.1/page/notice-1\",\"iu\":\"http://127.0.0.1/img/n.png\"}");
        // The pushes arrive out of time order. orderB's tm of 2000 is newer than orderA's 1000, so
        // orderB heads category 1 even though it was pushed last.
        push("{\"tp\":4,\"id\":\"pb\",\"tl\":\"请支付关税\",\"dt\":\"订单需交关税\",\"tm\":2000,\"lu\":\"" + orderB + "\"}");

        MessageDao dao = new MessageDao(main);
        assertEquals(3, dao.getUnReadCount(uid));
        assertEquals(orderB, dao.getMessagesByCategory(1, uid).get(0).getOrderId());
        // The badge shows the total unread count, here all three stored messages.
        assertEquals("3", AppHost.badge(main).getText().toString());

        // tapping the order notification: the latest order message, its detail screen, marked read
        tap(main, 1);
        // Notification id 1 holds the order notification, and tapping it opens orderB, the later
        // order push.
        Activity detail = AppHost.runUntil(main, 20000, OutLogisticsMessageFragmentActivity.class);
        assertEquals(orderB, detail.getIntent().getStringExtra("orderId"));
        AppHost.waitUntil(() -> detail.findViewById(R.id.completion_idcard) != null, 20000);
        assertFalse(detail.isFinishing());
        // Opening one message drops unread from 3 to 2, and orderA still leaves one unread message
        // of type 2.
        assertEquals(2, dao.getUnReadCount(uid));
        assertEquals(1, dao.getUnReadMsgByType(2, uid));

        // tapping the notice notification: the web screen with its title and link
        tap(main, 0);
        Activity web = AppHost.runUntil(main, 20000, WebActivity.class);
        assertTrue(AppHost.visibleTexts(web).contains("新公告"));
        // Only the prefix is compared, so text the screen appends after the pushed link still
        // passes.
        assertTrue(((ShadowWebView) shadowOf((android.webkit.WebView) web.findViewById(R.id.web_id_webview))).getLastLoadedUrl().startsWith("http://127.0.0.1/page/notice-1"));
        // Opening the notice leaves the user with no unread message in category 2.
        assertEquals(0, dao.getUnReadMsgByCategory(2, uid));
    }

    @Test
    public void eachTypeIsStoredForItsUsersAndAnUnknownTypeIsDropped() throws Exception {
        // The first login records user A. The second login replaces A with B as the signed-in
        // user, so every push below arrives while B is signed in.
        AppHost.startLoggedIn(AppHost.newUser());
        String uidA = Global.getUserId();
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        String uidB = Global.getUserId();
        assertNotEquals(uidA, uidB);

        // This message has no dt field, and it is still stored and counted.
        push("{\"tp\":1,\"id\":\"f1\",\"tl\":\"请补填身份证\",\"tm\":1000,\"lu\":\"o-1\"}");
        push("{\"tp\":5,\"id\":\"t5\",\"tl\":\"关税48小时\",\"tm\":3000,\"lu\":\"o-2\"}");
        push("{\"tp\":102,\"id\":\"nn\",\"tl\":\"维护\",\"tm\":2000,\"lu\":\"http://127.0.0.1/page/notice-2\"}");
        // Type 7 is not stored, as the checkMessagesById assertion below shows, yet it still posts
        // a notification.
        push("{\"tp\":7,\"id\":\"u7\",\"tl\":\"未知消息\",\"tm\":4000,\"lu\":\"x\"}");

        MessageDao dao = new MessageDao(main);
        // order messages go to the signed-in user only, newest first; notices to every user of the device
        List<Message> orders = dao.getMessagesByCategory(1, uidB);
        assertEquals(2, orders.size());
        assertEquals("o-2", orders.get(0).getOrderId());
        assertEquals("o-1", orders.get(1).getOrderId());
        assertTrue(dao.getMessagesByCategory(1, uidA).isEmpty());
        assertEquals("维护", dao.getMessagesByCategory(2, uidA).get(0).getTitle());
        assertEquals("维护", dao.getMessagesByCategory(2, uidB).get(0).getTitle());
        assertFalse(dao.checkMessagesById("u7", uidB));
        // B has two orders plus the notice, giving 3 unread, while A has only the notice, giving
        // 1. This is how the test shows that notices reach every user and orders reach only the
        // signed-in one.
        assertEquals(3, dao.getUnReadCount(uidB));
        assertEquals(1, dao.getUnReadCount(uidA));
        // None of B's three messages has been shown yet, so the unshown count equals the unread
        // count.
        assertEquals(3, dao.getUnShownCount(uidB));

        // the unknown message took the notice's notification; its tap opens nothing
        tap(main, 0);
        AppHost.step();
        // A null here means the service started by this tap opened no activity.
        assertNull(shadowOf(main.getApplication()).getNextStartedActivity());
    }

    /** Posts the push SDK's message broadcast to the app, as the push service does, and runs the looper. */
    static void push(String json) {
        // setPackage limits delivery to this app's receivers, and the JSON travels in the
        // message_string extra.
        Context ctx = AppHost.context();
        ctx.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(ctx.getPackageName())
                .putExtra("message_string", json));
        // Running the looper lets the receiver store and notify before the caller asserts or
        // pushes again.
        AppHost.step();
    }

    /** Taps the notification as the system does: sends its pending intent, then starts the service it resolves to. */
    private static void tap(Activity main, int id) throws Exception {
        // Started services are cleared first, so getNextStartedService returns the one this send
        // requested and not an earlier one.
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(main.getApplication()).clearStartedServices();
        shadowOf(nm).getNotification(id).contentIntent.send();
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        String service = main.getPackageManager().resolveService(started, 0).serviceInfo.name;
        // Robolectric records a service start without running it, so the resolved class is built
        // here and run through onCreate, then onStartCommand with flags 0 and startId 1.
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), started).create().startCommand(0, 1);
    }
}
