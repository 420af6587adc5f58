/*
 * Saves and lists ContactVO rows through an OrmLite DAO on the shared DataHelper; SQL errors are
 * printed, not thrown.
 */
package com.renmevo.jiemida.data.localsetting.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.renmevo.jiemida.data.domain.bizentity.ContactVO;
import com.renmevo.jiemida.data.localsetting.db.DataHelper;

import java.sql.SQLException;
import java.util.List;

public class ContactDao {
	private DataHelper mHelper = null;
	private Dao<ContactVO, String> mDao;

	public ContactDao(Context context) {
		mHelper = OpenHelperManager.getHelper(context, DataHelper.class);
		try {
			mDao = mHelper.getDao(ContactVO.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void addContact(ContactVO vo) {
		if (vo != null) {
			try {
				// Upsert by id: an existing contact is updated instead of duplicated.
				mDao.createOrUpdate(vo);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public List<ContactVO> getAllContact() {	
		List<ContactVO> list = null;
		try {
			// Stays null if the query fails.
			list = mDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
}
