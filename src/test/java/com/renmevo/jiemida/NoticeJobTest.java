/*
 * Checks the notice page on the message tab. The test opens the tab and its notice page, waits for
 * the rows, checks their texts and read marks, and opens the second notice in the web screen. It
 * then calls the page's private pull-to-refresh listener through reflection and counts the message
 * broadcast that signals a finished load. rows() finds every notice row in the window by id, so
 * the counts cover all rows on screen.
 */
package com.renmevo.jiemida;

import static com.renmevo.jiemida.AppHost.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.ui.activity.WebActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.fragment.NoticeCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import java.util.List;

/** The message tab's notice page loads the notices from the server once, shows them and opens one in the web screen. */
@RunWith(AppTestRunner.class)
public class NoticeJobTest {

    @Test
    public void noticesLoadShowAndOpenTheirPage() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(2).performClick();
        AppHost.step();
        main.findViewById(R.id.notice_tv).performClick();
        AppHost.waitUntil(() -> rows(main).size() == 2, 20000);

        List<View> rows = rows(main);
        assertEquals("系统维护公告", text(rows.get(0), R.id.notice_title));
        assertEquals("本周六凌晨2:00-4:00系统维护，期间暂停下单。", text(rows.get(0), R.id.notice_desc));
        assertFalse(text(rows.get(0), R.id.notice_time).isEmpty());
        // The first notice has no image, so its image view is gone, while the second notice shows
        // one.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.notice_img).getVisibility());
        assertEquals("运费券大放送", text(rows.get(1), R.id.notice_title));
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.notice_img).getVisibility());
        assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.notice_read_tag).getVisibility());
        // The tab-level unread mark shows while a notice is unread.
        assertEquals(View.VISIBLE, main.findViewById(R.id.notice_tab_read_tag).getVisibility());

        rows.get(1).performClick();
        Activity web = AppHost.runUntil(main, 20000, WebActivity.class);
        assertTrue(AppHost.visibleTexts(web).contains("运费券大放送"));
        String url = shadowOf((WebView) web.findViewById(R.id.web_id_webview)).getLastLoadedUrl();
        // The loaded page is built on the API base URL from the jiemida.api.url system property.
        assertTrue(url, url.startsWith(System.getProperty("jiemida.api.url") + "/page/notice-1"));
        MessageDao dao = new MessageDao(main);
        // After the second notice was opened, one notice is still unread in category 2 for this
        // user.
        assertEquals(1, dao.getUnReadMsgByCategory(2, Global.getUserId()));

        // a pull loads the list again: notices already stored are not added twice
        NoticeCenterFragment page = (NoticeCenterFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.msg_viewpager + ":1");
        // The listener is private, so reflection reaches it to trigger a refresh without
        // simulating the pull gesture.
        Field listener = NoticeCenterFragment.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        PullToRefreshListView list = page.getView().findViewById(R.id.fragment_message_listview);
        // A one-element array lets the anonymous receiver change the count.
        int[] loaded = new int[1];
        main.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                loaded[0]++;
            }
        }, new IntentFilter("com.renmevo.jiemida.BROADCAST_ACTION.MESSAGE_ACTION"));
        ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(page)).onPullDownToRefresh(list);
        // One message broadcast marks the reload as finished.
        AppHost.waitUntil(() -> loaded[0] == 1, 20000);
        // The reload finds the same two notices, and both the stored list and the screen still
        // hold two.
        assertEquals(2, dao.getMessagesByCategory(2, Global.getUserId()).size());
        assertEquals(2, rows(main).size());
    }

    private static List<View> rows(Activity main) {
        // Collects the views with the notice row id anywhere under the window's decor view.
        return AppHost.views(main.getWindow().getDecorView(), R.id.notice_item_root);
    }
}
