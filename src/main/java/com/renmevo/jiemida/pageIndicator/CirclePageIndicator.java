/*
 * setViewPager makes this view the pager's page listener. onPageSelected then updates mCurrentPage
 * and redraws, and each of the three page events is passed on to any listener set through
 * setOnPageChangeListener. onMeasure sizes the view from the page count, so a change in the count
 * needs notifyDataSetChanged to measure again.
 */
package com.renmevo.jiemida.pageIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of circles, one per page of the bound ViewPager, centred in the view; the current page's
 * circle is filled in a different colour.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	/**
	 * ARGB values: unselected circles are white with 0x88 alpha, and the current circle is opaque
	 * white.
	 */
	private static final int PAGE_COLOR = 0x88FFFFFF;
	private static final int FILL_COLOR = 0xFFFFFFFF;

	private float mRadius;
	/** Distance between the centres of two neighbouring circles. */
	private float mSpacing;
	private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		// The radius is 3dp and the spacing between centres is 12dp. At density 2 that is 6px and
		// 24px, which leaves a 12px gap between neighbouring circles.
		mRadius = 3 * density;
		mSpacing = 4 * mRadius;
		mPaintPage.setStyle(Paint.Style.FILL);
		mPaintPage.setColor(PAGE_COLOR);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(FILL_COLOR);
	}

	private int getPageCount() {
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return 0;
		}
		return mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getPageCount();
		if (count == 0) {
			return;
		}
		// Example: 4 pages with 24px spacing give a row 72px from the first centre to the last. In
		// a 200px-wide view with no padding, left is (200 - 72) / 2 = 64, so the centres fall at
		// 64, 88, 112 and 136.
		float rowWidth = (count - 1) * mSpacing;
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * mSpacing, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getPageCount();
		// The width covers the outer halves of the end circles plus the centre-to-centre
		// distances, plus 1 so the int cast does not drop a pixel. With 4 pages at density 2 that
		// is 12 + 72 + 1 = 85. resolveSize lets the parent's spec cap or override it.
		int width = (int) (getPaddingLeft() + getPaddingRight() + 2 * mRadius
				+ Math.max(0, count - 1) * mSpacing + 1);
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Binding a different pager makes this view its page listener, which replaces any listener
		// set directly on the pager. Other listeners must go through this class's
		// setOnPageChangeListener instead.
		if (mViewPager == view) {
			return;
		}
		mViewPager = view;
		mViewPager.setOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		// The page count, and with it the measured width, may differ for the new pager, so the
		// view is measured again.
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		// Moves both the pager and the highlighted circle to the given page once binding is done.
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		if (mViewPager != null) {
			mViewPager.setCurrentItem(item);
		}
		// Updated even without a pager, so the highlight can be set before binding; a later
		// setViewPager resets it to the pager's current item.
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		// The page count may have changed, so the view is measured again as well as redrawn.
		requestLayout();
		invalidate();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Only selection moves the filled circle; scroll offsets are passed on but not drawn.
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}
}
