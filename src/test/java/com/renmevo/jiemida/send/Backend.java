package com.renmevo.jiemida.send;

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

    /** An order of one product and a complete receiver, handed to the warehouse: WAITING_FOR_WEIGH. Answers its id. */
    String weighingOrder() throws Exception {
        String order = data(call("SEND_LOGISTICS_ID", "solutionsId=101&vas=&jmVASFee=0"));
        String product = data(call("LOGISTICS_ADD_NEW_PRODUCT", "name=" + enc("奶粉") + "&price=30&firstCategory=a&secondCategory=b"));
        call("SUBMIT_ORDER_PRODUCTS", "orderId=" + order + "&products=" + enc("[{\"productId\":\"" + product + "\",\"amount\":\"1\"}]"));
        call("SEND_LOGISTICS_RS_ADDRESS", "orderId=" + order + "&idName=" + enc("张三") + "&phone=13900000000&addressArea=x&province=p"
                + "&city=c&district=d&address=a&frontIdUri=http://f&backIdUri=http://b&idNum=110101199001011234");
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
