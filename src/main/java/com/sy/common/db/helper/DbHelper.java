/*
 * Holds one app-wide DaoSession in a static field; init must run before getDaoSession, which
 * returns null until then.
 */
package com.sy.common.db.helper;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.sy.common.db.greendao.DaoMaster;
import com.sy.common.db.greendao.DaoSession;
import com.sy.helper.GlobalCtxHelper;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.QueryBuilder;

public class DbHelper {

    public static DaoSession daoSession;

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static void init() {
        // Turns on migration logging while keeping SQL text and bound values out of the log.
        MigrationHelper.DEBUG = true; // Flag to show additional log statements
        // 不打印sql
        QueryBuilder.LOG_SQL = false;
        QueryBuilder.LOG_VALUES = false;

        // Open the database and create a session
        DatabaseOpenHelper devOpenHelper = new DaoOpenHelper(GlobalCtxHelper.application,
                "vdchat-db", null);
        // getWritableDb opens the file and triggers table creation or the onUpgrade migration
        // before the session exists.
        DaoMaster dm = new DaoMaster(devOpenHelper.getWritableDb());
        daoSession = dm.newSession();
        // Clears the new session's cached entities.
        daoSession.clear();
    }
}
