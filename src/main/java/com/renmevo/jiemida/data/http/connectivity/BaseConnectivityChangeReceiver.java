/*
 * Keeps one static, process-wide list of connectivity listeners that every subclass shares.
 * addListener and removeListener edit that list, ignoring null, and a subclass calls notifyChanged
 * to pass its context to each registered listener in order.
 */
package com.renmevo.jiemida.data.http.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 *基类
 */
abstract public class BaseConnectivityChangeReceiver extends BroadcastReceiver {

    final protected static String TAG = BaseConnectivityChangeReceiver.class.getSimpleName();

    static protected List<ConnectivityChangeListener> listeners = new ArrayList<ConnectivityChangeListener>(5);

    public static boolean addListener(ConnectivityChangeListener listener) {
        return listener != null ? listeners.add(listener) : false;
    }

    public static boolean removeListener(ConnectivityChangeListener listener) {
        return (listener != null && listeners.contains(listener)) ? listeners.remove(listener) : false;
    }

    protected void notifyChanged(Context context) {
        // Iterates over a copy so that a listener can add or remove listeners during its callback
        // without a ConcurrentModificationException on the shared list.
        for (ConnectivityChangeListener listener : new ArrayList<ConnectivityChangeListener>(listeners)) {
            listener.onConnectivityChange(context);
        }
    }
}
