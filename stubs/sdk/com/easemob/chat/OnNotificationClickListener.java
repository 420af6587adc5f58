// Stand-in for the Easemob chat SDK notification click listener (kept, never called: no notifier here).
package com.easemob.chat;

import android.content.Intent;

public interface OnNotificationClickListener {

    Intent onNotificationClick(EMMessage message);
}
