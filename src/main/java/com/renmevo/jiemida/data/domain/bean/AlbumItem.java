/*
 * Serializable value holder for one album image: path, byte size, width, height and id, plus
 * count, bullet id and bullet name fields. Accessors only store and return fields, with no
 * validation or defaults beyond Java's zero and null.
 */
package com.renmevo.jiemida.data.domain.bean;

import java.io.Serializable;

/**
 * 专辑图片实体类
 * 
 */
public class AlbumItem implements Serializable {
	/**
	 * Pinned so serialized instances stay readable after compatible field changes; changing it
	 * makes older serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private int height;
	private int width;
	private int id;
	private String mImagePath;
	private long mBulletId;
	private String mBulletName;
	private int mCount;
	private long mSize;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getmImagePath() {
		return mImagePath;
	}

	public void setmImagePath(String mImagePath) {
		this.mImagePath = mImagePath;
	}

	public long getmBulletId() {
		return mBulletId;
	}

	public void setmBulletId(long mBulletId) {
		this.mBulletId = mBulletId;
	}

	public String getmBulletName() {
		return mBulletName;
	}

	public void setmBulletName(String mBulletName) {
		this.mBulletName = mBulletName;
	}

	public int getmCount() {
		return mCount;
	}

	public void setmCount(int mCount) {
		this.mCount = mCount;
	}

	public long getmSize() {
		return mSize;
	}

	public void setmSize(long mSize) {
		this.mSize = mSize;
	}


	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
