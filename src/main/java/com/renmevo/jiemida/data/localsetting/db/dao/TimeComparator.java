package com.renmevo.jiemida.data.localsetting.db.dao;

import com.renmevo.jiemida.data.domain.bean.Message;

import java.util.Comparator;

/**
 * The comparator of the message time (newest first)
 */
public class TimeComparator implements Comparator<Message> {
 	 
 	@Override  
 	public int compare(Message o1, Message o2) {  
 		// Comparing rather than subtracting keeps large timestamps from overflowing the result.
 		return o1.getTimeStamp() < o2.getTimeStamp() ? 1 : (o1.getTimeStamp() > o2.getTimeStamp() ? -1 : 0);
	}  
}
