package com.renmevo.jiemida;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.ui.activity.OutLogisticsMessageFragmentActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.utils.base.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** J12: the message tab's first page lists the user's order messages; a tap marks one read and opens the order. */
@RunWith(AppTestRunner.class)
public class OrderMessageJobTest {

    @Test
    public void messageTabListsOrderMessagesNewestFirstAndOpensTheOrder() throws Exception {
        String phone = AppHost.newUser();
        String orderA = order(phone), orderB = order(phone);
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        PushMessageJobTest.push("{\"tp\":2,\"id\":\"ma\",\"tl\":\"运费\",\"dt\":\"订单待支付运费\",\"tm\":1000,\"lu\":\"" + orderA + "\"}");
        PushMessageJobTest.push("{\"tp\":6,\"id\":\"mb\",\"tl\":\"到达\",\"dt\":\"包裹已到达中国\",\"tm\":2000,\"lu\":\"" + orderB + "\"}");

        tab(main, 2);
        List<View> rows = views(main.getWindow().getDecorView(), R.id.rl_message_item_root);
        assertEquals(2, rows.size());
        assertEquals("包裹已到达中国", ((TextView) rows.get(0).findViewById(R.id.message_id_desc)).getText().toString());
        assertEquals("订单待支付运费", ((TextView) rows.get(1).findViewById(R.id.message_id_desc)).getText().toString());
        assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.message_read_tag).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_tab_read_tag).getVisibility());

        int badge = Integer.parseInt(badge(main).getText().toString());
        rows.get(0).performClick();
        Activity detail = AppHost.runUntil(main, 20000, OutLogisticsMessageFragmentActivity.class);
        assertEquals(orderB, detail.getIntent().getStringExtra("orderId"));
        AppHost.waitUntil(() -> detail.findViewById(R.id.completion_idcard) != null, 20000);
        assertEquals(View.INVISIBLE, rows.get(0).findViewById(R.id.message_read_tag).getVisibility());
        assertEquals(1, new MessageDao(main).getUnReadMsgByCategory(1, Global.getUserId()));
        assertEquals(String.valueOf(badge - 1), badge(main).getText().toString());
    }

    @Test
    public void messageTabHoldsBackChatBroadcastsOnlyWhileShown() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        Intent chat = new Intent(EMChatManager.getInstance().getNewMessageBroadcastAction());
        int before = shadowOf(main.getApplication()).getReceiversForIntent(chat).size();
        for (int i = 0; i < 3; i++) {
            tab(main, 2);
            assertEquals("the message tab's receiver", before + 1, shadowOf(main.getApplication()).getReceiversForIntent(chat).size());
            tab(main, 0);
            assertEquals("none on the home tab", before, shadowOf(main.getApplication()).getReceiversForIntent(chat).size());
        }
    }

    private static TextView badge(Activity main) {
        return ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(2).findViewById(R.id.message_item_new_cnt);
    }

    private static void tab(Activity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(index).performClick();
        AppHost.step();
    }

    private static List<View> views(View v, int id) {
        List<View> found = new ArrayList<>();
        if (v.isShown() && v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return found;
    }

    private static String order(String phone) throws Exception {
        String cookie = api(null, "LOGIN", "u=TEL:" + phone + "&p=" + MD5Utils.md5String(AppHost.PASSWORD));
        String id = api(cookie, "SEND_LOGISTICS_ID", "solutionsId=101&vas=");
        api(cookie, "SEND_AFTER_LOGISTICS_CDCARD", "orderId=" + id);
        return id;
    }

    private static String api(String cookie, String name, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jiemida.api.url") + "/api/" + name + "?" + form).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        JsonObject r = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(r.toString(), 200, r.get("errorCode").getAsInt());
        return cookie == null ? c.getHeaderField("Set-Cookie").split(";")[0] : r.get("data").getAsString();
    }
}
