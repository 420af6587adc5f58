/*
 * A menu row built from a left icon, a label, a right-side hint and an arrow. The constructor
 * reads the styled attributes into locals, recycles them, inflates the layout, and then applies
 * the values. The public setters later change the same child views; setRightHintEnable switches
 * the hint between a red-dot background and no background.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.StringUtil;

public class CustomMenuItemView extends LinearLayout {

    private ImageView mIvLeftImg;
    private TextView mTvText;
    private TextView mTvRightHint;
    private ImageView mIvArrow;
    private Context mContext;

    public CustomMenuItemView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mContext = context;

        // Values are fetched by index within CustomMenuItemViewStyle, so these indexes must match
        // the declared attribute order.
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.CustomMenuItemViewStyle);
        Drawable leftDrawable = attr.getDrawable(0);
        String text = attr.getString(1);
        boolean hintEnable = attr.getBoolean(4, false);
        int hintColor = attr.getColor(3, context.getResources().getColor(R.color.common_white));
        // A size in pixels, or 0 when absent; 0 leaves the layout's own text size unchanged.
        float hintSize = attr.getDimension(2, 0);
        attr.recycle();

        // Must run before the child fields are used below, because initView is what assigns them.
        initView();
        if(leftDrawable != null){
            mIvLeftImg.setImageDrawable(leftDrawable);
        } else{
            // With no drawable attribute, the icon is removed from the layout rather than left as
            // an empty gap.
            mIvLeftImg.setVisibility(View.GONE);
        }
        mTvText.setText(text);
        if(hintSize != 0)
            mTvRightHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
        mTvRightHint.setTextColor(hintColor);
        mTvRightHint.setVisibility(hintEnable ? View.VISIBLE : View.GONE);
    }

    private void initView(){
        View.inflate(mContext, R.layout.layout_custom_menu_item, this);
        mIvLeftImg = (ImageView) findViewById(R.id.iv_menu_item_left);
        mTvText = (TextView) findViewById(R.id.tv_menu_item_text);
        mTvRightHint = (TextView) findViewById(R.id.tv_menu_item_right_hint);
        mIvArrow = (ImageView) findViewById(R.id.iv_menu_item_arrow);
    }

    public void setLeftDrawable(int resId){
        mIvLeftImg.setImageResource(resId);
    }

    public void setItemText(String text){
        // Blank text is ignored and the current label stays.
        if(StringUtil.isNotBlank(text))
            mTvText.setText(text);
    }

    /**
     * Enabling sets the red-dot background and disabling clears the background. The hint text is
     * set either way, even when the hint is hidden.
     */
    public void setRightHintEnable(boolean enable, String hint){
        if(enable){
            mTvRightHint.setBackgroundResource(R.drawable.redpoint);
        } else{
            setRightHintBgEnable(false);
        }
        mTvRightHint.setVisibility(enable ? View.VISIBLE : View.GONE);
        mTvRightHint.setText(hint);
    }

    /**
     * TextView.setTextSize with a bare number uses scaled pixels, unlike the pixel size applied in
     * the constructor.
     */
    public void setRightHintTextSize(int size){
        mTvRightHint.setTextSize(size);
    }

    public void setRightHintBgEnable(boolean enable){
        // Only false does anything; true leaves the current background as it is, so a background
        // is set only through setRightHintEnable(true).
        if(!enable) {
            // setBackground exists from API 16 on; older versions clear the background through the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                mTvRightHint.setBackground(null);
            } else {
                mTvRightHint.setBackgroundDrawable(null);
            }
        }
    }

    public void setArrowEnable(boolean enable){
        mIvArrow.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

}
