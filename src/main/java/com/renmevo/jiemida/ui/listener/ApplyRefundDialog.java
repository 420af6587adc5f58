/*
 * A dialog with a text field and cancel and confirm buttons, built for the order id given at
 * construction. Cancel only closes it. Confirm closes it, checks the entered text, and passes the
 * order id with non-blank text to remark. Construction inflates the layout and makes this class
 * the click handler for both buttons.
 */
package com.renmevo.jiemida.ui.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

/**
 * 申请退款的dialog
 */
@Deprecated
public class ApplyRefundDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept only to show the toast when the confirmed text is blank.
     */
    private Context mContext;

    private TextView contentTv;

    private Button cancelBtn, confirmBtn;

    private String orderId;

    public ApplyRefundDialog(Context context, String orderId, HttpResponseListener listener) {
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        this.orderId = orderId;
        init();
    }

    private void init() {
        setContentView(R.layout.dailog_apply_refund_layout);
        contentTv = (TextView) findViewById(R.id.content_tv);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        cancelBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                dismiss();
                break;
            case R.id.confirm_btn:
                // The dialog closes before the text is checked, so a blank entry shows its toast
                // after the dialog has already gone.
                dismiss();
                String remarkStr = contentTv.getText().toString();
                // Blank text stops here with a toast, so remark is only reached with non-blank
                // text.
                if(StringUtil.isBlank(remarkStr)){
                    JMiUtil.toast(mContext, R.string.order_add_remark_blank);
                    break;
                }
                remark(orderId, remarkStr);
                break;
        }
    }

    /**
     * Receives the order id stored at construction and the confirmed non-blank text from onClick.
     */
    public void remark(String orderId, String remarkStr){
    }
}
