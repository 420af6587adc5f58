/*
 * Maps one pushed message to a row of the ORMLite "message" table, binding each field to the
 * column named by its matching string constant. Queries can use these constants instead of literal
 * strings, so renaming a column means editing only its constant. The database generates rowId on
 * insert, while id keeps the server's message id. Storing the same server message twice therefore
 * yields two rows with different rowId values.
 */
package com.renmevo.jiemida.data.domain.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 推送消息 (订单消息和公告), 按用户保存在本地数据库 (MessageDao)
 * type 取 EPushMessageType 的值, statusRead 和 shown 状态取 EMessageStatus 的值.
 */
@DatabaseTable(tableName = "message")
public class Message {

	// ----------------Fields---------------- //
	/** 行号, 数据库主键 */
	public static final String ROW_ID = "_rowId";
	/** 消息id (服务端的id) */
	public static final String _ID = "_id";
	/**
	 * Each row carries the owning user's id, so filtering on this column keeps one user's messages
	 * apart from another's.
	 */
	public static final String UID = "_uid";
	public static final String TYPE = "_type";
	public static final String TITLE = "_title";
	public static final String DESC = "_desc";
	public static final String IMG_URL = "_imgUrl";
	public static final String LINK_URL = "_linkUrl";
	public static final String ORDER_ID = "_orderId";
	public static final String TIME_STAMP = "_timeStamp";
	public static final String INSERT_TIME = "_insertTime";
	public static final String STATUS_READ = "_statusRead";
	/** 是否已显示 (EMessageStatus.MESSAGE_STATUS_UN_SHOWN / MESSAGE_STATUS_HAVA_SHOWN) */
	public static final String DATA3 = "_data3";

	/**
	 * Stays 0 until insert, when ORMLite fills in the generated key; there is no setter, so
	 * callers never assign it.
	 */
	@DatabaseField(columnName = ROW_ID, generatedId = true)
	private int rowId;

	/**
	 * The server-side id is kept apart from rowId, and nothing in this mapping marks it unique.
	 */
	@DatabaseField(columnName = _ID)
	private String id;

	/** 消息所属的用户 */
	@DatabaseField(columnName = UID)
	private String uid;

	/**
	 * Holds an EPushMessageType value as a plain int, so the number itself is what lands in the
	 * column.
	 */
	@DatabaseField(columnName = TYPE)
	private int type;

	@DatabaseField(columnName = TITLE)
	private String title;

	@DatabaseField(columnName = DESC)
	private String desc;

	/** 公告图片 */
	@DatabaseField(columnName = IMG_URL)
	private String imgUrl;

	/** 公告链接 */
	@DatabaseField(columnName = LINK_URL)
	private String linkUrl;

	/** 订单消息对应的订单 */
	@DatabaseField(columnName = ORDER_ID)
	private String orderId;

	/** 消息时间 (毫秒) */
	@DatabaseField(columnName = TIME_STAMP)
	private long timeStamp;

	/** 收到消息的本地时间 (毫秒) */
	@DatabaseField(columnName = INSERT_TIME)
	private long insertTime;

	/**
	 * Holds an EMessageStatus value for the read state, stored as an int; a new object starts at
	 * 0.
	 */
	@DatabaseField(columnName = STATUS_READ)
	private int statusRead;

	/** 新消息为未显示 (0) */
	@DatabaseField(columnName = DATA3)
	private int statusShow;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public long getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}

	public int getStatusRead() {
		return statusRead;
	}

	public void setStatusRead(int statusRead) {
		this.statusRead = statusRead;
	}
}
