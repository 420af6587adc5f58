/*
 * Checks the customer-service flow. openChat goes from the Me tab through the service-list dialog
 * to the chat with its first entry; firstRow waits for the dialog's list to fill. The tests then
 * read the conversation straight from the EMChatManager singleton, which keeps messages across
 * tests, so the goods test logs out at its end. The guest and recycled-row tests build the dialog
 * or the adapter directly, without the chat.
 */
package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmevo.jiemida.chat.activity.ChatActivity;
import com.renmevo.jiemida.common.helper.JMiChatUtil;
import com.renmevo.jiemida.data.domain.bizentity.CustomServiceVO;
import com.renmevo.jiemida.ui.activity.ChatShareGoodsActivity;
import com.renmevo.jiemida.ui.activity.ChatShareProActivity;
import com.renmevo.jiemida.ui.activity.PhoneLoginActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.adapter.CustomServiceAdapter;
import com.renmevo.jiemida.ui.dialog.ChooseCSDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The profile's customer-service row, the list from ONLINE_CS, and the chat with the chosen entry. */
@RunWith(AppTestRunner.class)
public class CustomerServiceJobTest {

    @Test
    public void profileRowListsServiceAndChatSendsTypedMessageAndShowsTheReply() throws Exception {
        ChatActivity chat = openChat(AppHost.startLoggedIn(AppHost.newUser()));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("包裹什么时候入库？");
        chat.findViewById(R.id.btn_send).performClick();
        AppHost.step();

        // The sent message is read from the chat library's conversation for the service id, not
        // from the screen, to check body and sender.
        EMMessage sent = EMChatManager.getInstance().getConversation("jmdcs001b").getLastMessage();
        assertEquals("包裹什么时候入库？", ((TextMessageBody) sent.getBody()).getMessage());
        assertEquals(JMiChatUtil.getSelfHXUserId(), sent.getFrom()); // sent while signed in to the chat
        ListView list = (ListView) chat.findViewById(R.id.list);
        // The list holds exactly the one typed message at this point, so a duplicate row would
        // fail here.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(AppHost.visibleTexts(chat).contains("包裹什么时候入库？"));

        EMMessage reply = EMMessage.createSendMessage(EMMessage.Type.TXT);
        reply.addBody(new TextMessageBody("今天已入库"));
        EMChatManager.getInstance().simulateIncoming(chat, "jmdcs001b", reply); // the service answers
        AppHost.step();
        // The reply adds a second row beside the sent message.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(AppHost.visibleTexts(chat).contains("今天已入库"));
        // The reply came in while the chat was open, which must leave the conversation with no
        // unread messages.
        assertEquals(0, EMChatManager.getInstance().getConversation("jmdcs001b").getUnreadMsgCount());
    }

    @Test
    public void chatSharesOwnGoodsAndListsTheServiceGoods() throws Exception {
        // A fixed account with goods to share is used here, since a fresh user would have an empty
        // list.
        ChatActivity chat = openChat(AppHost.startLoggedIn("13800000000"));
        chat.findViewById(R.id.share_mypro).performClick();
        Activity mine = AppHost.runUntil(chat, 5000, ChatShareGoodsActivity.class);
        ListView goods = (ListView) mine.findViewById(R.id.listview);
        AppHost.waitUntil(() -> AppHost.visibleTexts(mine).contains("日本零食礼盒"), 10000);
        goods.performItemClick(goods.getChildAt(1), 1, 0); // the first goods row, below the list's header

        // Picking a row finishes the goods screen with a result.
        assertTrue(mine.isFinishing());
        // The finished screen's result is handed to the chat by hand so its result handler sends
        // the shared goods message.
        shadowOf(chat).receiveResult(mine.getIntent(), shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        AppHost.step();
        EMMessage sent = EMChatManager.getInstance().getConversation("jmdcs001b").getLastMessage();
        assertEquals("#分享宝贝#美国保健品 鱼油软胶囊", ((TextMessageBody) sent.getBody()).getMessage());
        // The shown text carries the price on a second line under the shared title.
        assertTrue(AppHost.visibleTexts(chat).contains("#分享宝贝#美国保健品 鱼油软胶囊\n¥168.0"));

        chat.findViewById(R.id.share_pro).performClick();
        Activity theirs = AppHost.runUntil(chat, 5000, ChatShareProActivity.class);
        AppHost.waitUntil(() -> AppHost.visibleTexts(theirs).contains("美国运动鞋 男款"), 10000);
        // The service's goods list shows names, prices and the remaining stock.
        assertTrue(AppHost.visibleTexts(theirs).containsAll(Arrays.asList("德国奶粉 1段 800g", "¥228.0", "¥258.0", "剩余:20")));
        EMChatManager.getInstance().logout(); // no goods message is left in the service's conversation for the other tests
    }

    @Test
    public void guestTapGoesToLogin() throws Exception {
        // With no stored login the start lands on the login screen, so the dialog is shown as a
        // guest.
        Activity login = AppHost.runUntil(AppHost.launch(), 20000, PhoneLoginActivity.class);
        ChooseCSDialog dialog = new ChooseCSDialog(login);
        dialog.show();

        firstRow(dialog).findViewById(R.id.ll_item_custom_service_root).performClick();

        Intent next = shadowOf(login.getApplication()).getNextStartedActivity();
        // As a guest, tapping an entry starts the login screen instead of a chat.
        assertEquals(PhoneLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void recycledRowOpensChatOfItsOwnEntry() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        // Gson builds two entries from lenient JSON with unquoted names and single quotes.
        List<CustomServiceVO> list = new Gson().fromJson("[{userId:'cs1',name:'一号'},{userId:'cs2',name:'二号'}]",
                new TypeToken<List<CustomServiceVO>>() { }.getType());
        CustomServiceAdapter adapter = new CustomServiceAdapter(main, list);
        ListView parent = new ListView(main);
        // The row made for position 0 is passed back as convertView for position 1, as a list does
        // when recycling. Its click must now open position 1's entry: userId "cs2" arrives as
        // "cs2b", and its own name goes with it.
        View row = adapter.getView(1, adapter.getView(0, null, parent), parent);

        row.findViewById(R.id.ll_item_custom_service_root).performClick();

        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("cs2b", next.getStringExtra("userId"));
        assertEquals("二号", next.getStringExtra("nickname"));
    }

    /** From the main tabs: 我 → 联系客服 → the first entry of the list, which opens its chat. */
    private static ChatActivity openChat(MainFragmentActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        AppHost.step();
        main.findViewById(R.id.fragment_user_id_customer_service).performClick();
        // The service row opens a ChooseCSDialog, taken as the latest dialog shown.
        View row = firstRow((ChooseCSDialog) ShadowDialog.getLatestDialog());
        // The first entry's name is checked, so the chat opened below is known to be that entry's.
        assertEquals("客服小美", ((TextView) row.findViewById(R.id.tv_custom_service_name)).getText().toString());

        row.findViewById(R.id.ll_item_custom_service_root).performClick();
        // Waits up to 10 s for the chat started from the main activity.
        ChatActivity chat = (ChatActivity) AppHost.runUntil(main, 10000, ChatActivity.class);
        assertTrue(AppHost.visibleTexts(chat).contains("客服小美"));
        return chat;
    }

    /** Waits for the ONLINE_CS answer in the dialog and returns its first row as shown. */
    private static View firstRow(ChooseCSDialog dialog) {
        ListView list = (ListView) dialog.findViewById(R.id.list_choose_cs);
        // The list fills only once the ONLINE_CS answer arrives, so this waits for a first child.
        AppHost.waitUntil(() -> list.getChildCount() > 0, 10000);
        return list.getChildAt(0);
    }
}
