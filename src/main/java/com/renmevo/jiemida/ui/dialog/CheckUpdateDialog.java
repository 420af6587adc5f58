/*
 * Asks the user to confirm an app update and starts the download through the CheckUpdateManager
 * singleton when they confirm. The constructor builds the views and wires both buttons to onClick,
 * and in forced mode it also hides the cancel button and blocks every way of dismissing. After
 * construction, setTipMsg can replace the message text.
 */
package com.renmevo.jiemida.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.upgrade.CheckUpdateManager;

public class CheckUpdateDialog extends Dialog implements View.OnClickListener {
    private Button cancelBtn;
    private Button confirmBtn;
    /**
     * When true, confirming starts the download but leaves the dialog on screen.
     */
    private boolean mIsForce;
    private TextView contentTv;

    /**
     * Instantiates a new check update dialog.
     *
     * @param context the context
     * @param iForce whether the update is forced
     */
    public CheckUpdateDialog(Context context, boolean iForce) {
        super(context, R.style.MyDialogStyle);
        init(iForce);
    }

    /**
     * Sets up the views and click listeners.
     *
     * @param iForce whether the update is forced
     */
    private void init(boolean iForce) {
        setContentView(R.layout.dialog_update_ok);
        contentTv = (TextView) findViewById(R.id.content_tv);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        cancelBtn.setOnClickListener(this);
        mIsForce = iForce;
        confirmBtn.setOnClickListener(this);
        // Applied after both listeners are wired, so the only thing forced mode changes is
        // cancelability and the cancel button's visibility.
        if (iForce){
            setForceUpdate();
        }
    }

    private void setForceUpdate(){
        // Back-press and outside touches are both blocked, and with the cancel button gone the
        // user cannot leave the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        cancelBtn.setVisibility(View.GONE);
    }

    public void setTipMsg(String tip){
        contentTv.setText(tip);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.cancel_btn:
                dismiss();
                break;

            case R.id.confirm_btn:
                // In normal mode the dialog closes before the download request, and in forced mode
                // it stays up while the download runs.
                if( ! mIsForce)
                    dismiss();
                CheckUpdateManager.getInstance().downLoadApk();
                break;
            default:
                break;
        }
    }
}
