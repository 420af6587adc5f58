/*
 * setViewPager installs the inner PageListener on the pager and builds the tabs from the adapter.
 * From then on PageListener updates the position and offset that onDraw uses for the indicator
 * line, scrolls the strip to keep the tab in view, recolours titles on selection, and passes each
 * event on to the delegate listener. Tabs are rebuilt only in notifyDataSetChanged, so orderTitle
 * must come before it for badges to exist, and setNum has effect only afterwards.
 */
package com.renmevo.jiemida.pageIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.ui.fragment.OutLogisticsTabFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip for a ViewPager: one tab per page title of the pager's adapter, the tabs sharing the
 * strip's width, and a line under the current tab that follows the pager's scrolling. Tapping a
 * tab shows its page. After orderTitle() each tab also carries a count badge (setNum).
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Titles are grey until their tab is selected; the selected title and the moving line share
     * one colour.
     */
    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_TEXT_COLOR = Color.parseColor("#FF4A6E");
    private static final int INDICATOR_COLOR = Color.parseColor("#FF4A6E");
    private static final int UNDERLINE_COLOR = Color.parseColor("#E5E5E5");
    private static final int BADGE_COLOR = Color.parseColor("#E5383B");

    /**
     * Only child of this scroll view; it holds one view per tab.
     */
    private LinearLayout mTabsContainer;
    /**
     * mTitleViews and mBadgeViews are index-aligned with the children of mTabsContainer. All three
     * are cleared and refilled together in notifyDataSetChanged.
     */
    private final List<TextView> mTitleViews = new ArrayList<TextView>();
    /** Badge per tab; entries are null unless orderTitle() was called before the tabs were built. */
    private final List<TextView> mBadgeViews = new ArrayList<TextView>();

    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    private final PageListener mPageListener = new PageListener();

    /**
     * Adapter count at the last rebuild. A changed adapter count is not seen here until
     * notifyDataSetChanged runs again.
     */
    private int mTabCount;
    /** Page the indicator is drawn from, and how far (0..1) it has moved toward the next one. */
    private int mCurrentPosition;
    private float mCurrentPositionOffset;
    /**
     * mSelectedPosition drives the title colours and changes on selection, while mCurrentPosition
     * drives the line and follows scrolling. During a swipe the two can differ.
     */
    private int mSelectedPosition;
    /**
     * Last state reported by the pager; onPageSelected uses it to tell a jump from a swipe.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * Last scroll target, kept so that scrollTo is not called again for the same x.
     */
    private int mLastScrollX;

    /**
     * Read in addTab, so it affects only tabs built after it is set.
     */
    private boolean mOrderTitle;

    private final Paint mRectPaint = new Paint();
    private int mIndicatorHeight;
    private int mUnderlineHeight;
    /**
     * Space left before the target tab when auto-scrolling, so some of what precedes it stays in
     * view.
     */
    private int mScrollOffset;
    private int mTabPadding;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The container is stretched to at least the strip's width, so the weight-1 tabs share
        // that width.
        setFillViewport(true);
        // ViewGroups skip onDraw by default, and the underline and indicator line are drawn there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);

        mIndicatorHeight = dp(2);
        mUnderlineHeight = dp(1);
        mScrollOffset = dp(52);
        mTabPadding = dp(4);
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.FILL);
    }

    private int dp(float value) {
        // Converts dp to pixels and truncates: 52dp at density 1.5 gives 78px, and 1dp at 1.5
        // gives 1.5, which becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Makes the tabs order-status tabs, each with a count badge (see setNum). Call before
     * setViewPager.
     */
    public void orderTitle() {
        mOrderTitle = true;
    }

    /**
     * Shows the order counts on the waiting-for-weigh, waiting-for-pay and shipped tabs. A count
     * of 0 or less hides that badge.
     */
    public void setNum(int weighCount, int payCount, int shipCount) {
        setBadge(OutLogisticsTabFragment.TAB_WAITING_FOR, weighCount);
        setBadge(OutLogisticsTabFragment.TAB_WAITING_FOR_PAY, payCount);
        setBadge(OutLogisticsTabFragment.TAB_SHIPPED, shipCount);
    }

    private void setBadge(int position, int count) {
        // No badge exists when the tabs were built without orderTitle or when the position is past
        // the last tab. In those cases the count is dropped without effect.
        if (position >= mBadgeViews.size() || mBadgeViews.get(position) == null) {
            return;
        }
        TextView badge = mBadgeViews.get(position);
        // The count is shown as a plain number, so 120 shows as "120".
        if (count > 0) {
            badge.setText(String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // This replaces any listener already on the pager. Other code gets page events through
        // setOnPageChangeListener here, and PageListener forwards them to it.
        pager.setOnPageChangeListener(mPageListener);
        // mPager must be set first, because notifyDataSetChanged reads the adapter from it.
        notifyDataSetChanged();
    }

    /**
     * Receives the pager's page events after the strip has handled them.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the adapter's page titles.
     */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTitleViews.clear();
        mBadgeViews.clear();
        // A pager without an adapter gives zero tabs, and onDraw then draws nothing.
        mTabCount = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
        for (int i = 0; i < mTabCount; i++) {
            addTab(i, mPager.getAdapter().getPageTitle(i));
        }
        // The line and the colours both restart at the pager's current page with no offset, so a
        // rebuild during a swipe snaps the line to the current item.
        mSelectedPosition = mPager.getCurrentItem();
        mCurrentPosition = mSelectedPosition;
        mCurrentPositionOffset = 0f;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        View tab;
        TextView badge = null;
        if (mOrderTitle) {
            RelativeLayout layout = new RelativeLayout(getContext());
            // RIGHT_OF below needs the title to have an id; android.R.id.text1 is used, and the
            // title is the only view in this layout that has one.
            titleView.setId(android.R.id.text1);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layout.addView(titleView, titleParams);

            badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            badge.setPadding(dp(3), 0, dp(3), 0);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(BADGE_COLOR);
            bg.setCornerRadius(dp(8));
            badge.setBackgroundDrawable(bg);
            // Hidden until setNum gives a positive count.
            badge.setVisibility(View.GONE);
            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, dp(16));
            badgeParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
            badgeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            badgeParams.leftMargin = dp(2);
            layout.addView(badge, badgeParams);
            tab = layout;
        } else {
            tab = titleView;
        }
        // Padding goes on the tab itself, so in order mode it pads the RelativeLayout rather than
        // the title.
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener keeps its own position. The pager's events then move the line and
                // colours through PageListener.
                mPager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 splits the container evenly: 3 tabs in a 360px strip get 120px
        // each.
        mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        mTitleViews.add(titleView);
        // In plain mode the badge is null; it is still added so indices stay aligned with the
        // tabs.
        mBadgeViews.add(badge);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTitleViews.size(); i++) {
            mTitleViews.get(i).setTextColor(i == mSelectedPosition ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    private void scrollToChild(int position, int offset) {
        // Guards against events that arrive before the tabs exist or name a position past the last
        // tab.
        if (mTabCount == 0 || position >= mTabsContainer.getChildCount()) {
            return;
        }
        // The target is the tab's left edge plus the pixel distance the swipe has covered across
        // that tab.
        int newScrollX = mTabsContainer.getChildAt(position).getLeft() + offset;
        // Only position 0 with no offset keeps the exact left edge; every other target is pulled
        // back by mScrollOffset. Example: a tab at left 240 with offset 60 and mScrollOffset 78
        // gives 240 + 60 - 78 = 222, and HorizontalScrollView clamps any result that falls outside
        // its range.
        if (position > 0 || offset > 0) {
            newScrollX -= mScrollOffset;
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn in the layout editor or when the current position has no tab.
        if (isInEditMode() || mTabCount == 0 || mCurrentPosition >= mTabsContainer.getChildCount()) {
            return;
        }
        final int height = getHeight();

        mRectPaint.setColor(UNDERLINE_COLOR);
        // The grey baseline spans the whole tab row. The indicator is drawn after it and is
        // taller, so it covers the baseline.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);

        // The line moves from the current tab toward the next one as the pager scrolls.
        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Blending needs a next tab, so on the last tab the line stays on that tab.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < mTabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Linear blend of the two tabs' edges: with the current tab at 0..120, the next at
            // 120..240 and an offset of 0.25, the line spans 30..150.
            lineLeft = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * lineLeft;
            lineRight = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * lineRight;
        }
        mRectPaint.setColor(INDICATOR_COLOR);
        canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, mRectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A position with no tab skips the local updates, but the event is still forwarded.
            if (position < mTabsContainer.getChildCount()) {
                mCurrentPosition = position;
                mCurrentPositionOffset = positionOffset;
                // Turns the fractional offset into pixels within the current tab: 0.5 of a 120px
                // tab is 60, so the strip scrolls along with the swipe.
                scrollToChild(position, (int) (positionOffset * mTabsContainer.getChildAt(position).getWidth()));
                invalidate();
            }
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Stored for onPageSelected, which acts differently while the pager is still moving.
            mScrollState = state;
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager settles, the strip aligns to the current item with no offset,
                // clearing any offset left by the last scroll event.
                scrollToChild(mPager.getCurrentItem(), 0);
            }
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            mSelectedPosition = position;
            // While the pager is dragging or settling, onPageScrolled is already moving the line,
            // so only the selection changes here.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                // A jump without scrolling (e.g. before the first layout) moves the line at once.
                mCurrentPosition = position;
                mCurrentPositionOffset = 0f;
                scrollToChild(position, 0);
                invalidate();
            }
            // Colours switch at selection, which during a swipe can come before the line arrives.
            updateTabStyles();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }
    }
}
