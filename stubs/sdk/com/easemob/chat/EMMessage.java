// Stand-in for the Easemob chat SDK message (kept in memory by the local chat).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT
    }

    public enum ChatType {
        Chat
    }

    /** Set by the app when the receiver acknowledged the message. */
    public boolean isAcked;

    private final String msgId;
    private final Type type;
    private ChatType chatType = ChatType.Chat;
    String from;
    String to;
    long msgTime;
    /** True for a received message the user has not read yet. */
    boolean unread;
    private final List<MessageBody> bodies = new ArrayList<MessageBody>();
    private final Map<String, String> attributes = new HashMap<String, String>();

    private EMMessage(Type type) {
        this.msgId = UUID.randomUUID().toString();
        this.type = type;
        this.msgTime = System.currentTimeMillis();
    }

    /** A new outgoing message from the signed-in user. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public void addBody(MessageBody body) {
        bodies.add(body);
    }

    public MessageBody getBody() {
        return bodies.isEmpty() ? null : bodies.get(0);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        if (!attributes.containsKey(key)) {
            throw new EaseMobException("attribute " + key + " not found");
        }
        return attributes.get(key);
    }
}
