/*
 * Keeps one DaoSession over one writable database for the process and opens the database again
 * only when called with a different application context. synchronized, so concurrent first calls
 * open it once.
 */
package com.evvalio.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evvalio.dao.DaoMaster;
import com.evvalio.dao.DaoSession;

/**
 * 整个应用共用一个数据库和一个DaoSession
 */
public class GreenDaoHelper {

	private static final String DB_NAME = "evvalio-db";
	private static Context appContext;
	private static DaoSession daoSession;

	public static synchronized DaoSession getInstance(Context context) {
		// 应用进程（Application）变了才重新打开数据库
		if (daoSession == null || appContext != context.getApplicationContext()) {
			appContext = context.getApplicationContext();
			DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(
					appContext, DB_NAME, null);
			SQLiteDatabase db = helper.getWritableDatabase();
			daoSession = new DaoMaster(db).newSession();
		}
		return daoSession;
	}
}
