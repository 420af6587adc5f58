/*
 * Stores and looks up chat users (ChatUserVO) through an OrmLite DAO on the shared DataHelper.
 * Rows can be inserted, updated, listed, or fetched by the _username column. SQL errors are
 * printed, not thrown.
 */
package com.renmevo.jiemida.data.localsetting.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.renmevo.jiemida.data.domain.bizentity.ChatUserVO;
import com.renmevo.jiemida.data.localsetting.db.DataHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * HX用户
 */
public class HXUserDao {

	private DataHelper mHelper = null;
	private Dao<ChatUserVO, Integer> mDao;

	public HXUserDao(Context context) {
		mHelper = OpenHelperManager.getHelper(context, DataHelper.class);
		try {
			mDao = mHelper.getDao(ChatUserVO.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void addChatUser(ChatUserVO chatUser) {
		if (chatUser != null) {
			try {
				// create always inserts, so adding a row whose id already exists fails, and that
				// error is only printed.
				mDao.create(chatUser);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public void updateChatUser(ChatUserVO chatUser) {
		// update matches the row by its id; other fields of the object overwrite the stored row.
		if (chatUser != null) {
			try {
				mDao.update(chatUser);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public List<ChatUserVO> getChatUser(String hxUsername) {	
		List<ChatUserVO> list = null;
		try {
			// Exact match on the _username column; more than one row can share a name, so a list
			// is returned.
			List<ChatUserVO> chatUserList = mDao.queryBuilder().where()
					.eq("_username", hxUsername).query();
			// An empty result is turned into null, so callers get null both for no match and for a
			// query error.
			if (chatUserList != null && chatUserList.size() > 0) {
				list = chatUserList;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	public List<ChatUserVO> getAllChatUser() {	
		List<ChatUserVO> chatUser = null;
		try {
			chatUser = mDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return chatUser;
	}
}
