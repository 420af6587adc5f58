/*
 * Builds a horizontal bottom menu with one tab per entry of the main_tab_name string array. Each
 * tab is inflated from tab_item and holds an icon CheckBox, a CheckedTextView label, a count
 * TextView and a point ImageView. init fills five lists in the same order, so a tab's position is
 * the shared index into all of them and into mDrawableIds. A click on a tab first restyles the
 * tabs through setTabBarDisplay and then reports the position to the OnTabSelectedListener, if one
 * is set. setIndicateDisplay and setRedPonitDisplay change one tab's badge by position.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单控件
 */
public class LSTabWidget extends LinearLayout {

    private final static String     tag         = "MyTabWidget";

    /**
     * Icon backgrounds, looked up by tab position in init; setTabBarDisplay's loop runs over its
     * length.
     */
    private int[]                   mDrawableIds     = new int[] { R.drawable.main_tab_home,
            R.drawable.main_tab_discovery, R.drawable.main_tab_message, R.drawable.main_tab_user};

    private OnTabSelectedListener   mTabListener;

    private CharSequence[]          mLabels;

    /**
     * Entry i of this list and of each list below belongs to the tab at position i, in the order
     * init adds them.
     */
    private List<CheckedTextView>   mCheckedTVs = new ArrayList<CheckedTextView>();

    private List<CheckBox>          mCheckBoxes = new ArrayList<CheckBox>();

    private List<View>              mTabViews   = new ArrayList<View>();

    private List<TextView>          mTextViews  = new ArrayList<TextView>();
    
    private List<ImageView>         mPointViews  = new ArrayList<ImageView>();

    /**
     * Largest count that setIndicateDisplay shows as digits; any larger count is shown as "99+".
     */
    private static final int        MAX_COUNT   = 99;

    /**
     * Constructor
     */
    public LSTabWidget(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor
     */
    public LSTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * init
     */
    @SuppressWarnings("deprecation")
	private void init(final Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.common_btn_selector);// tab背景
        mLabels = getResources().getStringArray(R.array.main_tab_name);

        // Zero width with weight 1 gives every tab an equal share of the bar's width, e.g. four
        // tabs in a 400px bar get 100px each.
        LinearLayout.LayoutParams    params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT);
        params.weight = 1.f;
        params.gravity = Gravity.CENTER;

        final int num = mLabels.length;
        for (int i = 0; i < num; i++) {

            // Copied to a final local so the click listener below captures this tab's own
            // position.
            final int index = i;
            View view = View.inflate(context, R.layout.tab_item, null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.tab_item_img);
            checkBox.setBackgroundResource(mDrawableIds[i]);

            CheckedTextView textView = (CheckedTextView) view.findViewById(R.id.item_name);
            textView.setText(mLabels[index]);

            TextView textView_num = (TextView) view.findViewById(R.id.message_item_new_cnt);
            // Starts empty until setIndicateDisplay gives it text.
            textView_num.setText("");
            
            ImageView pointIv = (ImageView) view.findViewById(R.id.tab_item_point);
            mPointViews.add(pointIv);

            addView(view, params);
            mCheckedTVs.add(textView);
            mCheckBoxes.add(checkBox);
            mTabViews.add(view);
            mTextViews.add(textView_num);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked states and colours are updated before the listener runs, so the
                    // listener already sees the new tab selected.
                    setTabBarDisplay(context, index);

                    if (mTabListener != null) {
                        mTabListener.onTabSelected(index);
                    }
                }
            });
        }
    }

    /**
     * 设置标识
     */
    public void setIndicateDisplay(final Context context, final int position, final boolean isVisible,
            final long number) {
        int size = mTextViews.size();
        // Positions at or past the number of tabs are ignored.
        if (size > position) {

            TextView v = mTextViews.get(position);

            String text = "";
            // E.g. number 150 gives "99+" and number 7 gives "7"; the text is set even when
            // isVisible is false, which only hides the view.
            if (number > MAX_COUNT) {
                text = "99+";
            } else {
                text = number + "";
            }
            
            v.setText(text);
            v.setVisibility(isVisible ? View.VISIBLE : View.GONE);         
        }
    }

    /**
    * 红色提示点
    */
    public void setRedPonitDisplay(final int position, final boolean isVisible) {
        int size = mPointViews.size();
        if (size > position) {
            ImageView ivPointView = mPointViews.get(position);
            ivPointView.setVisibility(isVisible ? View.VISIBLE : View.GONE);           
        }
    }
    
    
    /**
     * 设置选择菜单
     */
    public void setTabBarDisplay(final Context context, final int index) {
        // Only the tab at index ends up checked with rose-red text, and every other tab is
        // unchecked and gray; an index outside 0 to 3 leaves every tab unchecked.
        for (int i = 0; i < mDrawableIds.length; i++) {
            if (i == index) {
                LogUtil.i(tag, mLabels[index] + " is selected...");
                mCheckBoxes.get(i).setChecked(true);
                mCheckedTVs.get(i).setChecked(true);
                mCheckedTVs.get(i).setTextColor(getResources().getColor(R.color.common_rose_red));
            } 
            
            else {
                mCheckBoxes.get(i).setChecked(false);
                mCheckedTVs.get(i).setChecked(false);
                mCheckedTVs.get(i).setTextColor(getResources().getColor(R.color.common_gray_middle));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children and sets getMeasuredWidth; the lines below only replace the
        // bar's own size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int measuredWidth = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        final int measuredheight = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // A size that is not EXACTLY is dropped, so the bar falls back to the measured width and
        // the background's intrinsic height; e.g. AT_MOST 300 with a 96px-tall background gives
        // height 96.
        if (measuredWidth != MeasureSpec.EXACTLY) {
            width = 0;
        }

        if (measuredheight != MeasureSpec.EXACTLY) {
            height = 0;

        }
        // Even an EXACTLY size grows if the measured width or the background height is larger,
        // since the larger of the two values wins.
        width = Math.max(getMeasuredWidth(), width);
        height = Math.max(getBackground().getIntrinsicHeight(), height);
        setMeasuredDimension(width, height);
    }

    /**
     * OnTabSelectedListener
     */
    public interface OnTabSelectedListener {
        public void onTabSelected(int position);
    }

    public void setOnTabSelectedListener(final OnTabSelectedListener listener) {
        mTabListener = listener;
    }
}
