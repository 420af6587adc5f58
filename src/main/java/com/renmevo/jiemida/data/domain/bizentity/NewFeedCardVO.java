/*
 * Describes a feed refresh result: how many cards are new, the start and end rows of the update,
 * an update type code, the user's current time, and the cards themselves. Every member is a plain
 * getter or setter.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

public class NewFeedCardVO extends BaseVO {
    private static final long serialVersionUID = 1L;
    private int newNumber;//最新更新卡片数量
     private int startRow;//开始行
     private int endRow;//结束行
     private int type;//更新类型
     /**
      * This is a boxed Long, so it may be null, unlike the int fields, which default to 0.
      */
     private Long nowtime;//用户当前时间
     private List<FeedCardVO> homeFeedsVos;    
    public Long getNowtime() {
        return nowtime;
    }
    public void setNowtime(Long nowtime) {
        this.nowtime = nowtime;
    }
    public List<FeedCardVO> getHomeFeedsVos() {
        return homeFeedsVos;
    }
    public void setHomeFeedsVos(List<FeedCardVO> homeFeedsVos) {
        this.homeFeedsVos = homeFeedsVos;
    }
    public int getStartRow() {
        return startRow;
    }
    public void setStartRow(int startRow) {
        this.startRow = startRow;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getEndRow() {
        return endRow;
    }
    public void setEndRow(int endRow) {
        this.endRow = endRow;
    }
    public int getNewNumber() {
        return newNumber;
    }
    public void setNewNumber(int newNumber) {
        this.newNumber = newNumber;
    }
}
