// Stand-in for the Testin crash uploader: there is no crash service here, so every post fails.
package com.testin.agent.common;

import org.apache.http.HttpResponse;

import java.io.IOException;

public class CrashUploader {

    public HttpResponse post(String url, String body, String type, int timeoutMs) throws IOException {
        throw new IOException("crash service unavailable: " + url);
    }
}
