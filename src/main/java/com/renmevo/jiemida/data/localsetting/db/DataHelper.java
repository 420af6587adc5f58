/*
 * OrmLite open helper for the app's local database file. On first creation it builds the user
 * info, message and chat-user tables from their entity classes; on a version upgrade it adds two
 * columns only when the stored table schema lacks them. The DAO classes obtain this helper through
 * OpenHelperManager rather than constructing it themselves.
 */
package com.renmevo.jiemida.data.localsetting.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.renmevo.jiemida.data.domain.bean.Message;
import com.renmevo.jiemida.data.domain.bizentity.ChatUserVO;
import com.renmevo.jiemida.data.domain.bizentity.UserInfoVO;
import com.renmevo.jiemida.utils.base.LogUtil;

import java.sql.SQLException;

/**
 * 本地数据库
 */
public class DataHelper extends OrmLiteSqliteOpenHelper {

	private static final String tag = DataHelper.class.getSimpleName();

    public DataHelper(Context context) {
        // Schema version 1; raising it is what makes onUpgrade run on existing installs.
        super(context, "jiemida.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Tables are created in order, and a failure is only logged, so any table after the
        // failing one is not created.
        try {
            LogUtil.e(tag, "create user table");
             TableUtils.createTable(connectionSource, UserInfoVO.class);
            LogUtil.e(tag, "create message table");
            TableUtils.createTable(connectionSource, Message.class);
            LogUtil.e(tag, "create ChatUserVO table");
            TableUtils.createTable(connectionSource, ChatUserVO.class);
        } catch (SQLException e) {
            LogUtil.e(tag, "create database error");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        LogUtil.d(tag, "SqliteDatabase onUpgrade from " + oldVersion + " to " + newVersion);
        // Each column is added only if missing, so the upgrade can run more than once without an
        // "duplicate column" error.
        if(!isColumExists(db, "user", "_realname")){
            db.execSQL("alter table user add column _realname text default '' not null");
        }
        if(!isColumExists(db, "ContactVO", "_sortkey")){
            db.execSQL("alter table ContactVO add column _sortkey text default '' not null");
        }
    }

    private boolean isColumExists(SQLiteDatabase db, String tableName, String columName) {
        // Searches the table's stored CREATE statement as text, so the name counts as present if
        // it appears anywhere in it, including inside a longer column name.
        String sql = "select sql from sqlite_master where name = '"+tableName+"' and sql like '%"+columName+"%'";
        Cursor cursor = db.rawQuery(sql, null);
        // Any row means the text was found; the cursor is closed on both paths.
        if(!cursor.moveToNext()){
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

	@Override
	public void close() {
		super.close();
	}

}
