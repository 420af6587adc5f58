/*
 * A tag-like selector with two states. The empty state shows a default prompt with the default
 * background and arrow. The filled state shows the chosen name, a close button, and the selected
 * background and arrow. setText switches between the states. The close button changes nothing
 * itself and only notifies the delete listener, so returning to the empty state takes a later
 * setText with empty text. Appearance comes from styled attributes read once in the constructor.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;

public class CanDeletedTextView extends RelativeLayout {
    private TextView tvName;
    private TextView tvDefault;
    private ImageButton btnClose;
    private ImageView ivArrow;
    private OnTextDeleteListener mOnTextDeleteListener;

    private int defaultBackGroundRes;
    private int selectedBackgroundRes;
    private int selectedArrowBgRes;
    public CanDeletedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_deleted_textview, this);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvDefault = (TextView) findViewById(R.id.tv_default);

        // Attributes are fetched by index within the deleted_textview styleable, so these indexes
        // must follow the declared attribute order; each read has a fallback resource for when the
        // attribute is absent.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.deleted_textview);
        defaultBackGroundRes = t.getResourceId(0, R.drawable.category_item);
        selectedBackgroundRes = t.getResourceId(4, R.drawable.history_category_bg);
        selectedArrowBgRes = t.getResourceId(5, R.drawable.ico_tag_arrow);
        int text = t.getResourceId(2, R.string.please_choice);
        // Read as a resource id and resolved as a colour below, so the attribute must reference a
        // colour resource; a literal colour value yields the white fallback.
        int textColor = t.getResourceId(3, android.R.color.white);
        int drawableLeft = t.getResourceId(6, R.drawable.ico_tag_categories);
        setBackgroundResource(defaultBackGroundRes);

        tvDefault.setText(text);
        tvDefault.setTextColor(getResources().getColor(textColor));
        tvDefault.setCompoundDrawablesWithIntrinsicBounds(drawableLeft,0,0,0);
        t.recycle();

        btnClose = (ImageButton) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete listener must be set before text is shown, because that is when the
                // close button becomes tappable.
                mOnTextDeleteListener.onTextDelete();
            }
        });
        // Hidden until setText receives non-empty text.
        btnClose.setVisibility(View.GONE);

        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
    }

    public void setmOnTextDeleteListener(OnTextDeleteListener mOnTextDeleteListener) {
        this.mOnTextDeleteListener = mOnTextDeleteListener;
    }

    public void setText(String text){
        if(!TextUtils.isEmpty(text)){
            tvName.setText(text);
            tvName.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.VISIBLE);
            tvDefault.setVisibility(View.GONE);
            setBackgroundResource(selectedBackgroundRes);
            ivArrow.setImageResource(selectedArrowBgRes);

        } else {
            //reset the status from deleted
            btnClose.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvDefault.setVisibility(View.VISIBLE);
            setBackgroundResource(defaultBackGroundRes);
            // The empty state always restores the built-in arrow drawable, whatever arrow
            // attribute was styled.
            ivArrow.setImageResource(R.drawable.ico_tag_arrow);
        }
    }

    /**
     * Returns the last non-empty text set, even after a reset, because the empty branch hides
     * tvName without clearing it.
     */
    public String getText(){
        return tvName.getText().toString();
    }

    public interface OnTextDeleteListener {
        void onTextDelete();
    }
}
