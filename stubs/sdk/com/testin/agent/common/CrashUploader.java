// Stand-in for the Testin crash uploader: there is no crash service here, so nothing is posted (no response).
package com.testin.agent.common;

import org.apache.http.HttpResponse;

public class CrashUploader {

    public HttpResponse post(String url, String body, String type, int timeoutMs) {
        return null;
    }
}
