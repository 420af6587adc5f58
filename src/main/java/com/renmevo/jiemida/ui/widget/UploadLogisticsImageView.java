/*
 * A custom layout that lets the user pick, preview and upload one logistics identity image. A tap
 * on the pick area opens a photo dialog. A caller passes the chosen file path to
 * uploadImageAndShow, which shows a local preview and posts the file as a multipart request. The
 * response callbacks then switch the result area between progress, success and a retry state.
 * mImageFilePath is shared by the first upload and every retry. mUploadImageVO holds the first
 * image the server returns until the delete button clears it, and getUploadImageVO hands it to
 * callers.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renmevo.jiemida.utils.base.DeviceConfig;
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

/**
 * 上传物流证件图片自定义控件
 */
public class UploadLogisticsImageView extends RelativeLayout implements
		View.OnClickListener {
	private static final String TAG = UploadLogisticsImageView.class
			.getSimpleName();

	/** 图片上传文字提示信息 **/
	private TextView mTvIdentifyImageTip;

	/** 上传的图片 **/
	private ImageView mIvIdentifyImage;

	/** 点击选择图片的 LinearLayout **/
	private LinearLayout tv_identify_layout;

	/** 相片的RelativeLayout,注意这个与图片上传结果的区别 **/
	private RelativeLayout iv_identify_image_layout;

	/** 图片上传结果TextView **/
	private TextView mTvUploadResult;

	/** 图片上传结果的RelativeLayout **/
	private RelativeLayout upload_result_layout;

	/** 证件照的背景 **/
	private ImageView cdcardIv;

	/** 删除图片 **/
	private ImageView iv_identify_image_dele;
	/**
	 * Created anew on every tap of the pick area and kept so that callers can reach the latest
	 * dialog through getImageDialog; it stays null until the first tap.
	 */
	private CustomerPhotoEditDialog mDialog;

	public UploadLogisticsImageView(Context context) {
		this(context, null);
	}

	public UploadLogisticsImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * defStyle is accepted but not passed on, so only attrs reach the superclass. Views must be
	 * looked up before setTipText and initListeners, because both use them.
	 */
	public UploadLogisticsImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs);
		mContext = context;
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.auth_seller_identify_iamge_type);
			// Index 0 of the styleable is the image type, defaulting to 0 when absent. The field
			// initializer has already run by this point, since field initializers run right after
			// super().
			mImageType = a.getInt(0, 0);
			a.recycle();
		}
		LogUtil.i(TAG, "mImageType:" + mImageType);

		View inflate = inflate(context, R.layout.widget_logistics_image_upload,
				this);

		mTvIdentifyImageTip = (TextView) inflate
				.findViewById(R.id.tv_identify_image_tip);
		mIvIdentifyImage = (ImageView) inflate
				.findViewById(R.id.iv_identify_image);
		mTvUploadResult = (TextView) inflate.findViewById(R.id.tv_upload_result);
		cdcardIv = (ImageView) inflate.findViewById(R.id.cdcard_iv);
		iv_identify_image_dele = (ImageView) inflate
				.findViewById(R.id.iv_identify_image_dele);
		iv_identify_image_layout = (RelativeLayout) inflate
				.findViewById(R.id.iv_identify_image_layout);
		tv_identify_layout = (LinearLayout) inflate
				.findViewById(R.id.tv_identify_layout);

		upload_result_layout = (RelativeLayout) inflate
				.findViewById(R.id.upload_result_layout);
		

		LayoutParams layoutParams = (LayoutParams) tv_identify_layout.getLayoutParams();
			// Half the device width less 40 pixels, at a 14:9 aspect. For a device width of 1080,
			// (1080-40)/2 = 520 and 520*9/14 = 334 after integer division.
			int width = (DeviceConfig.getDevice(getContext()).getWidth() - 40)/2;
			int hight = width*9/14;
			layoutParams.width = width;
			layoutParams.height = hight;
			tv_identify_layout.setLayoutParams(layoutParams);

		LayoutParams layoutParamss = (LayoutParams) upload_result_layout.getLayoutParams();
			int widths = (DeviceConfig.getDevice(getContext()).getWidth() - 40)/2;
			// Both areas get the same size because this reuses the width computed for the pick
			// area.
			int hights = width*9/14;
			layoutParamss.width = widths;
			layoutParamss.height = hights;
			upload_result_layout.setLayoutParams(layoutParamss);

		setTipText();

		initListeners();
		initDrawable();
		initImageLoader();
	}

	/** 图片上传类型 */
	private int mImageType = 0;

	/** 图片路径 */
	private String mImageFilePath;

	/**
	 * Bounds are set in initDrawable because setCompoundDrawables draws each drawable at its own
	 * bounds; without them the icons would have zero size.
	 */
	private Drawable mUploadSuccessDrawable;
	private Drawable mUploadingDrawable;
	private Drawable mUploadFailDrawable;

	private Gson mGson = new Gson();
	/**
	 * 上传图片返回结果
	 */
	private UploadImageVO mUploadImageVO;

	/**
	 * 图片加载库
	 */
	private ImageLoader mImageLoader;

	private Context mContext;

	/**
	 * Only fetches the shared singleton; it assumes the application has already configured
	 * ImageLoader.
	 */
	private void initImageLoader() {
		mImageLoader = ImageLoader.getInstance();
	}

	private void initDrawable() {
		mUploadingDrawable = mContext.getResources().getDrawable(
				R.drawable.uploading);
		mUploadingDrawable.setBounds(0, 0,
				mUploadingDrawable.getMinimumWidth(),
				mUploadingDrawable.getMinimumHeight());

		mUploadFailDrawable = mContext.getResources().getDrawable(
				R.drawable.upload_fail);
		mUploadFailDrawable.setBounds(0, 0,
				mUploadFailDrawable.getMinimumWidth(),
				mUploadFailDrawable.getMinimumHeight());
		mUploadSuccessDrawable = mContext.getResources().getDrawable(
				R.drawable.uploaded);
		mUploadSuccessDrawable.setBounds(0, 0,
				mUploadSuccessDrawable.getMinimumWidth(),
				mUploadSuccessDrawable.getMinimumHeight());
	}

	/**
	 * Types 1 and 2 also set the sample background on cdcardIv, while types 3, 5 and 6 change only
	 * the tip text. Any other type, including the default 0, leaves the tip from the layout
	 * unchanged.
	 */
	public void setTipText() {
		int resId = 0;
		switch (mImageType) {
		// 物流证件照正面示例图
		case 1:
			resId = R.string.upload_idcard_positive_tip;

			cdcardIv.setBackgroundResource(R.drawable.ico_jmd_userid01);
			break;

		// 物流证件照反面示例图
		case 2:
			resId = R.string.upload_idcard_opposite_tip;

			cdcardIv.setBackgroundResource(R.drawable.ico_jmd_userid02);
			break;

		// 物流手持二代身份证反面正面照示例图
		case 3:
			resId = R.string.upload_hand_idcard_opposite;
			break;

		// 国外代理证件照正面示例图
		case 5:
			resId = R.string.upload_abord_idcard_positive;
			break;

		// 国外代理手持二代身份证反面正面照示例图
		case 6:
			resId = R.string.upload_abord_hand_idcard_opposite;
			break;

		}
		if (resId != 0) {
			mTvIdentifyImageTip.setText(resId);
		}
	}
	
	
	/**
	 * Lets a caller override the tip; a resId of 0 is ignored, so it cannot clear the text.
	 */
	public void setTipText(int resId) {
		
		if (resId != 0) {
			mTvIdentifyImageTip.setText(resId);
		}
	}

	private void initListeners() {

		tv_identify_layout.setOnClickListener(this);

	}

	/** 上传失败后，重新上传按钮的点击事件 */
	private OnClickListener mOnFailListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			uploadImage();
		}
	};

	/** 上传成功后，删除按钮的点击事件 */
	private OnClickListener mOnSuccessListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			iv_identify_image_layout.setVisibility(View.GONE);
			upload_result_layout.setVisibility(View.GONE);
			mTvIdentifyImageTip.setVisibility(View.VISIBLE);
			mUploadImageVO = null;
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_identify_layout:

			mDialog = new CustomerPhotoEditDialog(mContext, true);
			mDialog.setAuthSellerImageType(mImageType);
			mDialog.show();

			break;

		default:
			break;
		}
	}

	/**
	 * An empty path is logged and ignored, leaving the view unchanged. Otherwise the uploading
	 * state is shown before the request starts, so the progress text has a visible place to
	 * appear.
	 */
	public void uploadImageAndShow(String filePath) {
		if (StringUtil.isEmpty(filePath)) {
			LogUtil.e(TAG, "filePath is null");
			return;
		}
		mImageFilePath = filePath;

		iv_identify_image_layout.setVisibility(View.VISIBLE);
		upload_result_layout.setVisibility(View.VISIBLE);
		mTvIdentifyImageTip.setVisibility(View.GONE);
		mTvUploadResult.setText(R.string.uploading_init);
		mTvUploadResult.setCompoundDrawables(mUploadingDrawable, null, null,
				null);
			
			
			LayoutParams layoutParams = (LayoutParams) iv_identify_image_layout.getLayoutParams();
			int width = (DeviceConfig.getDevice(getContext()).getWidth() - 40)/2;
			int hight = width*9/14;
			layoutParams.width = width;
			layoutParams.height = hight;
			iv_identify_image_layout.setLayoutParams(layoutParams);

	
		// 显示在上传图片上
		mImageLoader.displayImage("file://" + filePath, mIvIdentifyImage,
				Global.mDefaultOptions);

		uploadImage();
	}

	/**
	 * Shows an image without uploading it. It does not set mImageFilePath or mUploadImageVO, so a
	 * retry or getUploadImageVO does not see this image. The delete button gets the success
	 * listener, so deleting returns the widget to its empty state.
	 */
	public void showImage(String filePath) {
		if (StringUtil.isEmpty(filePath)) {
			return;
		}
		iv_identify_image_layout.setVisibility(View.VISIBLE);
		mTvUploadResult.setVisibility(View.VISIBLE);
		mTvIdentifyImageTip.setVisibility(View.GONE);
		mTvUploadResult.setText("");
		iv_identify_image_dele.setVisibility(VISIBLE);
		iv_identify_image_dele.setOnClickListener(mOnSuccessListener);
		mTvUploadResult.setCompoundDrawables(null, null, null, null);
		
		
		
		LayoutParams layoutParams = (LayoutParams) iv_identify_image_layout.getLayoutParams();
		int width = (DeviceConfig.getDevice(getContext()).getWidth() - 40)/2;
		int hight = width*9/14;
		layoutParams.width = width;
		layoutParams.height = hight;
		iv_identify_image_layout.setLayoutParams(layoutParams);
		
		// 显示在上传图片上
		mImageLoader.displayImage(filePath, mIvIdentifyImage,
				Global.mDefaultOptions);
	}

	/**
	 * 上传图片
	 */
	private void uploadImage() {

		// A blank path, a missing file or an empty file all return without any request and without
		// changing the displayed state, so the uploading text stays as it was.
		if (StringUtil.isBlank(mImageFilePath)) {
			return;
		}

		final File file = new File(mImageFilePath);

		// 文件不存在或为空
		if (!file.exists() || file.length() <= 0) {
			return;
		}

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();

		// The Content-Type is chosen from the file extension, so a path with an unusual extension
		// depends on CTMap having an entry for it.
		String ext = JMiUtil.getExt(mImageFilePath);// 得到文件的扩展名
		String contentType = CTMap.getCT(ext);// 根据扩展名取得Content-Type

		params.add("belong", EFileBelong.PRODUCT.toString());
		// 加入文件和mime
		try {
			// The server receives the file under the field name file[0], together with the belong
			// value added above.
			params.put("file[0]", file, contentType);
		} catch (FileNotFoundException e) {
			LogUtil.e(TAG, "FileNotFoundException ", e);
		}

		client.post(JMiCst.REQUEST_API.UPLOAD_IMAGE, params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String response = new String(responseBody);

						LogUtil.i(TAG, "AsyncHttpClient onImageUploadSuccess response:"
										+ response);

						// The body is parsed as UploadImageResp so that the cast below holds.
						// Success needs isSuccess, error code 200 and at least one image, and only
						// the first image is kept. Any other result is shown as a failure with a
						// retry button.
						BaseResponse<?> baseResp = null;
						try {
							baseResp = mGson.fromJson(response, UploadImageResp.class);
						} catch (JsonParseException e) {
							LogUtil.e(TAG, "JsonParseException ", e);
						}

						if (baseResp != null && baseResp.isSuccess()) {
							UploadImageResp ugimageResp = (UploadImageResp) baseResp;
							if (ugimageResp != null
									&& ugimageResp.getErrorCode() == 200) {
								List<UploadImageVO> images = ugimageResp
										.getData();
								if ((images != null)
										&& (images.size() != 0)) {
									mTvUploadResult
											.setText(R.string.upload_success);
									upload_result_layout.setVisibility(View.GONE);
									mTvUploadResult
											.setCompoundDrawables(
													mUploadSuccessDrawable,
													null, null, null);
									iv_identify_image_dele
											.setVisibility(VISIBLE);
									iv_identify_image_dele
											.setOnClickListener(mOnSuccessListener);
									mUploadImageVO = images.get(0);
									mUploadImageVO.setLocal(mImageFilePath);

									LogUtil.i(TAG, "get imageInfo id:"
											+ mUploadImageVO.getId() + " local:"
											+ mUploadImageVO.getLocal()
											+ " url:" + mUploadImageVO.getUrl());
									return;
								}
							}
						}
						// Every non-success path ends here with a null Throwable, so onFailure
						// must not rely on error being set.
						onFailure(statusCode, headers, responseBody, null);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						LogUtil.i(TAG, "AsyncHttpClient onFailure ");
						mTvUploadResult.setText(R.string.upload_fail);
						// The result area is shown again here because a success hides it, and the
						// delete button now triggers a retry instead of a delete.
						upload_result_layout.setVisibility(View.VISIBLE);
						mTvUploadResult.setCompoundDrawables(mUploadFailDrawable,
								null, null, null);
						iv_identify_image_dele.setVisibility(VISIBLE);
						iv_identify_image_dele.setOnClickListener(mOnFailListener);
					}

					@Override
					public void onProgress(int bytesWritten, int totalSize) {
						super.onProgress(bytesWritten, totalSize);
						// Multiplying by 1.0 makes the division happen in doubles, so partial
						// progress is not truncated to 0. For example, 25000 of 100000 bytes gives
						// 0.25 * 100 = 25, shown through the uploading format string with a
						// percent sign added.
						int prg = (int) ((bytesWritten * 1.0 / totalSize) * 100);
						mTvUploadResult.setText(String.format(mContext
								.getString(R.string.uploading), prg + "")
								+ "%");
					}

				});
	}

	/**
	 * 返回上传成功后的图片对象
	 * 
	 * @return
	 */
	public UploadImageVO getUploadImageVO() {
		// Never returns null. When nothing has been uploaded, it stores and returns an empty
		// object, so later calls get that same instance until a successful upload replaces it.
		if (mUploadImageVO == null) {
			mUploadImageVO = new UploadImageVO();
		}
		return mUploadImageVO;
	}
	public CustomerPhotoEditDialog getImageDialog() {
	return mDialog;
}

}
