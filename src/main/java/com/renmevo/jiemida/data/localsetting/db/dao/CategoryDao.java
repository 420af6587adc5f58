/*
 * Stores and searches CategoryInforVO rows through an OrmLite DAO keyed by a string id on the
 * shared DataHelper. It supports upsert, lookup by parent id, a keyword search that excludes rows
 * with parent id 0, and deletion of every row. Most methods print SQL errors and return null,
 * while getCategory returns an empty list on failure.
 */
package com.renmevo.jiemida.data.localsetting.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.renmevo.jiemida.data.domain.bizentity.CategoryInforVO;
import com.renmevo.jiemida.data.localsetting.db.DataHelper;
import com.renmevo.jiemida.utils.base.StringUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryDao {
	private DataHelper mHelper = null;
	private Dao<CategoryInforVO, String> mDao;

	public CategoryDao(Context context) {
		mHelper = OpenHelperManager.getHelper(context, DataHelper.class);
		try {
			mDao = mHelper.getDao(CategoryInforVO.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void addCategory(CategoryInforVO info) {
		if (info != null) {
			try {
				// createOrUpdate inserts a new row or updates the row with the same id, so saving
				// an existing category twice does not duplicate it.
				mDao.createOrUpdate(info);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public List<CategoryInforVO> getCategoryFromParentId(String uid) {
		// A blank id returns null without querying.
		if (StringUtil.isBlank(uid)) {
			return null;
		}
		List<CategoryInforVO> user = null;
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("_parentId", uid);
			// Matches rows whose _parentId column equals the given id exactly.
			user = mDao.queryForFieldValues(map);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return user;
	}
	
	public List<CategoryInforVO> getAllCategory() {	
		List<CategoryInforVO> users = null;
		try {
			users = mDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return users;
	}
	
	public void deleteCategory() {
		try {
			// A delete builder with no where clause removes every row in the table.
			mDao.deleteBuilder().delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public List<CategoryInforVO>getCategory(String keywords) {
		List<CategoryInforVO> list;
		try {
			// Example: keywords "tea" matches names containing "tea" anywhere, such as "green
			// tea", and rows whose _parentId equals 0 are excluded.
			list = mDao.queryBuilder().where().like("_name", "%"+keywords+"%")
					.and().not().eq("_parentId", 0)
					.query();
		} catch (SQLException e) {
			e.printStackTrace();
			// Failure returns an empty list rather than null, unlike the other queries here.
			list = new ArrayList<CategoryInforVO>();
		}
		return list;
	}
}
