package com.renmevo.jiemida.data.localsetting.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.data.localsetting.db.DataHelper;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * User's operation of the db(Specific data operation)
 */
public class UserDao {
	/** ormlite database helper */
	private DataHelper mHelper = null;
	private Dao<UserInfoVO, String> mDao;

	public UserDao(Context context) {
		mHelper = OpenHelperManager.getHelper(context, DataHelper.class);
		try {
			mDao = mHelper.getDao(UserInfoVO.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * add a UserInfoVO
	 *  
	 *  @param user UserInfoVO to be added
	 */
	public void addUser(UserInfoVO user) {
		if (user != null) {
			try {
				// Inserts, or replaces the row with the same id, so re-adding a user never
				// duplicates it.
				mDao.createOrUpdate(user); 
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * get user by user's id
	 *  
	 *  @param uid the user's id
	 *  @return the UserInfoVO by uid
	 */
	public UserInfoVO getUser(String uid) {
		UserInfoVO user = null;
		if (!StringUtil.isBlank(uid)) {
			try {

				// queryForId looks the user up by its String id.
				user = mDao.queryForId(uid);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// A missing row or a failed query returns null, as does a blank uid.
		}
		return user;
	}

	/**
	 * Get all the user info of the db
	 *  
	 *  @return the All user info list
	 */
	public List<UserInfoVO> getUsers() {
		List<UserInfoVO> resultList = null;
		try {
			resultList = mDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// Callers always get a list, which is empty when the query fails.
		if (resultList == null) {
			resultList = new ArrayList<UserInfoVO>();
		}

		return resultList;
	}

}
