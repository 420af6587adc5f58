// Stand-in for the Easemob chat SDK options: accepts the values; the local chat shows no notifications.
package com.easemob.chat;

public class EMChatOptions {

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setNotificationEnable(boolean value) {
    }

    public void setNoticeBySound(boolean value) {
    }

    public void setNoticedByVibrate(boolean value) {
    }

    public void setUseSpeaker(boolean value) {
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
    }

    public void setNotifyText(OnMessageNotifyListener listener) {
    }
}
