/*
 * Keeps a two-tab header in step with a ViewPager. Each page selection colours the chosen tab's
 * text and slides a cursor image between the two tabs. The slide distance is measured lazily from
 * the on-screen positions of the two tab labels, because those positions exist only after layout.
 * Scroll callbacks are ignored.
 */
package com.renmevo.jiemida.ui.listener;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.LogUtil;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private static final String tag = "TabPageChangeListener";

    private static final int TAB_LEFT = 0;
    private static final int TAB_RIGHT = 1;
    private static final int Duration = 300;
    private TextView mLeftTextView;
    private TextView mRightTextView;
    private ImageView mCursor;

    private int mTextColorSelected;
    private int mTextColorNormal;

    /**
     * Horizontal distance in pixels from the left tab's left edge to the right tab's left edge;
     * zero means it has not been measured yet.
     */
    private int mOffset;

    public TabPageChangeListener(Context context, TextView left, TextView right, ImageView cursorIV) {
        super();
        mLeftTextView = left;
        mRightTextView = right;
        mCursor = cursorIV;
        mTextColorSelected = context.getResources().getColor(R.color.common_rose_red);
        mTextColorNormal = context.getResources().getColor(R.color.msg_title_grey);
    }

    private void getCursorImagePos(){
        // Measured on the first selection rather than in the constructor, because views have no
        // visible rect before layout. A result of 0 is measured again next time. Example: a left
        // tab at x=0 and a right tab at x=360 give an offset of 360.
        if(mOffset == 0){
            Rect rect = new Rect();
            mLeftTextView.getGlobalVisibleRect(rect);
            int x1 = rect.left;
            mRightTextView.getGlobalVisibleRect(rect);
            int x2 = rect.left;
            mOffset = x2 - x1;
            LogUtil.i(tag, "mOffset: " + mOffset);
        }
    }

    @Override
    public void onPageSelected(int pos) {
        getCursorImagePos();
        Animation animation = null;
        switch (pos) {
            case TAB_LEFT:
                // Both animations move relative to the cursor's laid-out position, so the cursor
                // must be laid out under the left tab; this one returns it from the offset to 0.
                animation = new TranslateAnimation(mOffset, 0, 0, 0);
                mLeftTextView.setTextColor(mTextColorSelected);
                mRightTextView.setTextColor(mTextColorNormal);
                break;
            case TAB_RIGHT:
                animation = new TranslateAnimation(0, mOffset, 0, 0);
                mLeftTextView.setTextColor(mTextColorNormal);
                mRightTextView.setTextColor(mTextColorSelected);
                break;
            default:
                break;
        }
        // fillAfter keeps the cursor at the end point; without it the cursor snaps back to its
        // layout position once the 300 ms animation ends.
        animation.setFillAfter(true);
        animation.setDuration(Duration);
        mCursor.startAnimation(animation);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
