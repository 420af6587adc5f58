/*
 * Wraps a Baidu PoiSearch so that nearby searches report to the listener given at construction.
 * cancle destroys the search object, but the field still points to it afterwards.
 */
package com.renmevo.jiemida.common.helper;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * @ClassName:     JMiBDPoiSearchHelper
 * @Description:   百度地图搜索封装类
 */
public class JMiBDPoiSearchHelper{

	private PoiSearch mPoiSearch = null;
	
	public JMiBDPoiSearchHelper(OnGetPoiSearchResultListener listener) {
		// 初始化搜索模块，注册事件监听
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(listener);
	}
	
	/**
	 * @Description: 发起周边搜索
	 */
	public void searchNearby(PoiNearbySearchOption option){
		mPoiSearch.searchNearby(option);
	}
	
	public void cancle(){
		mPoiSearch.destroy();
	}
}
