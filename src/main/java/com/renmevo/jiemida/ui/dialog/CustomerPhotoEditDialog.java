/*
 * Bottom sheet that offers camera capture, gallery pick or cancel, and starts the chosen image
 * intent through the host activity for a result. Each button click runs its listener and then
 * cancels the dialog, so the intent starts while the dialog closes. A camera capture records its
 * target file in mFilePath, which doCropPhoto and getFilePath read later, so doCropPhoto needs a
 * capture first. The big-size flag decides whether the gallery and crop intents ask for a
 * 240-pixel square bitmap returned inline in the result.
 */
package com.renmevo.jiemida.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.ui.activity.SendOutLogisticsFragmentActivity;
import com.renmevo.jiemida.ui.fragment.SendEditAddressFragment;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StorageUtil;

import java.io.File;

public class CustomerPhotoEditDialog extends Dialog implements View.OnClickListener {
	
	/**
	 * Request codes the host activity matches in its result handler. Camera results come back as
	 * ACTION_CAMERA, while both gallery picks and crops come back as ACTION_PICKED.
	 */
	public static final int ACTION_CAMERA = 0x6789;
	public static final int ACTION_PICKED = 0x678A;
	public static final int ACTION_CROPPHOTO = 0x678B;
	public static final int IMAGE_TYPE_POSITIVE = 1;
	public static final int IMAGE_TYPE_OPPOSITE = 2;
	/**
	 * Extra key under which the seller image type is added to the camera intent.
	 */
	public static final String IMAGE_TYPE_KEY = "ImageType";
	private static final int DEFAULT_IMAGE_SIZE = 240;
	
	private Activity mActivity;
	private String mFilePath;
	/**
	 * When true, gallery picks skip the crop extras and crops return no inline bitmap.
	 */
	private boolean mUserForBigSize = false;
	/**
	 * Set by setAuthSellerImageType. It is copied into the camera intent extra and, for
	 * SendOutLogisticsFragmentActivity hosts, into SendEditAddressFragment.mImageType before each
	 * launch.
	 */
	private int mAuthSellerImageType = 0;

	public CustomerPhotoEditDialog(Activity activity, boolean isBigSize) {
		super(activity, R.style.MyDialogStyleBottom);
		mActivity = activity;
		mUserForBigSize = isBigSize;
	}
	
	/**
	 * mActivity stays null when the context is not an Activity, and every intent launch goes
	 * through mActivity.
	 */
	public CustomerPhotoEditDialog(Context context, boolean isBigSize) {
		super(context, R.style.MyDialogStyleBottom);
		if ((context instanceof Activity)) {
			mActivity = (Activity) context;
		}
		mUserForBigSize = isBigSize;
	}
	
	private Button btn_camera;
	private Button btn_picked;
	private Button btn_cancel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setCanceledOnTouchOutside(false);
		this.setContentView(R.layout.dialog_photo_edit);
		
		btn_camera = (Button) this.findViewById(R.id.photo_edit_id_camera);
		btn_camera.setOnClickListener(this);
		btn_picked = (Button) this.findViewById(R.id.photo_edit_id_picked);
		btn_picked.setOnClickListener(this);
		btn_cancel = (Button) this.findViewById(R.id.photo_edit_id_cancel);
		btn_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.photo_edit_id_camera:
				if (mCameraListener != null) {
					mCameraListener.onClick(v);
				}
				break;
			case R.id.photo_edit_id_picked:
				if (mPickedListener != null) {
					mPickedListener.onClick(v);
				}
				break;
			case R.id.photo_edit_id_cancel:
				if (mCancelListener != null) {
					mCancelListener.onClick(v);
				}
				break;
		default:
			break;
		}
		// Runs after every button, including ids that match no case, so each click closes the
		// dialog through cancel, which also fires any cancel listener.
		this.cancel();
	}
	
	public void setAuthSellerImageType(int type) {
		mAuthSellerImageType = type;
	}
	
	/**
	 * The path is stored before the intent starts so that getFilePath and doCropPhoto can read it
	 * back. The camera app writes the image to that file through the output extra.
	 */
	private void doTakePhoto() {
		try {
			String photoName = System.currentTimeMillis() + ".jpg";
			String path = StorageUtil.createFilePath(mActivity, photoName);
			mFilePath = path;
			if (mActivity instanceof SendOutLogisticsFragmentActivity) {
				// This is a static field of the fragment, so the value stays set after this dialog
				// is gone.
				SendEditAddressFragment.mImageType = mAuthSellerImageType;
			}
			Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE", null);
			photoIntent.putExtra("output", Uri.fromFile(new File(mFilePath)));
			photoIntent.putExtra(IMAGE_TYPE_KEY, mAuthSellerImageType);
			mActivity.startActivityForResult(photoIntent, ACTION_CAMERA);
		} catch (Exception e) {
			JMiUtil.toast(mActivity, R.string.user_edit_camera_failure);
		}
	}
	
	private void doPickPhotoFromGallery() {
		try {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			// Without big size, the picker is asked to crop to a 1:1 square scaled to
			// DEFAULT_IMAGE_SIZE (240 x 240) and to return the bitmap in the result data.
			if (!mUserForBigSize) {
				intent.putExtra("return-data", true);
				intent.putExtra("crop", "true");
				intent.putExtra("scale", true);
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", DEFAULT_IMAGE_SIZE);
				intent.putExtra("outputY", DEFAULT_IMAGE_SIZE);
			}
			if (mActivity instanceof SendOutLogisticsFragmentActivity) {
				SendEditAddressFragment.mImageType = mAuthSellerImageType;
			}
			mActivity.startActivityForResult(intent, ACTION_PICKED);
		} catch (Exception e) {
			JMiUtil.toast(mActivity, R.string.user_edit_picked_failure);
		}
	}
	
	/**
	 * Crops the file at mFilePath, so it relies on the path set by an earlier doTakePhoto. The
	 * result reuses ACTION_PICKED, so the host handles it like a gallery pick.
	 */
	public void doCropPhoto() {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(Uri.fromFile(new File(mFilePath)),
					"image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", DEFAULT_IMAGE_SIZE);
			intent.putExtra("outputY", DEFAULT_IMAGE_SIZE);
			// Big-size mode asks for no inline bitmap.
			intent.putExtra("return-data", mUserForBigSize ? false : true);
			mActivity.startActivityForResult(intent, ACTION_PICKED);
		} catch (Exception e) {
			JMiUtil.toast(mActivity, R.string.user_edit_crop_failure);
		}
	}
	
	/**
	 * Null until doTakePhoto has run.
	 */
	public String getFilePath() {
		return mFilePath;
	}
	
	/**
	 * Default click actions called from onClick. The cancel action does nothing, which leaves
	 * onClick's cancel() to close the dialog.
	 */
	private View.OnClickListener mCameraListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			doTakePhoto();
		}
    };
    
    private View.OnClickListener mPickedListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			doPickPhotoFromGallery();
		}
    };
    
    private View.OnClickListener mCancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Nothing to do
		}
    };

	/**
	 * Touches that no view in the dialog consumes reach this method and dismiss the dialog, even
	 * though outside-touch cancelling is turned off. dismiss does not fire a cancel listener.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return super.onTouchEvent(event);
	}
}
