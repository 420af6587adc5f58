/*
 * Creates, updates and reads AddressVO rows through an OrmLite DAO on the shared DataHelper. Every
 * SQL error is printed rather than thrown, so failed reads come back as null.
 */
package com.renmevo.jiemida.data.localsetting.db.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.renmevo.jiemida.data.domain.bizentity.AddressVO;
import com.renmevo.jiemida.data.localsetting.db.DataHelper;

import java.sql.SQLException;
import java.util.List;

public class AddressDao {
	private DataHelper mHelper = null;
	private Dao<AddressVO, Integer> mDao;

	public AddressDao(Context context) {
		// Obtains the helper from OpenHelperManager, which hands out a shared, reference-counted
		// instance instead of a new one.
		mHelper = OpenHelperManager.getHelper(context, DataHelper.class);
		try {
			// If getDao fails, the error is only printed and mDao stays null.
			mDao = mHelper.getDao(AddressVO.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void addAddress(AddressVO address) {
		if (address != null) {
			try {
				mDao.create(address);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public void updateAddress(AddressVO address) {
		if (address != null) {
			try {
				mDao.update(address);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	public AddressVO getAddress(int id) {
		AddressVO address = null;
		try {
			// Returns null both when no row has this id and when the query fails.
			address = mDao.queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return address;
	}

	public List<AddressVO> getAllAddress() {	
		List<AddressVO> addresses = null;
		try {
			// Null on failure, never an empty list.
			addresses = mDao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return addresses;
	}
}
