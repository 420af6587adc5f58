package com.renmevo.jiemida.send;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renmevo.jiemida.StandInSession;

import java.net.URLEncoder;

/** The stand-in as a second client of one user (own session): sets up and reads that user's data. */
final class Backend {

    private final StandInSession session;

    Backend(String phone) throws Exception {
        session = new StandInSession(phone);
    }

    JsonElement call(String api, String form) throws Exception {
        return session.call(api, form);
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
}
