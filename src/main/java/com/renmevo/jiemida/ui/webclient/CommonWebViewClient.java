/*
 * A WebViewClient that shows a wait dialog while a page loads, runs an optional callback when a
 * page finishes, and intercepts every navigation. Navigations that use the app's own scheme are
 * read as a function name, and only "share" is acted on, by calling the share listener. Other URLs
 * are only logged. Listeners are set after construction, and the context must be an Activity
 * because it is cast when the wait dialog is shown.
 */
package com.renmevo.jiemida.ui.webclient;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

public class CommonWebViewClient extends WebViewClient {

    private static final String SHARE_FUNCTION_NAME = "share";

    /**
     * The concrete class's simple name, so log lines name the actual client in use.
     */
    protected String tag = getClass().getSimpleName();
    private OnParseWeb parseweb = null;
    private Context context;
    private IShareListener mShareListener;

    public CommonWebViewClient(Context mContext, boolean IsOfficial,
                               final String Url) {
        this.context = mContext;
    }

    public void setShareListener(IShareListener listener) {
        mShareListener = listener;
    }

    public interface OnParseWeb {
        public void doParseWeb();
    }

    public void setParseweb(OnParseWeb parseweb) {
        this.parseweb = parseweb;
    }

    /**
     * The context is cast to Activity here, so a non-Activity context throws ClassCastException on
     * the first page load.
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        DialogUtil.showWaitDialog((Activity) context);
        super.onPageStarted(view, url, favicon);
    }

    public void onPageFinished(WebView view, String url) {
        DialogUtil.cancelWaitDialog();
        super.onPageFinished(view, url);
        // Runs after the wait dialog is cancelled, once for each finished page.
        if (parseweb != null) {
            parseweb.doParseWeb();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.d(tag, "shouldOverrideUrlLoading url [" + url + "]");
        String preString = "jiemida" + "://";
        boolean flag = url.startsWith(preString);
        if (!flag) {
            LogUtil.e(tag, "url [" + url + "] is not vaild ");
        } else {
            String functionName = url.substring(preString.length());
            if (StringUtil.isNotEmpty(functionName)) {
                if (SHARE_FUNCTION_NAME.equals(functionName) && mShareListener != null) {
                    mShareListener.onShare();
                }
            }
        }
        // Returning true for every URL means the WebView never follows a link or redirect that
        // comes through here; only the scheme handling above takes place.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    public interface IShareListener {
        void onShare();
    }


}
