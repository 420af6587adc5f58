/*
 * A placeholder view for empty data: an image, a message and an action button, inflated from one
 * layout by every constructor. Setters show or hide each part, and clicks on the button go to an
 * optional listener.
 */
package com.renmevo.jiemida.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.utils.base.StringUtil;

public class DataEmptyView extends RelativeLayout implements View.OnClickListener {

    private ImageView mIvImage;
    private TextView mIvText;
    private Button mBtnAction;
    private Context mContext;
    private OnEmptyViewListener mListener;

    public DataEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context is stored before initView because initView inflates the layout with it.
        mContext = context;
        initView();
    }

    public DataEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public DataEmptyView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView(){
        View.inflate(mContext, R.layout.layout_empty_view, this);
        mIvImage = (ImageView) findViewById(R.id.iv_empty_image);
        mIvText = (TextView) findViewById(R.id.tv_empty_text);
        mBtnAction = (Button) findViewById(R.id.btn_empty_action);
        mBtnAction.setOnClickListener(this);
    }

    public void setEmptyImage(int resId){
        // Setting an image always makes it visible; the resource is applied as the view's
        // background.
        mIvImage.setVisibility(View.VISIBLE);
        mIvImage.setBackgroundResource(resId);
    }

    public void setEmptyText(String text){
        // A blank value hides the message instead of showing empty text.
        if(StringUtil.isNotBlank(text)){
            mIvText.setVisibility(View.VISIBLE);
            mIvText.setText(text);
        } else{
            mIvText.setVisibility(View.GONE);
        }
    }

    public void setActionText(String text){
        // A blank value hides the button altogether, so the view can show no action at all.
        if(StringUtil.isNotBlank(text)){
            mBtnAction.setVisibility(View.VISIBLE);
            mBtnAction.setText(text);
        } else{
            mBtnAction.setVisibility(View.GONE);
        }
    }

    public void setOnEmptyViewListener(OnEmptyViewListener listener){
        mListener = listener;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_empty_action:
                // With no listener set, clicks on the button do nothing.
                if(mListener != null)
                    mListener.onEmptyViewClick();
                break;
            default:
                break;
        }
    }

    public interface OnEmptyViewListener {
        void onEmptyViewClick();
    }

}
