// Stand-in for the Qiniu SDK uploader: stores the bytes on the local backend stand-in by HTTP PUT to <jiemida.api.url>/qiniu/<key>.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UploadManager {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Uploads data under key (a null key names it by the SHA-1 hex of its content) in a background
     * thread, then calls handler.complete on the main thread. On HTTP 200 the info is OK and the
     * response is the server's JSON answer; it always carries "key". Otherwise the info is not OK and the response is null.
     */
    public void put(final byte[] data, final String key, final String token, final UpCompletionHandler handler,
            UploadOptions options) {
        // The options argument is never read, so a progress handler or cancellation signal passed
        // in UploadOptions does nothing in this stub, unlike the Qiniu SDK, which reports upload
        // progress and honours cancellation through those options.
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(data, key, token, handler);
            }
        }, "UploadManager-put").start();
    }

    private void upload(byte[] data, String key, String token, UpCompletionHandler handler) {
        if (data == null) {
            complete(handler, key, new ResponseInfo(-1, "no data"), null);
            return;
        }
        if (TextUtils.isEmpty(token)) {
            complete(handler, key, new ResponseInfo(-1, "no upload token"), null);
            return;
        }
        String storedKey = key != null ? key : sha1Hex(data);
        HttpURLConnection conn = null;
        try {
            String base = System.getProperty("jiemida.api.url", "http://127.0.0.1:8080");
            String path = new URI(null, null, "/qiniu/" + storedKey, null).getRawPath();
            conn = (HttpURLConnection) new URL(base + path).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(data.length);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setRequestProperty("Authorization", "UpToken " + token);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(data);
            } finally {
                out.close();
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                complete(handler, storedKey, new ResponseInfo(code, "HTTP " + code), null);
                return;
            }
            JSONObject response = parseObject(readAll(conn.getInputStream()));
            if (!response.has("key")) {
                response.put("key", storedKey);
            }
            complete(handler, storedKey, new ResponseInfo(code, null), response);
        } catch (Exception e) {
            complete(handler, storedKey, new ResponseInfo(-1, String.valueOf(e.getMessage())), null);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info,
            final JSONObject response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }

    private static JSONObject parseObject(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static String sha1Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
