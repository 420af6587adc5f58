package com.renmevo.jiemida.orders;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.StandInSession;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.ui.fragment.OutLogisticsListFragment;

import java.util.Arrays;

/** A user's session with the stand-in (orders made as the send flow does; operator steps), and the order screens. */
public final class Orders {

    public final String phone;
    private final StandInSession session;

    public Orders(String phone) throws Exception {
        this.phone = phone;
        session = new StandInSession(phone);
    }

    // states: WAITING_FOR_DELIVERY (receiver saved), WAITING_FOR_IDINFO (ID info later, no ID number),
    // WAITING_FOR_WEIGH, WAITING_FOR_PAY (1.5 kg: freight 90.00, services 10.00), SHIPPED, DUTY (35.50)
    public String delivery(String product, String receiver) throws Exception {
        return order("SEND_LOGISTICS_RS_ADDRESS", product, receiver, "&idNum=310101199001011234");
    }

    public String idInfo(String product, String receiver) throws Exception {
        return order("SEND_AFTER_LOGISTICS_CDCARD", product, receiver, "");
    }

    public String weigh(String product) throws Exception {
        String id = delivery(product, "王五");
        call("SEND_LOGISTICS_TRANSIT_MESSAGE", "id=" + id + "&preExpress=SF1001&sendCompany=顺丰");
        return id;
    }

    public String pay(String product) throws Exception {
        return op("weigh", weigh(product), "&weight=1.5");
    }

    String shipped(String product) throws Exception {
        return op("pay", pay(product), "");
    }

    public String duty(String product) throws Exception {
        return op("duty", shipped(product), "&duty=35.5");
    }

    public JsonObject order(String id) throws Exception {
        return call("SEND_LOGISTICS_MESSAGE", "orderId=" + id).getAsJsonObject();
    }

    public JsonElement call(String name, String form) throws Exception {
        return session.callOk(name, form);
    }

    public static String op(String call, String orderId, String more) throws Exception {
        AppHost.call("/op/" + call + "?orderId=" + orderId + more, null);
        return orderId;
    }

    /** The user's order listed first (the newest). */
    public JsonObject newestOrder() throws Exception {
        return call("LOGISTICS_ORDER_BUYER_LIST", "page=0&size=10").getAsJsonArray().get(0).getAsJsonObject();
    }

    /** A product in the user's library; its id. */
    public String product(String name, String price) throws Exception {
        return call("LOGISTICS_ADD_NEW_PRODUCT", "name=" + name + "&price=" + price + "&firstCategory=服装鞋包&secondCategory=上衣")
                .getAsString();
    }

    /** Program 101 with its 10.00 service, 2 of the product, the receiver saved by this call. */
    private String order(String receiverCall, String product, String receiver, String more) throws Exception {
        String id = call("SEND_LOGISTICS_ID", "solutionsId=101&vas=1&jmVASFee=10").getAsString();
        String p = product(product, "99.5");
        call("SUBMIT_ORDER_PRODUCTS", "orderId=" + id + "&products=[{\"amount\":\"2\",\"productId\":\"" + p + "\"}]");
        String img = System.getProperty("jiemida.api.url") + "/img/";
        call(receiverCall, "orderId=" + id + "&idName=" + receiver + "&phone=13912345678&addressArea=上海 上海市 浦东新区"
                + "&province=上海&city=上海市&district=浦东新区&address=世纪大道1号&frontIdUri=" + img + "front.png&backIdUri="
                + img + "back.png" + more);
        return id;
    }

    public static Orders user() throws Exception {
        return new Orders(AppHost.newUser());
    }

    /** Runs the app until it shows this screen. */
    @SuppressWarnings("unchecked")
    static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        return (A) AppHost.runUntil(from, 10000, screen);
    }

    /** Taps the main "orders" tab; waits for the rows of the "all" page. */
    static OutLogisticsListFragment openOrders(MainFragmentActivity main, int rows) {
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(1).performClick();
        return rows(main, 0, rows);
    }

    /** Taps a status tab (0 all, 1 weigh, 2 pay, 3 shipped, 4 done); waits for its rows. */
    static OutLogisticsListFragment tab(MainFragmentActivity main, int tab, int rows) {
        strip(main, tab).performClick();
        return rows(main, tab, rows);
    }

    /** Waits for this many rows on a status page (0 all, 1 weigh, 2 pay, 3 shipped, 4 done). */
    public static OutLogisticsListFragment rows(MainFragmentActivity main, int tab, int rows) {
        String tag = "android:switcher:" + R.id.mViewPager + ":" + tab;
        AppHost.waitUntil(() -> count((OutLogisticsListFragment) main.getSupportFragmentManager().findFragmentByTag(tag)) == rows, 10000);
        return (OutLogisticsListFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View strip(MainFragmentActivity main, int tab) {
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mHsv)).getChildAt(0)).getChildAt(tab);
    }

    /** A status tab's count badge, null when hidden. */
    static String badge(MainFragmentActivity main, int tab) {
        TextView badge = (TextView) ((ViewGroup) strip(main, tab)).getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    static PullToRefreshListView pull(OutLogisticsListFragment page) {
        return (PullToRefreshListView) page.getView().findViewById(R.id.fragment_order_listview);
    }

    static int count(OutLogisticsListFragment page) {
        ListView list = page == null ? null : pull(page).getRefreshableView();
        return list == null || list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Scrolls to the order at this position. */
    static View row(OutLogisticsListFragment page, int position) {
        ListView list = pull(page).getRefreshableView();
        int at = position + list.getHeaderViewsCount();
        list.setSelection(at);
        AppHost.waitUntil(() -> list.getFirstVisiblePosition() <= at && at <= list.getLastVisiblePosition(), 5000);
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    static <A extends Activity> A shows(A screen, String... texts) {
        AppHost.waitUntil(() -> AppHost.visibleTexts(screen).containsAll(Arrays.asList(texts)), 10000);
        return screen;
    }
}
