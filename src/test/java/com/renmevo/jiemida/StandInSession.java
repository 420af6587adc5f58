package com.renmevo.jiemida;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renmevo.jiemida.utils.base.MD5Utils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** A phone user's own session with the backend stand-in (LOGIN's cookie): form POSTs to /api/NAME, form values encoded by the caller. */
public final class StandInSession {

    /** LOGIN's data: the user as the stand-in keeps it. */
    public final JsonObject user;
    private final String cookie;

    /** Logs the user in (password AppHost.PASSWORD); fails unless LOGIN answers 200. */
    public StandInSession(String phone) throws Exception {
        this(phone, AppHost.PASSWORD);
    }

    /** Logs the user in with this password; fails unless LOGIN answers 200. */
    public StandInSession(String phone, String password) throws Exception {
        HttpURLConnection c = login(phone, password);
        user = data(c, "LOGIN", true).getAsJsonObject();
        cookie = c.getHeaderField("Set-Cookie").split(";")[0];
    }

    /** Why LOGIN refuses this phone and password (its moreInfo; "" when it takes them). */
    public static String refusal(String phone, String password) throws Exception {
        return envelope(login(phone, password)).get("moreInfo").getAsString();
    }

    /** The envelope's data, whatever its errorCode. */
    public JsonElement call(String api, String form) throws Exception {
        return data(post(api, form, cookie), api, false);
    }

    /** The envelope's data; fails unless its errorCode is 200. */
    public JsonElement callOk(String api, String form) throws Exception {
        return data(post(api, form, cookie), api, true);
    }

    private static JsonElement data(HttpURLConnection c, String api, boolean ok) throws Exception {
        JsonObject o = envelope(c);
        if (ok && o.get("errorCode").getAsInt() != 200) {
            throw new AssertionError(api + ": " + o);
        }
        return o.get("data");
    }

    private static JsonObject envelope(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static HttpURLConnection login(String phone, String password) throws Exception {
        return post("LOGIN", "u=TEL:" + phone + "&p=" + MD5Utils.md5String(password), null);
    }

    private static HttpURLConnection post(String api, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("jiemida.api.url") + "/api/" + api).openConnection();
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
