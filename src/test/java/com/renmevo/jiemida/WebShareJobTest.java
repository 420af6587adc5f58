package com.renmevo.jiemida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.activity.ShareMenuActivity;
import com.renmevo.jiemida.ui.activity.WebActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The web page with share (from the profile's invite row) and the share menu, against the stand-in's pages. */
@RunWith(AppTestRunner.class)
public class WebShareJobTest {

    /**
     * Set by openInviteShareMenu, or by a test directly; webView and lastUrl read through it, so
     * it must be set before either is called.
     */
    private WebActivity web;
    /**
     * Holds "title" from the page's <title> tag, plus one entry for each element with an id and a
     * value attribute, such as shareLinkUrl.
     */
    private final Map<String, String> page = new HashMap<String, String>();

    @Test
    public void inviteRowLoadsPageWithUserIdAndShareIconOpensMenu() throws Exception {
        ShareMenuActivity menu = openInviteShareMenu();

        assertEquals("邀请好友", page.get("title"));
        // The link the menu receives is the page's shareLinkUrl, carried through saveShareData.
        assertEquals(page.get("shareLinkUrl"), menu.getIntent().getStringExtra("share_link_url"));
        assertEquals("注册即送20元运费券", menu.getIntent().getStringExtra("share_desc"));
        assertTrue(AppHost.visibleTexts(menu).contains(menu.getString(R.string.share_to_wechat)));
    }

    @Test
    public void wechatFriendAndMomentsAnswerThePageNotShared() throws Exception {
        ShareMenuActivity menu = openInviteShareMenu();
        String uid = Global.getUserId();

        tapTarget(menu, 1);
        // The app answers the page by loading javascript:shareBack with the target's position, '0'
        // and the user id; each wait polls lastUrl for up to 15 s.
        AppHost.waitUntil(() -> ("javascript:shareBack('1','0','" + uid + "')").equals(lastUrl()), 15000);
        tapTarget(menu, 2);
        AppHost.waitUntil(() -> ("javascript:shareBack('2','0','" + uid + "')").equals(lastUrl()), 15000);
    }

    @Test
    public void weiboShareEndsInFailureToastAndIsRefusedOffline() throws Exception {
        ShareMenuActivity menu = openInviteShareMenu();
        // the stored token of a Weibo login: the share posts at once (the stand-in's Weibo is unavailable)
        JMiPreferences.writeAccessToken(menu, "WB:5551234", "weibo-token", System.currentTimeMillis() + 3600000L, 2);
        ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be restored after the offline tap.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();

        // With no active network, the Weibo tap stops at the network-unavailable toast and the
        // menu stays open.
        shadowOf(cm).setActiveNetworkInfo(null);
        tapTarget(menu, 0);
        AppHost.step();
        assertEquals(menu.getString(R.string.common_network_unavaiable), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        shadowOf(cm).setActiveNetworkInfo(online);
        tapTarget(menu, 0);
        // Once back online, the post goes out, the menu finishes, and the latest toast is the
        // Weibo failure text.
        AppHost.waitUntil(menu::isFinishing, 5000);
        assertEquals(menu.getString(R.string.share_sina_weibo_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOutsideTheAppSchemeStayOutAndTitleRules() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        // The URL already has a query, so the app appends the user id with '&', as the next
        // assertion shows.
        IntentManager.goWebActivity(main, "运费券大放送", JMiCst.API_URL + "/page/notice-1?from=push", null);
        web = (WebActivity) AppHost.runUntil(main, 10000, WebActivity.class);
        WebView view = webView();
        assertEquals(JMiCst.API_URL + "/page/notice-1?from=push&userId=" + Global.getUserId(), lastUrl());

        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, JMiCst.API_URL + "/page/see"));
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, "jiemida://share"));
        assertTrue(lastUrl().startsWith("javascript:window.local_obj.saveShareData("));

        // A non-empty title shows on the screen; an empty title finishes the screen.
        view.getWebChromeClient().onReceivedTitle(view, "系统维护公告");
        AppHost.step();
        assertTrue(AppHost.visibleTexts(web).contains("系统维护公告"));
        view.getWebChromeClient().onReceivedTitle(view, "");
        assertTrue(web.isFinishing());
    }

    /** Logs a new user in, taps the profile's invite row, lets the page load and taps the share icon. */
    private ShareMenuActivity openInviteShareMenu() throws Exception {
        MainFragmentActivity main = AppHost.startLoggedIn(AppHost.newUser());
        ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(3).performClick();
        AppHost.step();
        main.findViewById(R.id.fragment_user_share_invitation_code).performClick();
        web = (WebActivity) AppHost.runUntil(main, 10000, WebActivity.class);
        WebView view = webView();
        String url = lastUrl();
        // The invite row opens the invite page with the user's id added as a query parameter.
        assertEquals("http://s.shop.example/invite?userId=" + Global.getUserId(), url);

        // the page (the stand-in's of that path) as the WebView would load it: start, finish (the app asks for title and body), title
        String html = AppHost.call("/page" + Uri.parse(url).getPath(), null);
        // The title is taken from the first <title> match; a page without one stores "".
        Matcher m = Pattern.compile("<title>(.*)</title>").matcher(html);
        page.put("title", m.find() ? m.group(1) : "");
        // Only attributes written exactly as id="word" value="..." match, for example
        // id="shareLinkUrl" value="…", and each match becomes one entry.
        m = Pattern.compile("id=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (m.find()) {
            page.put(m.group(1), m.group(2));
        }
        view.getWebViewClient().onPageStarted(view, url, null);
        view.getWebViewClient().onPageFinished(view, url);
        // When the page finishes, the app loads a javascript: URL that asks for the body; the test
        // answers by calling getBody with the text between the body tags (the +6 skips the six
        // characters of "<body>").
        assertTrue(lastUrl().contains(".getBody(document.body.innerHTML)"));
        js("getBody", html.substring(html.indexOf("<body>") + 6, html.indexOf("</body>")));
        js("saveWebTitle", page.get("title"));
        view.getWebChromeClient().onReceivedTitle(view, page.get("title"));
        AppHost.step();

        // The nav bar's right button is the share icon; tapping it makes the app request the share
        // data, which the test passes in the order title, description, image URL, link URL.
        web.findViewById(R.id.content_top_id_nav_right_name).performClick();
        assertTrue(lastUrl().startsWith("javascript:window.local_obj.saveShareData("));
        js("saveShareData", page.get("shareTitle"), page.get("shareDesc"), page.get("shareImageUrl"), page.get("shareLinkUrl"));
        return (ShareMenuActivity) AppHost.runUntil(web, 10000, ShareMenuActivity.class);
    }

    private WebView webView() {
        return (WebView) web.findViewById(R.id.web_id_webview);
    }

    private String lastUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    /** A call of the page's script on the app's JavaScript object "local_obj". */
    private Object js(String name, Object... args) throws Exception {
        // The shadow returns the object the app registered under "local_obj"; the first declared
        // method with a matching name is invoked, so overloads are not told apart and args must
        // fit its parameters.
        Object obj = shadowOf(webView()).getJavascriptInterface("local_obj");
        for (Method method : obj.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(obj, args);
            }
        }
        // Fails the test when the interface has no method with that name.
        throw new AssertionError("no " + name);
    }

    private static void tapTarget(Activity menu, int position) {
        // Taps the grid cell at this position and passes the position as the item id too; the
        // tests use 0 for Weibo and 1 and 2 for the two WeChat targets.
        GridView grid = (GridView) menu.findViewById(R.id.share_menu_gridview);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }
}
