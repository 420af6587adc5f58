/*
 * Holds one phone-book contact as a row of the ORMLite "ContactVO" table. The key is the phone
 * book's own contact id, not a generated number.
 */
package com.renmevo.jiemida.data.domain.bizentity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 手机通讯录联系人 (ContactHelper 读取, ContactDao 按 id 保存)
 * status 取 EFriendsStatus 的值.
 */
@DatabaseTable(tableName = "ContactVO")
public class ContactVO extends BaseVO {
	private static final long serialVersionUID = 1L;

	/**
	 * _ID is the primary key column because its field has id = true, so a second row with an id
	 * already stored cannot be inserted.
	 */
	public static final String _ID = "_id";
	public static final String NAME = "_name";
	public static final String PHONE = "_phone";
	public static final String UID = "_uid";
	public static final String SORT_KEY = "_sortkey";
	public static final String STATUS = "_status";

	/** 通讯录中的联系人id */
	@DatabaseField(columnName = _ID, id = true)
	private String id;

	@DatabaseField(columnName = NAME)
	private String name;

	@DatabaseField(columnName = PHONE)
	private String phone;

	/** 该号码对应的用户id, 从通讯录读取时未知 */
	@DatabaseField(columnName = UID)
	private String uid;

	/** 通讯录的排序键 */
	@DatabaseField(columnName = SORT_KEY)
	private String sortKey;

	/**
	 * Holds an EFriendsStatus value. It stays 0 until setStatus is called, since no constructor
	 * sets it.
	 */
	@DatabaseField(columnName = STATUS)
	private int status;

	/** ORMLite 读取时使用 */
	public ContactVO() {
	}

	/**
	 * Leaves status at its default. uid may be null when the account behind the number is not yet
	 * known.
	 */
	public ContactVO(String id, String name, String phone, String uid, String sortKey) {
		this.id = id;
		this.name = name;
		this.phone = phone;
		this.uid = uid;
		this.sortKey = sortKey;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
