package com.renmevo.jiemida.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.AppTestRunner;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.activity.AdminiAreaActivity;
import com.renmevo.jiemida.ui.activity.LogisticsProductActivity;
import com.renmevo.jiemida.ui.activity.SelectLogisticsProgramActivity;
import com.renmevo.jiemida.ui.activity.SendOutLogisticsFragmentActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7: send a parcel abroad, from the home tab's send button to "waiting for weighing". */
@RunWith(AppTestRunner.class)
public class SendParcelJobTest {

    @Test
    public void sendParcelFromHomeToWaitingForWeighing() throws Exception {
        String phone = AppHost.newUser();
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        main.findViewById(R.id.send_logistics).performClick();
        Activity picker = AppHost.runUntil(main, 10000, SelectLogisticsProgramActivity.class);
        ListView list = picker.findViewById(R.id.country_program_list);
        row(list, "美国").findViewById(R.id.log_layout).performClick();
        AppHost.waitUntil(() -> list.getCount() == 2 && list.getVisibility() == View.VISIBLE, 10000);
        row(list, "洛杉矶仓").findViewById(R.id.log_layout).performClick();
        returnResult(picker, main);
        Activity send = AppHost.runUntil(main, 10000, SendOutLogisticsFragmentActivity.class);

        View step = step(send, R.id.send_logistics_service_list);
        assertTrue(AppHost.visibleTexts(send).contains("洛杉矶仓"));
        AdapterView<?> vas = step.findViewById(R.id.send_logistics_service_list);
        row(vas, "加固包装").findViewById(R.id.service_ll).performClick();
        row(vas, "保价服务").findViewById(R.id.service_ll).performClick();
        assertEquals("增值服务：¥22.5", text(step, R.id.service_list_title));
        step.findViewById(R.id.common_confirm_btn).performClick();
        step(send, R.id.history_product_list);
        okDialog();

        addProduct(send, "维生素", "25.5", 1);
        addProduct(send, "运动鞋", "300", 1);
        View products = step(send, R.id.history_product_list);
        assertEquals("已选择 2 件商品", text(products, R.id.num_price));
        products.findViewById(R.id.next).performClick();

        View confirm = step(send, R.id.add_rl);
        row(confirm.findViewById(R.id.product_list), "维生素").findViewById(R.id.numadd).performClick();
        assertEquals("共3件商品，合计¥351.0", text(confirm, R.id.num_price));
        confirm.findViewById(R.id.next_rl).performClick();
        View address = step(send, R.id.uasi_positive);
        okDialog();

        ((EditText) address.findViewById(R.id.receive_address_name_et)).setText("李四");
        ((EditText) address.findViewById(R.id.receive_address_phone_et)).setText("13912345678");
        ((EditText) address.findViewById(R.id.receive_address)).setText("中关村大街1号");
        ((EditText) address.findViewById(R.id.receive_address_cdnum_et)).setText("110101199001011234");
        address.findViewById(R.id.address_area_area).performClick();
        Activity area = AppHost.runUntil(send, 5000, AdminiAreaActivity.class);
        ListView areas = area.findViewById(R.id.admini_area_id_list);
        pick(areas, "北京市");
        pick(areas, "市辖区");
        pick(areas, "海淀区");
        area.findViewById(R.id.content_top_id_nav_right_name).performClick();
        returnResult(area, send);
        assertEquals("北京市海淀区", text(address, R.id.address_area_tv));
        idPhoto(send, address, R.id.uasi_positive);
        idPhoto(send, address, R.id.uasi_opposite);
        address.findViewById(R.id.next_rl).performClick();

        View warehouse = step(send, R.id.logistics_num);
        AppHost.waitUntil(() -> texts(warehouse).contains("Los Angeles"), 10000);
        warehouse.findViewById(R.id.send_ll).performClick();
        warehouse.findViewById(R.id.logistics_com).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        warehouse.findViewById(R.id.send).performClick();
        assertEquals("请输入物流单号", ShadowToast.getTextOfLatestToast());
        ((EditText) warehouse.findViewById(R.id.logistics_num)).setText("1Z999AA10123456784");
        ((EditText) warehouse.findViewById(R.id.remark)).setText("易碎");
        warehouse.findViewById(R.id.send).performClick();
        okDialog();

        View weigh = step(send, R.id.order_details_layout);
        AppHost.waitUntil(() -> weigh.findViewById(R.id.order_details_layout).getVisibility() == View.VISIBLE, 10000);
        assertTrue(AppHost.visibleTexts(send).containsAll(Arrays.asList("待称重", "称重后计算", "包裹到达转运仓库称重后，将为您计算运费",
                "FedEx", "1Z999AA10123456784", "李四", "¥22.5")));

        JsonObject order = JsonParser.parseString(new Backend(phone).call("LOGISTICS_ORDER_BUYER_LIST", "page=0&size=10"))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("WAITING_FOR_WEIGH", order.get("status").getAsString());
        assertEquals(22.5, order.get("jmVASFee").getAsDouble(), 0);
        assertEquals("[运动鞋 300 x1, 维生素 25.5 x2]", items(order.getAsJsonArray("products")));
        JsonObject receiver = order.getAsJsonObject("orderAddress");
        assertEquals("海淀区", receiver.get("district").getAsString());
        assertTrue(receiver.get("frontIdUri").getAsString().contains("/upload/"));
        assertTrue(receiver.get("backIdUri").getAsString().contains("/upload/"));
    }

    private static String items(JsonArray products) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < products.size(); i++) {
            JsonObject p = products.get(i).getAsJsonObject();
            items.add(p.get("name").getAsString() + " " + p.get("price").getAsString() + " x" + p.get("amount").getAsString());
        }
        return items.toString();
    }

    /** Picks an ID photo from the gallery for the upload box, as the gallery would answer, and waits for its upload. */
    private static void idPhoto(Activity send, View address, int box) throws Exception {
        address.findViewById(box).findViewById(R.id.tv_identify_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_edit_id_picked).performClick();
        Intent gallery = shadowOf(send).getNextStartedActivityForResult().intent;
        File jpeg = File.createTempFile("idcard", ".jpg");
        BufferedImage image = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", jpeg);
        shadowOf(send).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        AppHost.waitUntil(() -> texts(address.findViewById(box)).contains("上传成功"), 10000);
    }

    private static void pick(AdapterView<?> list, String text) {
        View row = row(list, text);
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private static void addProduct(Activity send, String name, String price, int category) throws Exception {
        step(send, R.id.history_product_list).findViewById(R.id.content_top_id_nav_right_name).performClick();
        Activity form = AppHost.runUntil(send, 5000, LogisticsProductActivity.class);
        form.findViewById(R.id.product_categroy).performClick();
        AppHost.waitUntil(() -> popup() != null && popup().isShowing(), 5000);
        ListView sub = popup().getContentView().findViewById(R.id.sub_list);
        shadowOf(sub).populateItems();
        sub.performItemClick(sub.getChildAt(category), category, category);
        ((EditText) form.findViewById(R.id.product_name)).setText(name);
        ((EditText) form.findViewById(R.id.product_price)).setText(price);
        form.findViewById(R.id.content_top_id_nav_right_name).performClick();
        returnResult(form, send);
        AppHost.waitUntil(() -> AppHost.visibleTexts(send).toString().contains(name), 5000);
    }

    private static PopupWindow popup() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks OK of the confirm dialog shown last. */
    private static void okDialog() {
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.common_confirm_btn) != null, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.common_confirm_btn).performClick();
    }

    /** Waits until a child activity has finished, then hands its result to the activity that started it. */
    private static void returnResult(Activity child, Activity parent) {
        AppHost.waitUntil(child::isFinishing, 10000);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.step();
    }

    /** The send flow's step on show (the shown child of the steps' container) once it holds the view id. */
    private static View step(Activity send, int id) {
        ViewGroup steps = send.findViewById(R.id.center_layout);
        View[] shown = new View[1];
        AppHost.waitUntil(() -> {
            for (int i = 0; i < steps.getChildCount(); i++) {
                View step = steps.getChildAt(i);
                if (step.getVisibility() == View.VISIBLE && step.findViewById(id) != null) {
                    shown[0] = step;
                }
            }
            return shown[0] != null;
        }, 10000);
        return shown[0];
    }

    /** The row of a list that shows the text (waits for it). */
    private static View row(AdapterView<?> list, String text) {
        View[] found = new View[1];
        AppHost.waitUntil(() -> {
            shadowOf(list).populateItems();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** The texts a view shows, joined. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
