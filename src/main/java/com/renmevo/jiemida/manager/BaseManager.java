/*
 * Default HTTP response listener for managers: onResponse ignores every request type, and tag
 * holds the subclass's simple name.
 */
package com.renmevo.jiemida.manager;

import com.renmevo.jiemida.data.http.HttpResponseListener;

public class BaseManager implements HttpResponseListener {
	protected final String tag = getClass().getSimpleName();
	@Override
	public void onResponse(int requestType, Object jsonObj, Object userData) {
		switch (requestType) {

		default:
			break;
		}
	}
}
