// Stand-in for the Easemob chat SDK manager: a local, in-memory chat (login is a local session, nothing leaves the device).
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.EMCallBack;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class EMChatManager {

    private static final String ACTION_NEW_MESSAGE = "com.easemob.chat.action.NEW_MESSAGE";
    private static final String ACTION_ACK_MESSAGE = "com.easemob.chat.action.ACK_MESSAGE";
    private static final String ACTION_OFFLINE_MESSAGE = "com.easemob.chat.action.OFFLINE_MESSAGE";

    /** Error code given to send callbacks when there is no signed-in session or no receiver. */
    private static final int ERROR_NOT_SENT = -1;
    /** Error code given to login callbacks for a blank user name or password. */
    private static final int ERROR_INVALID_ACCOUNT = -2;

    private static final EMChatManager sInstance = new EMChatManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EMChatOptions chatOptions = new EMChatOptions();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final List<ConnectionListener> connectionListeners = new ArrayList<ConnectionListener>();
    private String currentUser;
    private boolean connected;

    private EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return sInstance;
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    String getCurrentUser() {
        return currentUser;
    }

    /** Opens a local session for any non-blank user name and password. */
    public void login(String user, String pwd, final EMCallBack callback) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ERROR_INVALID_ACCOUNT, "user name or password is empty");
                    }
                });
            }
            return;
        }
        synchronized (this) {
            currentUser = user;
            connected = true;
        }
        final List<ConnectionListener> listeners = copyListeners();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionListener listener : listeners) {
                    listener.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** Ends the session and drops the conversations kept for it. */
    public void logout() {
        synchronized (this) {
            currentUser = null;
            connected = false;
        }
        conversations.clear();
        final List<ConnectionListener> listeners = copyListeners();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionListener listener : listeners) {
                    listener.onDisConnected("logout");
                }
            }
        });
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public void activityResumed() {
        // No notifier runs here, so there is nothing to reset when a screen comes back.
    }

    /** There is no roster server: the contacts are the users this device has conversations with. */
    public List<String> getContactUserNames() {
        return new ArrayList<String>(conversations.keySet());
    }

    /** The conversation with the given user, created on first use. */
    public EMConversation getConversation(String user) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(user);
            if (conversation == null) {
                conversation = new EMConversation(user);
                conversations.put(user, conversation);
            }
            return conversation;
        }
    }

    /** A snapshot of all conversations, keyed by user name. */
    public Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<String, EMConversation>(conversations);
    }

    public EMMessage getMessage(String msgId) {
        if (msgId == null) {
            return null;
        }
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /**
     * Keeps the message in the conversation of its receiver. It succeeds while a session is open;
     * nothing is delivered anywhere, as there is no server.
     */
    public void sendMessage(EMMessage message, final EMCallBack callback) {
        final boolean sent;
        synchronized (this) {
            sent = connected && message.getTo() != null;
            if (sent) {
                message.from = currentUser;
            }
        }
        message.msgTime = System.currentTimeMillis();
        if (message.getTo() != null) {
            getConversation(message.getTo()).addMessage(message);
        }
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (sent) {
                        callback.onSuccess();
                    } else {
                        callback.onError(ERROR_NOT_SENT, "not connected to the chat server or no receiver");
                    }
                }
            });
        }
    }

    public String getNewMessageBroadcastAction() {
        return ACTION_NEW_MESSAGE;
    }

    public String getAckMessageBroadcastAction() {
        return ACTION_ACK_MESSAGE;
    }

    public String getOfflineMessageBroadcastAction() {
        return ACTION_OFFLINE_MESSAGE;
    }

    public void addConnectionListener(ConnectionListener listener) {
        synchronized (connectionListeners) {
            if (listener != null && !connectionListeners.contains(listener)) {
                connectionListeners.add(listener);
            }
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        synchronized (connectionListeners) {
            connectionListeners.remove(listener);
        }
    }

    /**
     * For tests only: makes the message arrive as if the user {@code from} sent it to the signed-in
     * user. It is stored unread in the conversation with {@code from}, then an ordered broadcast on
     * {@link #getNewMessageBroadcastAction()} carries the extras "msgid" and "from".
     */
    public void simulateIncoming(Context context, String from, EMMessage message) {
        message.from = from;
        message.to = getCurrentUser();
        message.unread = true;
        getConversation(from).addMessage(message);
        Intent intent = new Intent(ACTION_NEW_MESSAGE);
        intent.putExtra("msgid", message.getMsgId());
        intent.putExtra("from", from);
        context.sendOrderedBroadcast(intent, null);
    }

    private List<ConnectionListener> copyListeners() {
        synchronized (connectionListeners) {
            return new ArrayList<ConnectionListener>(connectionListeners);
        }
    }
}
