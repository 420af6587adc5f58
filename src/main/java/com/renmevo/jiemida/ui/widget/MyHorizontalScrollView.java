/*
 * Builds a row of radio-button tabs under a sliding indicator image, inflated into this horizontal
 * scroll view. The indicator and each tab are one third of the device width, so three tabs fill
 * the screen and further tabs scroll sideways. setTabTitleAndImg must be called before the
 * first-tab methods, since it creates the buttons they reach through child index 0.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.DeviceConfig;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private Context mContext;
    private ImageView mNavImageView;
    private RadioGroup mNavRadioGroup;
    private String[] mTabTitle;

    private int indicatorWidth;

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // All three constructors run the same setup, which inflates the layout into this view and
        // sizes the indicator.
        initView();
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MyHorizontalScrollView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.layout_horizontal_scrollview, this);

        mNavImageView = (ImageView) findViewById(R.id.iv_nav_indicator);
        mNavRadioGroup = (RadioGroup) findViewById(R.id.rg_nav_content);
        // A third of the width reported by DeviceConfig, in whole pixels; for 1080 that is 360.
        indicatorWidth = DeviceConfig.getDevice(mContext).getWidth() / 3;
        ViewGroup.LayoutParams cursor_Params = mNavImageView.getLayoutParams();
        cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
        mNavImageView.setLayoutParams(cursor_Params);

    }

    public void setTabTitleAndImg(String[] tabTitle, int[] tabDrawableId) {
        mTabTitle = tabTitle;
        initNavigationHSV(tabDrawableId);
    }

    @SuppressWarnings("deprecation")
    private void initNavigationHSV(int[] tabDrawableId) {
        mNavRadioGroup.removeAllViews();

        // Titles set the count, so tabDrawableId needs at least as many entries; earlier tabs were
        // removed above, so a second call replaces the tabs instead of appending.
        for (int i = 0; i < mTabTitle.length; i++) {
            RadioButton rb = (RadioButton) View.inflate(mContext, R.layout.nav_radiogroup_item, null);
            // Each button's id equals its index, so a checked id from the group maps straight to a
            // position in the title array.
            rb.setId(i);
            rb.setText(mTabTitle[i]);
            rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, LayoutParams.MATCH_PARENT));

            Drawable drawable = getResources().getDrawable(tabDrawableId[i]);
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables draws with the drawable's current bounds, which is why they are
            // set from its minimum size first.
            rb.setCompoundDrawables(drawable, null, null, null);
            mNavRadioGroup.addView(rb);
        }

        ((RadioButton) mNavRadioGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * 设置下标线条 是否显示
     * 
     * @param b 是否显示
     */
    public void setBottomLineVisibility(boolean b) {
        if (b) {
            mNavImageView.setVisibility(View.VISIBLE);
        } else {
            mNavImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 第一栏显示圆角背景
     */
    public void setFristTitleBackgroundVisibility() {
        // Takes child 0, so at least one tab must already exist.
        mNavRadioGroup.getChildAt(0).setBackgroundResource(R.drawable.btn_red_round_normal);
    }
}
