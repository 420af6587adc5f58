package com.renmevo.jiemida.send;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renmevo.jiemida.AppHost;
import com.renmevo.jiemida.utils.base.MD5Utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The stand-in as a second client of one user (own session), to set up and read that user's orders. */
final class Backend {

    private final String cookie;

    Backend(String phone) throws Exception {
        HttpURLConnection c = open("/api/LOGIN", "u=" + enc("TEL:" + phone) + "&p=" + MD5Utils.md5String(AppHost.PASSWORD));
        c.getInputStream().close();
        cookie = c.getHeaderField("Set-Cookie").split(";")[0];
    }

    /** POSTs a form (values already encoded) with this user's session; answers the body. */
    String call(String api, String form) throws Exception {
        HttpURLConnection c = open("/api/" + api, form);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A product of the user's library; answers its id. */
    String product(String name, String price) throws Exception {
        return data(call("LOGISTICS_ADD_NEW_PRODUCT", "name=" + enc(name) + "&price=" + price + "&firstCategory=a&secondCategory=b"));
    }

    /** The data of an answer as JSON. */
    static JsonElement json(String answer) {
        return JsonParser.parseString(answer).getAsJsonObject().get("data");
    }

    /** An order of one product with a complete receiver (kept in the receiver book): WAITING_FOR_DELIVERY. Answers its id. */
    String deliveryOrder() throws Exception {
        String order = data(call("SEND_LOGISTICS_ID", "solutionsId=101&vas=&jmVASFee=0"));
        String product = product("奶粉", "30");
        call("SUBMIT_ORDER_PRODUCTS", "orderId=" + order + "&products=" + enc("[{\"productId\":\"" + product + "\",\"amount\":\"1\"}]"));
        call("SEND_LOGISTICS_RS_ADDRESS", "orderId=" + order + "&idName=" + enc("张三") + "&phone=13900000000&addressArea="
                + enc("广东省广州市越秀区") + "&province=" + enc("广东省") + "&city=" + enc("广州市") + "&district=" + enc("越秀区")
                + "&address=" + enc("北京路1号") + "&frontIdUri=http://f&backIdUri=http://b&idNum=110101199001011234");
        return order;
    }

    /** As deliveryOrder, then handed to the warehouse: WAITING_FOR_WEIGH. */
    String weighingOrder() throws Exception {
        String order = deliveryOrder();
        call("SEND_LOGISTICS_TRANSIT_MESSAGE", "id=" + order + "&preExpress=SF1&sendCompany=SF");
        return order;
    }

    static String op(String call) throws Exception {
        return AppHost.call("/op/" + call, null);
    }

    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String data(String json) {
        return json.replaceAll(".*\"data\":\"([^\"]*)\".*", "$1");
    }

    private HttpURLConnection open(String path, String form) throws Exception {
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
}
