/*
 * Opens the greenDAO database and, on any schema version change, hands the upgrade to
 * MigrationHelper for the ChatRecordBeanDao table, passing a callback built from this helper.
 */
package com.sy.common.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.greendao.DaoMaster;

import org.greenrobot.greendao.database.Database;

import unnamed.MigrationCallback;

public class DaoOpenHelper extends DaoMaster.OpenHelper {

    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldversion, int newversion) {
        // Only ChatRecordBeanDao's table is passed, whatever the old and new version numbers are.
        MigrationHelper.migrate(db, new MigrationCallback(this), ChatRecordBeanDao.class);
    }
}
