package com.renmevo.jiemida.orders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.utils.base.MD5Utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A user's own session with the backend stand-in, used to make orders as the send flow would (program, product,
 * receiver, warehouse), so that the order jobs start from orders in known states.
 */
final class StandInOrders {

    final String phone;
    private final String cookie;

    StandInOrders(String phone) throws Exception {
        this.phone = phone;
        HttpURLConnection c = open("/api/LOGIN", "u=" + enc("TEL:" + phone) + "&p=" + MD5Utils.md5String(AppHost.PASSWORD), null);
        String set = c.getHeaderField("Set-Cookie");
        read(c);
        cookie = set.substring(0, set.indexOf(';'));
    }

    /** A new order of program 101 with VAS 1 (10.00) and one product, its receiver saved: WAITING_FOR_DELIVERY. */
    String delivery(String product, String receiver) throws Exception {
        String id = draft(product);
        api("SEND_LOGISTICS_RS_ADDRESS", receiver(id, receiver) + "&idNum=310101199001011234");
        return id;
    }

    /** As {@link #delivery} but sent with "ID info later", without the ID number: WAITING_FOR_IDINFO. */
    String idInfo(String product, String receiver) throws Exception {
        String id = draft(product);
        api("SEND_AFTER_LOGISTICS_CDCARD", receiver(id, receiver));
        return id;
    }

    private String draft(String product) throws Exception {
        String id = api("SEND_LOGISTICS_ID", "solutionsId=101&vas=1&jmVASFee=10").getAsString();
        String productId = api("LOGISTICS_ADD_NEW_PRODUCT", "name=" + enc(product) + "&price=99.5&firstCategory="
                + enc("服装鞋包") + "&secondCategory=" + enc("上衣")).getAsString();
        api("SUBMIT_ORDER_PRODUCTS", "orderId=" + id + "&products=" + enc("[{\"amount\":\"2\",\"productId\":\"" + productId + "\"}]"));
        return id;
    }

    private static String receiver(String id, String name) throws Exception {
        String img = System.getProperty("jiemida.api.url") + "/img/";
        return "orderId=" + id + "&idName=" + enc(name) + "&phone=13912345678&addressArea=" + enc("上海 上海市 浦东新区")
                + "&province=" + enc("上海") + "&city=" + enc("上海市") + "&district=" + enc("浦东新区") + "&address="
                + enc("世纪大道1号") + "&frontIdUri=" + enc(img + "front.png") + "&backIdUri=" + enc(img + "back.png");
    }

    /** Handed to the warehouse with a tracking number: WAITING_FOR_WEIGH. */
    String weigh(String product) throws Exception {
        String id = delivery(product, "王五");
        api("SEND_LOGISTICS_TRANSIT_MESSAGE", "id=" + id + "&preExpress=SF1001&sendCompany=" + enc("顺丰") + "&remark=");
        return id;
    }

    /** Weighed 1.5 kg by the warehouse (freight 90.00): WAITING_FOR_PAY. */
    String pay(String product) throws Exception {
        String id = weigh(product);
        op("weigh?orderId=" + id + "&weight=1.5");
        return id;
    }

    /** Paid (the payment provider's notice): SHIPPED. */
    String shipped(String product) throws Exception {
        String id = pay(product);
        op("pay?orderId=" + id);
        return id;
    }

    /** Customs assessed duty 35.50: DUTY. */
    String duty(String product) throws Exception {
        String id = shipped(product);
        op("duty?orderId=" + id + "&duty=35.5");
        return id;
    }

    /** The order as the stand-in now has it. */
    JsonObject order(String id) throws Exception {
        return api("SEND_LOGISTICS_MESSAGE", "orderId=" + id).getAsJsonObject();
    }

    JsonElement api(String name, String form) throws Exception {
        JsonObject o = JsonParser.parseString(read(open("/api/" + name, form, cookie))).getAsJsonObject();
        if (o.get("errorCode").getAsInt() != 200) {
            throw new AssertionError(name + ": " + o);
        }
        return o.get("data");
    }

    static String op(String call) throws Exception {
        return AppHost.call("/op/" + call, null);
    }

    private static HttpURLConnection open(String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jiemida.api.url") + path).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
