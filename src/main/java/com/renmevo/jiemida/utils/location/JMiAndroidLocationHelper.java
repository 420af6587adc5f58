/*
 * Gets a single position fix from the network provider and keeps it, and stores the last resolved
 * address and short code in preferences. getAndroid3GJW registers a LocationListener and starts a
 * JMiTimer. The first non-null location cancels both, records latitude and longitude, and posts
 * GET_USER_LOCATION to the supplied Handler, after which the caller reads getLatitude and
 * getLongitude. The static helpers save and load a SimpleLocation under two preference keys and
 * judge whether it is usable.
 */
package com.renmevo.jiemida.utils.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.renmevo.jiemida.app.JMiApplication;
import com.renmevo.jiemida.common.helper.JMiTimer;
import com.renmevo.jiemida.data.localsetting.pref.JMiPreferences;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * 安卓获取经纬度 注意请先判断是否连接网络
 * 
 */
public class JMiAndroidLocationHelper {
	
	public static final String KEY_LAST_ADDRESS = "KEY_LAST_ADDRESS";
	public static final String KEY_LAST_SHORT_CODE = "KEY_LAST_SHORT_CODE";
	
	private Context context;
	/**
	 * Both stay 0.0 until a fix arrives, so readers should wait for GET_USER_LOCATION.
	 */
	private double latitude = 0.0;
	private double longitude = 0.0;
	/**
	 * May be null; in that case a fix is stored without notifying anyone.
	 */
	private Handler mHandler;
	private JMiTimer mTimer;
	public static final int GET_USER_LOCATION = 2;
	private LocationManager locationManager;
	private LocationListener mLocationListener;
	private String tag = getClass().getSimpleName();

	public JMiAndroidLocationHelper(Context context, Handler handler) {
		this.context = context;
		mHandler = handler;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	// 3G 网络情况下:定位
	public void getAndroid3GJW() {
		LogUtil.i(tag, "getAndroid3GJW CALLED");
		locationManager = (LocationManager) this.context
				.getSystemService(Context.LOCATION_SERVICE);
		// Removing the previous listener keeps repeated calls from stacking registrations.
		if (mLocationListener != null) {
			locationManager.removeUpdates(mLocationListener);
		}
		// The new listener is kept in mLocationListener so that updateWithNewLocation can
		// unregister it after the first fix.
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 
				2000, 8,// 每隔2秒钟询问一次定位，每次定位距离误差必须大于8米
				mLocationListener = new LocationListener() {
					@Override
					public void onStatusChanged(String provider, int status,
							Bundle extras) {
						LogUtil.i(tag, "3G onStatusChanged is called,provider="+provider);
					}

					@Override
					public void onProviderEnabled(final String provider) {

						LogUtil.i(tag, "3G onProviderEnabled is called,provider="+provider);
					}

					@Override
					public void onProviderDisabled(String provider) {

						LogUtil.i(tag, "3G onProviderDisabled is called,provider="+provider);
					}

					@Override
					public void onLocationChanged(Location location) {
						updateWithNewLocation(location);
						LogUtil.i(tag, "3G onLocationChanged is called,location="+location.getLongitude());
					}
				});

		// If the timer fires before any fix, it clears a preference flag and nulls itself; the
		// listener then stays registered, and a later fix skips the timer stop because mTimer is
		// null.
		mTimer = new JMiTimer(5000L, false, new JMiTimer.JMiTimerListener() {
			@Override
			public void onTimer(JMiTimer timer) {
				JMiPreferences.saveValue(JMiApplication.getInstance().getApplicationContext(), "isTencentLocationFail", false);
				mTimer = null;
			}
		});
		mTimer.startTimer();
	}

	// 只有有位置信息更新的时候，才会调用updateWithNewLocation
	private void updateWithNewLocation(Location location) {
			
		LogUtil.i(tag, "android-location-updateWithNewLocation"
						+ (location == null ? "null location" : location
								.getLatitude()));

		// Null locations are only logged. The first real fix stops the timer and unregisters the
		// listener, so one fix ends the request started by getAndroid3GJW.
		if (location != null) {
			if (mTimer != null) {
				mTimer.stopTimer();
				mTimer = null;
			}
			if (locationManager != null && mLocationListener != null) {
				locationManager.removeUpdates(mLocationListener);
				mLocationListener = null;
			}
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			Log.i("Test","finally latitude longitude"+latitude+"  "+longitude);
			if (mHandler != null) {
				mHandler.sendEmptyMessage(GET_USER_LOCATION);
			}
		}		
	}
	
	// ====== LOCATION ADDRESS ======


	public static void saveSimpleLocation(SimpleLocation location, Context context) {
		// Reads the nested class's private fields directly; location must be non-null.
		JMiPreferences.saveValue(context, KEY_LAST_ADDRESS, location.addr);
		JMiPreferences.saveValue(context, KEY_LAST_SHORT_CODE, location.shortCode);
	}
	
	public static SimpleLocation getSimpleLocation(Context context){
		SimpleLocation location = new SimpleLocation();
		// Missing keys load as empty strings, which isLocationAvailable rejects.
		location.setAddr(JMiPreferences.getValue(context, KEY_LAST_ADDRESS, ""));
		location.setIsoCode(JMiPreferences.getValue(context, KEY_LAST_SHORT_CODE, ""));
		return location;
	}
	
	/**
	 * 判断 SimpleLocation 是否可用
	 * @return true 可用； false 不可用
	 */
	public static boolean isLocationAvailable(SimpleLocation location) {
		// A location is usable only when both fields are non-blank and the address does not
		// contain "unknown". For example, addr "unknown" with code "CN" returns false.
		return StringUtil.isNotBlank(location.addr) && 
				StringUtil.isNotBlank(location.shortCode) &&
				!location.addr.contains("unknown");
	}

	/**
	 * Plain holder for an address and a short code; the code field is exposed through the IsoCode
	 * accessors.
	 */
	public static class SimpleLocation {
		private String addr;
		private String shortCode;

		public SimpleLocation() {

		}

		/**
		 * Takes the code first and then the address.
		 */
		public SimpleLocation(String isoCode, String addr) {
			setIsoCode(isoCode);
			setAddr(addr);
		}

		public String getAddr() {
			return addr;
		}

		public void setAddr(String addr) {
			this.addr = addr;
		}

		public String getIsoCode() {
			return shortCode;
		}

		public void setIsoCode(String isoCode) {
			this.shortCode = isoCode;
		}

	}
}
