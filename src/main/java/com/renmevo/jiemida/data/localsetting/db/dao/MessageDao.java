package com.renmevo.jiemida.data.localsetting.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.renmevo.jiemida.broadcast.JMiPushMessageUtil;
import com.renmevo.jiemida.data.domain.bean.EMessageStatus;
import com.renmevo.jiemida.data.domain.bean.EPushMessageType;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.localsetting.db.DataHelper;
import com.renmevo.jiemida.utils.base.LogUtil;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *  消息对应的DAO
 */
public class MessageDao {
	
	/** ormlite提供的对数据表的操作类 */
	private Dao<Message, Integer> mDao;
	/** 数据库帮助类 */
	private DataHelper mHelper = null;

	/**
	 *  constructor
	 *  
	 *  @param context
	 */
	public MessageDao(Context context) {
		// OpenHelperManager hands out one shared DataHelper and counts each getHelper call against
		// it.
		mHelper = OpenHelperManager.getHelper(context, DataHelper.class);
		try {
			// Messages are keyed by an Integer row id. The string "_id" used in the queries below
			// is a separate column.
			mDao = mHelper.getDao(Message.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * add an message to db
	 *  
	 *  @param msg the message to be added
	 */
	public void addMessage(Message msg) {
		if (msg != null) {
			try {
				mDao.create(msg);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} 
	}
	
	/**
	 * check if the message is already in the db
	 *  
	 *  @param id the message's id
	 *  @param uid logged userInfo's id
	 *  @return if the message is already in the db
	 */
	public Boolean checkMessagesById(String id, String uid) {
		// Stays null on a failed query, so a SQL error also reports the message as absent.
		List<Message> msgs = null;
		// A blank id or uid skips the query and answers false.
		if (!StringUtil.isBlank(id) && !StringUtil.isBlank(uid)) {
			try {
				QueryBuilder<Message, Integer> queryBuilder = mDao.queryBuilder()
						.orderBy("_timeStamp", false);

				Where<Message, Integer> where = queryBuilder.where();
				where.eq("_id", id).and().eq("_uid", uid);
				msgs = queryBuilder.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			return (msgs == null || msgs.size() <= 0) ? false : true;
		}

		return false;
	}
	/**
	 * get all the messages of a type 
	 *  
	 *  @param msgType message's type
	 *  @param uid logged userInfo's id
	 *  @return the list of all this type messages
	 */
	public List<Message> getMessagesByType(int msgType, String uid) {
		// Null is returned when uid is blank or the query fails, so callers must check for null.
		List<Message> msgs = null;
		if (!StringUtil.isBlank(uid)) {
			try {
				QueryBuilder<Message, Integer> queryBuilder = mDao.queryBuilder()
						.orderBy("_timeStamp", false);

				Where<Message, Integer> where = queryBuilder.where();
				where.eq("_uid",uid).and()
				.eq("_type", msgType);
				msgs = queryBuilder.query();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return msgs;
	}
	
	/**
	 * get all the messages of a type category
	 *  
	 *  @param msgCategory message's category
	 *  @param uid logged userInfo's id
	 *  @return the list of all this type category messages
	 */
	public List<Message> getMessagesByCategory(int msgCategory, String uid) {
		// Never null. It is empty when the category maps to no types or no rows match.
		List<Message> allMsgList = new ArrayList<Message>();
		List<EPushMessageType> categoryList = JMiPushMessageUtil.getMessageTypeByCategory(msgCategory);
		
		 for(EPushMessageType msgType :categoryList){
			 // Each per-type list is already newest first, but only within its own type.
			 List<Message> msgTypeList = getMessagesByType(msgType.getValue(), uid);
			 if(msgTypeList != null && msgTypeList.size() > 0){
				 allMsgList.addAll(msgTypeList);
			 }
		 }

		 //排序
		 Collections.sort(allMsgList, new TimeComparator());
		 return allMsgList;
	}
	
	/**
	 * set the message of id as read
	 *  
	 *  @param id message's id
	 *  @param uid logged userInfo's id
	 */
	public void setMsgReadById(String id, String uid) {
		if (!StringUtil.isBlank(id) && !StringUtil.isBlank(uid)) {
			try {
				// Only the row matching both id and uid changes. The same id under another user
				// stays unread.
				UpdateBuilder<Message, Integer> updateBuilder = mDao.updateBuilder();
				updateBuilder.updateColumnValue("_statusRead"
						, EMessageStatus.MESSAGE_STATUS_READ.getValue());

				Where<Message, Integer> where = updateBuilder.where();
				where.eq("_id", id).and().eq("_uid", uid);

				updateBuilder.update();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * get the unread messages count of a type  
	 *  
	 *  @param msgType message's type
	 *  @param uid logged userInfo's id
	 *  @return the unread count num
	 */
	public long getUnReadMsgByType(int msgType, String uid) {
		long count = 0;
		if (!StringUtil.isBlank(uid)) {
			try {
				QueryBuilder<Message, Integer> countBuilder = mDao.queryBuilder();
				Where<Message, Integer> where = countBuilder.where();
				where.eq("_type", msgType).and()
				.eq("_uid",uid).and()
				.eq("_statusRead", EMessageStatus.MESSAGE_STATUS_UNREAD.getValue());
				// countOf uses the where clause built above. The builder's column list does not
				// matter here.
				count = countBuilder.countOf();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return count;
	}
	
	/**
	 * get the unread messages count of a type category 
	 *  
	 *  @param msgCategory message's type category
	 *  @param uid logged userInfo's id
	 *  @return the unread count num
	 */
	public long getUnReadMsgByCategory(int msgCategory, String uid) {
		long count = 0;
		if (!StringUtil.isBlank(uid)) {
			 // One count query runs per type. For example, two types with 3 and 2 unread return 5.
			 List<EPushMessageType> categoryList = JMiPushMessageUtil.getMessageTypeByCategory(msgCategory);
			 for(EPushMessageType msgType : categoryList){
				 count = count + getUnReadMsgByType(msgType.getValue(), uid);
			 }
			 return count;
		}
		return count;
	}
	
	/**
	 * get unread count of logged user
	 *  
	 *  @param uid logged user's id
	 *  @return unread count
	 */
	public long getUnReadCount(String uid) {
		long count = 0;
		if (!StringUtil.isBlank(uid)) {
			try {
				QueryBuilder<Message, Integer> countBuilder = mDao.queryBuilder();
				Where<Message, Integer> where = countBuilder.where();
				where.eq("_uid",uid).and()
				.eq("_statusRead",EMessageStatus.MESSAGE_STATUS_UNREAD.getValue());
				count = countBuilder.countOf();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

		return count;
	}
	
	/**
	 * delete a message
	 *  
	 *  @param id the message's id
	 */
	public void deleteMessage(String id) {
		DeleteBuilder<Message, Integer> deleteBuilder;
		try {
			deleteBuilder = mDao.deleteBuilder();
			// Matching on _id alone removes every row with this id, whatever its uid.
			Where<Message, Integer> where = deleteBuilder.where();
			where.eq("_id", id);
			deleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * get the unshown count of logged user  
	 *  
	 *  @param uid logged user info's id
	 *  @return unshown count
	 */
	public long getUnShownCount(String uid) {
		long count = 0;
		if (!StringUtil.isBlank(uid)) {
			try {
				QueryBuilder<Message, Integer> countBuilder = mDao.queryBuilder();
				Where<Message, Integer> where = countBuilder.where();
				where.eq("_uid", uid).and()
				.eq("_data3", EMessageStatus.MESSAGE_STATUS_UN_SHOWN.getValue());
				count = countBuilder.countOf();
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

		return count;
	}
	
	/**
	 *  set all logged user's messages as read
	 *  
	 *  @param uid logged user's id
	 */
	public void setMsgsRead(String uid) {
		if (!StringUtil.isBlank(uid)) {
			try {
				UpdateBuilder<Message, Integer> updateBuilder = mDao.updateBuilder();
				updateBuilder.updateColumnValue("_statusRead", EMessageStatus.MESSAGE_STATUS_READ.getValue());

				Where<Message, Integer> where = updateBuilder.where();
				where.eq("_uid", uid).and()
				.eq("_statusRead", EMessageStatus.MESSAGE_STATUS_UNREAD.getValue());

				updateBuilder.update();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * set all logged user's messages of a type category as shown
	 *  
	 *  @param uid logged user's id
	 *  @param msgCategory message's type category
	 */
	public void setMsgsHavaShown(String uid, int msgCategory) {
		if (!StringUtil.isBlank(uid)) {
			// A separate update runs per type. A SQL error on one type is logged and the loop
			// still updates the remaining types.
			List<EPushMessageType>  msgTypeList= JMiPushMessageUtil.getMessageTypeByCategory(msgCategory);
			for(EPushMessageType msgType : msgTypeList){
				try {
					UpdateBuilder<Message, Integer> updateBuilder = mDao.updateBuilder();
					updateBuilder.updateColumnValue("_data3", EMessageStatus.MESSAGE_STATUS_HAVA_SHOWN.getValue());
					Where<Message, Integer> where = updateBuilder.where();
					where.eq("_uid", uid).and()
					.eq("_data3", EMessageStatus.MESSAGE_STATUS_UN_SHOWN.getValue()).and()
					.eq("_type", msgType.getValue());
					
					updateBuilder.update();
				} catch (SQLException e) {
					e.printStackTrace();
				}	
			}
				
		}
	}
	
	/**
	 * get the unshown count of a message type 
	 *  
	 *  @param uid logged user's id
	 *  @param msgType  message's type
	 *  @return unShown count
	 */
	public long getUnShownByType(String uid, int msgType) {
		long count = 0;
		if (!StringUtil.isBlank(uid)) {
			try {
				QueryBuilder<Message, Integer> countBuilder = mDao.queryBuilder();
				Where<Message, Integer> where = countBuilder.where();
				where.eq("_uid",uid).and()
				.eq("_type", msgType).and()
				.eq("_data3", EMessageStatus.MESSAGE_STATUS_UN_SHOWN.getValue());
				count = countBuilder.countOf();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return count;
	}
	
	/**
	 * get the unshown count of a message type category 
	 *  
	 *  @param uid logged user's id
	 *  @param msgCategory message's type category
	 *  @return unShown count
	 */
	public long getUnShownMsgByCategory(String uid, int msgCategory) {
		long totalUnRead = 0;
		// No uid check here. getUnShownByType returns 0 for a blank uid, so the total is then 0.
		List<EPushMessageType>  msgTypeList= JMiPushMessageUtil.getMessageTypeByCategory(msgCategory);
		for(EPushMessageType msgType : msgTypeList){
			totalUnRead = totalUnRead + getUnShownByType(uid, msgType.getValue());
		}
		LogUtil.d("dao","unshown====totalUnRead ==="+totalUnRead);
		return totalUnRead;
	}
	
	/**
	 * get the latest message of a type
	 *  
	 *  @param uid logged user's id
	 *  @param msgType message's type
	 *  @return the latest message or null
	 */
	public Message getFristMsgByType(String uid, int msgType) {
		Message message = null;
		if (!StringUtil.isBlank(uid)) {
			try {
				QueryBuilder<Message, Integer> queryBuilder = mDao.queryBuilder();
				Where<Message, Integer> where = queryBuilder.where();
				where.eq("_uid", uid).and()
				.eq("_type", msgType);
				// Sorting is ascending, so the latest message is the last element, not the first.
				queryBuilder.orderBy("_timeStamp", true);
				
				List<Message> msgList= queryBuilder.query();
				if(msgList != null && msgList.size() > 0 ){
					message = msgList.get(msgList.size()-1);
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return message;
	}
	
	/**
	 * get the latest message of a type category
	 *  
	 *  @param uid logged user's id
	 *  @param msgCategory message's type category
	 *  @return the latest message or null
	 */
	public Message getFirstMsgByCategory(String uid,int msgCategory) {
		// Collects the latest message of each type. Types with no messages add nothing.
		List<Message> fisrtMsgList = new ArrayList<Message>();
		List<EPushMessageType>  msgTypeList= JMiPushMessageUtil.getMessageTypeByCategory(msgCategory);
		for(EPushMessageType msgType : msgTypeList){
			Message firstMsg = getFristMsgByType(uid,msgType.getValue());
			if(firstMsg != null){
				fisrtMsgList.add(firstMsg);
			}
		}
		 //排序
		Collections.sort(fisrtMsgList, new TimeComparator());
		
		// Null when no type in the category has any message.
		return (fisrtMsgList != null && fisrtMsgList.size() >0) ? fisrtMsgList.get(0) : null;
	}
	
	/**
	 * get all messages of a type 
	 *  
	 *  @param msgType message's type
	 *  @return the list of all users' messages of this type, newest first
	 */
	public List<Message> getAllMessageByType( int msgType) {
		// No uid filter. Rows of every user are returned, or null on failure.
		List<Message> msgs = null;
		try {
			QueryBuilder<Message, Integer> queryBuilder = mDao.queryBuilder()
					.orderBy("_timeStamp", false);
			Where<Message, Integer> where = queryBuilder.where();
			
			where.eq("_type", msgType);
			msgs = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return msgs;
	}
}
