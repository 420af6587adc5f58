/*
 * Performs a blocking HTTP GET with Apache HttpClient and reads the whole response body into a
 * String. It logs the status, the body or any failure through LogUtil, and callers get null in
 * place of an exception.
 */
package com.renmevo.jiemida.utils.base;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtil {
    private static final String TAG = "HttpUtil";

    /**
     * Fetches url with a GET and returns the body as a string, or null when the request throws, the
     * server answers with a non-2xx status, or the entity has no content stream.
     */
    public static String getContent(String url) {
        InputStream is = null;

        try {
            // A new client is built on every call, so no connection state is shared between calls.
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);
            HttpResponse response = client.execute(get);
            int status = response.getStatusLine().getStatusCode();
            // For example, a 404 returns here before the entity is read, so the finally block has
            // no stream to close.
            if (status < 200 || status >= 300) {
                LogUtil.i(TAG, "google map request failed with status >>>" + status);
                return null;
            }
            HttpEntity entity = response.getEntity();
            is = entity.getContent();

            if (is != null) {
                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                byte[] read_data_buffer = new byte[128];
                int read_data_size = -1;

                // read returns -1 at end of stream, and each chunk is written with its actual
                // length so only filled bytes are copied.
                while ((read_data_size = is.read(read_data_buffer)) != -1) {
                    bao.write(read_data_buffer, 0, read_data_size);
                }

                // All bytes are gathered before decoding, so a multi-byte character split across
                // chunks stays whole; the platform default charset is used.
                String data = new String(bao.toByteArray());
                LogUtil.i(TAG, "google map result >>>" + data);
                return data;
            }

        } catch (Exception e) {
            LogUtil.e(TAG, "get json data from goole map fail", e);
        } finally {
            // This runs on success, on early return and after an exception; a failed close is only
            // logged and does not change the result.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.e(TAG, "IOException.", e);
                }
            }
        }

        // Reached after a caught exception or when the entity gave no stream.
        return null;
    }

}
