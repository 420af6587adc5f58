/*
 * Callback that notifyChanged invokes with the receiver's context on connectivity change.
 */
package com.renmevo.jiemida.data.http.connectivity;

import android.content.Context;

public interface ConnectivityChangeListener {
	public void onConnectivityChange(Context context);
}
