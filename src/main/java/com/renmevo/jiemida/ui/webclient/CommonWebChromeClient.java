package com.renmevo.jiemida.ui.webclient;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client that hands each page title the WebView receives to its listener.
 */
public class CommonWebChromeClient extends WebChromeClient {

    private OnReceivedTitle mOnReceivedTitle;

    /**
     * The hosting activity is not kept: titles go only to the listener set below.
     */
    public CommonWebChromeClient(Activity activity) {
    }

    public void setOnReceivedTitle(OnReceivedTitle onReceivedTitle) {
        mOnReceivedTitle = onReceivedTitle;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (mOnReceivedTitle != null) {
            mOnReceivedTitle.onReceivedTitle(title);
        }
    }

    public interface OnReceivedTitle {
        void onReceivedTitle(String title);
    }
}
