package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * ListView whose rows can be swiped left to show a part laid out past their right edge (e.g. a
 * row that is a horizontal LinearLayout: content at MATCH_PARENT, then a fixed-width delete part).
 * The row view itself is scrolled horizontally; only one row is open at a time.
 */
public class SwipeListView extends ListView {

    private int mTouchSlop;

    private float mDownX;
    private float mDownY;
    /** Row under the current touch, and its scrollX when the touch started. */
    private View mTouchView;
    private int mTouchStartScrollX;
    /** True once the touch was taken as a horizontal swipe, false while undecided or vertical. */
    private boolean mSwiping;
    private boolean mDirectionDecided;

    /** Last row swiped; null when none or when it was closed by hiddenRight. */
    private View mCurrentView;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The row that was last swiped open, or null.
     */
    public View getView() {
        return mCurrentView;
    }

    /**
     * Scrolls the row back so its right part is hidden again. A null view does nothing.
     */
    public void hiddenRight(View view) {
        if (view == null) {
            return;
        }
        view.scrollTo(0, 0);
        if (view == mCurrentView) {
            mCurrentView = null;
        }
    }

    private void showRight(View view) {
        view.scrollTo(getRightWidth(view), 0);
        mCurrentView = view;
    }

    /**
     * Width of the part of the row laid out past its right edge; 0 when there is none.
     */
    private int getRightWidth(View view) {
        if (!(view instanceof ViewGroup)) {
            return 0;
        }
        ViewGroup group = (ViewGroup) view;
        int right = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.GONE && child.getRight() > right) {
                right = child.getRight();
            }
        }
        return Math.max(0, right - view.getWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (decideDirection(ev)) {
                    // From here on the events come to onTouchEvent; the row's children get a cancel.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!mSwiping && decideDirection(ev)) {
                    // Clears the list's own pressed/long-press state for this touch.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSwiping) {
                    int max = getRightWidth(mTouchView);
                    int x = mTouchStartScrollX - (int) (ev.getX() - mDownX);
                    mTouchView.scrollTo(Math.max(0, Math.min(max, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Snaps open when dragged past half of the right part, otherwise closes.
                    if (mTouchView.getScrollX() > getRightWidth(mTouchView) / 2) {
                        showRight(mTouchView);
                    } else {
                        hiddenRight(mTouchView);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onTouchDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        mDirectionDecided = false;
        mTouchView = null;
        int position = pointToPosition((int) mDownX, (int) mDownY);
        if (position != INVALID_POSITION) {
            mTouchView = getChildAt(position - getFirstVisiblePosition());
        }
        // Touching any other row closes the open one.
        if (mCurrentView != null && mCurrentView != mTouchView) {
            hiddenRight(mCurrentView);
        }
        mTouchStartScrollX = mTouchView != null ? mTouchView.getScrollX() : 0;
    }

    /**
     * Decides once per touch whether it is a horizontal swipe of a row with a right part.
     * Returns true when the touch has just become a swipe.
     */
    private boolean decideDirection(MotionEvent ev) {
        if (mDirectionDecided) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        if (dx < mTouchSlop && dy < mTouchSlop) {
            return false;
        }
        mDirectionDecided = true;
        if (dx > dy && mTouchView != null && getRightWidth(mTouchView) > 0) {
            mSwiping = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        // A vertical move scrolls the list; an open row would be recycled open, so close it.
        if (mCurrentView != null) {
            hiddenRight(mCurrentView);
        }
        return false;
    }
}
