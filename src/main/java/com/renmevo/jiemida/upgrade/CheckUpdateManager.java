/*
 * Checks the server for a newer app build, offers it in a dialog, downloads the APK with progress
 * notifications, verifies its MD5 and hands the file to the installer. One shared instance holds
 * the state. manualCheckUpdate or autoCheckUpdate stores the Activity and sends the request.
 * onResponse keeps the returned CheckUpgradeVO and shows CheckUpdateDialog, and downLoadApk later
 * downloads from that stored VO. Before installing, two preference keys record that an install is
 * pending and the old version code; checkFirstLaunchAfterUpdate reads them on a later launch to
 * report a completed update, then resets them.
 */
package com.renmevo.jiemida.upgrade;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.common.helper.JMiStatUtil;
import com.renmevo.jiemida.data.domain.bizentity.CheckUpgradeVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.CheckUpgradeHandler;
import com.renmevo.jiemida.data.http.bizinterface.CheckUpgradeReq;
import com.renmevo.jiemida.data.http.bizinterface.CheckUpgradeResp;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.ui.dialog.CheckUpdateDialog;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StorageUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Properties;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 检查更新并更新
 */
public class CheckUpdateManager implements HttpResponseListener {

	private static final String tag = "CheckUpdateManager";

	public static final int MANUL_CHECK_UPDATE = 1;
	public static final int AUTO_CHECK_UPDATE = 0;

	/**
	 * True from the download's onStart until its onFailure or onSuccess; while it is set,
	 * downLoadApk only shows a toast and does not start a second download.
	 */
	private boolean isDownLoading = false;
	private FinalHttp fh;

	private Activity mActivity;
	/**
	 * Last percentage sent to the download notification. It is reset to 0 at start, failure and
	 * success, so onLoading only reports increases within one download.
	 */
	private int mProgress;
	/**
	 * Version code offered by the server, taken from the last valid check result; it is used only
	 * in statistics properties and logs.
	 */
	private int mNewVersion;
	/**
	 * Installed version code, read once in the constructor; it stays 0 if the package lookup
	 * throws.
	 */
	private int mNowVersion;

	/**
	 * Result of the latest check. downLoadApk reads its url, version and md5, so a check answered
	 * with response code 1 must arrive before a download starts.
	 */
	private CheckUpgradeVO checkUpgradeVO;

	private static CheckUpdateManager manager = null;

	private CheckUpdateDialog mCheckUpdateDialog;

	/**
	 * Both keys are set by the download success path and read then reset by
	 * checkFirstLaunchAfterUpdate, which links one app run to the next.
	 */
	public static final String KEY_IS_IN_UPDATE_PROGRESS = "KEY_IS_IN_UPDATE_PROGRESS";
	public static final String KEY_LAST_VERSION = "KEY_MYLAST_VERSION";

	/**
	 * 构造函数
	 */
	private CheckUpdateManager() {
		try {
			JMiApplication app = JMiApplication.getInstance();
			PackageInfo info = app.getPackageManager().getPackageInfo(
					app.getPackageName(), 0);
			mNowVersion = info.versionCode;
		} catch (Exception e) {

		}
	}

	/**
	 * Creates the instance on the first call and returns the same one afterwards, so every caller
	 * shares the fields above.
	 */
	public static CheckUpdateManager getInstance() {
		if (null == manager) {
			manager = new CheckUpdateManager();
		}
		return manager;
	}

	/**
	 * 手动检查更新
	 * 
	 * @param context
	 */
	public void manualCheckUpdate(Activity context) {
		mActivity = context;
		checkUpdate(context, MANUL_CHECK_UPDATE);
	}

	/**
	 * 自动检查更新
	 * 
	 * @param context
	 */
	public void autoCheckUpdate(Activity context) {
		mActivity = context;
		checkUpdate(context, AUTO_CHECK_UPDATE);
	}

	/**
	 * The type goes into CheckUpgradeHandler with the request; onResponse casts its ext argument
	 * to an Integer and compares it with these same two constants to decide whether toasts are
	 * shown.
	 */
	private void checkUpdate(Activity context, int type) {
		Log.i(tag,
				"checkUpdate call API, type:"
						+ (type == AUTO_CHECK_UPDATE ? "AUTO" : "MANUL"));
		CheckUpgradeReq checkUpgradeReq = new CheckUpgradeReq();
		checkUpgradeReq.setVersion(mNowVersion);
		HttpLoader.getDefault(context).checkUpgrade(checkUpgradeReq,
				new CheckUpgradeHandler(this, type));
	}

	private void saveIsInInstallProgress(boolean value) {
		LogUtil.i(tag, "track-update:saveIsInInstallProgress:" + value);
		JMiPreferences.saveValue(JMiApplication.getInstance()
				.getApplicationContext(), KEY_IS_IN_UPDATE_PROGRESS, value);
	}

	private boolean getIsInInstallProgress() {
		boolean temp = JMiPreferences.getValue(JMiApplication.getInstance()
				.getApplicationContext(), KEY_IS_IN_UPDATE_PROGRESS, false);
		return temp;
	}

	private void saveVersionBeforeUpdate(int value) {
		LogUtil.i(tag, "track-update:saveVersionBeforeUpdate:" + value);
		JMiPreferences.saveValue(JMiApplication.getInstance()
				.getApplicationContext(), KEY_LAST_VERSION, value);
	}

	/**
	 * 获取更新前保存的版本
	 */
	private int getVersionBeforeUpdate() {
		// With no saved value the default 9999999 is returned, so the comparison in
		// checkFirstLaunchAfterUpdate only passes for a version code above it.
		int temp = JMiPreferences.getValue(JMiApplication.getInstance()
				.getApplicationContext(), KEY_LAST_VERSION, 9999999);
		LogUtil.i(tag, "track-update:getVersionBeforeUpdate:" + temp);
		return temp;
	}

	/**
	 * 检查版本更新成功
	 * 
	 * @param activity
	 */
	public void checkFirstLaunchAfterUpdate(Activity activity) {
		mActivity = activity;

		// The update_success event is sent only if the flag was saved as true by an earlier
		// verified download and the installed version is now higher than the recorded one; e.g.
		// saved 41, now 42 reports old 41 and new 42.
		if (getIsInInstallProgress()) {
			LogUtil.i(tag,
					"track-update:checkFirstLaunchAfterUpdate:getIsInInstallProgress() == true");
			if (mNowVersion > getVersionBeforeUpdate()) {
				Properties p = new Properties();
				p.put("update_old_version", getVersionBeforeUpdate());
				p.put("update_new_version", mNowVersion);
				JMiStatUtil.trackCustomKVEvent(JMiApplication.getInstance()
						.getApplicationContext(),
						"update_success", p);
				LogUtil.i(tag, "track-update:3:update_success:" + mNowVersion
						+ ":" + mNewVersion);
			}
		} else {
			LogUtil.i(tag,
					"track-update:checkFirstLaunchAfterUpdate:getIsInInstallProgress() == false");
		}

		// Both values are reset on every call, whichever branch ran, so one install is reported at
		// most once.
		saveIsInInstallProgress(false);
		saveVersionBeforeUpdate(9999999);
	}

	public void downLoadApk() {
		if (isDownLoading) {
			JMiUtil.toast(JMiApplication.getInstance()
					.getApplicationContext(), R.string.downloading_tip);
			return;
		}

		Properties p = new Properties();
		p.put("update_old_version", mNowVersion);
		p.put("update_new_version", mNewVersion);
		JMiStatUtil.trackCustomKVEvent(JMiApplication.getInstance()
				.getApplicationContext(),
				"update_download_apk", p);
		LogUtil.i(tag, "track-update:1:update_download_apk:" + mNowVersion
				+ ":" + mNewVersion);

		// The file name joins the package name with the offered version, e.g. version 42 gives
		// com.renmevo.jiemida42.apk2. Any earlier file with that name is deleted first, and a
		// failed delete is ignored.
		String path = StorageUtil.createFilePath(JMiApplication.getInstance()
				.getApplicationContext(), "com.renmevo.jiemida"
				+ checkUpgradeVO.getVersion() + ".apk2");

		try{
			File destDir = new File(path);
			destDir.delete();
		}catch (Exception e){
			
		}

		fh = new FinalHttp();

		Log.i(tag, "downloadApk, url is " + checkUpgradeVO.getUrl());

		fh.download(checkUpgradeVO.getUrl(), path,
				true, new AjaxCallBack<File>() {
					@Override
					public void onStart() {
						Log.d(tag, "downloadApk, onStart");
						super.onStart();
						isDownLoading = true;
						mProgress = 0;
						JMiUtil.notifyDownload(JMiApplication.getInstance()
								.getApplicationContext(), mProgress);
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						Log.d(tag, "downloadApk, onFailure");
						super.onFailure(t, strMsg);
						isDownLoading = false;
						mProgress = 0;
						JMiUtil.cancelDownload(JMiApplication.getInstance()
								.getApplicationContext());
						JMiUtil.toast(JMiApplication.getInstance()
								.getApplicationContext(),
								R.string.update_fail_tip);

					}

					@Override
					public void onLoading(long count, long current) {
						Log.d(tag, "downloadApk, onLoading");
						super.onLoading(count, current);
						// Integer percent from byte counts; e.g. current 500,000 of count
						// 2,000,000 gives 25. A notification is posted only when the percent
						// rises, so repeated callbacks at the same value post nothing.
						int progress = (int) (current * 100 / count);
						if (progress > mProgress) {
							JMiUtil.notifyDownload(JMiApplication.getInstance()
									.getApplicationContext(), progress);
							mProgress = progress;
						}
					}

					@Override
					public void onSuccess(File t) {
						Log.d(tag, "downloadApk, onSuccess");
						super.onSuccess(t);
						isDownLoading = false;
						mProgress = 0;
						JMiUtil.cancelDownload(JMiApplication.getInstance()
								.getApplicationContext());

						Log.d(tag, "getmd5() is:" + checkUpgradeVO.getMd5());

						// The expected value is trimmed and compared, ignoring case, with the
						// lowercase hex digest. A null digest (read failure) or any mismatch
						// deletes the file, shows update_fail_tip and skips installation.
						String expectedMd5 = String.valueOf(
								checkUpgradeVO.getMd5()).trim();
						String actualMd5 = md5Hex(t);
						if (actualMd5 == null
								|| !actualMd5.equalsIgnoreCase(expectedMd5)) {
							Log.w(tag, "downloadApk, md5 mismatch:" + actualMd5);
							try {
								t.delete();
							} catch (Exception e) {

							}
							JMiUtil.toast(JMiApplication.getInstance()
									.getApplicationContext(),
									R.string.update_fail_tip);
							return;
						}

						// Only a verified file reaches this point. It sends the event, saves the
						// pending-install flag and current version for
						// checkFirstLaunchAfterUpdate, then launches the installer with the
						// Activity from the last check.
						Properties p = new Properties();
						p.put("update_old_version", mNowVersion);
						p.put("update_new_version", mNewVersion);
						JMiStatUtil.trackCustomKVEvent(JMiApplication
								.getInstance().getApplicationContext(),
								"update_install_apk",
								p);
						saveIsInInstallProgress(true);
						saveVersionBeforeUpdate(mNowVersion);
						LogUtil.i(tag, "track-update:2:update_install_apk:"
								+ mNowVersion + ":" + mNewVersion);

						JMiUtil.installApk(mActivity, t.getAbsolutePath());
					}
				});

	}

	/**
	 * Streams the file in 8 KB chunks into an MD5 digest and writes each of the 16 digest bytes as
	 * two lowercase hex digits, giving 32 characters. It returns null for a null file or any
	 * exception, and the finally block closes the stream whenever it was opened.
	 */
	private static String md5Hex(File file) {
		if (file == null) {
			return null;
		}
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
	}

	@Override
	public void onResponse(int respId, Object data, Object ext) {

		// The cast expects ext to be an Integer equal to one of the two check-type constants.
		final int type = (Integer) ext;
		Log.i(tag,
				"checkUpdate onResponse, code = " + respId + "  type:"
						+ (type == AUTO_CHECK_UPDATE ? "AUTO" : "MANUL"));
		// Manual checks show a toast for every handled outcome. Automatic checks stay silent and
		// only show the update dialog when one is offered.
		if (type == MANUL_CHECK_UPDATE) {

			switch (respId) {
			// Code 1 carries a CheckUpgradeResp; when no dialog is shown, the user gets the
			// downloaded_newest_version message instead.
			case 1:
				checkUpgradeVO = ((CheckUpgradeResp) data).getData();
				if (!handleCheckUpdataResponse(checkUpgradeVO)) {
					JMiUtil.toast(JMiApplication.getInstance()
							.getApplicationContext(), JMiApplication
							.getInstance().getApplicationContext()
							.getString(R.string.downloaded_newest_version));
				}
				break;
			// Code 2 adds the server's extra info when data is a BaseResponse, otherwise an empty
			// string; code 3 shows the same tip without it.
			case 2:
				JMiUtil.toast(JMiApplication.getInstance()
						.getApplicationContext(), R.string.update_checkfail_tip,
						data instanceof BaseResponse ? ((BaseResponse) data)
								.getMoreInfo() : "");
				break;
			case 3:
				JMiUtil.toast(JMiApplication.getInstance()
						.getApplicationContext(), JMiApplication
						.getInstance().getApplicationContext()
						.getString(R.string.update_checkfail_tip));
				break;
			default:
				break;
			}

		} else if (type == AUTO_CHECK_UPDATE) {

			switch (respId) {
			case 1:
				// The automatic path checks the data type before casting, and every other response
				// code is ignored.
				if (data == null || !(data instanceof CheckUpgradeResp)) {
					break;
				}
				checkUpgradeVO = ((CheckUpgradeResp) data).getData();
				handleCheckUpdataResponse(checkUpgradeVO);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Returns true only when a dialog was shown. An update is offered when the url is not blank
	 * and both file size and version are positive; the offered version is not compared with
	 * mNowVersion here.
	 */
	private boolean handleCheckUpdataResponse(
			final CheckUpgradeVO checkUpgradeVo) {

		boolean isAlreadyNewestVersion = false;

		if (checkUpgradeVo == null) {
			LogUtil.e(tag,
					"[handleCheckUpdataResponse]  checkUpgradeVo is null");
			return isAlreadyNewestVersion;
		} else {
			Log.d(tag, "md5:" + checkUpgradeVO.getMd5() + "   version:    "
					+ "fileSize:" + checkUpgradeVO.getFileSize()
					+ checkUpgradeVO.getVersion() + "  file url:"
					+ checkUpgradeVO.getUrl() + "  breakNew:"
					+ checkUpgradeVO.getBreakVersion());
			if (StringUtil.isNotBlank(checkUpgradeVo.getUrl())
					&& (checkUpgradeVo.getFileSize() > 0)
					&& (checkUpgradeVo.getVersion() > 0)) {

				mNewVersion = checkUpgradeVo.getVersion();

				boolean isForceUpdate = false;
				// A break version above the installed one makes the dialog forced; e.g. break
				// version 40 forces an update over installed 38 but not over installed 40.
				if (checkUpgradeVo.getBreakVersion() > mNowVersion) {
					isForceUpdate = true;
				}
				mCheckUpdateDialog = new CheckUpdateDialog(mActivity,
						isForceUpdate);

				String tip;
				if (StringUtil.isBlank(checkUpgradeVo.getMsg())) {
					tip = mActivity.getString(R.string.update_tip,
							checkUpgradeVo.getName());
				} else {
					tip = mActivity.getString(R.string.update_tip,
							checkUpgradeVo.getName())
							+ "\n" + checkUpgradeVo.getMsg();
				}

				// Forced updates append an extra line to the tip and store a fixed marker as the
				// check day; otherwise today's formatted date is stored.
				if (isForceUpdate) {
					tip += "\n(只有更新才能继续使用哦)";
					JMiPreferences.setCheckUpgradeDay(mActivity, "x");
				} else {
					JMiPreferences.setCheckUpgradeDay(mActivity,
							JMiUtil.formatDate(mActivity));
				}

				mCheckUpdateDialog.setTipMsg(tip);
				mCheckUpdateDialog.show();

				isAlreadyNewestVersion = true;
				return isAlreadyNewestVersion;
			}else{
				return isAlreadyNewestVersion;
			}
		}
	}
}
