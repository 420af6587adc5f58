/*
 * A view that lets the user choose one identity image, uploads it, and shows progress and the
 * result next to a preview. An XML attribute sets the image type, which picks the tip text and is
 * handed to the CustomerPhotoEditDialog opened from the choose icon. Callers pass the chosen file
 * path to uploadImageAndShow, which shows the local file and posts it with AsyncHttpClient. The
 * response callbacks set the result text and icon and rebind the single button, either to retry
 * the same path after a failure or to return to the choose icon after a success. A successful
 * upload keeps the server's first image record for getUploadImageVO, and showImage displays an
 * image that is already on the server without uploading.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.common.constant.JMiCst;
import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.CTMap;
import com.renmevo.jiemida.data.domain.bean.EFileBelong;
import com.renmevo.jiemida.data.domain.bizentity.UploadImageVO;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.UploadImageResp;
import com.renmevo.jiemida.ui.dialog.CustomerPhotoEditDialog;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.apache.http.Header;

public class UploadAuthSellerImageView extends RelativeLayout implements View.OnClickListener{
    private static final String TAG = UploadAuthSellerImageView.class.getSimpleName();
    private Context mContext;

    private TextView mTvIdentifyImageTip;

    private ImageView mIvImageChoose;
    private ImageView mIvIdentifyImage;

    private TextView mTvUploadResult;
    private Button mBtnUpload;

    private Drawable mUploadFailDrawable;
    private Drawable mUploadingDrawable;
    private Drawable mUploadSuccessDrawable;

    /**
     * 0 is the default when no attribute is given, and it leaves the layout's own tip text in
     * place.
     */
    private int mImageType = 0;
    private CustomerPhotoEditDialog mDialog;
    private ImageLoader mImageLoader;
    private UploadImageVO mUploadImageVO;
    private String mImageFilePath;

    private Gson mGson = new Gson();

    public UploadAuthSellerImageView(Context context) {
        this(context, null);
    }

    public UploadAuthSellerImageView(Context context,AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadAuthSellerImageView(Context context,AttributeSet attrs, int defStyle) {
        super(context,attrs);
        mContext = context;

        if(attrs != null) {
            TypedArray mTypeArray = context.obtainStyledAttributes(attrs,R.styleable.auth_seller_identify_iamge_type);
            // Reads the first attribute of the styleable array, with 0 as the fallback.
            mImageType = mTypeArray.getInt(0,0);
            mTypeArray.recycle();
        }

        LogUtil.i(TAG, "mImageType:" + mImageType);


        View mRootView = inflate(context, R.layout.widget_auth_seller_image_upload, this);
        mTvIdentifyImageTip = (TextView)mRootView.findViewById(R.id.tv_identify_image_tip);
        mIvImageChoose = (ImageView)mRootView.findViewById(R.id.iv_image_choose);
        mIvIdentifyImage = (ImageView)mRootView.findViewById(R.id.iv_identify_image);
        mTvUploadResult = (TextView)mRootView.findViewById(R.id.tv_upload_result);
        mBtnUpload = (Button)mRootView.findViewById(R.id.btn_upload);

        // Must run after the views are looked up, since it writes to mTvIdentifyImageTip.
        setTipText();

        initListeners();

        initDrawable();

        initImageLoader();
    }

    private void initImageLoader() {
        mImageLoader = ImageLoader.getInstance();
    }

    /**
     * Bounds are set here because setCompoundDrawables, unlike its intrinsic-bounds variant, draws
     * nothing for a drawable with empty bounds.
     */
    private void initDrawable() {
        mUploadingDrawable = mContext.getResources().getDrawable(R.drawable.uploading);
        mUploadingDrawable.setBounds(0, 0, mUploadingDrawable.getMinimumWidth(), mUploadingDrawable.getMinimumHeight());

        mUploadFailDrawable = mContext.getResources().getDrawable(R.drawable.upload_fail);
        mUploadFailDrawable.setBounds(0, 0, mUploadFailDrawable.getMinimumWidth(), mUploadFailDrawable.getMinimumHeight());

        mUploadSuccessDrawable = mContext.getResources().getDrawable(R.drawable.uploaded);
        mUploadSuccessDrawable.setBounds(0, 0, mUploadSuccessDrawable.getMinimumWidth(), mUploadSuccessDrawable.getMinimumHeight());
    }

    /**
     * Maps the types 1, 2, 3, 5 and 6 to tip strings. Any other value, including 0 and 4, keeps
     * the current text.
     */
    public void setTipText(){
        int tipResId = 0;
        switch(mImageType){
            case 1:
                tipResId = R.string.upload_idcard_positive;
                break;
            case 2:
                tipResId = R.string.upload_idcard_opposite;
                break;
            case 3:
                tipResId = R.string.upload_hand_idcard_opposite;
                break;
            case 5:
                tipResId = R.string.upload_abord_idcard_positive;
                break;
            case 6:
                tipResId = R.string.upload_abord_hand_idcard_opposite;
                break;
        }

        if (tipResId != 0) {
            mTvIdentifyImageTip.setText(tipResId);
        }
    }


    /**
     * A resource id of 0 is ignored.
     */
    public void setTipText(int tipResId){
        if (tipResId != 0) {
            mTvIdentifyImageTip.setText(tipResId);
        }
    }

    private void initListeners(){
        mIvImageChoose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_image_choose:
                // A new dialog is created on every tap, so getImageDialog returns the latest one,
                // or null before the first tap.
                mDialog = new CustomerPhotoEditDialog(mContext,true);
                mDialog.setAuthSellerImageType(mImageType);
                mDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * An empty path is ignored. The path is stored so that a retry can upload the same file again.
     */
    public void uploadImageAndShow(String filePath){


        if (!StringUtil.isEmpty(filePath)) {

            mImageFilePath = filePath;

            //set upload view status
            mIvImageChoose.setVisibility(View.GONE);
            mIvIdentifyImage.setVisibility(View.VISIBLE);
            mTvUploadResult.setVisibility(View.VISIBLE);
            mTvUploadResult.setText(R.string.uploading_init);
            mTvUploadResult.setCompoundDrawables(mUploadingDrawable, null, null, null);

            //load image
            mImageLoader.displayImage("file://" + filePath, mIvIdentifyImage, Global.mDefaultOptions);

            //upload image
            uploadImage();
        }
    }

    /**
     * Shows a remote image with no upload. It does not change mUploadImageVO, and its button
     * returns the view to the choose icon.
     */
    public void showImage(String url) {

        if (!StringUtil.isEmpty(url)) {
            //set upload view status
            mIvImageChoose.setVisibility(View.GONE);
            mIvIdentifyImage.setVisibility(View.VISIBLE);
            mTvUploadResult.setVisibility(View.VISIBLE);
            mTvUploadResult.setText("");
            mBtnUpload.setVisibility(View.VISIBLE);
            mBtnUpload.setText(R.string.common_reUpload);
            mBtnUpload.setOnClickListener(mOnSuccessListener);
            mTvUploadResult.setCompoundDrawables(null, null, null, null);


            //load image
            mImageLoader.displayImage(url, mIvIdentifyImage, Global.mDefaultOptions);

        }
    }

    /**
     * Retries with the stored mImageFilePath and shows the uploading state again first.
     */
    private OnClickListener mOnFailListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            mBtnUpload.setVisibility(View.GONE);
            mTvUploadResult.setText(R.string.uploading_init);
            mTvUploadResult.setCompoundDrawables(mUploadingDrawable, null, null, null);
            uploadImage();
        }
    };

    /**
     * Only the views are reset. mUploadImageVO keeps the last successful record until the next
     * upload succeeds.
     */
    private OnClickListener mOnSuccessListener = new OnClickListener() {

        @Override
        public void onClick(View arg0) {
            mIvImageChoose.setVisibility(View.VISIBLE);
            mIvIdentifyImage.setVisibility(View.GONE);
            mTvUploadResult.setVisibility(View.GONE);
            mBtnUpload.setVisibility(View.GONE);

        }
    };

    private void uploadImage() {

        // A blank path, a missing file or an empty file ends here and shows the fail state.
        if (StringUtil.isBlank(mImageFilePath)){
            showUploadFail();
            return;
        }

        File file = new File(mImageFilePath);

        if (!file.exists() || !(file.length() > 0)){
            showUploadFail();
            return;
        }

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The file extension selects the content type sent with the file part.
        String ext = JMiUtil.getExt(mImageFilePath);
        String ct = CTMap.getCT(ext);

        params.add("belong", EFileBelong.PRODUCT.toString());

        try {
            params.put("file[0]", file, ct);
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, "FileNotFoundException ", e);
        }

        client.post(JMiCst.REQUEST_API.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                    byte[] response) {
                // Decodes the body with the platform default charset before the JSON is parsed.
                String reqString = new String(response);
                LogUtil.i(TAG, "AsyncHttpClient onImageUploadSuccess response:" + reqString);
                BaseResponse<?> baseResp = null;
                try {
                    baseResp = mGson.fromJson(reqString, UploadImageResp.class);
                } catch (JsonParseException e) {
                    LogUtil.e(TAG, "JsonParseException ", e);
                    showUploadFail();
                    return;
                }

                if (baseResp != null && baseResp.isSuccess()) {
                    // The cast matches the class that fromJson was asked to build.
                    UploadImageResp resp = (UploadImageResp) baseResp;

                    if (resp != null) {

                        // Success needs isSuccess, error code 200 and a non-empty data list. In
                        // any other case the fail state and the retry button are shown.
                        if(resp.getErrorCode() == 200) {

                            List<UploadImageVO> mUploadImageVOList = resp.getData();
                            if (mUploadImageVOList != null && mUploadImageVOList.size() != 0) {

                                //upload success
                                mTvUploadResult.setText(R.string.upload_success);

                                mTvUploadResult.setCompoundDrawables(mUploadSuccessDrawable, null, null, null);
                                mBtnUpload.setVisibility(View.VISIBLE);
                                mBtnUpload.setText(R.string.common_reUpload);
                                mBtnUpload.setOnClickListener(mOnSuccessListener);

                                //record uploadImageVO
                                mUploadImageVO = mUploadImageVOList.get(0);
                                mUploadImageVO.setLocal(mImageFilePath);
                                LogUtil.i(TAG, "get imageInfo id:"+mUploadImageVO.getId()+" local:"+mUploadImageVO.getLocal()+" url:"+mUploadImageVO.getUrl());
                                return;
                            }
                        }
                    }
                }
                showUploadFail();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                    byte[] responseBody, Throwable error) {
                LogUtil.i(TAG, "AsyncHttpClient onFailure ");
                //upload fail
                showUploadFail();
            }

            @Override
            public void onProgress(int progressValue, int totalValue) {

                super.onProgress(progressValue, totalValue);
                // The 1.0 makes the division floating point. With 512 of 2048 bytes, integer
                // division would give 0, while this gives 0.25 × 100 = 25, shown with a "%"
                // appended to the formatted string.
                int percent = (int)(1.0*progressValue/totalValue*100);
                mTvUploadResult.setText(String.valueOf(String.format(mContext.getString(R.string.uploading), String.valueOf(percent))) + "%");
            }
        });
    }

    /**
     * Rebinds the button to the retry listener. Any earlier successful record stays in
     * mUploadImageVO.
     */
    private void showUploadFail() {
        mTvUploadResult.setText(R.string.upload_fail);
        mTvUploadResult.setCompoundDrawables(mUploadFailDrawable, null, null, null);
        mBtnUpload.setVisibility(View.VISIBLE);
        mBtnUpload.setText(R.string.common_reUpload);
        mBtnUpload.setOnClickListener(mOnFailListener);
    }

    /**
     * Never returns null. Before any successful upload it creates and keeps an empty
     * UploadImageVO, so callers have to check its fields to know whether an upload happened.
     */
    public UploadImageVO getUploadImageVO() {

        if (mUploadImageVO == null) {
            mUploadImageVO = new UploadImageVO();
        }

        return mUploadImageVO;
    }

    public CustomerPhotoEditDialog getImageDialog() {
        return mDialog;
    }
}
