package com.renmevo.jiemida.data.http.connectivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Receiver for ConnectivityManager.CONNECTIVITY_ACTION. Each broadcast notifies the listeners
 * added through addListener.
 */
public class ConnectivityChangeReceiver extends BaseConnectivityChangeReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            notifyChanged(context);
        }
    }
}
