/*
 * Lets the user report a delivery problem for an order. When the views are set up it requests the
 * list of problem types and shows them in a grid. The Send button checks that the list loaded,
 * that at least one type is chosen and that text was entered, then posts the order id, chosen ids
 * and text. Both requests answer through onResponse, told apart by the tag passed as userData:
 * code 0 shows the wait dialog, 1 carries the result, 2 and 3 are errors, and any other code goes
 * to BaseActivity.
 */
package com.renmevo.jiemida.ui.activity;

import android.widget.GridView;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsExceptionVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.bizinterface.BaseResponse;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsExceptionHandler;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsExceptionReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsExceptionResp;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsSendExceptionHandler;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsSendExceptionReq;
import com.renmevo.jiemida.data.http.bizinterface.LogisticsSendExceptionResp;
import com.renmevo.jiemida.ui.adapter.ExceptionAdpater;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.List;

public class LogisticsExceptionActivity extends BaseActivity {

    /**
     * Tags handed to the response handlers and returned as userData in onResponse to tell the two
     * requests apart.
     */
    private static final int LOGISTICS_EXCEPTION = 1;
    private static final int LOGISTICS_SEND_EXCEPTION = 2;

    private GridView exceptionGridView;
    private ExceptionAdpater adpater;

    private TextView mContentTextView;
    private List<LogisticsExceptionVO> logisticsExceptionVOs;
    /**
     * Taken from the "orderId" extra and sent unchanged with the report.
     */
    private String orderId;

    @Override
    protected void initLayouts() {
        super.initLayouts();
        setContentView(R.layout.activity_exception);
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initTop() {
        super.initTop();
        enableBack(true);
        enableNormalTitle(true, R.string.logistics_exception_title);
        enableRightNav(true, R.string.logistics_exception_send);
        setOnNavRightListener(new OnNavRightListener() {

            @Override
            public void onNavRight() {
                // The adapter exists only after the type list loaded with data, so tapping Send
                // before that or after a failed load only shows a toast.
                if (adpater == null) {
                    JMiUtil.toast(LogisticsExceptionActivity.this,
                            R.string.get_complain_type_fail_info);
                    return;
                }
                // The chosen type ids as one string; a blank result stops the send with a prompt.
                String idStrings = adpater.getIdStrings();
                if (StringUtil.isBlank(idStrings)) {
                    JMiUtil.toast(LogisticsExceptionActivity.this, R.string.logistics_exception);
                    return;
                }
                String contentString = mContentTextView.getEditableText().toString();
                if (StringUtil.isBlank(contentString)) {
                    JMiUtil.toast(LogisticsExceptionActivity.this, R.string.logistics_exception_msg);
                    return;
                }
                // Tag 2 routes the reply to the second branch of onResponse.
                LogisticsSendExceptionReq logisticsTransitMessageReq = new LogisticsSendExceptionReq(
                        orderId, idStrings, contentString);
                HttpLoader
                        .getDefault(LogisticsExceptionActivity.this)
                        .sendLogisticsException(logisticsTransitMessageReq,
                                new LogisticsSendExceptionHandler(LogisticsExceptionActivity.this,
                                        LOGISTICS_SEND_EXCEPTION));
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        exceptionGridView = (GridView) findViewById(R.id.exception_list);

        mContentTextView = (TextView) findViewById(R.id.exception_et);

        // The type list is requested as soon as the views exist, with a request built with no
        // arguments.
        LogisticsExceptionReq logisticsTransitMessageReq = new LogisticsExceptionReq();
        HttpLoader
                .getDefault(this)
                .getLogisticsException(logisticsTransitMessageReq,
                        new LogisticsExceptionHandler(this, LOGISTICS_EXCEPTION));
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onResponse(int code, Object jsonObject, Object userData) {
        // userData is the tag given to the handler; unboxing it means == compares values, for
        // example 1 for the type list.
        Integer type = (Integer) userData;
        if (type == LOGISTICS_EXCEPTION) {
            switch (code) {
                case 0:
                    // The wait dialog shown on code 0 is closed by every other code in both
                    // branches.
                    showWaitDialog();
                    break;
                case 1:
                    cancelWaitDialog();
                    LogisticsExceptionResp exceptionResp = (LogisticsExceptionResp) jsonObject;
                    // Null data leaves the adapter unset, so Send keeps refusing.
                    logisticsExceptionVOs = exceptionResp.getData();
                    if (logisticsExceptionVOs != null) {
                        adpater = new ExceptionAdpater(this, 0, logisticsExceptionVOs);
                        exceptionGridView.setAdapter(adpater);
                    } else {
                        JMiUtil.toast(this, R.string.get_complain_type_fail_info);
                    }
                    break;
                case 2:
                case 3:
                    cancelWaitDialog();
                    // The generic message is replaced by the server's moreInfo when the response
                    // is a BaseResponse with non-blank text.
                    String errorString = getString(R.string.get_complain_type_fail_info);
                    if (jsonObject != null && jsonObject instanceof BaseResponse) {
                        String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(this, errorString);
                    break;
                default:
                    // Codes other than 0 to 3 close the wait dialog and fall back to
                    // BaseActivity's handling.
                    cancelWaitDialog();
                    super.onResponse(code, jsonObject, userData);
                    break;
            }
        } else if (type == LOGISTICS_SEND_EXCEPTION) {
            switch (code) {
                case 0:
                    showWaitDialog();
                    break;
                case 1:
                    cancelWaitDialog();
                    LogisticsSendExceptionResp exceptionResp = (LogisticsSendExceptionResp) jsonObject;
                    // When data is false, the wait dialog closes and the screen stays open with a
                    // failure message.
                    boolean suc = exceptionResp.getData();
                    if (suc) {
                        JMiUtil.toast(this, R.string.logistics_exception_success);
                        // A true result closes the screen after the success toast.
                        finish();
                    } else {
                        JMiUtil.toast(this, R.string.complain_fail_info);
                    }
                    break;
                case 2:
                case 3:
                    cancelWaitDialog();
                    // Same error handling as for the type list, with a complaint-failure default
                    // message.
                    String errorString = getString(R.string.complain_fail_info);
                    if (jsonObject != null && jsonObject instanceof BaseResponse) {
                        String moreInfo = ((BaseResponse) jsonObject).getMoreInfo();
                        if (StringUtil.isNotBlank(moreInfo)) {
                            errorString = moreInfo;
                        }
                    }
                    JMiUtil.toast(this, errorString);
                    break;
                default:
                    cancelWaitDialog();
                    super.onResponse(code, jsonObject, userData);
                    break;
            }
        }
    }

}
