package com.renmevo.jiemida.send;

import static com.renmevo.jiemida.send.Ui.click;
import static com.renmevo.jiemida.send.Ui.okDialog;
import static com.renmevo.jiemida.send.Ui.pick;
import static com.renmevo.jiemida.send.Ui.returnResult;
import static com.renmevo.jiemida.send.Ui.row;
import static com.renmevo.jiemida.send.Ui.step;
import static com.renmevo.jiemida.send.Ui.text;
import static com.renmevo.jiemida.send.Ui.texts;
import static com.renmevo.jiemida.send.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.AppTestRunner;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.ui.activity.AdminiAreaActivity;
import com.renmevo.jiemida.ui.activity.LogisticsProductActivity;
import com.renmevo.jiemida.ui.activity.QrcodeScanActivity;
import com.renmevo.jiemida.ui.activity.SelectLogisticsProgramActivity;
import com.renmevo.jiemida.ui.activity.SendOutLogisticsFragmentActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.widget.PullToRefreshSwipeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J7: send a parcel abroad, from the home tab's send button to "waiting for weighing". */
@RunWith(AppTestRunner.class)
public class SendParcelJobTest {

    @Test
    public void sendParcelFromHomeToWaitingForWeighing() throws Exception {
        String phone = AppHost.newUser();
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        click(main.getWindow().getDecorView(), R.id.send_logistics);
        Activity picker = AppHost.runUntil(main, 10000, SelectLogisticsProgramActivity.class);
        ListView list = picker.findViewById(R.id.country_program_list);
        click(row(list, "美国"), R.id.log_layout);
        AppHost.waitUntil(() -> list.getCount() == 2 && list.getVisibility() == View.VISIBLE, 10000);
        click(row(list, "洛杉矶仓"), R.id.log_layout);
        returnResult(picker, main);
        Activity send = AppHost.runUntil(main, 10000, SendOutLogisticsFragmentActivity.class);

        View program = step(send, R.id.send_logistics_service_list);
        assertTrue(AppHost.visibleTexts(send).contains("洛杉矶仓"));
        AdapterView<?> vas = program.findViewById(R.id.send_logistics_service_list);
        click(row(vas, "加固包装"), R.id.service_ll);
        click(row(vas, "保价服务"), R.id.service_ll);
        assertEquals("增值服务：¥22.5", text(program, R.id.service_list_title));
        click(program, R.id.common_confirm_btn);
        step(send, R.id.history_product_list);
        okDialog();

        addProduct(send, "维生素", "25.5");
        addProduct(send, "运动鞋", "300");
        View products = step(send, R.id.history_product_list);
        assertEquals("已选择 2 件商品", text(products, R.id.num_price));
        click(products, R.id.next);

        View confirm = step(send, R.id.add_rl);
        click(row(confirm.findViewById(R.id.product_list), "维生素"), R.id.numadd);
        assertEquals("共3件商品，合计¥351.0", text(confirm, R.id.num_price));
        click(confirm, R.id.next_rl);
        View address = step(send, R.id.uasi_positive);
        okDialog();

        type(address, R.id.receive_address_name_et, "李四");
        type(address, R.id.receive_address_phone_et, "13912345678");
        type(address, R.id.receive_address, "中关村大街1号");
        type(address, R.id.receive_address_cdnum_et, "110101199001011234");
        click(address, R.id.address_area_area);
        Activity area = AppHost.runUntil(send, 5000, AdminiAreaActivity.class);
        ListView areas = area.findViewById(R.id.admini_area_id_list);
        pick(areas, "北京市");
        pick(areas, "市辖区");
        pick(areas, "海淀区");
        click(area.getWindow().getDecorView(), R.id.content_top_id_nav_right_name);
        returnResult(area, send);
        assertEquals("北京市海淀区", text(address, R.id.address_area_tv));
        Ui.idPhoto(send, address.findViewById(R.id.uasi_positive));
        Ui.idPhoto(send, address.findViewById(R.id.uasi_opposite));
        click(address, R.id.next_rl);

        View warehouse = step(send, R.id.logistics_num);
        AppHost.waitUntil(() -> texts(warehouse).contains("Los Angeles"), 10000);
        click(warehouse, R.id.send_ll);
        click(warehouse, R.id.logistics_com);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(warehouse, R.id.send);
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        type(warehouse, R.id.logistics_num, "1Z999AA10123456784");
        type(warehouse, R.id.remark, "易碎");
        click(warehouse, R.id.send);
        okDialog();

        View weigh = step(send, R.id.order_details_layout);
        AppHost.waitUntil(() -> weigh.findViewById(R.id.order_details_layout).getVisibility() == View.VISIBLE, 10000);
        assertTrue(AppHost.visibleTexts(send).containsAll(Arrays.asList("待称重", "称重后计算", "包裹到达转运仓库称重后，将为您计算运费",
                "FedEx", "1Z999AA10123456784", "李四", "¥22.5")));

        JsonObject order = order(phone);
        assertEquals("WAITING_FOR_WEIGH", order.get("status").getAsString());
        assertEquals(22.5, order.get("jmVASFee").getAsDouble(), 0);
        assertEquals("[运动鞋 300 x1, 维生素 25.5 x2]", items(order));
        JsonObject receiver = order.getAsJsonObject("orderAddress");
        assertEquals("海淀区", receiver.get("district").getAsString());
        assertTrue(receiver.get("frontIdUri").getAsString().contains("/upload/"));
        assertTrue(receiver.get("backIdUri").getAsString().contains("/upload/"));
    }

    @Test
    public void productLibraryFormChecksAmountsAndSendIdLater() throws Exception {
        String phone = AppHost.newUser();
        Backend me = new Backend(phone);
        me.product("奶粉", "30");
        me.product("面霜", "88.8");
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        Activity send = startSend(main, "101", true);
        click(step(send, R.id.common_confirm_btn), R.id.common_confirm_btn);
        View products = step(send, R.id.history_product_list);
        okDialog();
        AdapterView<?> library = ((PullToRefreshSwipeListView) products.findViewById(R.id.history_product_list)).getRefreshableView();
        click(row(library, "奶粉"), R.id.delete);
        AppHost.waitUntil(() -> !Ui.shows(library, "奶粉"), 10000);
        click(products, R.id.next);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        click(products, R.id.content_top_id_nav_right_name);
        Activity form = AppHost.runUntil(send, 5000, LogisticsProductActivity.class);
        View screen = form.getWindow().getDecorView();
        EditText name = screen.findViewById(R.id.product_name);
        EditText price = screen.findViewById(R.id.product_price);
        click(screen, R.id.content_top_id_nav_right_name);
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
        name.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        assertEquals("商品名称不能超过30个字符", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());
        name.setText("面膜");
        price.setText("0");
        click(screen, R.id.content_top_id_nav_right_name);
        assertEquals("请填写商品单价", ShadowToast.getTextOfLatestToast());
        price.setText("12.345");
        assertEquals("价格最多保留两位小数", ShadowToast.getTextOfLatestToast());
        price.setText("100000");
        price.getText().append("1");
        assertEquals("价格不能超过1000000", ShadowToast.getTextOfLatestToast());
        assertEquals("100000", price.getText().toString());
        price.setText("12.34");
        click(screen, R.id.content_top_id_nav_right_name);
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.product_categroy);
        AppHost.waitUntil(() -> Ui.popup() != null && Ui.popup().isShowing(), 5000);
        pick(Ui.popup().getContentView().findViewById(R.id.sub_list), "鞋靴");
        click(screen, R.id.content_top_id_nav_right_name);
        returnResult(form, send);

        click(row(library, "面霜"), R.id.product_edit);
        form = AppHost.runUntil(send, 5000, LogisticsProductActivity.class);
        type(form.getWindow().getDecorView(), R.id.product_price, "99.9");
        click(form.getWindow().getDecorView(), R.id.content_top_id_nav_right_name);
        returnResult(form, send);
        click(row(library, "99.9"), R.id.product_ll);
        assertEquals("已选择 2 件商品", text(products, R.id.num_price));
        click(products, R.id.next);

        View confirm = step(send, R.id.add_rl);
        ListView chosen = confirm.findViewById(R.id.product_list);
        click(row(chosen, "面膜"), R.id.numless);
        assertEquals("商品数量至少为1", ShadowToast.getTextOfLatestToast());
        click(row(chosen, "面霜"), R.id.numadd);
        click(row(chosen, "面霜"), R.id.numadd);
        assertEquals("共4件商品，合计¥312.04", text(confirm, R.id.num_price));
        click(confirm, R.id.next_rl);
        View address = step(send, R.id.uasi_positive);
        okDialog();
        type(address, R.id.receive_address_name_et, "王五");
        click(address, R.id.send_after_rl);
        AppHost.waitUntil(send::isFinishing, 10000);

        JsonObject order = order(phone);
        assertEquals("WAITING_FOR_IDINFO", order.get("status").getAsString());
        assertEquals("王五", order.get("idName").getAsString());
        assertEquals("[面膜 12.34 x1, 面霜 99.9 x3]", items(order));
        assertEquals(2, Backend.json(me.call("LOGISTICS_HISTORY_PRODUCT", "page=0&size=10")).getAsJsonArray().size());
    }

    @Test
    public void historyReceiverDeletedPhotoScannedNumberAndCancel() throws Exception {
        String phone = AppHost.newUser();
        Backend me = new Backend(phone);
        me.deliveryOrder();
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        Activity send = startSend(main, "201", true);
        click(step(send, R.id.common_confirm_btn), R.id.common_confirm_btn);
        View products = step(send, R.id.history_product_list);
        okDialog();
        click(row(((PullToRefreshSwipeListView) products.findViewById(R.id.history_product_list)).getRefreshableView(), "奶粉"),
                R.id.product_ll);
        click(products, R.id.next);
        click(step(send, R.id.add_rl), R.id.next_rl);
        View address = step(send, R.id.uasi_positive);
        okDialog();

        click(address, R.id.his_rec);
        Dialog book = Ui.dialog(R.id.sure);
        click(row(((PullToRefreshSwipeListView) book.findViewById(R.id.product_list)).getRefreshableView(), "张三"), R.id.product_ll);
        book.findViewById(R.id.sure).performClick();
        assertEquals("广东省 广州市 越秀区", text(address, R.id.address_area_tv));
        View front = address.findViewById(R.id.uasi_positive);
        click(front, R.id.iv_identify_image_dele);
        click(address, R.id.next_rl);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        Ui.idPhoto(send, front);
        click(address, R.id.next_rl);

        View warehouse = step(send, R.id.logistics_num);
        AppHost.waitUntil(() -> texts(warehouse).contains("東京都"), 10000);
        click(warehouse, R.id.send_ll);
        click(warehouse, R.id.scan);
        QrcodeScanActivity scan = (QrcodeScanActivity) AppHost.runUntil(send, 5000, QrcodeScanActivity.class);
        BitMatrix code = new MultiFormatWriter().encode("SF1234567890", BarcodeFormat.CODE_128, 400, 120);
        byte[] frame = new byte[code.getWidth() * code.getHeight() * 3 / 2];
        for (int i = 0; i < code.getWidth() * code.getHeight(); i++) {
            frame[i] = code.get(i % code.getWidth(), i / code.getWidth()) ? 0 : (byte) 255;
        }
        assertEquals("SF1234567890", scan.decode(frame, code.getWidth(), code.getHeight()));
        returnResult(scan, send);
        assertEquals("SF1234567890", text(warehouse, R.id.logistics_num));

        click(warehouse, R.id.content_top_id_nav_right_name);
        okDialog();
        AppHost.waitUntil(send::isFinishing, 10000);
        JsonObject order = order(phone);
        assertEquals("CANCLE", order.get("status").getAsString());
        assertTrue(order.getAsJsonObject("orderAddress").get("frontIdUri").getAsString().contains("/upload/"));
        assertEquals(1, Backend.json(me.call("LOGISTICS_HISTORY_RECEIVE_ADDRESS", "page=0&size=10")).getAsJsonArray().size());
    }

    @Test
    public void programStepRunningPriceAndChecks() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        Activity send = startSend(main, "201", true);
        View program = step(send, R.id.send_logistics_service_list);
        AdapterView<?> vas = program.findViewById(R.id.send_logistics_service_list);
        String[] taps = {"拍照验货", "去除外包装", "拍照验货", "去除外包装"};
        String[] shown = {"增值服务：¥5.0", "增值服务：¥8.0", "增值服务：¥3.0", "选择增值服务"};
        for (int i = 0; i < taps.length; i++) {
            click(row(vas, taps[i]), R.id.service_ll);
            assertEquals(shown[i], text(program, R.id.service_list_title));
        }
        click(program, R.id.copy);
        assertEquals("地址已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) send.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("東京都江東区"));

        send = startSend(main, "102", false);
        program = step(send, R.id.send_logistics_service_list);
        assertEquals(View.GONE, program.findViewById(R.id.send_logistics_service_list).getVisibility());
        assertTrue(texts(program).contains("纽约仓"));
        click(program, R.id.common_confirm_btn);
        step(send, R.id.history_product_list);

        send = AppHost.start(new Intent(main, SendOutLogisticsFragmentActivity.class));
        Activity picker = AppHost.runUntil(send, 10000, SelectLogisticsProgramActivity.class);
        picker.onBackPressed();
        returnResult(picker, send);
        program = step(send, R.id.send_logistics_service_list);
        click(program, R.id.common_confirm_btn);
        assertEquals("请选择物流方案", ShadowToast.getTextOfLatestToast());
        click(program, R.id.logistics_program_choose);
        assertEquals("请先选择国家", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineAnswerShowsOneNotice() throws Exception {
        String phone = AppHost.newUser();
        String order = new Backend(phone).deliveryOrder();
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        Activity send = startSend(main, "101", true);
        click(step(send, R.id.common_confirm_btn), R.id.common_confirm_btn);
        View products = step(send, R.id.history_product_list);
        okDialog();
        IntentManager.goSendOutLogisticsFragmentActivity(main, order, "WAITING_FOR_DELIVERY", null);
        Activity resumed = AppHost.runUntil(main, 10000, SendOutLogisticsFragmentActivity.class);
        View warehouse = step(resumed, R.id.logistics_num);
        AppHost.waitUntil(() -> texts(warehouse).contains("Los Angeles"), 10000);
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);

        int toasts = ShadowToast.shownToastCount();
        PullToRefreshBase<?> list = products.findViewById(R.id.history_product_list);
        Field refresh = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        refresh.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) refresh.get(list)).onPullDownToRefresh(list);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());

        type(warehouse, R.id.logistics_num, "SF1");
        click(warehouse, R.id.logistics_com);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(warehouse, R.id.send);
        assertEquals(toasts + 4, ShadowToast.shownToastCount());

        click(step(send, R.id.history_product_list), R.id.content_top_id_nav_right_name);
        Activity form = AppHost.runUntil(send, 5000, LogisticsProductActivity.class);
        click(form.getWindow().getDecorView(), R.id.product_categroy);
        assertEquals(1, offlineDialogs());
        AppHost.start(new Intent(main, SelectLogisticsProgramActivity.class));
        assertEquals(2, offlineDialogs());
    }

    /** How many "network unavailable" dialogs are showing. */
    private static int offlineDialogs() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("网络不可用")) {
                n++;
            }
        }
        return n;
    }

    /** Opens the send screen with a program as the stand-in describes it (without its service list if asked), as the home tab does. */
    private static Activity startSend(MainFragmentActivity main, String programId, boolean withVases) throws Exception {
        JsonObject program = Backend.json(AppHost.call("/api/SEND_LOGISTICS_SOLUTION_DETAIL", "solutionId=" + programId)).getAsJsonObject();
        if (!withVases) {
            program.remove("vases");
        }
        IntentManager.goSendOutLogisticsFragmentActivity(main, null, null, new Gson().fromJson(program, LogisticsProgramVO.class));
        return AppHost.runUntil(main, 10000, SendOutLogisticsFragmentActivity.class);
    }

    /** Adds a product to the library through the product form, with its category picked in the popup. */
    private static void addProduct(Activity send, String name, String price) throws Exception {
        click(step(send, R.id.history_product_list), R.id.content_top_id_nav_right_name);
        Activity form = AppHost.runUntil(send, 5000, LogisticsProductActivity.class);
        View screen = form.getWindow().getDecorView();
        click(screen, R.id.product_categroy);
        AppHost.waitUntil(() -> Ui.popup() != null && Ui.popup().isShowing(), 5000);
        pick(Ui.popup().getContentView().findViewById(R.id.sub_list), "鞋靴");
        type(screen, R.id.product_name, name);
        type(screen, R.id.product_price, price);
        click(screen, R.id.content_top_id_nav_right_name);
        returnResult(form, send);
        AppHost.waitUntil(() -> AppHost.visibleTexts(send).toString().contains(name), 5000);
    }

    /** The user's newest order as the stand-in keeps it. */
    private static JsonObject order(String phone) throws Exception {
        return Backend.json(new Backend(phone).call("LOGISTICS_ORDER_BUYER_LIST", "page=0&size=10"))
                .getAsJsonArray().get(0).getAsJsonObject();
    }

    private static String items(JsonObject order) {
        JsonArray products = order.getAsJsonArray("products");
        List<String> items = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            JsonObject p = products.get(i).getAsJsonObject();
            items.add(p.get("name").getAsString() + " " + p.get("price").getAsString() + " x" + p.get("amount").getAsString());
        }
        return items.toString();
    }
}
