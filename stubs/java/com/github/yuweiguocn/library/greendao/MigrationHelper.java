// Stand-in for GreenDaoUpgradeHelper's MigrationHelper, which can't be had here: migrates greenDAO tables keeping their rows.
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.util.Log;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the greenDAO upgrade helper, which can't be had here. It migrates the given DAOs'
 * tables to the new schema and keeps their rows: each existing table is copied to a temporary
 * table, the listener drops and re-creates all tables, the columns the old and new tables share are
 * copied back (new NOT NULL columns without a default get 0 / "" / an empty blob), and the
 * temporary tables are dropped.
 */
public final class MigrationHelper {
    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private static final class Column {
        String name;
        String type;
        boolean notNull;
        boolean hasDefault;
        boolean primaryKey;
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            if (!tableExists(db, table)) {
                log("No table " + table + " to keep");
                continue;
            }
            String temp = tempName(table);
            db.execSQL("DROP TABLE IF EXISTS " + quote(temp));
            db.execSQL("CREATE TEMPORARY TABLE " + quote(temp) + " AS SELECT * FROM " + quote(table));
            saved.add(table);
            log("Copied " + table + " to " + temp);
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, true);
        log("Re-created all tables");
        for (String table : saved) {
            restore(db, table);
        }
    }

    private static void restore(Database db, String table) {
        String temp = tempName(table);
        Set<String> oldColumns = new HashSet<>();
        for (Column column : columns(db, temp)) {
            oldColumns.add(column.name);
        }
        StringBuilder into = new StringBuilder();
        StringBuilder select = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (Column column : columns(db, table)) {
            boolean needsValue = column.notNull && !column.hasDefault && !column.primaryKey;
            String value;
            if (oldColumns.contains(column.name)) {
                value = needsValue ? "COALESCE(" + quote(column.name) + ", ?)" : quote(column.name);
            } else if (needsValue) {
                value = "?";
            } else {
                continue;
            }
            if (needsValue) {
                args.add(defaultValue(column.type));
            }
            if (into.length() > 0) {
                into.append(", ");
                select.append(", ");
            }
            into.append(quote(column.name));
            select.append(value);
        }
        if (into.length() > 0) {
            String sql = "INSERT INTO " + quote(table) + " (" + into + ") SELECT " + select + " FROM " + quote(temp);
            if (args.isEmpty()) {
                db.execSQL(sql);
            } else {
                db.execSQL(sql, args.toArray());
            }
        }
        db.execSQL("DROP TABLE " + quote(temp));
        log("Restored " + table + " (" + into + ")");
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<Column> columns(Database db, String table) {
        List<Column> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(table) + ")", null);
        try {
            while (cursor.moveToNext()) {
                Column column = new Column();
                column.name = cursor.getString(cursor.getColumnIndex("name"));
                column.type = cursor.getString(cursor.getColumnIndex("type"));
                column.notNull = cursor.getInt(cursor.getColumnIndex("notnull")) != 0;
                column.hasDefault = !cursor.isNull(cursor.getColumnIndex("dflt_value"));
                column.primaryKey = cursor.getInt(cursor.getColumnIndex("pk")) != 0;
                columns.add(column);
            }
        } finally {
            cursor.close();
        }
        return columns;
    }

    private static Object defaultValue(String type) {
        String upper = type == null ? "" : type.toUpperCase(Locale.ROOT);
        if (upper.contains("INT") || upper.contains("BOOL")) {
            return 0L;
        }
        if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
            return 0.0;
        }
        if (upper.contains("BLOB")) {
            return new byte[0];
        }
        return "";
    }

    private static String tempName(String table) {
        return table + "_TEMP";
    }

    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static void log(String message) {
        if (DEBUG) {
            Log.d(TAG, message);
        }
    }
}
