/*
 * Drives the send flow inside the app: choosing a logistics program, its services, the product
 * library and its form, amounts, the receiver, the area and ID photos, and the warehouse step with
 * courier and tracking number. After that it reads the saved order back from the server through
 * Orders. The flow's steps are views shown one at a time inside SendOutLogisticsFragmentActivity,
 * and step finds them. Sub-screens such as the product form, the area picker and the scanner are
 * separate activities whose results returnResult hands back by hand. offline swaps the shadow
 * network out and back so the tests can count the toasts and dialogs shown without it. Row lookups
 * match on texts, which joins the text of every TextView under a view.
 */
package com.renmevo.jiemida.send;

import static com.renmevo.jiemida.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.hardware.Camera;
import android.net.*;
import android.view.*;
import android.widget.*;

import com.google.gson.*;
import com.google.zxing.*;
import com.google.zxing.common.BitMatrix;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.renmevo.jiemida.*;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.orders.Orders;
import com.renmevo.jiemida.ui.activity.*;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.widget.PullToRefreshSwipeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Send a parcel abroad, from the home tab's send button to "waiting for weighing", and the rules its steps check. */
@RunWith(AppTestRunner.class)
public class SendParcelJobTest {

    /**
     * Wait limit in milliseconds for every waitUntil and runUntil here.
     */
    private static final int T = 30000;

    @Test
    public void sendParcelFromHomeToWaitingForWeighing() throws Exception {
        String phone = AppHost.newUser();
        MainFragmentActivity main = AppHost.startLoggedIn(phone);
        click(screen(main), R.id.send_logistics);
        Activity picker = AppHost.runUntil(main, T, SelectLogisticsProgramActivity.class);
        ListView list = picker.findViewById(R.id.country_program_list);
        // Opening the country group shows its warehouses; see_more on a warehouse opens its
        // description screen instead of choosing it.
        click(row(list, "美国"), R.id.log_layout);
        click(row(list, "洛杉矶仓"), R.id.see_more);
        Activity desc = AppHost.runUntil(picker, T, LogisticsProgramDescActivity.class);
        assertEquals("美国直邮中国，7-12个工作日送达，适合服饰、保健品。", text(screen(desc), R.id.desc_tv));
        // Finishing without a result returns to the picker, which is still open.
        desc.finish();
        click(row(list, "洛杉矶仓"), R.id.log_layout);
        // Choosing the warehouse finishes the picker; main only reacts once it receives the
        // result, and then it starts the send screen.
        returnResult(picker, main);
        Activity send = AppHost.runUntil(main, T, SendOutLogisticsFragmentActivity.class);

        View program = step(send, R.id.send_logistics_service_list);
        AdapterView<?> vas = program.findViewById(R.id.send_logistics_service_list);
        for (String service : new String[] {"加固包装", "拍照验货", "保价服务"}) {
            click(row(vas, service), R.id.service_ll);
        }
        assertEquals("增值服务：¥27.5", text(program, R.id.service_list_title));
        // Three services cost 27.5; deselecting 拍照验货 drops the total to 22.5, so that service
        // costs 5.0.
        click(row(vas, "拍照验货"), R.id.service_ll);
        assertEquals("增值服务：¥22.5", text(program, R.id.service_list_title));
        click(program, R.id.common_confirm_btn);
        okDialog();
        // Each product is saved through its own form and comes back into the library as a selected
        // row.
        for (String[] p : new String[][] {{"维生素", "25.5"}, {"运动鞋", "300"}}) {
            Activity form = form(send);
            category(screen(form));
            type(screen(form), R.id.product_name, p[0]);
            type(screen(form), R.id.product_price, p[1]);
            save(form, send);
        }
        View products = step(send, R.id.history_product_list);
        // The library reloads after the form returns, so wait for the product saved last.
        AppHost.waitUntil(() -> shows(library(products), "运动鞋"), T);
        assertEquals("已选择 2 件商品", text(products, R.id.num_price));
        click(products, R.id.next);
        View confirm = step(send, R.id.add_rl);
        click(row(confirm.findViewById(R.id.product_list), "维生素"), R.id.numadd);
        // Adding one 维生素 gives 2 × 25.5 + 300 = 351.0 over 3 items.
        assertEquals("共3件商品，合计¥351.0", text(confirm, R.id.num_price));
        click(confirm, R.id.next_rl);

        View address = step(send, R.id.uasi_positive);
        // Entering the address step shows a dialog that must be confirmed before typing.
        okDialog();
        type(address, R.id.receive_address_name_et, "李四");
        type(address, R.id.receive_address_phone_et, "13912345678");
        type(address, R.id.receive_address, "中关村大街1号");
        type(address, R.id.receive_address_cdnum_et, "110101199001011234");
        click(address, R.id.address_area_area);
        Activity area = AppHost.runUntil(send, T, AdminiAreaActivity.class);
        // The area picker goes down one level per pick: province, city, then district.
        for (String place : new String[] {"北京市", "市辖区", "海淀区"}) {
            pick(area.findViewById(R.id.admini_area_id_list), place);
        }
        save(area, send);
        assertEquals("北京市海淀区", text(address, R.id.address_area_tv));
        idPhoto(send, address.findViewById(R.id.uasi_positive));
        idPhoto(send, address.findViewById(R.id.uasi_opposite));
        click(address, R.id.next_rl);

        // The warehouse step is ready once the warehouse address text has loaded.
        View warehouse = warehouse(send, "Los Angeles");
        click(warehouse, R.id.logistics_com);
        // Index 2 picks the courier whose name the weigh step shows later.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(warehouse, R.id.send);
        // Sending without a tracking number is refused with a toast.
        assertEquals("请输入物流单号", toast());
        click(warehouse, R.id.scan);
        QrcodeScanActivity scan = (QrcodeScanActivity) AppHost.runUntil(send, T, QrcodeScanActivity.class);
        // the phone's back camera starts its preview once the surface is there; a preview frame shows the label
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // Calling surfaceCreated opens the camera; the scanner keeps it in the private mCamera
        // field, read below by reflection.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        Field opened = QrcodeScanActivity.class.getDeclaredField("mCamera");
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(scan);
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new MultiFormatWriter().encode("1Z999AA10123456784", BarcodeFormat.CODE_128, size.width, size.height);
        // A YUV 4:2:0 frame has w·h luminance bytes followed by half as many chroma bytes; for a
        // 4×2 preview that is 8 + 4 = 12 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            // Only the luminance plane is filled: 0 (black) where the barcode has a bar, (byte)
            // 255 (white) elsewhere, row by row across the width.
            frame[i] = code.get(i % size.width, i / size.width) ? 0 : (byte) 255;
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The scanner finishes itself once it decodes a code; returnResult then hands the number
        // back to the send screen.
        AppHost.waitUntil(scan::isFinishing, T);
        returnResult(scan, send);
        type(warehouse, R.id.remark, "易碎");
        click(warehouse, R.id.send);
        okDialog();
        View weigh = step(send, R.id.order_details_layout);
        // The details layout is found early but only becomes visible once the submitted order has
        // loaded.
        AppHost.waitUntil(() -> weigh.findViewById(R.id.order_details_layout).getVisibility() == View.VISIBLE, T);
        assertTrue(AppHost.visibleTexts(send).containsAll(Arrays.asList("待称重", "称重后计算", "包裹到达转运仓库称重后，将为您计算运费",
                "FedEx", "1Z999AA10123456784", "李四", "北京市海淀区中关村大街1号", "¥22.5")));

        JsonObject order = new Orders(phone).newestOrder();
        assertEquals("WAITING_FOR_WEIGH", order.get("status").getAsString());
        assertEquals(22.5, order.get("jmVASFee").getAsDouble(), 0);
        // The products come back as the server stores them, each reduced by items to "name price
        // xamount".
        assertEquals("[运动鞋 300 x1,维生素 25.5 x2]", items(order));
        // Both ID photos must have been uploaded, so the address holds two /upload/ links.
        assertTrue(order.getAsJsonObject("orderAddress").toString().matches(".*海淀区.*/upload/.*/upload/.*"));
    }

    @Test
    public void productLibraryFormAmountsHistoryReceiverAndSendIdLater() throws Exception {
        Orders me = Orders.user();
        // The delivery order leaves 奶粉 in the library and 张三 among the saved receivers; 面霜 is
        // added to the library unselected.
        me.delivery("奶粉", "张三");
        me.product("面霜", "88.8");
        JsonObject program = me.call("SEND_LOGISTICS_SOLUTION_DETAIL", "solutionId=102").getAsJsonObject();
        // With its services removed the program step hides the service list.
        program.remove("vases");
        MainFragmentActivity main = AppHost.startLoggedIn(me.phone);
        IntentManager.goSendOutLogisticsFragmentActivity(main, null, null, new Gson().fromJson(program, LogisticsProgramVO.class));
        Activity send = AppHost.runUntil(main, T, SendOutLogisticsFragmentActivity.class);
        View card = step(send, R.id.send_logistics_service_list);
        assertEquals(View.GONE, card.findViewById(R.id.send_logistics_service_list).getVisibility());
        click(card, R.id.common_confirm_btn);
        okDialog();
        View products = step(send, R.id.history_product_list);
        PullToRefreshBase<?> list = products.findViewById(R.id.history_product_list);
        Field refresh = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        refresh.setAccessible(true);
        // Offline, a pull-down is expected to show exactly two toasts, counted from the total
        // returned here.
        int toasts = offline(true);
        ((PullToRefreshBase.OnRefreshListener2) refresh.get(list)).onPullDownToRefresh(list);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        offline(false);
        // 奶粉 came from the earlier order; deleting it leaves nothing selected, so next is refused.
        click(row(library(products), "奶粉"), R.id.delete);
        AppHost.waitUntil(() -> !shows(library(products), "奶粉"), T);
        click(products, R.id.next);
        assertEquals("请选择商品", toast());

        Activity form = form(send);
        offline(true);
        click(screen(form), R.id.product_categroy);
        // offlineDialogs counts dialogs that are still showing, so the second no-network notice
        // adds to the first.
        assertEquals(1, offlineDialogs());
        AppHost.start(new Intent(send, SelectLogisticsProgramActivity.class));
        assertEquals(2, offlineDialogs());
        offline(false);
        EditText name = form.findViewById(R.id.product_name);
        EditText price = form.findViewById(R.id.product_price);
        click(screen(form), R.id.content_top_id_nav_right_name);
        assertEquals("请填写商品名称", toast());
        name.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        // A 31-character name is refused whole: the toast shows and the field is left empty.
        assertEquals("商品名称不能超过30个字符[]", toast() + "[" + name.getText() + "]");
        name.setText("一二三四五六七八九十一二三四五六七八九十");
        // Replacing all 20 characters with another 20 stays within the limit and is kept.
        name.getText().replace(0, name.length(), "十九八七六五四三二一十九八七六五四三二一");
        assertEquals("十九八七六五四三二一十九八七六五四三二一", name.getText().toString());
        name.setText("面膜");
        // A price of 0 counts as missing.
        price.setText("0");
        click(screen(form), R.id.content_top_id_nav_right_name);
        assertEquals("请填写商品单价", toast());
        price.setText("100000");
        // Appending 1 would make 1000001, above the limit, so the field stays 100000.
        price.append("1");
        assertEquals("价格不能超过1000000 100000", toast() + " " + price.getText());
        price.setText("12.345");
        // A third decimal place is cut off rather than rounded.
        assertEquals("价格最多保留两位小数 12.34", toast() + " " + price.getText());
        click(screen(form), R.id.content_top_id_nav_right_name);
        assertEquals("请选择商品分类", toast());
        category(screen(form));
        save(form, send);

        click(row(library(products), "面霜"), R.id.product_edit);
        form = AppHost.runUntil(send, T, LogisticsProductActivity.class);
        type(screen(form), R.id.product_price, "99.9");
        save(form, send);
        // The edited row is now found by its new price, 99.9.
        click(row(library(products), "99.9"), R.id.product_ll);
        assertEquals("已选择 2 件商品", text(products, R.id.num_price));
        click(products, R.id.next);
        View confirm = step(send, R.id.add_rl);
        ListView chosen = confirm.findViewById(R.id.product_list);
        // 面膜 is already at 1, the lowest amount allowed.
        click(row(chosen, "面膜"), R.id.numless);
        assertEquals("商品数量至少为1", toast());
        click(row(chosen, "面霜"), R.id.numadd);
        click(row(chosen, "面霜"), R.id.numadd);
        // 12.34 + 3 × 99.9 = 312.04 over 4 items.
        assertEquals("共4件商品，合计¥312.04", text(confirm, R.id.num_price));
        click(confirm, R.id.next_rl);
        View address = step(send, R.id.uasi_positive);
        okDialog();
        click(address, R.id.address_area_area);
        Activity area = AppHost.runUntil(send, T, AdminiAreaActivity.class);
        for (String place : new String[] {"广东省", "广州市", "天河区"}) {
            pick(area.findViewById(R.id.admini_area_id_list), place);
        }
        // The province header reopens the city level of 广东省; saving after picking 深圳市 keeps only
        // the province and the city.
        click(screen(area), R.id.admini_area_id_province_root);
        pick(area.findViewById(R.id.admini_area_id_list), "深圳市");
        save(area, send);
        assertEquals("广东省深圳市", text(address, R.id.address_area_tv));
        click(address, R.id.his_rec);
        Dialog book = dialog(R.id.sure);
        // Picking 张三 from the saved receivers fills in his area and ID photos.
        click(row(((PullToRefreshSwipeListView) book.findViewById(R.id.product_list)).getRefreshableView(), "张三"), R.id.product_ll);
        book.findViewById(R.id.sure).performClick();
        assertEquals("上海 上海市 浦东新区", text(address, R.id.address_area_tv));
        // Deleting the front photo makes next demand it, while "send ID later" still goes ahead.
        click(address.findViewById(R.id.uasi_positive), R.id.iv_identify_image_dele);
        click(address, R.id.next_rl);
        assertEquals("请上传身份证正面照片", toast());
        click(address, R.id.send_after_rl);
        AppHost.waitUntil(send::isFinishing, T);

        JsonObject order = me.newestOrder();
        assertEquals("WAITING_FOR_IDINFO 张三", order.get("status").getAsString() + " " + order.get("idName").getAsString());
        assertEquals("[面膜 12.34 x1,面霜 99.9 x3]", items(order));
        // The back photo is still the one saved for 张三; the front one, deleted above, is stored as
        // null.
        assertEquals(System.getProperty("jiemida.api.url") + "/img/back.png null",
                order.getAsJsonObject("orderAddress").get("backIdUri").getAsString() + " " + order.getAsJsonObject("orderAddress").get("frontIdUri"));
    }

    @Test
    public void resumedOrderOfflineSendShowsOneNoticeThenCancels() throws Exception {
        Orders me = Orders.user();
        String order = me.delivery("奶粉", "张三");
        MainFragmentActivity main = AppHost.startLoggedIn(me.phone);
        // The order is resumed at WAITING_FOR_DELIVERY, so the flow opens at the warehouse step.
        IntentManager.goSendOutLogisticsFragmentActivity(main, order, "WAITING_FOR_DELIVERY", null);
        Activity send = AppHost.runUntil(main, T, SendOutLogisticsFragmentActivity.class);
        View warehouse = warehouse(send, "Los Angeles");
        type(warehouse, R.id.logistics_num, "SF1");
        click(warehouse, R.id.logistics_com);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(warehouse, R.id.logistics_com);
        // Choosing the last courier in the US list brings up a dialog that must be confirmed.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(warehouse.getResources().getStringArray(R.array.ship_company_global_us).length - 1);
        dialog(R.id.confirm_btn).findViewById(R.id.confirm_btn).performClick();
        int toasts = offline(true);
        click(warehouse, R.id.send);
        // An offline send shows two toasts, counted from the total taken before it.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        offline(false);
        click(warehouse, R.id.content_top_id_nav_right_name);
        okDialog();
        AppHost.waitUntil(send::isFinishing, T);
        // The nav button cancels the order, which the server stores as "CANCLE".
        assertEquals("CANCLE", me.order(order).get("status").getAsString());
    }

    /**
     * The network info saved on going offline, put back on going online.
     */
    private static NetworkInfo online;

    /** Takes the network away (or gives it back); answers the number of toasts shown so far. */
    private static int offline(boolean off) {
        ConnectivityManager network = (ConnectivityManager) AppHost.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Turning the network on keeps the saved info; if it was never turned off, it stays null.
        online = off ? network.getActiveNetworkInfo() : online;
        shadowOf(network).setActiveNetworkInfo(off ? null : online);
        return ShadowToast.shownToastCount();
    }

    private static long offlineDialogs() {
        // Counts every dialog shown so far that is still showing and holds the no-network text.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("网络不可用")).count();
    }

    private static AdapterView<?> library(View products) {
        return ((PullToRefreshSwipeListView) products.findViewById(R.id.history_product_list)).getRefreshableView();
    }

    private static Activity form(Activity send) throws Exception {
        // The products step's nav button opens the product form.
        click(step(send, R.id.history_product_list), R.id.content_top_id_nav_right_name);
        return AppHost.runUntil(send, T, LogisticsProductActivity.class);
    }

    private static void save(Activity screen, Activity send) {
        // Clicking the nav button saves and finishes the screen; its result must then be handed
        // over by hand.
        click(screen(screen), R.id.content_top_id_nav_right_name);
        returnResult(screen, send);
    }

    private static View warehouse(Activity send, String address) {
        View warehouse = step(send, R.id.logistics_num);
        AppHost.waitUntil(() -> texts(warehouse).contains(address), T);
        // Clicking send_ll before returning opens the warehouse step's inputs used by the callers.
        click(warehouse, R.id.send_ll);
        return warehouse;
    }

    private static String items(JsonObject order) {
        // Turns each product object into "name price xamount"; a match needs id, name, price and
        // amount in that order, and unmatched objects stay as JSON.
        return order.get("products").toString().replaceAll("\\{\"id\":\"\\d+\",\"name\":\"([^\"]+)\",\"price\":\"([^\"]+)\",\"amount\":\"(\\d+)\"[^}]*}", "$1 $2 x$3");
    }

    /** The send flow's step on show (a shown child of the steps' container) once it holds the view id. */
    private static View step(Activity send, int id) {
        // If several visible children hold the id, the last one in child order is returned.
        ViewGroup steps = send.findViewById(R.id.center_layout);
        View[] shown = new View[1];
        AppHost.waitUntil(() -> {
            for (int i = 0; i < steps.getChildCount(); i++) {
                View s = steps.getChildAt(i);
                if (s.getVisibility() == View.VISIBLE && s.findViewById(id) != null) {
                    shown[0] = s;
                }
            }
            return shown[0] != null;
        }, T);
        return shown[0];
    }

    private static boolean shows(AdapterView<?> list, String text) {
        // Makes the list build its rows from the adapter so that texts can see them.
        shadowOf(list).populateItems();
        return texts(list).contains(text);
    }

    private static View row(AdapterView<?> list, String text) {
        View[] found = new View[1];
        AppHost.waitUntil(() -> {
            // The loop stops early while the list lacks the text; if several rows match, the last
            // one wins.
            for (int i = 0; shows(list, text) && i < list.getChildCount(); i++) {
                found[0] = texts(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : found[0];
            }
            return found[0] != null;
        }, T);
        return found[0];
    }

    private static void pick(AdapterView<?> list, String text) {
        View row = row(list, text);
        // An item click at the row's own adapter position, as a tap on the row would give.
        list.performItemClick(row, list.getPositionForView(row), 0);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            // EditText and Button are TextViews too, so typed and button text counts; each piece
            // ends with a space.
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static View screen(Activity activity) {
        // The decor view also covers the title bar that holds the nav buttons.
        return activity.getWindow().getDecorView();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static Dialog dialog(int id) {
        // Waits for the latest dialog to be showing and to hold the id, so an older dialog is
        // never used.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null, T);
        return ShadowDialog.getLatestDialog();
    }

    private static void okDialog() {
        dialog(R.id.common_confirm_btn).findViewById(R.id.common_confirm_btn).performClick();
    }

    private static void category(View form) {
        click(form, R.id.product_categroy);
        PopupWindow[] popup = new PopupWindow[1];
        // The category list opens as a popup window, which only the application's shadow can
        // reach.
        AppHost.waitUntil(() -> (popup[0] = shadowOf((Application) AppHost.context()).getLatestPopupWindow()) != null
                && popup[0].isShowing(), T);
        pick(popup[0].getContentView().findViewById(R.id.sub_list), "鞋靴");
    }

    /** Waits until a child activity finishes, then hands its result to the activity that started it. */
    private static void returnResult(Activity child, Activity parent) {
        AppHost.waitUntil(child::isFinishing, T);
        // The child's request intent, result code and data are handed to the parent's
        // onActivityResult; the step lets the parent handle them.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.step();
    }

    /** Picks an ID photo from the gallery for an upload box, as the gallery answers, and waits for its upload. */
    private static void idPhoto(Activity send, View box) throws Exception {
        click(box, R.id.tv_identify_layout);
        dialog(R.id.photo_edit_id_picked).findViewById(R.id.photo_edit_id_picked).performClick();
        // The gallery request is taken from the app's started-for-result intents, so its answer
        // goes back to the same request.
        Intent gallery = shadowOf(send).getNextStartedActivityForResult().intent;
        File jpeg = File.createTempFile("idcard", ".jpg");
        // Writes a small black 64×40 JPEG as the chosen picture.
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        shadowOf(send).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        // The box shows "上传成功" once the upload has finished.
        AppHost.waitUntil(() -> texts(box).contains("上传成功"), T);
    }
}
