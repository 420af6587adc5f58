/*
 * Builds and fires Android Intents that open the app's screens, the system SMS composer and share
 * chooser, and that send app-wide broadcasts for login, logout and messages. Each helper packs its
 * arguments into extras under string keys, and the target activities must read them back with the
 * same keys. Some helpers return silently on a null context or blank ID, while others dereference
 * their arguments directly. Helpers that use startActivityForResult send a fixed or
 * caller-supplied request code, which the calling activity must match in onActivityResult. The
 * guest-login helper writes shared state to preferences and Global before it opens the main
 * screen.
 */
package com.renmevo.jiemida.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.chat.activity.ChatActivity;
import com.renmevo.jiemida.chat.activity.ChatListActivity;
import com.renmevo.jiemida.chat.activity.ChatSettingActivity;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.data.domain.bizentity.ProductDetailVO;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.test.APITestActivity;
import com.renmevo.jiemida.test.APITestResultActivity;
import com.renmevo.jiemida.ui.activity.AboutUsActivity;
import com.renmevo.jiemida.ui.activity.AccountBindActivity;
import com.renmevo.jiemida.ui.activity.AdminiAreaActivity;
import com.renmevo.jiemida.ui.activity.CashCouponActivity;
import com.renmevo.jiemida.ui.activity.ChangePwdActivity;
import com.renmevo.jiemida.ui.activity.ChatShareGoodsActivity;
import com.renmevo.jiemida.ui.activity.ChatShareProActivity;
import com.renmevo.jiemida.ui.activity.ChooseCountryActivity;
import com.renmevo.jiemida.ui.activity.ExchangeCashCouponActivity;
import com.renmevo.jiemida.ui.activity.FeedbackActivity;
import com.renmevo.jiemida.ui.activity.LoginInfoActivity;
import com.renmevo.jiemida.ui.activity.LogisticsExceptionActivity;
import com.renmevo.jiemida.ui.activity.LogisticsProgramDescActivity;
import com.renmevo.jiemida.ui.activity.OutLogisticsMessageFragmentActivity;
import com.renmevo.jiemida.ui.activity.OverdueCouponActivity;
import com.renmevo.jiemida.ui.activity.PhoneLoginActivity;
import com.renmevo.jiemida.ui.activity.QrcodeScanActivity;
import com.renmevo.jiemida.ui.activity.QuestonsActivity;
import com.renmevo.jiemida.ui.activity.RegCheckPhoneActivity;
import com.renmevo.jiemida.ui.activity.SendOutLogisticsFragmentActivity;
import com.renmevo.jiemida.ui.activity.SetAccountActivity;
import com.renmevo.jiemida.ui.activity.SetPwdActivity;
import com.renmevo.jiemida.ui.activity.SettingActivity;
import com.renmevo.jiemida.ui.activity.ShareMenuActivity;
import com.renmevo.jiemida.ui.activity.SplashActivity;
import com.renmevo.jiemida.ui.activity.UnreceiveCodeActivity;
import com.renmevo.jiemida.ui.activity.VerificationPhoneActivity;
import com.renmevo.jiemida.ui.activity.WebActivity;
import com.renmevo.jiemida.ui.activity.base.MainFragmentActivity;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.io.File;
import java.util.List;

/**
 * Stateless holder of static navigation helpers; it is never instantiated in this code and keeps
 * no fields except the two constants.
 */
public class IntentManager {
    /**
     * Extra key for an order ID, used by both logistics list screens and the logistics exception
     * screen, so all three receivers read the same name.
     */
    public static final String BUNDLE_ORDER_ID = "orderId";
    /**
     * Request code 0xa, which is 10 in decimal.
     */
    public static final int REQUEST_REPORT = 0xa;

    /**
     * 封装打开启动界面
     * @param context
     */
    public static void goSplashActivity(Context context) {
        // A null context makes the call a silent no-op instead of a crash.
        if(context != null) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 封装打开登录界面
     * @param context
     */
    public static void goLoginActivity(Context context) {
        // Opens login only when the context is an Activity; any other Context, such as the
        // application, leaves the call with no effect.
        if(context != null && context instanceof Activity) {
            Intent intent = new Intent(context, PhoneLoginActivity.class);
            // setFlags replaces every flag on the intent rather than adding to them, so NEW_TASK
            // is the only flag set.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 封装打开WEB界面
     * @param context
     */
    public static void goWebActivity(Context context, String title, String url, String shareImgUrl) {
        // This overload sends a share image URL but no "need_share" flag, so the receiver gets
        // that extra's default value.
        if (context != null) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            // Uses the same "share_imagurl" key that goShareMenuActivity puts in its bundle.
            intent.putExtra("share_imagurl",shareImgUrl);
            context.startActivity(intent);
        }
    }

    /**
     * 封装打开WEB界面，可设置是否需要分享
     * @param context
     * @param title
     * @param url
     */
    public static void goWebActivity(Context context, String title, String url, boolean isNeedShare) {
        // This overload sends "need_share" but no share image URL, so only one of the two share
        // extras is ever present.
        if (context != null) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("url", url);
            intent.putExtra("need_share",isNeedShare);
            context.startActivity(intent);
        }
    }

    /**
     * 封装打开API测试界面
     * @param context
     */
    public static void goAPITestActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, APITestActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 封装打开API测试结果界面
     * @param context
     */
    public static void goAPITestResultActivity(Context context, String title) {
        if (context != null) {
            Intent intent = new Intent(context, APITestResultActivity.class);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }
    }

    /**
     * The location argument goes under the key "addr", not "location", and the short code under
     * "short_code".
     */
    public static void goLoginInfoActivit(Context ctx, String headUrl, String nickName, String location, String signature, String shortCode) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, LoginInfoActivity.class);
            intent.putExtra("headUrl", headUrl);
            intent.putExtra("nickName", nickName);
            intent.putExtra("addr", location);
            intent.putExtra("signature", signature);
            intent.putExtra("short_code", shortCode);
            ctx.startActivity(intent);
        }
    }

    /**
     * Passes the tab index as "main_index"; the no-index overload below omits it, so the receiver
     * falls back to its own default.
     */
    public static void goMainFragmentActivity(Context context, int index) {
        if (context != null) {
            Intent intent = new Intent(context, MainFragmentActivity.class);
            intent.putExtra("main_index", index);
            context.startActivity(intent);
        }
    }

    public static void goMainFragmentActivity(Context context) {
        if (context != null) {
            // Logs with the fixed tag "LoginActivity" whatever the caller is, adding the caller's
            // simple class name to the message.
            LogUtil.i("LoginActivity", "goMainFragmentActivity is called！" + context.getClass().getSimpleName());
            Intent intent = new Intent(context, MainFragmentActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 意见反馈
     * @param context
     */
    public static void goFeedbackActivity(Context context) {
        if(context != null) {
            Intent intent = new Intent(context, FeedbackActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 关于我们
     * @param context
     */
    public static void goAboutAsActivity(Context context) {
        if(context != null) {
            Intent intent = new Intent(context, AboutUsActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 聊天消息通知设置
     * @param context
     */
    public static void goChatSettingActivity(Context context) {
        if(context != null) {
            Intent intent = new Intent(context, ChatSettingActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 设置
     * @param context
     */
    public static void goSettingActivity(Context context) {
        if(context != null) {
            Intent intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 选择地区
     * @param context
     * @param requestCode
     */
    public static void goAdminiAreaActivity(Activity context, int requestCode) {
        // Needs an Activity because only an Activity can start for a result; the chosen area comes
        // back to its onActivityResult under the given requestCode.
        if(context != null) {
            Intent intent = new Intent(context, AdminiAreaActivity.class);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 发送登录广播
     */
    public static void sendLoginBroadcast(Context context) {
        if(context != null) {
            Intent intent = new Intent();
            // Implicit broadcast with no extras; any receiver registered for this exact action
            // string gets it.
            intent.setAction("com.renmevo.jiemida.BROADCAST_ACTION.LOGINED_ACTION");
            context.sendBroadcast(intent);
        }
    }

    /**
     * 发送提示广播
     */
    public static void sendMessageBroadcast(Context context, int type) {
        if(context != null) {
            Intent intent = new Intent();
            intent.setAction("com.renmevo.jiemida.BROADCAST_ACTION.MESSAGE_ACTION");
            // The message type travels as an int under "broadcast_msg_type", so receivers must
            // read it with getIntExtra.
            intent.putExtra("broadcast_msg_type", type);
            context.sendBroadcast(intent);
        }
    }

    /**
     * 发送登出广播
     */
    public static void sendUnloginBroadcast(Context context) {
        if(context != null) {
            Intent intent = new Intent();
            intent.setAction("com.renmevo.jiemida.BROADCAST_ACTION.UNLOGIN_ACTION");
            context.sendBroadcast(intent);
        }
    }

    /**
     * 发送短信
     */
    public static void goSmsActivity(Context context, String phone, String msg){
        // There is no null check; context must be non-null, and a null phone turns into the text
        // "smsto:null" through string concatenation.
        Uri smsToUri = Uri.parse("smsto:" + phone);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", msg);
        context.startActivity(intent);
    }

    /**
     * Opens the same WebActivity as goWebActivity but without a null check and without either
     * share extra.
     */
    public static void goBussinessActivity(Context ctx, String content, String activityUrl) {
        Intent intent = new Intent(ctx, WebActivity.class);
        intent.putExtra("title", content);
        intent.putExtra("url", activityUrl);
        ctx.startActivity(intent);
    }

    public static void goChatAllListActivity(Context ctx) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, ChatListActivity.class);
            ctx.startActivity(intent);
        }
    }

    /**
     * @param ctx
     * @param toHxUserid 对方环信ID
     * @param toNickname 对方昵称
     * @param toAvatar 对方头像url
     */
    public static void goChatActivity(Context ctx, String toHxUserid, String toNickname, String toAvatar) {
        // Logging happens before the guard, so a call with a blank user ID is logged even though
        // nothing is launched.
        LogUtil.i("chat", "goChatActivity is called . userId=" + toHxUserid + ",nickname=" + toNickname + ",avatar=" + toAvatar);
        // A blank peer ID stops the launch, since the chat screen is keyed by that ID.
        if (ctx != null && !StringUtil.isBlank(toHxUserid)) {
            Intent intent = new Intent(ctx, ChatActivity.class);
            intent.putExtra("userId", toHxUserid);
            // The double negative means a blank nickname is sent as "": for example "  " becomes
            // "", while "Tom" is sent unchanged; the avatar line below works the same way.
            intent.putExtra("nickname", !StringUtil.isNotBlank(toNickname) ? "" :  toNickname);
            intent.putExtra("userAvatar", !StringUtil.isNotBlank(toAvatar) ? "" : toAvatar);
            ctx.startActivity(intent);
        }
    }

    /**
     * Unlike the overload above, this one checks neither the context nor the IDs and passes
     * nickname and avatar as they are, adding the product under "product".
     */
    public static void goChatActivity(Context ctx, String toHxUserid, String toNickname, String toAvatar, ProductDetailVO vo) {
        LogUtil.i("chat", "goChatActivity is called . userId=" + toHxUserid + ",nickname=" + toNickname + ",avatar=" + toAvatar);
        Intent intent = new Intent(ctx, ChatActivity.class);
        intent.putExtra("userId", toHxUserid);
        intent.putExtra("nickname", toNickname);
        intent.putExtra("userAvatar", toAvatar);
        intent.putExtra("product", vo);
        ctx.startActivity(intent);
    }

    public static void goQrcodeScanActivity(Context ctx) {
        Intent intent = new Intent(ctx, QrcodeScanActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * Java picks this overload over the Context one at compile time whenever the argument's static
     * type is SendOutLogisticsFragmentActivity; the scan result then returns with request code
     * 101.
     */
    public static void goQrcodeScanActivity(SendOutLogisticsFragmentActivity context) {
        Intent intent = new Intent(context, QrcodeScanActivity.class);
        context.startActivityForResult(intent, 101);
    }

    /**
     * 系统分享
     * @param ctx
     * @param outFile
     */
    public static void goSystemShare(Context ctx, File outFile) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outFile));
        // Wraps the intent in a chooser so the user always picks the target app; the chooser title
        // is read from R.string.user_qrcode.
        ctx.startActivity(Intent.createChooser(shareIntent, ctx.getResources().getText(R.string.user_qrcode)));
    }

    /**
     * 密令问题
     * @param ctx
     */
    public static void goQuestionsActivity(Context ctx) {
        Intent intent = new Intent(ctx, QuestonsActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * 校验手机
     * @param ctx
     */
    public static void goVerificationPhoneActivity(Context ctx) {
        Intent intent = new Intent(ctx, VerificationPhoneActivity.class);
        ctx.startActivity(intent);
    }


    /**
     * 国家选择
     * @param activity
     * @param reqCode
     */
    public static void goChooseCountryActivity(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, ChooseCountryActivity.class);
        // The calling activity's Class object goes in as a Serializable extra, so the country
        // screen can tell which screen opened it.
        intent.putExtra("extra_class", activity.getClass());
        activity.startActivityForResult(intent, reqCode);
    }


    /**
     * 收不到验证码
     * @param ctx
     * @param country
     * @param phone
     */
    public static void goUnreceiveCodeActivity(Context ctx, String country, String phone) {
        Intent intent = new Intent(ctx, UnreceiveCodeActivity.class);
        intent.putExtra("extra_country", country);
        intent.putExtra("extra_phone", phone);
        ctx.startActivity(intent);
    }

    /**
     * 发布分享
     */
    public static void goChatShareGoodsActivity(Activity context) {
        if(context != null) {
            Intent intent = new Intent(context, ChatShareGoodsActivity.class);
            // Request code 26 is also used by goChatShareProActivity, so a result handler cannot
            // tell the two screens apart by code alone.
            context.startActivityForResult(intent, 26);
        }
    }

    /**
     * 游客登录
     */
    public static void goMainFragmentAsGuest(Context context) {
        UserInfoVO userInfo = new UserInfoVO();
        // creatGuestAccount returns an array, and only its first element is used, as the guest
        // user ID.
        userInfo.setUid(JMiUtil.creatGuestAccount()[0]);
        userInfo.setAsGuest_User();

        // The user ID is saved to preferences and the user is set in Global before the main screen
        // opens, so it is in place when MainFragmentActivity starts.
        JMiPreferences.setUserId(context, userInfo.getUid());
        Global.setUserInfo( userInfo );
        // If context is null this call does nothing, but the preference write above has already
        // run with that null context.
        goMainFragmentActivity(context);
    }

    //绑定账号
    public static void goAccountBindActivity(Context ctx,String phone){
        // No null check: ctx must be non-null; the phone is sent under "phone".
        Intent intent = new Intent(ctx, AccountBindActivity.class);
        intent.putExtra("phone",phone);
        ctx.startActivity(intent);
    }

    //手机登录
    public static void goPhoneLoginActivity(Context context){
        if(context != null){
            Intent intent = new Intent(context, PhoneLoginActivity.class);
            context.startActivity(intent);
        }
    }

    //设置密码
    public static void goSetPwdActivity(Context context, String phone, String countryCode, String shortCode, int phoneType){
        if(context != null){
            Intent intent = new Intent(context, SetPwdActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("country_code",countryCode);
            intent.putExtra("short_code", shortCode);
            // phoneType is an int extra under "phone_type", which RegCheckPhoneActivity also
            // receives from goRegCheckPhoneActivity.
            intent.putExtra("phone_type",phoneType);
            context.startActivity(intent);
        }
    }

    //校验手机是否注册
    public static void goRegCheckPhoneActivity(Context context,int phoneType){
        if(context != null){
            Intent intent = new Intent(context, RegCheckPhoneActivity.class);
            intent.putExtra("phone_type",phoneType);
            context.startActivity(intent);
        }
    }

    //修改密码
    public static void goChangePwdActivity(Context context){
        if(context != null){
            Intent intent = new Intent(context, ChangePwdActivity.class);
            context.startActivity(intent);
        }
    }

    //设置账号，传入前两个用户信息
    public static void goSetAccountActivity(Context context,List<UserInfoVO> userInfoVOS, String phone, String countryCode,String password){
        if(context != null){
            Intent intent = new Intent(context, SetAccountActivity.class);
            // The list must hold at least two users: a null list throws NullPointerException, and
            // fewer than two throws IndexOutOfBoundsException from get. Any users after the second
            // are dropped.
            intent.putExtra("userInfoVO",userInfoVOS.get(0));
            // The second user goes under "userInfoVOs", a key that differs from the first only by
            // its trailing "s".
            intent.putExtra("userInfoVOs",userInfoVOS.get(1));
            intent.putExtra("phone",phone);
            intent.putExtra("countryCode",countryCode);
            intent.putExtra("password",password);
            context.startActivity(intent);
        }
    }

    /**
     * 发件列表
     * @param context
     */
    public static void goSendOutLogisticsFragmentActivity(Context context, String extraData, String orderStatus, LogisticsProgramVO vo) {
        if (context != null) {
            Intent intent = new Intent(context, SendOutLogisticsFragmentActivity.class);
            // Each extra is added only when present, so blank IDs or statuses and a null VO arrive
            // as missing keys, not as empty values.
            if(StringUtil.isNotBlank(extraData)){
                intent.putExtra(BUNDLE_ORDER_ID, extraData);
            }
            if(StringUtil.isNotBlank(orderStatus)){
                intent.putExtra("orderStatus", orderStatus);
            }
            if(vo != null){
                intent.putExtra("logistics_program_vo", vo);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 收件列表
     * @param context
     */
    public static void goOutLogisticsMessageFragmentActivity(Context context, String extraDate, String orderStatus) {
        Intent intent = new Intent(context, OutLogisticsMessageFragmentActivity.class);
        // Unlike the send-out list, this puts both extras unconditionally, so null values are
        // stored as null and the context is not checked.
        intent.putExtra(BUNDLE_ORDER_ID, extraDate);
        intent.putExtra("orderStatus", orderStatus);
        context.startActivity(intent);
    }

    /**
     * 发布分享
     */
    public static void goChatShareProActivity(ChatActivity ctx, String sessionId) {
        Intent intent = new Intent(ctx, ChatShareProActivity.class);
        // The session ID is sent under the key "userId", and the result returns to the
        // ChatActivity with request code 26.
        intent.putExtra("userId", sessionId);
        ctx.startActivityForResult(intent, 26);
    }

    /**
     * 物流异常
     */
    public static void goLogisticsExceptionActivity(Context context, String orderId) {
        // A null orderId skips the launch, while an empty string is still sent.
        if (context != null && orderId != null) {
            Intent intent = new Intent(context, LogisticsExceptionActivity.class);
            intent.putExtra(BUNDLE_ORDER_ID, orderId);
            context.startActivity(intent);
        }
    }

    /**
     * 代金券列表
     */
    public static void goCashCouponActivity(Context context) {
        if (context != null ) {
            Intent intent = new Intent(context, CashCouponActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 兑换代金券
     */
    public static void goExchangeCashCouponActivity(Context context) {
        if (context != null ) {
            Intent intent = new Intent(context, ExchangeCashCouponActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 过期代金券
     */
    public static void goOverdueCouponActivity(Context context) {
        if (context != null ) {
            Intent intent = new Intent(context, OverdueCouponActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 分享菜单
     */
    public static void goShareMenuActivity(Context context, String shareTitle, String shareDesc, String shareImgUrl, String shareLinkUrl, int shareType) {
        if (context != null ) {
            Intent intent = new Intent(context, ShareMenuActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("share_title", shareTitle);
            bundle.putString("share_desc", shareDesc);
            bundle.putString("share_imagurl", shareImgUrl);
            bundle.putString("share_link_url", shareLinkUrl);
            bundle.putInt("share_type", shareType);
            // putExtras copies every bundle entry into the intent, so the receiver can read them
            // from getIntent().getExtras() or one by one with the typed getters.
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 物流方案说明
     */
    public static void goLogisticsProgramDesc(Context context, String details) {
        if (context != null) {
            Intent intent = new Intent(context, LogisticsProgramDescActivity.class);
            Bundle bundle = new Bundle();
            // The description text goes under the "share_link_url" key, the same key the share
            // menu uses for its link.
            bundle.putString("share_link_url", details);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }


}
