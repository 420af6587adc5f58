package com.renmevo.jiemida.send;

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

/** The stand-in as a second client of one user (own session): sets up and reads that user's data. */
final class Backend {

    private String cookie;

    Backend(String phone) throws Exception {
        HttpURLConnection c = open("/api/LOGIN", "u=" + enc("TEL:" + phone) + "&p=" + MD5Utils.md5String(AppHost.PASSWORD));
        c.getInputStream().close();
        cookie = c.getHeaderField("Set-Cookie").split(";")[0];
    }

    JsonElement call(String api, String form) throws Exception {
        try (InputStream in = open("/api/" + api, form).getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data");
        }
    }

    String product(String name, String price) throws Exception {
        return call("LOGISTICS_ADD_NEW_PRODUCT", "name=" + enc(name) + "&price=" + price + "&firstCategory=a&secondCategory=b").getAsString();
    }

    String deliveryOrder() throws Exception {
        String order = call("SEND_LOGISTICS_ID", "solutionsId=101&vas=&jmVASFee=0").getAsString();
        call("SUBMIT_ORDER_PRODUCTS", "orderId=" + order + "&products=" + enc("[{\"productId\":\"" + product("奶粉", "30") + "\",\"amount\":\"1\"}]"));
        call("SEND_LOGISTICS_RS_ADDRESS", "orderId=" + order + "&idName=" + enc("张三") + "&phone=13900000000&addressArea=x&province="
                + enc("广东省") + "&city=" + enc("广州市") + "&district=" + enc("越秀区") + "&address=1&frontIdUri=http://f&backIdUri=http://b&idNum=1");
        return order;
    }

    String weighingOrder() throws Exception {
        String order = deliveryOrder();
        call("SEND_LOGISTICS_TRANSIT_MESSAGE", "id=" + order + "&preExpress=SF1&sendCompany=SF");
        return order;
    }

    JsonObject newestOrder() throws Exception {
        return call("LOGISTICS_ORDER_BUYER_LIST", "page=0&size=10").getAsJsonArray().get(0).getAsJsonObject();
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private HttpURLConnection open(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jiemida.api.url") + path).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }
}
