/*
 * Wraps a list of pre-order entries together with a timer value in one serializable object, with
 * plain accessors for both.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import java.util.List;

/**
 * 相关订单信息
 */
public class OrderItemNewVO extends BaseVO {
	
    private static final long serialVersionUID = 1L;
    
    
    List<OrderItemVO> tempList;//预下单信息
    long times;//定时器时间
    
    
    
    
    public List<OrderItemVO> getTempList() {
		return tempList;
	}



	public void setTempList(List<OrderItemVO> tempList) {
		this.tempList = tempList;
	}



	public long getTimes() {
		return times;
	}



	public void setTimes(long times) {
		this.times = times;
	}

}
