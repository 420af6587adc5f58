/*
 * A BaseAdapter listing logistics programs with store name, price text and description. Each row
 * binds two listeners: "see more" opens a description screen with the program's text, and tapping
 * the row requests that program's details over HTTP. The adapter is itself the
 * HttpResponseListener for that request. onResponse shows or closes a wait dialog and passes the
 * returned LogisticsProgramVO to NotifyChange. The row data is supplied through updateList and
 * addList.
 */
package com.renmevo.jiemida.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmevo.jiemida.R;
import com.renmevo.jiemida.app.IntentManager;
import com.renmevo.jiemida.data.domain.bizentity.LogisticsProgramVO;
import com.renmevo.jiemida.data.http.HttpLoader;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.http.bizinterface.GetSendLogisticsProgramDescHandler;
import com.renmevo.jiemida.data.http.bizinterface.GetSendLogisticsProgramDescReq;
import com.renmevo.jiemida.data.http.bizinterface.GetSendLogisticsProgramDescResp;
import com.renmevo.jiemida.ui.dialog.DialogUtil;
import com.renmevo.jiemida.utils.base.JMiUtil;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SendLogisticsProgramAdapter extends BaseAdapter implements HttpResponseListener{

    private static final String tag = "SendLogisticsProgramAdapter";

    /**
     * Passed as userData with the detail request and checked in onResponse, so responses carrying
     * any other code are ignored.
     */
    private static final int LOGISTICSPROGRAMDESC = 1;

    public class ViewHolder {
        public TextView logisticsProgramNameTV;
        public TextView illustrationTV;
        public TextView seeMoreTV;
        public TextView priceTv;
        public LinearLayout logisticsRl;
    }

    private LayoutInflater inflater;

    /**
     * Stays null until updateList or addList runs; getCount reports 0 until then.
     */
    private List<LogisticsProgramVO> logisticsProgramVOs;

    // 传来的数据 ,用来回调
    private NotifyChange mNotifyChange;

    private Context mContext;

    private String logisticsId;

    public SendLogisticsProgramAdapter(Context context, NotifyChange notifyChange) {
        inflater = LayoutInflater.from(context);
        mNotifyChange = notifyChange;
        mContext = context;
    }

    /**
     * 更新 列表
     */
    public void updateList(List<LogisticsProgramVO> newDataList) {
        // The list is cleared even when newDataList is null, but notifyDataSetChanged runs only
        // for a non-null list. After a null, the view keeps drawing from the emptied list only
        // once something else refreshes it.
        if (logisticsProgramVOs == null) {
            logisticsProgramVOs = new ArrayList<LogisticsProgramVO>();
        }
        logisticsProgramVOs.clear();
        if (newDataList != null) {
            logisticsProgramVOs.addAll(newDataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends without clearing or checking ids, so repeated programs appear twice.
     */
    public void addList(List<LogisticsProgramVO> list) {
        if (logisticsProgramVOs == null) {
            logisticsProgramVOs = new ArrayList<LogisticsProgramVO>();
        }
        if (list != null) {
            logisticsProgramVOs.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return logisticsProgramVOs != null ? logisticsProgramVOs.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return logisticsProgramVOs != null && logisticsProgramVOs.size() > 0 ? logisticsProgramVOs
                .get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.send_logistics_program_item_layout, parent, false);
            viewHolder.logisticsProgramNameTV = (TextView) convertView
                    .findViewById(R.id.log_name);
            viewHolder.seeMoreTV = (TextView) convertView
                    .findViewById(R.id.see_more);
            viewHolder.illustrationTV = (TextView) convertView
                    .findViewById(R.id.logistics_illustration);
            viewHolder.logisticsRl = (LinearLayout) convertView
                    .findViewById(R.id.log_layout);
            viewHolder.priceTv = (TextView) convertView
                    .findViewById(R.id.price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reached only when getCount is above 0, which means the list is non-null.
        LogisticsProgramVO logisticsProgramVO = logisticsProgramVOs.get(position);
        viewHolder.logisticsProgramNameTV.setText(logisticsProgramVO.getStoreName());
        viewHolder.priceTv.setText(logisticsProgramVO.getExternalPriceInfo());
        viewHolder.illustrationTV.setText(logisticsProgramVO.getDescription());
        // New listeners on every bind capture the current position for recycled rows.
        viewHolder.logisticsRl.setOnClickListener(new DescClickListener(position));
        viewHolder.seeMoreTV.setOnClickListener(new SeeMoreClickListener(position));

        return convertView;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    /**
     * 获取的 物流信息 回调
     */
    public interface NotifyChange {
        public void notifyChange(LogisticsProgramVO logisticsProgramVO);
    }

    class SeeMoreClickListener implements View.OnClickListener {
        int position;

        public SeeMoreClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The position was captured at bind time and the list may have been replaced since, so
            // it is checked against the current size.
            if (logisticsProgramVOs == null || position < 0
                    || position >= logisticsProgramVOs.size()) {
                LogUtil.e(tag, "Position is illegal " + position);
            } else {
                LogisticsProgramVO logisticsProgramVO = logisticsProgramVOs.get(position);
                if (logisticsProgramVO != null && StringUtil.isNotBlank(logisticsProgramVO.getDescription())) {
                    // Passes the description text itself, and only when it is not blank.
                    IntentManager.goLogisticsProgramDesc(mContext, logisticsProgramVO.getDescription());
                }
            }
        }
    }

    class DescClickListener implements View.OnClickListener {
        int position;

        public DescClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (logisticsProgramVOs == null || position < 0
                    || position >= logisticsProgramVOs.size()) {
                LogUtil.e(tag, "Position is illegal " + position);
            } else {
                LogisticsProgramVO logisticsProgramVO = logisticsProgramVOs.get(position);
                if (logisticsProgramVO != null) {
                    // Requests details by program id. The handler is given this adapter and the
                    // request code, and the result comes back through onResponse.
                    GetSendLogisticsProgramDescReq getLogisticsProgramDescReq = new GetSendLogisticsProgramDescReq(logisticsProgramVO.getId());
                    HttpLoader.getDefault(mContext).getSendLogisticsProgramDesc(getLogisticsProgramDescReq,
                            new GetSendLogisticsProgramDescHandler(SendLogisticsProgramAdapter.this, LOGISTICSPROGRAMDESC));
                }

            }
        }
    }

    /**
     * http 请求回调
     */
    @Override
    public void onResponse(int status, Object data, Object userData) {
        // userData is the Integer request code given to GetSendLogisticsProgramDescHandler.
        int requestCode = (Integer) userData;
        if (requestCode != LOGISTICSPROGRAMDESC) {
            return;
        }
        // Status 0 opens the wait dialog. Every other status closes it, then 1 delivers the data,
        // 2 and 3 show a failure toast, and 4 shows the network-unavailable toast.
        switch (status) {
            case 0:
                // The cast requires the adapter to have been constructed with an Activity context.
                DialogUtil.showWaitDialog((Activity) mContext);
                break;
            case 1:
                DialogUtil.cancelWaitDialog();
                LogisticsProgramVO logisticsProgramVO = null;
                // instanceof is already false for null. Data of any other type leaves
                // logisticsProgramVO null and ends in the failure toast.
                if (data != null && data instanceof GetSendLogisticsProgramDescResp) {
                    GetSendLogisticsProgramDescResp getLogisticsProgramDescResp = (GetSendLogisticsProgramDescResp) data;
                    logisticsProgramVO = getLogisticsProgramDescResp.getData();
                }
                if (logisticsProgramVO != null) {
                    mNotifyChange.notifyChange(logisticsProgramVO);
                } else {
                    JMiUtil.toast(mContext, R.string.logistics_failure);
                }
                break;
            case 2:
                DialogUtil.cancelWaitDialog();
                JMiUtil.toast(mContext, R.string.logistics_failure);
                break;
            case 3:
                DialogUtil.cancelWaitDialog();
                JMiUtil.toast(mContext, R.string.logistics_failure);
                break;
            case 4:
                DialogUtil.cancelWaitDialog();
                JMiUtil.toast(mContext, R.string.common_network_unavaiable);
                break;
            default:
                // Any other status only closes the wait dialog, with no callback or toast.
                DialogUtil.cancelWaitDialog();
                break;
        }
    }


}
