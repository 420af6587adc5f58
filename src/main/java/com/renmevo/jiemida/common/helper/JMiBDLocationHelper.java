/*
 * Wraps a Baidu LocationClient. A constructor creates the client, registers the given listener and
 * applies options, and then start and stop begin and end location requests. The shorter
 * constructors delegate to the four-argument one with no custom options, so the defaults in
 * initLocation apply.
 */
package com.renmevo.jiemida.common.helper;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位封装类
 */
public class JMiBDLocationHelper {

	/**
	 * Coordinate-system names for setCoorType; the default options use TEMPCOOR_BD09LL.
	 */
	public static final String TEMPCOOR_BD09 = "bd09";
	public static final String TEMPCOOR_GCJO2 = "gcj02";
	public static final String TEMPCOOR_BD09LL = "bd09ll";
	
	/**定位单次*/
	public static final int ONE_LOCATION = 0; 
	/**循环定位模式*/
	public static final int CYCLE_LOCATION = 1; //五秒一次
	
	private LocationClient mLocationClient;
	
	public JMiBDLocationHelper(Context context,BDLocationListener myLocationListener) {
		this(context, myLocationListener, null, ONE_LOCATION);
	}
	
	/**
	 * @param context
	 * @param myLocationListener
	 * @param locationType
	 * 		JMiBDLocationHelper.ONE_LOCATION :单次模式;
	 * 		JMiBDLocationHelper.CYCLE_LOCATION :5秒一次；
	 */
	public JMiBDLocationHelper(Context context,BDLocationListener myLocationListener,int locationType) {
		this(context, myLocationListener, null, locationType);
	}
	
	public JMiBDLocationHelper(Context context,BDLocationListener myLocationListener,LocationClientOption locationClientOption,int locationType) {
		
		//定位客户端
		mLocationClient = new LocationClient(context);
		//注册监听函数  
		mLocationClient.registerLocationListener( myLocationListener ); 
		//初始化定位参数
		initLocation(locationClientOption,locationType);
	}
	
	/**
	 * @Description: 百度定位配置初始化
	 * @Params @param locationClientOption 可为null
	 * @Return void
	 */
	private void initLocation(LocationClientOption locationClientOption,int locationType){
		// When the caller supplies its own options, they are applied unchanged and locationType
		// has no effect. Only a null option triggers the defaults below.
		LocationClientOption locationOption = locationClientOption; //配置对象
		if(locationOption == null){
			locationOption = new LocationClientOption();
			//高精度定位模式
			locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); 
			//设置返回的定位结果坐标系
			locationOption.setCoorType(TEMPCOOR_BD09LL); 
			//单次模式为0，即仅定位一次；循环模式每5秒定位一次
			locationOption.setScanSpan(locationType == ONE_LOCATION ? 0 : 5*1000); 
			//使用gps
			locationOption.setOpenGps(true);
			//需要地址信息
			locationOption.setIsNeedAddress(true);
		} 
		//对定位客户端定位参数进行配置
		mLocationClient.setLocOption(locationOption);
	}
	
	/**
	 * @Description: 注销定位
	 * @Return void
	 */
	public void stop(){
		mLocationClient.stop();
	}
	
	/**
	 * @Description:开始定位
	 * @Return void
	 */
	public void start(){
		mLocationClient.start();
	}
	
}
