/*
 * An EditText for prices that accepts unsigned decimal numbers and, after every edit, removes the
 * last typed character when the value goes above a maximum or has more decimal places than
 * allowed. Both limits come from attributes at construction, the decimal count clamped between two
 * and six. The watcher compares the text with a copy cut to the allowed decimals and deletes at
 * the cursor when the two differ or the maximum is passed.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import com.renmevo.jiemida.R;

public class PriceEditText extends EditText {
    private static final float DEFAULT_MAX_PRICE = 10000000;// 1000万
    private static final int MAX_ACCURACY = 6;// 单价最大精度6位
    private static final int MIN_ACCURACY = 2;// 单价最小精度2位

    private int priceEditStart;// 当前输入开始位置
    private int priceEditEnd;// 当前输入结束位置

    private float maxPrice;// 最大单价
    private int accuracy;// 单价精确小数点后精确位数

    public PriceEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.price);
            // Indices 0 and 1 of the price styleable hold the maximum and the decimal count;
            // absent values fall back to the defaults.
            maxPrice = ta.getFloat(0, DEFAULT_MAX_PRICE);
            accuracy = ta.getInt(1, MIN_ACCURACY);
            // Clamps accuracy into 2..6, so 8 becomes 6 and 1 becomes 2.
            accuracy = accuracy <= MAX_ACCURACY ? accuracy : MAX_ACCURACY;
            accuracy = accuracy < MIN_ACCURACY ? MIN_ACCURACY : accuracy;
            ta.recycle();
        } else {
            maxPrice = DEFAULT_MAX_PRICE;
            accuracy = MIN_ACCURACY;
        }

        setRawInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // DigitsKeyListener with sign off and decimal on accepts digits and a decimal point from
        // typing.
        setKeyListener(new DigitsKeyListener(false, true));
        setSingleLine();
        addTextChangedListener(priceTextWatcher);
    }

    /**
     * 
     * 单价小数点后精确到指定位数
     * 
     * @param price
     * @return
     */
    private String getAccuracyPrice(String price) {
        String priceString = String.valueOf(price);

        // Keeps at most accuracy digits after the point: with accuracy 2, "12.345" has its point
        // at 2 and length 6, 6 - 2 = 4 > 2, so it is cut to the first 2 + 2 + 1 = 5 characters,
        // "12.34"; text with no point comes back unchanged.
        if (priceString.indexOf(".") != -1 && (priceString.length() - priceString.indexOf(".") > accuracy)) {
            return priceString.substring(0, priceString.indexOf(".") + accuracy + 1);
        } else {
            return price;
        }
    }

    /**
     * 是否超过最大单价
     * 
     * @param price
     * @return
     */
    private boolean greaterThanMaxPrice(String price) {
        // Double.valueOf accepts forms such as "5." and ".5"; a lone "." would not parse, and the
        // watcher rules it out before calling.
        double priceDouble = Double.valueOf(price);
        return greaterThanMaxPrice(priceDouble);
    }

    private boolean greaterThanMaxPrice(double price) {
        return price > maxPrice ? true : false;
    }

    // 价格输入框，限制最大单价及小数点后位数
    private final TextWatcher priceTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text and a lone point are skipped because neither is a number to check.
            if (s.length() == 0 || (s.length() == 1 && s.toString().equals("."))) {
                // 如果文本框为空，或只有小数点，不进行限制
            } else {
                String price = s.toString();
                String newPrice = getAccuracyPrice(price);
                if (greaterThanMaxPrice(s.toString()) || !price.equals(newPrice)) {
                    priceEditStart = getSelectionStart();
                    priceEditEnd = getSelectionEnd();
                    // A cursor at 0, or no cursor, is moved to the end so there is a character
                    // before it to delete.
                    if (priceEditStart <= 0) {
                        priceEditStart = s.length();
                        priceEditEnd = s.length();
                    }
                    // Removes the character just before the cursor (the last one when the cursor is
                    // at the start), taken as the one just typed, together with any selected text.
                    // The cursor is then put back one place, within the text.
                    // setText runs this watcher again on the shortened text.
                    s.delete(priceEditStart - 1, priceEditEnd);
                    // Saved first because setText runs this watcher again and moves the cursor.
                    // Example: max 10,000,000 and "100000001" typed with the cursor at 9 deletes
                    // index 8, leaving "10000000" with the cursor at 8; that value is not above
                    // the max, so it stays.
                    int tempSelection = priceEditStart;
                    setText(s);
                    // Clamped to 0..length so the cursor stays inside the text even when the rerun
                    // has shortened it further.
                    setSelection(Math.max(0, Math.min(tempSelection - 1, length())));
                }
            }
        }
    };
}
