/*
 * Summarizes one message-center entry: its type code and second-level category code, the latest
 * message text, and the number of new messages. All members are plain accessors, so nothing here
 * keeps the count in step with the message text.
 */
package com.renmevo.jiemida.data.domain.bizentity;

/**
 * 消息中心
 *
 */
public class MessageCenterVO extends BaseVO {
    private static final long serialVersionUID = 1L;
    private int msgType;// 消息类型
    private String newMsg;//最新消息
    private long newMsgCnt;//新消息数
    private int msgCategory;//消息二级分类

    public long getNewMsgCnt() {
        return newMsgCnt;
    }
    public void setNewMsgCnt(long newMsgCnt) {
        this.newMsgCnt = newMsgCnt;
    }
    public String getNewMsg() {
        return newMsg;
    }
    public void setNewMsg(String newMsg) {
        this.newMsg = newMsg;
    }
    public int getMsgType() {
        return msgType;
    }
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
    public int getMsgCategory() {
        return msgCategory;
    }
    public void setMsgCategory(int msgCategory) {
        this.msgCategory = msgCategory;
    }
    
    
    
}
