/*
 * Collects a new user's profile (head picture, nickname, address, signature), prefilled from
 * intent extras, then registers the user and logs in. The Next button validates the nickname; when
 * a local head image exists it is uploaded first, and every upload outcome, whether success,
 * failure or stop, continues to sendCreateUserReq, which writes the edits into the Global user and
 * calls RegisterManager. A successful registration stores phone-based credentials and starts
 * LoginManager, and a successful login broadcasts and opens the main screen. mHeadPath links the
 * steps: it is set whenever a head bitmap is loaded or picked, and decides at submit time whether
 * an upload happens.
 */
package com.renmevo.jiemida.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.common.helper.QiniuUploadHelper;
import com.renmevo.jiemida.common.imageuploader.IUploadedImageListener;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bizentity.ProductImageVO;
import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.manager.LoginManager;
import com.renmevo.jiemida.manager.RegisterManager;
import com.renmevo.jiemida.ui.dialog.CustomerPhotoEditDialog;
import com.renmevo.jiemida.utils.base.BitmapUtils;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.MD5Utils;
import com.renmevo.jiemida.utils.base.StorageUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginInfoActivity extends BaseActivity implements
        HttpResponseListener, BaseActivity.OnNavRightListener, BaseActivity.OnBackListener,
        RegisterManager.OnRegisterListener, LoginManager.OnLoginListener,IUploadedImageListener {

    private LoginManager mLoginManager;

    private RegisterManager mRegManager;
    /**
     * Created in onCreate with this activity as its listener, so upload results come back through
     * the IUploadedImageListener methods below.
     */
    private QiniuUploadHelper mImageUploder;
    private String mHeadUrl;
    //地址
    private String mUserAddr = "";

    private EditText mEdtSignature;
    private ImageView roundImgHead;
    private EditText mEdtNickName;
    private EditText mEdtAddr;
    private CustomerPhotoEditDialog photoEditDialog;

    /**
     * Path of the local JPEG of the current head picture; non-blank means updateUserInfo uploads
     * before registering.
     */
    private String mHeadPath;
    private String mNickName;
    private String mAddress;
    /**
     * Copied into the user's country code at submit time only when non-blank.
     */
    private String mShortCode;
    private String mSignature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendChannelCollect("040_login_info");
        mImageUploder = new QiniuUploadHelper(this, this, "jmdproduct");

    }

    @Override
    protected void initTop() {
        enableBack(true);
        enableNormalTitle(true, R.string.login_info_title);
        enableRightNav(true, R.string.common_next);
        setOnBackListener(this);
        setOnNavRightListener(this);
    }

    @Override
    protected void initLayouts() {
        setContentView(R.layout.activity_login_info);

    }

    @Override
    protected void initViews() {
        // Extras are read before updateView, which uses them to fill the fields; the view fields
        // used by onNavRight are only assigned inside updateView.
        Intent intent = getIntent();
        if (intent != null) {
            mHeadUrl = intent.getStringExtra("headUrl");
            mNickName = intent.getStringExtra("nickName");
            mUserAddr = intent.getStringExtra("addr");
            mSignature = intent.getStringExtra("signature");
            mShortCode = intent.getStringExtra("short_code");
        }

        updateView();
    }

    @Override
    protected void initDatas() {
        // Created here and given listeners in initListeners, so that order of setup calls must
        // hold.
        mLoginManager = new LoginManager(this);
        mRegManager = new RegisterManager(this);
    }

    @Override
    protected void initListeners() {
        mRegManager.setOnRegisterListener(this);
        mLoginManager.setOnLoginListener(this);
    }

    @Override
    protected void initErrorView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBack() {
        finish();
    }

    @Override
    public void onNavRight() {
        // Trimmed before every check, so "  bob " is validated and stored as "bob", and spaces
        // alone count as empty.
        String nickName = mEdtNickName.getText().toString().trim();
        if (nickName.isEmpty()) {
            JMiUtil.toast(this, R.string.user_edit_name_hint);
            mEdtNickName.requestFocus();
        } else {
            // matches() succeeds only if every character is allowed. For example, "ab!" fails.
            // The 12-character limit is enforced by the length check that follows.
            Pattern p = Pattern.compile("[\u4e00-\u9fa5_a-zA-Z0-9_-]+");
            Matcher m = p.matcher(nickName);
            if (!m.matches()) {
                JMiUtil.toast(this, R.string.login_info_name_error);
                mEdtNickName.requestFocus();
            } else if (nickName.length() > 12) {
                // Runs only after the character check, so a 13-character name made of allowed
                // characters gets the length message rather than the format one.
                JMiUtil.toast(this, R.string.user_edit_name_tip);
                mEdtNickName.requestFocus();
            } else {
                updateUserInfo();
            }
        }
    }

    private void updateUserInfo() {
        // With a head image, registration is deferred to the upload callbacks; without one, it is
        // sent at once.
        if (StringUtil.isNotBlank(mHeadPath)) {
            UploadImageVO doUploadimg = new UploadImageVO();
            doUploadimg.setLocal(mHeadPath);
            mImageUploder.addDoUploadImg(doUploadimg, true);
        } else {
            sendCreateUserReq();
        }
    }

    private void sendCreateUserReq() {
        // Writes the edits into the user object from Global. Nickname and signature are always
        // overwritten, even with empty text, while address and country code are only set when
        // non-blank, so an address field of "  " leaves the stored address unchanged.
        UserInfoVO user = Global.getUserInfo();
        user.setNickName(mEdtNickName.getText().toString().trim());
        mAddress = mEdtAddr.getText().toString().trim();
        if (StringUtil.isNotBlank(mAddress)) {
            user.setAddr(mAddress);
        }
        if (StringUtil.isNotBlank(mShortCode)) {
            user.setCountryCode(mShortCode);
        }
        user.setSignature(mEdtSignature.getText().toString().trim());
        // Progress and result arrive through onRegisterStart, onRegisterSuccess and
        // onRegisterFail.
        mRegManager.register(user);
    }

    @Override
    public void onLogined() {
        super.onLogined();
        // After a login elsewhere, the fields and head picture are reloaded from the stored
        // extras.
        updateView();
    }

    private void updateView() {
        roundImgHead = (ImageView) findViewById(R.id.login_info_id_head);
        // A head image loaded from the URL is also written to a new timestamp-named JPEG and
        // becomes mHeadPath, so submitting later uploads that copy as well.
        if (StringUtil.isNotBlank(mHeadUrl)) {
            mImageLoader.loadImage(mHeadUrl, Global.mDefaultOptions,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {

                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1,
                                                    FailReason arg2) {

                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1,
                                                      Bitmap bitmap) {
                            roundImgHead.setImageBitmap(bitmap);
                            String fileName = System.currentTimeMillis()
                                    + ".jpg";
                            mHeadPath = StorageUtil.createFilePath(
                                    LoginInfoActivity.this, fileName);
                            // 保存图片
                            BitmapUtils.saveBitmap(bitmap, mHeadPath,
                                    Bitmap.CompressFormat.JPEG);
                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {

                        }
                    });
        } else {
            roundImgHead.setImageResource(R.drawable.default_head);
        }

        // The photo dialog is created per click and kept in photoEditDialog so the camera result
        // in onActivityResult can reach it.
        roundImgHead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                photoEditDialog = new CustomerPhotoEditDialog(
                        LoginInfoActivity.this, false);
                photoEditDialog.show();

            }
        });

        // These lookups assign the fields that onNavRight and sendCreateUserReq read; nickname and
        // address are filled only from non-blank extras, while the signature is set as given.
        mEdtNickName = (EditText) findViewById(R.id.login_info_id_name);
        if (StringUtil.isNotBlank(mNickName)) {
            mEdtNickName.setText(mNickName);
        }
        mEdtAddr = (EditText) findViewById(R.id.login_info_addr);
        if (StringUtil.isNotBlank(mUserAddr)) {
            mEdtAddr.setText(mUserAddr);
        }
        mEdtSignature = (EditText) findViewById(R.id.login_info_signature);
        mEdtSignature.setText(mSignature);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current head picture.
        if (resultCode == RESULT_OK) {
            Bitmap photo = null;
            switch (requestCode) {
                // picked or cropped photo
                case 26506:
                    photo = null;
                    // A result without a URI carries the bitmap in its "data" extra; otherwise the
                    // full image is loaded through the content resolver and shrunk with
                    // smallBitmap using 600. Loading errors are swallowed, leaving photo null.
                    Uri uri = data.getData();
                    if (uri == null) {
                        photo = (Bitmap) data.getParcelableExtra("data");
                    } else {
                        ContentResolver resolver = this.getContentResolver();
                        Uri originalUri = uri;
                        try {
                            Bitmap orig_photo = MediaStore.Images.Media.getBitmap(
                                    resolver, originalUri);
                            if (orig_photo != null) {
                                photo = BitmapUtils.smallBitmap(orig_photo, 600);
                            }
                        } catch (NullPointerException e) {

                        } catch (IOException e) {

                        }
                    }
                    // Only a decoded photo replaces the head image; it is saved to a new
                    // timestamp-named JPEG whose path becomes mHeadPath for the next submit.
                    if (photo != null) {
                        LogUtil.d(" ======= ", "w = " + photo.getWidth() + " h="
                                + photo.getHeight());
                        roundImgHead.setImageBitmap(photo);
                        String fileName = System.currentTimeMillis() + ".jpg";
                        mHeadPath = StorageUtil.createFilePath(this, fileName);
                        // 保存图片
                        BitmapUtils.saveBitmap(photo, mHeadPath,
                                Bitmap.CompressFormat.JPEG);
                    }

                    break;

                // photo taken with the camera
                case 26505:
                    // photoEditDialog is only created by a head click earlier in this activity's
                    // life; after recreation it is null and the result is skipped.
                    if (photoEditDialog != null) {
                        photoEditDialog.doCropPhoto();
                    }
                    break;

            }
        }

    }

    @Override
    public void onRegisterStart() {
        showWaitDialog(getString(R.string.reg_wait));
    }

    @Override
    public void onRegisterSuccess() {
        cancelWaitDialog();
        JMiUtil.toast(this, getString(R.string.reg_success));
        sendBroadcast(new Intent("com.renmevo.jiemida.BROADCAST_ACTION.REGISTER_ACTION"));
        // Credentials are stored before login() runs: the id is the phone prefixed with "TEL:",
        // the secret is the MD5 of the user's password, with expiry time 0 and login type 3.
        JMiPreferences.writeAccessToken(this, "TEL:"
                        + Global.getUserInfo().getPhone(),
                MD5Utils.md5String(Global.getUserInfo().getPassword()), 0,
                3);
        mLoginManager.login();
    }

    @Override
    public void onRegisterFail(String error) {
        cancelWaitDialog();
        JMiUtil.toast(this, error);
    }

    @Override
    public void onLoginStart() {
        showWaitDialog(getString(R.string.login_wait));
    }

    @Override
    public void onLoginSuccess(Object jsonObject) {
        cancelWaitDialog();
        // Other screens are told through a broadcast before the main screen opens and this one
        // closes.
        sendBroadcast(new Intent("com.renmevo.jiemida.BROADCAST_ACTION.REGISTER_LOGIN_ACTION"));
        IntentManager.goMainFragmentActivity(this);
        finish();
    }

    @Override
    public void onLoginFail(int errorCode, String errorMsg) {
        cancelWaitDialog();
        JMiUtil.toast(this, errorMsg);
        // Shared failure handling by error code runs after the toast, and the screen closes either
        // way.
        JMiUtil.handleLoginFail(this, errorCode);
        finish();
    }

    @Override
    public void onImageUploadSuccess(UploadImageVO product, String tip) {
        JMiUtil.toast(this, getString(R.string.upload_head_image_success));
        if (product != null) {
            ProductImageVO productImageVO = new ProductImageVO();
            productImageVO.setImg(product.getId());
            productImageVO.setImgUrl(product.getUrl());
            productImageVO.setLocalQiniuPath(product.getLocal());
            productImageVO.setLocalCameraPath(product.getLocal());
            // The uploaded image's id, not its URL, becomes the user's head value.
            Global.getUserInfo().setHeadUrl(product.getId());
        }
        // Registration follows every upload outcome, so a failed or stopped upload still registers
        // the user, just without a new head image.
        sendCreateUserReq();
    }

    @Override
    public void onImageUploadFailure(int index, UploadImageVO product, String tip) {
        JMiUtil.toast(this, getString(R.string.upload_head_image_fail));
        sendCreateUserReq();
    }

    @Override
    public void onOneImageUploadStart(String tip) {

    }

    @Override
    public void onAllImageUploadFinish() {

    }

    @Override
    public void onImageUploadStop() {
        JMiUtil.toast(this, getString(R.string.upload_head_image_fail));
        sendCreateUserReq();
    }


}
