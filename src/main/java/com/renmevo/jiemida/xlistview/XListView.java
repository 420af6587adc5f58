/*
 * Lays out a ListView whose header row grows as the user drags down at the top and whose footer
 * content gains bottom margin as the user drags up at the last row. onTouchEvent measures each
 * drag, passes it to updateHeaderHeight or updateFooterHeight, and on release decides whether to
 * refresh or load more, then starts a Scroller animation that computeScroll plays back frame by
 * frame. The flags mPullRefreshing and mPullLoading block repeat requests until the owner calls
 * stopRefresh or stopLoadMore. The footer only becomes part of the list on the first setAdapter
 * call.
 */
package com.renmevo.jiemida.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.renmevo.jiemida.R;

/**
 * List with pull-down-to-refresh (header) and pull-up or tap-to-load-more (footer). The listener
 * is told when the user asks for either; the owner calls stopRefresh / stopLoadMore when the data
 * has arrived. The header is list position 0, so item rows start at position 1.
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

    /**
     * Shared by header and footer: NORMAL means pulled but not far enough, READY means letting go
     * now would start the request, LOADING means a request is running.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /** Finger movement is divided by this, so the header and footer stretch slower than the finger. */
    private static final float OFFSET_RADIO = 1.8f;
    /** How far the footer must be pulled up (px) to load more on release. */
    private static final int PULL_LOAD_MORE_DELTA = 50;
    /**
     * Length in ms of each Scroller animation that returns the header or footer to rest.
     */
    private static final int SCROLL_DURATION = 400;

    /**
     * Tells computeScroll whether the running Scroller animation drives the header height or the
     * footer margin.
     */
    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;

    private IXListViewListener mListViewListener;
    private Scroller mScroller;
    /**
     * Set just before each startScroll, so it always matches the latest animation.
     */
    private int mScrollBack;
    /**
     * Raw screen Y of the previous touch event; -1 means no gesture is under way, and the next
     * event then starts from its own Y instead of giving a jump.
     */
    private float mLastY = -1;

    // header
    private LinearLayout mHeaderView;
    /**
     * Header children whose looks setHeaderState switches between arrow and progress bar.
     */
    private View mHeaderViewContent;
    private ImageView mHeaderArrow;
    private ProgressBar mHeaderProgressBar;
    private TextView mHeaderHintTextView;
    private TextView mHeaderTimeView;
    /**
     * Fixed height of the header content. Pulling the header past it makes a release refresh, and
     * while refreshing the header is held at this height.
     */
    private int mHeaderViewHeight;
    /**
     * Only used by setHeaderState to skip repeated updates for a state that is already shown.
     */
    private int mHeaderState = STATE_NORMAL;
    /**
     * True from a release past the threshold (or setFristStartLoad) until stopRefresh; while true,
     * dragging does not change the header state and no second onRefresh is sent.
     */
    private boolean mPullRefreshing = false;

    // footer
    private LinearLayout mFooterView;
    private View mFooterViewContent;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterHintView;
    /**
     * Gates the footer drag branch of onTouchEvent and startLoadMore.
     */
    private boolean mEnablePullLoad;
    /**
     * True from startLoadMore until stopLoadMore. setFooterEnabled(true) also clears it, after
     * which stopLoadMore does nothing.
     */
    private boolean mPullLoading;
    /**
     * Whether the footer has been added yet; see setAdapter.
     */
    private boolean mIsFooterReady = false;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The header root's height is the visible part; its content sits at its bottom.
        mHeaderView = (LinearLayout) inflater.inflate(R.layout.xlistview_header, null);
        mHeaderViewContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderArrow = (ImageView) mHeaderView.findViewById(R.id.xlistview_header_arrow);
        mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        mHeaderHintTextView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        // Read before the root is shrunk, so the threshold is the content's layout height.
        mHeaderViewHeight = mHeaderViewContent.getLayoutParams().height;
        // A zero-height root hides the header until the user pulls.
        mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView, null, false);

        mFooterView = (LinearLayout) inflater.inflate(R.layout.xlistview_footer, null);
        mFooterViewContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        mFooterHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        // The footer starts collapsed and ignores taps until setPullLoadEnable(true).
        setFooterEnabled(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer is added once, just before the first adapter, so it stays the last row.
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            // Added as not selectable, so its taps come from its own click listener rather than
            // the list's item click.
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    /**
     * Shows or hides the load-more footer. While shown, pulling it up or tapping it loads more.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        setFooterEnabled(enable);
    }

    private void setFooterEnabled(boolean enable) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams();
        // Enabling resets the footer to its normal hint; disabling collapses the content to zero
        // height and removes the tap handler, so a hidden footer cannot start a load.
        if (enable) {
            mPullLoading = false;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mFooterViewContent.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            lp.height = 0;
            mFooterViewContent.setVisibility(View.GONE);
            mFooterView.setOnClickListener(null);
        }
        mFooterViewContent.setLayoutParams(lp);
    }

    /**
     * Text shown after the header's "last updated" label.
     */
    public void setRefreshTime(String time) {
        mHeaderTimeView.setText(time);
    }

    /**
     * Shows the header in its loading state for a load the owner started itself (no refresh is
     * requested from the listener). Does nothing while a refresh or load-more is running.
     */
    public void setFristStartLoad() {
        if (mPullRefreshing || mPullLoading) {
            return;
        }
        // The header opens at once to full content height, with no animation; stopRefresh later
        // animates it closed.
        mPullRefreshing = true;
        setHeaderState(STATE_LOADING);
        setHeaderVisibleHeight(mHeaderViewHeight);
        // Scrolls to the top so the opened header is on screen.
        setSelection(0);
    }

    /**
     * Ends a refresh: the header scrolls back out of sight.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            // Cleared before resetHeaderHeight so that method scrolls the header to 0 rather than
            // holding it open.
            mPullRefreshing = false;
            resetHeaderHeight();
        }
    }

    /**
     * Ends a load-more: the footer goes back to its normal state.
     */
    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    private void startLoadMore() {
        // Shared by footer taps and releases past the threshold; the guard stops a second
        // onLoadMore while one runs or while loading is disabled.
        if (mPullLoading || !mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private int getHeaderVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        // Clamped at 0 because an upward drag or the animation can give a negative value, and
        // negative layout heights mean MATCH_PARENT or WRAP_CONTENT.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        // Skipping an unchanged state avoids resetting the arrow and hint text on every move
        // event.
        if (state == mHeaderState) {
            return;
        }
        if (state == STATE_LOADING) {
            mHeaderArrow.setVisibility(View.INVISIBLE);
            mHeaderProgressBar.setVisibility(View.VISIBLE);
            mHeaderHintTextView.setText(R.string.xlistview_header_hint_loading);
        } else {
            mHeaderArrow.setVisibility(View.VISIBLE);
            mHeaderProgressBar.setVisibility(View.INVISIBLE);
            // The arrow points down while pulling, up once releasing would refresh.
            mHeaderArrow.setRotation(state == STATE_READY ? 180f : 0f);
            mHeaderHintTextView.setText(state == STATE_READY ? R.string.xlistview_header_hint_ready
                    : R.string.xlistview_header_hint_normal);
        }
        mHeaderState = state;
    }

    private void setFooterState(int state) {
        // Unlike the header, the footer state is not cached, so each call sets the views again.
        if (state == STATE_LOADING) {
            mFooterHintView.setVisibility(View.INVISIBLE);
            mFooterProgressBar.setVisibility(View.VISIBLE);
        } else {
            mFooterProgressBar.setVisibility(View.INVISIBLE);
            mFooterHintView.setVisibility(View.VISIBLE);
            mFooterHintView.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
                    : R.string.xlistview_footer_hint_normal);
        }
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterViewContent.getLayoutParams();
        // Clamped at 0 for the same reason as the header height.
        lp.bottomMargin = Math.max(0, margin);
        mFooterViewContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // The cast truncates, so moves under one scaled pixel are dropped: a 1 px finger move
        // gives 1 / 1.8 ≈ 0.55, which becomes 0.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            // Example with content height 60: a header at 61 shows READY, at 60 NORMAL. While
            // refreshing the state stays LOADING.
            setHeaderState(getHeaderVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list scrolled to the top so the growing header stays in view.
        setSelection(0);
    }

    /**
     * Scrolls the header back: fully out of sight, or to its full height while refreshing.
     */
    private void resetHeaderHeight() {
        // Example with content height 60: not refreshing at height 150, it scrolls 150 → 0;
        // refreshing at 150, it scrolls 150 → 60; refreshing at 40, nothing moves.
        int height = getHeaderVisibleHeight();
        if (height == 0) {
            return;
        }
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLL_BACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // delta is positive when the finger moves up. Example: margin 40 and a 27 px upward move
        // gives delta 15, margin 55 > 50, so the hint shows READY.
        int margin = getFooterBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            setFooterState(margin > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(margin);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        // Animates the margin back to 0; a margin of 0 needs no animation.
        if (bottomMargin > 0) {
            mScrollBack = SCROLL_BACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private boolean isAtLastRow() {
        // getCount includes the header and footer rows, so this holds when the footer row is
        // visible; the count check avoids matching an empty list.
        return getCount() > 0 && getLastVisiblePosition() == getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose ACTION_DOWN never reached this method, so the first move does not
        // measure from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive deltaY means the finger moved down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header branch runs when the top row is visible and the header is already
                // open or the finger moves down, so pushing up first shrinks an open header before
                // the list scrolls.
                if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && isAtLastRow() && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // The sign is flipped so an upward move grows the footer margin.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            // Every action other than DOWN and MOVE lands here, including a second finger going
            // down or up, and is handled as a release.
            default:
                // up or cancel
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // Only a header pulled past its content height starts a refresh; the following
                    // resetHeaderHeight then leaves it at that height.
                    if (!mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (isAtLastRow()) {
                    // A release past 50 px of margin loads more; the margin then animates back
                    // either way.
                    if (mEnablePullLoad && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Every event still reaches the ListView, so normal scrolling and clicks go on during
        // pulls.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Runs during drawing. While the Scroller is still moving, its current Y is applied to the
        // header height or footer margin and another frame is requested, until the animation ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLL_BACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Told when the user pulls the header down (refresh) or the footer up / taps it (load more).
     */
    public interface IXListViewListener {
        /**
         * Sent once per release past the header threshold; no further refresh is sent until the
         * owner calls stopRefresh.
         */
        void onRefresh();

        /**
         * Sent from a footer tap or a release past the footer threshold; no further load is sent
         * until stopLoadMore.
         */
        void onLoadMore();
    }
}
