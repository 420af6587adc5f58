// Stand-in for the Easemob chat SDK callback interface (local, in-memory chat).
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
