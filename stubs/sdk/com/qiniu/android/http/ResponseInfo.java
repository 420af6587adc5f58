// Stand-in for the Qiniu SDK upload response status.
package com.qiniu.android.http;

public class ResponseInfo {

    /** HTTP status code of the upload, or -1 when no answer was received. */
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
