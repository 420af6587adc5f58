/*
 * Phone-number login screen that also offers Weibo and WeChat sign-in, plus links to registration
 * and password reset. A phone login validates the two fields, stores the phone number and hashed
 * password as the access token and starts LoginManager. A third-party auth result is stored the
 * same way and passed to LoginManager.updateToken. The top area is square and shows either one
 * downloaded image or a paged set with a dot indicator, depending on how many login image URLs the
 * config holds. Opening registration registers a receiver that closes this screen, and onDestroy
 * releases that receiver, the images and the WeChat receiver.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.manager.AuthManager;
import com.renmevo.jiemida.manager.ConfigManager;
import com.renmevo.jiemida.manager.LoginManager;
import com.renmevo.jiemida.pageIndicator.CirclePageIndicator;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.MD5Utils;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.ArrayList;
import java.util.List;

public class PhoneLoginActivity extends BaseActivity implements LoginManager.OnLoginListener,
        AuthManager.onAuthListener {

    private EditText mEtPhoneNum, mEtPhonePassword;

    private LoginManager mManager;

    private AuthManager mAuthManager;

    private ViewPager mViewPager;

    private CirclePageIndicator mIndicator;

    /**
     * Holds one ImageView per page of the login image pager, filled lazily by TitlePage. It stays
     * null until that pager is used and is set back to null in onDestroy.
     */
    private ArrayList<ImageView> mPageViews;

    private RelativeLayout mTitleLayout;

    /**
     * Created and registered only on the first tap of register, so repeated taps never register it
     * twice; it is unregistered in onDestroy.
     */
    private LoginSuccessAfterRegListener mLoginSuccessAfterRegListener;

    @Override
    protected void initTop() {
        super.initTop();
        enableTop(false);

    }

    @Override
    protected void initLayouts() {
        super.initLayouts();
        setContentView(R.layout.activity_phone_login);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone_number);

        mEtPhonePassword = (EditText) findViewById(R.id.et_phone_password);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mTitleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.login_id_sinaweibo).setOnClickListener(this);
        findViewById(R.id.login_id_weixin).setOnClickListener(this);
        findViewById(R.id.layout_activity_phone_login).setOnClickListener(this);
        /*
         * 设置viewpager的框高度
         */
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        ViewGroup.LayoutParams titlelinerParams = mTitleLayout.getLayoutParams();
        // The height is set equal to the screen width, so the title area is square; on a screen
        // 1080 pixels wide it becomes 1080 by 1080.
        titlelinerParams.height = width;
        mTitleLayout.setLayoutParams(titlelinerParams);
        showLoginBg();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Both managers are created here with this activity as their listener. onClick,
        // onActivityResult and onDestroy all use mAuthManager, so they depend on this having run.
        mManager = new LoginManager(this);
        mManager.setOnLoginListener(this);
        mAuthManager = new AuthManager(this);
        mAuthManager.setOnAuthListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The password field is cleared every time the screen returns to the foreground, including
        // on return from registration or password reset.
        mEtPhonePassword.setText("");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
        // 忘记密码
            case R.id.tv_forget_password:
                IntentManager.goRegCheckPhoneActivity(this, RegCheckPhoneActivity.FORGET_PWD_TYPE);
                break;
            // 微信登陆
            case R.id.login_id_weixin:
                mAuthManager.weiXinAuth(this);
                break;
            case R.id.login_id_sinaweibo:
                mAuthManager.sinaWeiboAuth(this);
                break;
            // 登陆
            case R.id.btn_login:
                CheckAndLogin();
                break;
            // Tapping the empty page area hides the soft keyboard; if that fails, the error is
            // only printed.
            case R.id.layout_activity_phone_login:
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_register:
                IntentManager.goRegCheckPhoneActivity(this, RegCheckPhoneActivity.REG_TYPE);
                // Listens for the broadcast action below, and when it arrives the receiver
                // finishes this login screen.
                if (mLoginSuccessAfterRegListener == null) {
                    mLoginSuccessAfterRegListener = new LoginSuccessAfterRegListener();
                    registerReceiver(mLoginSuccessAfterRegListener,
                            new IntentFilter("com.renmevo.jiemida.BROADCAST_ACTION.REGISTER_LOGIN_ACTION"));
                }
                break;
        }
        // The base class also receives every click, after the cases above have run.
        super.onClick(v);
    }

    /**
     * The blank checks run on trimmed text, so input made only of spaces counts as empty. The
     * phone number is checked first, so when both fields are empty only the phone prompt shows.
     */
    private void CheckAndLogin() {
        String phoneNumStr = mEtPhoneNum.getText().toString().trim();
        String pwdStr = mEtPhonePassword.getText().toString().trim();
        if (StringUtil.isBlank(phoneNumStr)) {
            JMiUtil.toast(this, R.string.login_need_phonenunber);
        } else if (StringUtil.isBlank(pwdStr)) {
            JMiUtil.toast(this, R.string.login_need_password);
        } else {
            // The phone number prefixed with TEL: and the MD5 hash of the password are saved as
            // the access token, with expiry 0 and type 3, before login() starts; login() takes no
            // arguments here.
            JMiPreferences.writeAccessToken(this, "TEL:" + phoneNumStr, MD5Utils.md5String(pwdStr),
                    0L, 3);
            mManager.login();
        }

    }

    @Override
    public void onLoginStart() {
        // The wait dialog opened here is closed in both onLoginSuccess and onLoginFail.
        super.showWaitDialog(getString(R.string.login_wait));
    }

    @Override
    public void onLoginSuccess(Object obj) {
        super.cancelWaitDialog();
        JMiUtil.toast(this, getString(R.string.login_success));
        // After the main screen opens, finishing this one removes the login page from the back
        // stack.
        IntentManager.goMainFragmentActivity(this);
        finish();
    }

    @Override
    public void onLoginFail(int code, String msg) {
        super.cancelWaitDialog();
        JMiUtil.toast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Weibo SSO handler only when mAuthManager holds one;
        // otherwise they go no further than the base class.
        SsoHandler ssoHandler = mAuthManager.getSsoHandler();
        // SSO 授权回调
        // 重要：发起 SSO 登陆的 Activity 必须重写 onActivityResult
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void authSuccess(String uid, String token, long expriesIn, int type) {
        // A third-party uid and token go into the same preference slot a phone login uses, with
        // the expiry and type that the auth reported, and LoginManager then gets the same values.
        JMiPreferences.writeAccessToken(this, uid, token, expriesIn, type);
        mManager.updateToken(uid, token, type);
    }

    @Override
    public void authError(String error) {
        // Appending an empty string turns a null error into the text "null" rather than passing
        // null to toast.
        JMiUtil.toast(this, error + "");
    }

    @Override
    protected void onDestroy() {
        if (mTitleLayout != null) {
            // Clearing the background drops the reference to any bitmap drawable set by
            // showImageOnTitleBg. API 16 and later use setBackground, and older versions use
            // setBackgroundDrawable.
            mTitleLayout.setBackgroundResource(0);
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                mTitleLayout.setBackground(null);
            } else {
                mTitleLayout.setBackgroundDrawable(null);
            }
        }

        // Each cached pager view has its image cleared and the list is then dropped, so this
        // activity no longer refers to those images.
        if (mPageViews != null) {
            for (int i = 0; i < mPageViews.size(); i++) {
                ImageView view = mPageViews.get(i);
                if (view != null) {
                    view.setImageResource(0);
                    view.setImageBitmap(null);
                    view.setImageDrawable(null);
                }
            }
            mPageViews = null;
        }
        if (mImageLoader != null) {
            // Both the disk cache and the memory cache of the image loader are cleared when this
            // screen is destroyed.
            mImageLoader.clearDiskCache();
            mImageLoader.clearMemoryCache();
        }
        // The WeChat receiver is unregistered only while the auth manager reports it as
        // registered. An IllegalArgumentException saying it was not registered is logged and
        // ignored, any other one is rethrown, and the flag is reset once unregistering did not
        // throw.
        if (mAuthManager.isWXReceiverReg()) {
            try {
                BroadcastReceiver wxReciver = mAuthManager.getWXReciver();
                if (wxReciver != null) {
                    unregisterReceiver(wxReciver);
                }
            } catch (IllegalArgumentException e) {
                if (e.getMessage().contains("Receiver not registered")) {
                    // Ignore this exception. This is exactly what is desired
                    Log.d("Loginactivity", "Receiver not registered === ");
                } else {
                    // unexpected, re-throw
                    throw e;
                }
            }
            mAuthManager.setWXReceiverReg(false);
        }
        // This is non-null only if the register link was tapped, which is also the only time it
        // gets registered.
        if (mLoginSuccessAfterRegListener != null) {
            unregisterReceiver(mLoginSuccessAfterRegListener);
        }
        super.onDestroy();
    }

    private void showLoginBg() {
        // One URL is shown as a plain background, and two or more as a paged set with an
        // indicator. A null or empty list leaves the title area as it is.
        List<String> urls = ConfigManager.getInstance().getSplashOrLoginUrl("login_img_url");
        if (null == urls || urls.size() < 1) {
        } else if (urls.size() == 1) {
            String imgUrl = urls.get(0);
            showImageOnTitleBg(imgUrl);
        } else {
            // The layout background is cleared so the pager images are the only thing shown there.
            mTitleLayout.setBackground(null);
            mViewPager.setAdapter(new TitlePage(urls));
            mIndicator.setViewPager(mViewPager);
        }
    }

    /**
     * 设置登录页面的背景，为单张图片等宽缩放
     * 
     * @param imageUrl
     */
    private void showImageOnTitleBg(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // The bitmap is loaded without a target view and set as the title layout's background
            // when loading completes. An empty URL loads nothing.
            mImageLoader.loadImage(imageUrl, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        mTitleLayout.setBackground(new BitmapDrawable(loadedImage));
                    } else {
                        mTitleLayout.setBackgroundDrawable(new BitmapDrawable(loadedImage));
                    }

                }
            });
        }
    }

    /**
     * Finishes the login screen when the registration broadcast arrives.
     */
    class LoginSuccessAfterRegListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PhoneLoginActivity.this.finish();
        }

    }

    /**
     * 登陆页的viewpager的包装类
     * 
     */
    class TitlePage extends PagerAdapter {
        /**
         * Defaults to an empty list, so getCount returns 0 when the adapter is constructed with
         * null.
         */
        List<String> mUrls = new ArrayList<String>();

        TitlePage(List<String> urls) {
            if (null != urls) {
                this.mUrls = urls;
                // The shared view cache gets one null slot per URL, so instantiateItem can tell a
                // page that is not built yet by a null check.
                PhoneLoginActivity.this.mPageViews = new ArrayList<ImageView>();
                for (int i = 0; i < urls.size(); i++) {
                    PhoneLoginActivity.this.mPageViews.add(null);
                }
            }
        }

        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView cacheView = null;
            // An out-of-range position, or a missing cache, returns null and adds nothing to the
            // container.
            if ((position >= 0) && (position < mUrls.size()) && (null != PhoneLoginActivity.this.mPageViews)) {
                cacheView = PhoneLoginActivity.this.mPageViews.get(position);
                if (null == cacheView) {
                    // FIT_XY stretches each image to fill the whole page, and the loader places
                    // the image into this new view.
                    cacheView = new ImageView(PhoneLoginActivity.this);
                    cacheView.setScaleType(ImageView.ScaleType.FIT_XY);
                    PhoneLoginActivity.this.mImageLoader.displayImage(mUrls.get(position), cacheView);
                    PhoneLoginActivity.this.mPageViews.add(position, cacheView);
                }
                // The view is read back from the cache and added to the container only when the
                // position lies within the cache.
                if (position >= 0 && position < PhoneLoginActivity.this.mPageViews.size()) {
                    cacheView = PhoneLoginActivity.this.mPageViews.get(position);
                    container.addView(cacheView);
                } else {
                    cacheView = null;
                }
            }
            return cacheView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view for that position from the container but keeps it in the cache, so
            // returning to the page reuses it instead of loading it again.
            if (PhoneLoginActivity.this.mPageViews != null && container != null
                    && (position >= 0 && position < PhoneLoginActivity.this.mPageViews.size()))
                ((ViewPager) container).removeView(PhoneLoginActivity.this.mPageViews.get(position));
        }
    }
}
