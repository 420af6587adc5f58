/*
 * Draws a column of 27 index letters, each in an equal slice of the view's height, and maps a
 * touch's y position to one of those slices. The touch handling sets the chosen index and the
 * background flag. onDraw reads both to highlight the touched letter and tint the bar, so every
 * change to them is followed by invalidate.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index bar of A to Z and "#" (the group that sorts last). Touching or sliding over it
 * reports each newly touched letter to the listener.
 */
public class MyLetterListView extends View {

    private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

    private OnTouchingLetterChangedListener mListener;
    /** Index of the touched letter, -1 while not touched. */
    private int mChoose = -1;
    private boolean mShowBackground;
    private Paint mPaint = new Paint();

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowBackground) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        int width = getWidth();
        // Each letter gets an equal share of the height; for example, a height of 540 gives 20
        // pixels per letter.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            if (i == mChoose) {
                mPaint.setColor(Color.parseColor("#FF4A6E"));
                mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                mPaint.setColor(Color.parseColor("#666666"));
                mPaint.setTypeface(Typeface.DEFAULT);
            }
            float x = width / 2f - mPaint.measureText(LETTERS[i]) / 2f;
            // The baseline is the middle of the slice minus half of (ascent + descent). Since
            // ascent is negative, this centres the glyph's height on the slice middle.
            float y = singleHeight * i + singleHeight / 2f - (mPaint.ascent() + mPaint.descent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The y position is scaled to a slice index. With a height of 540, y = 105 gives 105 / 540
        // * 27 = 5.25, which truncates to 5, the letter "F". A touch dragged below the view gives
        // 27 or more, which changeLetter ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mShowBackground = true;
                changeLetter(index);
                break;
            case MotionEvent.ACTION_MOVE:
                changeLetter(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mShowBackground = false;
                // Resetting to -1 lets the next touch report its first letter, even when it is the
                // letter touched last time.
                mChoose = -1;
                invalidate();
                break;
        }
        // Returning true for every event keeps the whole gesture here, so the MOVE and UP events
        // keep arriving.
        return true;
    }

    /**
     * Reports the letter at index once, when it differs from the one already touched.
     */
    private void changeLetter(int index) {
        if (index != mChoose && index >= 0 && index < LETTERS.length) {
            mChoose = index;
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        // The view is redrawn even when no new letter is reported, so the background set on
        // ACTION_DOWN still appears.
        invalidate();
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
