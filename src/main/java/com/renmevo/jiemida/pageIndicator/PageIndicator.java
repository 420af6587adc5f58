package com.renmevo.jiemida.pageIndicator;

import android.support.v4.view.ViewPager;

/**
 * 不管任何指示器都需要简单实现的接口
 * 
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * 绑定数据给指示器
	 * @param view
	 */
	void setViewPager(ViewPager view);
	/**
	 * 绑定数据给指示器
	 * @param view
	 * @param initialPosition
	 */
	void setViewPager(ViewPager view, int initialPosition);
	/**
	 * 设置默认选择Tab
	 * @param item	默认选择的Tab的位置
	 */
	void setCurrentItem(int item);
	/**
	 * 设置点击事件
	 * @param listener
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	/**
	 * 更新界面
	 */
	void notifyDataSetChanged();
}
