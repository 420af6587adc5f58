/*
 * Shares a text, image and link to WeChat or Sina Weibo, and can run several such shares one after
 * another. WeChat shares load the image on a single background thread, shrink it to a thumbnail
 * and send a web-page message. Weibo shares either reuse a stored token or run an SSO
 * authorization whose callback replays the saved arguments. A sequence keeps method names and
 * argument rows in static fields, invokes each method by reflection with its image argument
 * replaced, and moves on through doNextShare; after the last step it resets and posts
 * FINISH_RELEASE_ACTIVITY to the supplied handler.
 */
package com.renmevo.jiemida.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bean.EShareType;
import com.renmevo.jiemida.data.domain.bizentity.AuthTokenVO;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.utils.base.BitmapUtils;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.renmevo.jiemida.utils.base.ThreadPoolUtil;
import com.renmevo.jiemida.wxapi.WXEntryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;
import java.util.List;

public class ShareManager {
  /**
   * Receives the SSO authorization result started by sinaWeiboShare; only onComplete continues the
   * share, using the content, image and link that sinaWeiboShare saved in fields, so a cancel or
   * an error ends the attempt with a log line.
   */
  class ShareManagerWeiboAuthListener implements WeiboAuthListener {
    @Override
    public void onCancel() {
      LogUtil.d(tag, "sinaweibo auth cancel");

    }

    @Override
    public void onComplete(Bundle values) {
      LogUtil.d(tag, "sinaweibo auth onWeiboException " + values);
      // The token parsed here replaces mWBToken, which shareWeiBo checks for a valid session
      // before posting.
      mWBToken = Oauth2AccessToken.parseAccessToken(values);
      shareWeiBo(mContext, mShareDesc, mImageUrl, mTargetUrl);
    }

    @Override
    public void onWeiboException(WeiboException arg0) {
      LogUtil.d(tag, "sinaweibo auth onWeiboException " + arg0.getMessage());

    }
  }

  /**
   * Turns the outcome of a Weibo post into a toast plus a broadcast whose flag is true on success
   * and false on error.
   */
  class SinaRequestListener implements RequestListener {
    private Context context;
    public SinaRequestListener(Context context) {
      this.context = context;
    }

    @Override
    public void onComplete(String arg0) {
      LogUtil.i(tag, " share sinaWeibo onComplete arg0:" + arg0 + " share success");
      JMiUtil.toast(context, R.string.share_sina_weibo_success);
      sendSinaBroadcast(context, true);
    }

    @Override
    public void onWeiboException(WeiboException arg0) {
      LogUtil.i(tag, " share sinaWeibo onWeiboException arg0:"
          + arg0.getMessage() + " share fail");
      JMiUtil.toast(context, R.string.share_sina_weibo_fail);
      sendSinaBroadcast(context, false);
    }

  }

  /**
   * Message code the handler passed to startShareInOrder receives once a sequence ends.
   */
  public final static int FINISH_RELEASE_ACTIVITY = 17;

  /**
   * Value of shareWhere and mWxShareType for sending to a WeChat chat; WX_SEND_GROUP posts to the
   * timeline instead.
   */
  public final static int WX_SEND = 0;

  public final static int WX_SEND_GROUP = 1;
  private static ShareManager mInstance = null;

  /**
   * Edge in pixels of the square WeChat thumbnail; the image is scaled to 150 by 150 whatever its
   * aspect ratio.
   */
  private static final int THUMB_SIZE = 150;
  // 获取ImageLoader 实例
  private static ImageLoader mImageLoader = ImageLoader.getInstance();
  private final static String tag = ShareManager.class
      .getSimpleName();

  /**
   * 取得ShareManager单例
   *
   * @return
   */
  public static ShareManager getInstance() {
    // Double-checked creation of the one instance that invokeMethod uses as the target of its
    // reflective calls.
    if (mInstance == null) {
      synchronized (ShareManager.class) {
        if (mInstance == null) {
          mInstance = new ShareManager();
        }
        return mInstance;
      }
    } else {
      return mInstance;
    }
  }
  /**
   * Set by setShareType; when it matches SHARE_WEB, the next WeChat send broadcasts its outcome
   * and this is reset to -1, so one setting covers one send.
   */
  private int shareType = -1;


  /**
   * Static, so a value set by one caller applies to every later WeChat share; startShareInOrder
   * forces it to WX_SEND_GROUP.
   */
  private static int mWxShareType = WX_SEND;


  /**
   * True while a sequence runs; doNextShare invokes a further step only while this holds, and
   * clears it when the list is used up.
   */
  private static boolean mIsShareInOrder = false;

  /**
   * The four-argument form that invokeMethod looks up for a WeChat step of a sequence. Sequences
   * post to the timeline, which takes its title from the content.
   */
  public void wechatShare(Activity act, String content, String imageUrl, String targetUrl) {
    wechatShare(act, null, content, imageUrl, targetUrl);
  }

  public void wechatShare(final Activity act, final String title,
      final String content, final String imageUrl, final String targetUrl) {
    LogUtil.i(tag, "wx share content " + content + " targetUrl" + targetUrl
        + " imageUrl " + imageUrl + " shareWhere " + mWxShareType);
    // Image loading blocks, so it runs on the single-thread pool, where shares queue behind each
    // other; shareToWeChat, and so sendReq, is reached from that thread.
    ThreadPoolUtil.getSingleThreadPool().execute(new Runnable() {
      @Override
      public void run() {
        Bitmap bmp = null;
        try {
          long t1 = System.currentTimeMillis();
          // A load that throws skips this share and advances any running sequence; a null result
          // with no exception returns without sending.
          bmp = mImageLoader.loadImageSync(imageUrl);
          LogUtil.i(tag, "in wechatShare loadImageSync cost:" + (System.currentTimeMillis() - t1) / 1000 + "s");
        } catch (Exception e) {
          LogUtil.e(tag, "wechatShare loadImageSync failed " + e.getMessage());
          doNextShare();
        }
        if (bmp != null) {
          LogUtil.i(tag, "wx share content " + content + " targetUrl" + targetUrl
              + " imageUrl " + imageUrl + " shareWhere " + mWxShareType);
          shareToWeChat(act, title, content, bmp, targetUrl, mWxShareType);
        }
      }
    });
  }

  private void shareToWeChat(Activity act, String title, String content, Bitmap bmp,
      String targetUrl, int shareWhere) {
    LogUtil.i(tag, "start share to wechat");
    IWXAPI WXapi = WXAPIFactory.createWXAPI(act, "YOUR_WX_APP_ID");
    boolean result1 = WXapi.registerApp("YOUR_WX_APP_ID");
    LogUtil.i(tag, "wechat registerApp result:" + result1);
    WXWebpageObject webObj = new WXWebpageObject();
    webObj.webpageUrl = targetUrl;
    WXMediaMessage mediaMsg = new WXMediaMessage();
    mediaMsg.mediaObject = webObj;
    // The description is cut to its first 300 characters, e.g. a 450-character text sends
    // characters 0 to 299.
    mediaMsg.description = content.length() > 300 ? content.substring(0, 300)
        : content;
    // Tests the static mWxShareType rather than shareWhere; when called from wechatShare both hold
    // the same value. Timeline posts reuse the description as title, chat posts use the given
    // title or a default string when it is blank.
    if (mWxShareType == WX_SEND_GROUP) {
      mediaMsg.title = mediaMsg.description;
    } else {
      mediaMsg.title = StringUtil.isBlank(title) ? act.getResources().getString(R.string.wechat_share_title) : title;
    }

    LogUtil.i(tag, "wechat mediaMsg.title:" + mediaMsg.title
        + "\nmediaMsg.description:" + mediaMsg.description);
    // The scaled copy is what gets sent; the loaded bitmap is recycled right after, so bmp must
    // not be used below this point.
    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
    bmp.recycle();
    LogUtil.i(tag, "wechat thumbBmp:" + thumbBmp + " width:" + thumbBmp.getWidth() + " height:" + thumbBmp.getHeight());
    mediaMsg.thumbData = BitmapUtils.bmpToByteArray1(thumbBmp, true);
    LogUtil.i(tag, "wechat thumbData:" + mediaMsg.thumbData + " length:" + mediaMsg.thumbData.length);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // The transaction id is the content with the current time in milliseconds appended, so
    // repeated shares of the same text get distinct ids.
    req.transaction = null == content ? String.valueOf(System
        .currentTimeMillis()) : content + System.currentTimeMillis();
    LogUtil.i(tag, "wechat req.transaction:" + req.transaction);
    req.message = mediaMsg;
    LogUtil.i(tag, "wechat req.message:" + req.message);
    // type mirrors the scene for the SHREA_WEB broadcast: 1 for a chat, 2 for the timeline. Any
    // other shareWhere leaves req.scene unset and type at 1.
    int type = 1;
    if ((shareWhere == WX_SEND)) {
      req.scene = SendMessageToWX.Req.WXSceneSession;
    }
    if (shareWhere == WX_SEND_GROUP) {
      type = 2;
      req.scene = SendMessageToWX.Req.WXSceneTimeline;
    }
    LogUtil.i(tag, "wechat req.scene:" + req.scene);

    WXEntryActivity.isLogin = false;
    boolean result = WXapi.sendReq(req);
    if (shareType == EShareType.SHARE_WEB.getValue()) {
      Intent intent = new Intent("SHREA_WEB");
      intent.putExtra("shareType", type);
      intent.putExtra("success", result);
      act.sendBroadcast(intent);
      shareType = -1;
    }
    LogUtil.i(tag, "wx share result " + result);
    // 发送失败时继续下一个分享
    if (!result) {
      doNextShare();
    }

  }

  // 微信好友分享
  // 如果shareWhere类型为0则分享给好友
  // 若shareWhere类型为1则分享到朋友圈

  private Activity mContext;
  /**
   * Token for the Weibo API; read from JMiUtil for login type 2 or parsed in the authorization
   * callback.
   */
  private Oauth2AccessToken mWBToken;

  private AuthInfo mAuthInfo;

  private SsoHandler mSsoHandler;

  /**
   * mShareDesc, mImageUrl, mTargetUrl and mContext hold the arguments of the last sinaWeiboShare
   * so the authorization callback can replay them; a second call before authorization completes
   * overwrites them.
   */
  private String mShareDesc;

  private String mImageUrl;

  private String mTargetUrl;

  public void sinaWeiboShare(Activity act, String content, String imageUrl,
      String targetUrl) {
    mShareDesc = content;
    mImageUrl = imageUrl;
    mTargetUrl = targetUrl;
    mContext = act;
    LogUtil.i(tag, " start share sinaWeibo ,content " + content
        + " targetUrl" + targetUrl + " imageUrl" + imageUrl);
    AuthTokenVO tokenVO = JMiPreferences.readAccessToken(act);
    // With login type 2 the stored token is used directly; any other type starts SSO authorization
    // and the share continues in ShareManagerWeiboAuthListener.onComplete.
    if (tokenVO.getLogin_type() == 2) {
      // 微博认证登陆
      mWBToken = JMiUtil.getWeiboToken(act);
      shareWeiBo(act, content, imageUrl, targetUrl);
    } else {
      mAuthInfo = new AuthInfo(act, "YOUR_SINA_WEIBO_APP_KEY",
          "http://www.sina.com.cn", "");
      mSsoHandler = new SsoHandler(act, mAuthInfo);
      ShareManagerWeiboAuthListener weiboAuthListener = new ShareManagerWeiboAuthListener();
      mSsoHandler.authorize(weiboAuthListener);
    }
  }

  /**
   * Returns the handler made by the last sinaWeiboShare that took the authorization path, or null
   * if none has.
   */
  public SsoHandler getmSsoHandler() {
    return mSsoHandler;
  }

  private void shareWeiBo(Activity act, String content, String imageUrl,
      String targetUrl) {
    // With no valid session the method returns without posting or broadcasting.
    if (mWBToken.isSessionValid()) {
      StatusesAPI mStatusesAPI = new StatusesAPI(act, "YOUR_SINA_WEIBO_APP_KEY",
          mWBToken);
      LogUtil.i(tag, content + " " + targetUrl + " imageUrl" + imageUrl);
      if (null == content) {
        content = "";
      }
      // E.g. "Hi" has no @, so it becomes "Hi @" plus the official account name; if the result is
      // at most 140 characters the link is appended directly, otherwise the text is cut to 140 and
      // the link is dropped.
      if (!content.contains("@")) {
        content += " @" + act.getString(R.string.offical_weibo_name);
      }
      if (content.length() > 140) {
        content = content.substring(0, 140);
      } else {
        // Concatenating with "" turns a null link into "null", which replace then removes, so a
        // missing link appends nothing; any "null" inside a real link is removed as well.
        content += (targetUrl + "").replace("null", "").trim();
      }

      LogUtil.i(tag, " start share sinaWeibo real content:" + content);
      // A non-blank image URL is posted by URL; otherwise the bundled QR-code drawable is uploaded
      // as the picture.
      if (StringUtil.isNotBlank(imageUrl)) {
        mStatusesAPI.uploadUrlText(content, imageUrl, null, null, null,
            new SinaRequestListener(act));
      } else {
        Drawable drawable = act.getResources().getDrawable(R.drawable.jiemi_qrcode);
        final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        mStatusesAPI.upload(content, bitmap, null, null, new SinaRequestListener(act));
      }

    }
  }

  public void sinaweiboShareWithImage(Activity act, String text,
      String imageUrl, String productUrl) {
    // Posts "@name:link text" with the QR-code picture, using the stored token as it is without a
    // session check.
    Oauth2AccessToken token = JMiUtil.getWeiboToken(act);
    StatusesAPI mStatusesAPI = new StatusesAPI(act, "YOUR_SINA_WEIBO_APP_KEY",
        token);
    Drawable drawable = act.getResources().getDrawable(R.drawable.jiemi_qrcode);
    final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
    mStatusesAPI.upload("@" + act.getString(R.string.offical_weibo_name) + ":"
        + productUrl + " " + text, bitmap, null, null,
        new SinaRequestListener(act));
  }

  private void sendSinaBroadcast(Context context, boolean successFlag) {
    // Receivers tell success from failure by the boolean extra sina_share_flag.
    Intent intent = new Intent("com.renmevo.jiemida.BROADCAST_ACTION.SHARE_ACTION");
    intent.putExtra("sina_share_flag", successFlag);
    context.sendBroadcast(intent);
  }

  /**
   * 発送招待
   *
   * @param context
   * @param text
   * @param Resid
   */
  public void sendInvite(Context context, String text, int Resid) {
    // Posts the text with the picture decoded from Resid only when the stored token's session is
    // valid and the text is not blank; success is ignored and failures are only logged.
    Oauth2AccessToken token = JMiUtil.getWeiboToken(context);
    if (token.isSessionValid()) {
      StatusesAPI mStatusesAPI = new StatusesAPI(context,
          "YOUR_SINA_WEIBO_APP_KEY", token);
      if (StringUtil.isNotBlank(text)) {
        mStatusesAPI.upload(text,
            BitmapFactory.decodeResource(context.getResources(), Resid), null,
            null, new RequestListener() {
              @Override
              public void onComplete(String arg0) {
              }

              @Override
              public void onWeiboException(WeiboException arg0) {
                LogUtil.e("邀请失败", arg0.toString());
              }
            });
      }
    }
  }

  public void setWxShareType(int wxShareType) {
    mWxShareType = wxShareType;
  }

  /**
   * Setting false stops doNextShare from invoking further steps; its next call then resets the
   * index and posts FINISH_RELEASE_ACTIVITY.
   */
  public void setShareInOrder(boolean isShareInOrder) {
    mIsShareInOrder = isShareInOrder;
  }

  public void setShareType(int type) {
    shareType = type;
  }

  // /////////////////////////分享排序///////////////////////////////////////

  private static int mCurrentShareIndex = 1;

  /**
   * 待分享的方法名集合
   */
  private static List<String> mSelectedMethodNames;
  /**
   * 参数类型数组
   */
  private static Class[] mParameterTypes = new Class[]{Activity.class,
      String.class, String.class, String.class};

  /**
   * 分享的活动的handler
   */
  private static Handler mHandler;
  /**
   * 方法参数集合
   */
  private static Object[][] mSharedParams;
  /**
   * 微信分享参数替换为的图片
   */
  private static String mWxFileImage;
  /**
   * 普通分享参数替换为的图片
   */
  private static String mCommonIamgeUrl;

  /**
   * 顺序分享
   *
   * @param selectedMethodNames
   * @param params
   * @param handler
   * @param wxFileImage
   */
  @Deprecated
  public void startShareInOrder(List<String> selectedMethodNames,
      Object[][] params, Handler handler, String wxFileImage) {
    // A null or empty list returns without touching any state. params must hold one row per method
    // name, in the same order, and params[0][2] is read as the image for every non-WeChat step.
    if (selectedMethodNames == null || selectedMethodNames.isEmpty()) {
      return;
    }
    mHandler = handler;
    mSelectedMethodNames = selectedMethodNames;
    mSharedParams = params;
    mWxFileImage = wxFileImage;
    mCommonIamgeUrl = (String) params[0][2];

    // Step 0 is invoked directly here, so the index starts at 1 for doNextShare; every WeChat step
    // of a sequence posts to the timeline.
    mIsShareInOrder = true;
    mCurrentShareIndex = 1;
    mWxShareType = WX_SEND_GROUP;
    String firsetInvokeMethodName = mSelectedMethodNames.get(0);
    invokeMethod(firsetInvokeMethodName, mSharedParams[0]);
  }

  /**
   * 开始分享动作
   */
  public static void doNextShare() {
    // Advances one step per call. With three names, start runs step 0, the next two calls run
    // steps 1 and 2 and leave the index at 3, and the call after that fails the size test, resets
    // the index and flag and posts FINISH_RELEASE_ACTIVITY. Outside a sequence the else branch
    // still runs, so a failing single share also posts that message to any handler kept from an
    // earlier sequence.
    if (mIsShareInOrder && mSelectedMethodNames != null
        && mCurrentShareIndex < mSelectedMethodNames.size()) {
      int index = mCurrentShareIndex++;
      invokeMethod(mSelectedMethodNames.get(index),
          mSharedParams[index]);
    } else {
      mCurrentShareIndex = 1;
      mIsShareInOrder = false;
      if (mHandler != null) {
        mHandler.sendEmptyMessage(FINISH_RELEASE_ACTIVITY);
      }
    }
  }

  /**
   * 调用执行某个分享方法
   *
   * @param methodName
   * @param params
   */
  private static void invokeMethod(String methodName, Object[] params) {
    try {
      // The lookup needs a method declared in this class taking exactly (Activity, String, String,
      // String), so only methods of that shape, such as the four-argument wechatShare, can be
      // steps; the call target is the instance held in mInstance.
      Method method = mInstance.getClass().getDeclaredMethod(methodName,
          mParameterTypes);
      LogUtil.i(tag, "methodName:" + methodName);
      // Index 2 is the image argument and is overwritten in the caller's own row: WeChat steps get
      // wxFileImage, every other step the image from the first row.
      if ("wechatShare".equals(methodName)) {
        // 给微信分享的options里的image参数赋值
        if (params != null && params.length == 4) {
          params[2] = mWxFileImage;
        }
      } else {
        // 给重用的分享类型的options里的image参数赋值
        if (params != null && params.length == 4) {
          params[2] = mCommonIamgeUrl;
        }
      }

      // Exceptions thrown inside the invoked method arrive wrapped and also land in the catch
      // below.
      method.invoke(mInstance, params);
    } catch (Exception e) {
      // Lookup or invocation failures are logged and the sequence moves on.
      Log.e(tag, "method Invoke failed");
      doNextShare();
    }
  }

  /**
   * 设置当前分享索引
   *
   * @param currentShareIndex
   */
  public void setmCurrentShareIndex(int currentShareIndex) {
    // Sets which step doNextShare runs next; a value at or past the list size ends the sequence on
    // the next call.
    mCurrentShareIndex = currentShareIndex;
  }

}
