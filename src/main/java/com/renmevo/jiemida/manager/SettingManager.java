/*
 * Holds four notification switches (system, comment, order, friends) in memory in one lazily
 * created instance, filled from PreferenceUtils by initOptions. The getters return only what was
 * last loaded or set, and each switch reads false until initOptions or its setter runs.
 */
package com.renmevo.jiemida.manager;

import android.content.Context;

import com.renmevo.jiemida.chat.util.PreferenceUtils;

public class SettingManager {

    private static SettingManager manager = null;

    /**
     * 系统消息
     */
    private boolean systemNotify;
    /**
     * 评论消息
     */
    private boolean commentNotify;
    /**
     * 订单消息
     */
    private boolean orderNotify;
    /**
     * 好友消息
     */
    private boolean friendsNotify;

    public static SettingManager getInstance() {

        if (manager == null) {
            manager = new SettingManager();
        }

        return manager;
    }

    /**
     * Must run before the getters reflect the stored preferences. Each call rereads all four
     * values and overwrites earlier setter calls.
     */
    public void initOptions(Context context) {

        systemNotify = PreferenceUtils.getInstance(context).getSettingMsgSystem();
        commentNotify = PreferenceUtils.getInstance(context).getSettingMsgComment();
        orderNotify = PreferenceUtils.getInstance(context).getSettingMsgOrder();
        friendsNotify = PreferenceUtils.getInstance(context).getSettingMsgFriends();

    }

    public boolean isSystemNotify() {
        return systemNotify;
    }

    /**
     * This setter and the three below change only the in-memory value. Nothing in this class
     * writes it back to PreferenceUtils, so a later initOptions call restores the stored value.
     */
    public void setSystemNotify(boolean systemNotify) {
        this.systemNotify = systemNotify;
    }

    public boolean isCommentNotify() {
        return commentNotify;
    }

    public void setCommentNotify(boolean commentNotify) {
        this.commentNotify = commentNotify;
    }

    public boolean isOrderNotify() {
        return orderNotify;
    }

    public void setOrderNotify(boolean orderNotify) {
        this.orderNotify = orderNotify;
    }

    public boolean isFriendsNotify() {
        return friendsNotify;
    }

    public void setFriendsNotify(boolean friendsNotify) {
        this.friendsNotify = friendsNotify;
    }

}
