/*
 * Opens the screen for a tapped push message. onStartCommand reads the message id and numeric
 * type, builds an activity intent for the type, marks the message read for the current user, and
 * launches the activity. onCreate creates the message DAO that onStartCommand needs, and onDestroy
 * drops it. onHandleIntent and the HTTP callback do nothing.
 */
package com.renmevo.jiemida.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.renmevo.jiemida.data.cache.Global;
import com.renmevo.jiemida.data.domain.bean.EPushMessageType;
import com.renmevo.jiemida.data.http.HttpResponseListener;
import com.renmevo.jiemida.data.localsetting.db.dao.MessageDao;
import com.renmevo.jiemida.ui.activity.OutLogisticsMessageFragmentActivity;
import com.renmevo.jiemida.ui.activity.WebActivity;

public class NotifyJMiService extends IntentService implements HttpResponseListener {

    private MessageDao mMessageDao;

    public NotifyJMiService(String name) {
        super(name);
    }

    /**
     * Android needs a public no-argument constructor to instantiate the service from its manifest
     * entry.
     */
    public NotifyJMiService() {
        super("");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMessageDao = new MessageDao(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent i, int flags, int startId) {
        String id = i.getStringExtra("id");
        // A missing "tp" extra gives type 0.
        int type = i.getIntExtra("tp", 0);
        EPushMessageType msgType = EPushMessageType.valueOf(type);
        Intent intent = null;
        switch (msgType) {
            // Order-related message types open the logistics message screen for the "order_id"
            // extra, with an empty order status.
            case MESSAGE_TYPE_FILL_INFO_48:
            case MESSAGE_TYPE_PAY:
            case MESSAGE_TYPE_PAY_48:
            case MESSAGE_TYPE_TAX:
            case MESSAGE_TYPE_TAX_48:
            case MESSAGE_TYPE_ARRIVE_CHINA:
                intent = new Intent(getApplicationContext(), OutLogisticsMessageFragmentActivity.class);
                intent.putExtra("orderId", i.getStringExtra("order_id"));
                intent.putExtra("orderStatus", "");
                break;

            // Notice types open the web screen using the "tl" title, "lu" url and share image
            // extras.
            case MESSAGE_NOTICE:
            case MESSAGE_NOTICE_NO_PIC:
                intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("title", i.getStringExtra("tl"));
                intent.putExtra("url", i.getStringExtra("lu"));
                intent.putExtra("share_imagurl", i.getStringExtra("share_imagurl"));
                break;

            default:
                break;
        }

        // Types that match no case leave intent null, so nothing is marked read and no screen is
        // launched.
        if (intent != null) {
            mMessageDao.setMsgReadById(id, Global.getUserId());
            // NEW_TASK is required to start an activity from a service context. CLEAR_TOP removes
            // activities above an existing instance of the target.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);
        }
        // The super call hands the intent to IntentService, which runs the empty onHandleIntent
        // and stops itself once its queue is empty.
        return super.onStartCommand(i, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMessageDao != null)
            mMessageDao = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onResponse(int code, Object jsonObject, Object userData) {
    }
}
