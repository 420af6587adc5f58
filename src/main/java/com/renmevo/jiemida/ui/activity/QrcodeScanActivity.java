package com.renmevo.jiemida.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫描快递单号：shows the camera preview and decodes its frames until a barcode is read, then
 * returns RESULT_OK with the text under the extra "num" (request 101 of
 * SendOutLogisticsFragmentActivity).
 */
public class QrcodeScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/** Time between two focus runs when the camera has no continuous focus. */
	private static final long AUTO_FOCUS_INTERVAL = 2000L;

	private SurfaceView mPreviewView;
	private SurfaceHolder mHolder;
	private boolean mHasSurface = false;
	private Camera mCamera;
	private boolean mAutoFocus = false;
	private HandlerThread mDecodeThread;
	private Handler mDecodeHandler;
	private final MultiFormatReader mReader = new MultiFormatReader();
	/** Set once a number is returned, so later frames are not decoded again. */
	private boolean mDone = false;

	@Override
	protected void initTop() {
		enableTop(true);
		enableBack(true);
		enableNormalTitle(true, R.string.scan_title);
	}

	@Override
	protected void initLayouts() {
		setContentView(R.layout.activity_capture);
	}

	@Override
	protected void initViews() {
		mPreviewView = (SurfaceView) findViewById(R.id.preview_view);
		mHolder = mPreviewView.getHolder();
	}

	@Override
	protected void initDatas() {
		// Tracking numbers are one-dimensional codes; QR codes are read too.
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
				BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.ITF, BarcodeFormat.EAN_13,
				BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.QR_CODE));
		hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
		mReader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mDecodeThread = new HandlerThread("decode");
		mDecodeThread.start();
		mDecodeHandler = new Handler(mDecodeThread.getLooper());
		if (mHasSurface) {
			openCamera();
		} else {
			// The camera opens once the preview surface exists.
			mHolder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		mDecodeThread.quit();
		mDecodeThread = null;
		mDecodeHandler = null;
		if (!mHasSurface) {
			mHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!mHasSurface) {
			mHasSurface = true;
			openCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
	}

	private void openCamera() {
		if (mCamera != null || mDone) {
			return;
		}
		try {
			// The first back camera.
			int cameraId = 0;
			Camera.CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					cameraId = i;
					break;
				}
			}
			Camera.getCameraInfo(cameraId, info);
			mCamera = Camera.open(cameraId);
			mCamera.setDisplayOrientation(getDisplayOrientation(info));

			Camera.Parameters parameters = mCamera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			mAutoFocus = false;
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			} else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				mAutoFocus = true;
			}
			mCamera.setParameters(parameters);
			mCamera.setPreviewDisplay(mHolder);
			mCamera.startPreview();
			if (mAutoFocus) {
				mAutoFocusRunnable.run();
			}
			requestFrame();
		} catch (Exception e) {
			LogUtil.e(tag, "open camera failed", e);
			closeCamera();
			JMiUtil.toast(this, R.string.scan_camera_failure);
			finish();
		}
	}

	private void closeCamera() {
		mHandler.removeCallbacks(mAutoFocusRunnable);
		if (mCamera != null) {
			mCamera.setOneShotPreviewCallback(null);
			if (mAutoFocus) {
				mCamera.cancelAutoFocus();
			}
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	/**
	 * Turns the preview to match the screen, as Camera.setDisplayOrientation describes.
	 */
	private int getDisplayOrientation(Camera.CameraInfo info) {
		int degrees = 0;
		switch (getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	/**
	 * Asks the camera for its next preview frame.
	 */
	private void requestFrame() {
		if (mCamera != null && !mDone) {
			mCamera.setOneShotPreviewCallback(this);
		}
	}

	private final Runnable mAutoFocusRunnable = new Runnable() {

		@Override
		public void run() {
			if (mCamera == null) {
				return;
			}
			try {
				mCamera.autoFocus(new Camera.AutoFocusCallback() {

					@Override
					public void onAutoFocus(boolean success, Camera camera) {
						mHandler.postDelayed(mAutoFocusRunnable, AUTO_FOCUS_INTERVAL);
					}
				});
			} catch (RuntimeException e) {
				LogUtil.e(tag, "auto focus failed", e);
			}
		}
	};

	@Override
	public void onPreviewFrame(final byte[] data, Camera camera) {
		Handler decodeHandler = mDecodeHandler;
		if (data == null || decodeHandler == null || mCamera == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		final int width = size.width;
		final int height = size.height;
		decodeHandler.post(new Runnable() {

			@Override
			public void run() {
				if (decode(data, width, height) == null) {
					// Nothing read in this frame: try the next one.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							requestFrame();
						}
					});
				}
			}
		});
	}

	/**
	 * Decodes one preview frame (NV21/YUV: its first width*height bytes are the luminance). When
	 * a code is read, the activity returns it and the text is returned here; otherwise null.
	 */
	private String decode(byte[] data, int width, int height) {
		Result result = decodeLuminance(data, width, height);
		if (result == null) {
			// Held upright, the phone sees a barcode turned by a quarter: try the frame turned back.
			result = decodeLuminance(rotate(data, width, height), height, width);
		}
		if (result == null) {
			return null;
		}
		final String num = result.getText();
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				returnNum(num);
			}
		});
		return num;
	}

	private Result decodeLuminance(byte[] data, int width, int height) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width,
				height, false);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		synchronized (mReader) {
			try {
				return mReader.decodeWithState(bitmap);
			} catch (ReaderException e) {
				return null;
			} finally {
				mReader.reset();
			}
		}
	}

	/**
	 * The luminance plane turned clockwise by a quarter (width and height swap).
	 */
	private static byte[] rotate(byte[] data, int width, int height) {
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rotated[x * height + height - 1 - y] = data[y * width + x];
			}
		}
		return rotated;
	}

	private void returnNum(String num) {
		if (mDone) {
			return;
		}
		mDone = true;
		closeCamera();
		Intent intent = new Intent();
		intent.putExtra("num", num);
		setResult(RESULT_OK, intent);
		finish();
	}

}
