/*
 * Maps LogRoData objects to rows of the LOG_RO_DATA SQLite table for greenDAO, whose AbstractDao
 * base class calls these hooks during inserts, updates and queries. createTable and dropTable run
 * the DDL. The two bindValues methods write an entity's fields into a prepared statement by
 * 1-based parameter index, and the two readEntity methods read them back from a cursor starting at
 * a column offset. The Long _id column is the key: it stays null until an insert, and then
 * updateKeyAfterInsert stores the row id SQLite assigned. The column order in Properties, the
 * CREATE statement, the bind indexes and the cursor offsets must all stay aligned.
 */
package com.sy.common.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sy.common.db.bean.LogRoData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * 日志---日志数据
 * DAO for table "LOG_RO_DATA".
*/
public class LogRoDataDao extends AbstractDao<LogRoData, Long> {

    public static final String TABLENAME = "LOG_RO_DATA";

    /**
     * Properties of entity LogRoData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property ordinals 0 to 7 equal the cursor offsets used below and are one less than the
         * bind indexes; _id is the only property flagged as primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property LogCategory = new Property(1, String.class, "logCategory", false, "LOG_CATEGORY");
        public final static Property Trigger_time = new Property(2, String.class, "trigger_time", false, "TRIGGER_TIME");
        /**
         * event_id is a primitive int, so it can never be null, and its column is declared NOT
         * NULL to match.
         */
        public final static Property Event_id = new Property(3, int.class, "event_id", false, "EVENT_ID");
        public final static Property User_id = new Property(4, String.class, "user_id", false, "USER_ID");
        public final static Property Target_user_id = new Property(5, String.class, "target_user_id", false, "TARGET_USER_ID");
        public final static Property Page_from = new Property(6, String.class, "page_from", false, "PAGE_FROM");
        public final static Property Event_data = new Property(7, String.class, "event_data", false, "EVENT_DATA");
    }


    public LogRoDataDao(DaoConfig config) {
        // Builds the DAO with no DaoSession attached.
        super(config, null);
    }
    
    public LogRoDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out row ids that are never reused after a delete.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_RO_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"LOG_CATEGORY\" TEXT," + // 1: logCategory
                "\"TRIGGER_TIME\" TEXT," + // 2: trigger_time
                "\"EVENT_ID\" INTEGER NOT NULL ," + // 3: event_id
                "\"USER_ID\" TEXT," + // 4: user_id
                "\"TARGET_USER_ID\" TEXT," + // 5: target_user_id
                "\"PAGE_FROM\" TEXT," + // 6: page_from
                "\"EVENT_DATA\" TEXT);"); // 7: event_data
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_RO_DATA\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, LogRoData entity) {
        // Bindings are cleared first because null fields below are skipped, so without this a
        // reused statement would keep the previous entity's value in those parameters instead of
        // SQL NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id leaves parameter 1 as NULL, so on insert SQLite picks the next row id itself.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String logCategory = entity.getLogCategory();
        if (logCategory != null) {
            stmt.bindString(2, logCategory);
        }
 
        String trigger_time = entity.getTrigger_time();
        if (trigger_time != null) {
            stmt.bindString(3, trigger_time);
        }
        // event_id is always bound, with the int widened to long.
        stmt.bindLong(4, entity.getEvent_id());
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
 
        String target_user_id = entity.getTarget_user_id();
        if (target_user_id != null) {
            stmt.bindString(6, target_user_id);
        }
 
        String page_from = entity.getPage_from();
        if (page_from != null) {
            stmt.bindString(7, page_from);
        }
 
        String event_data = entity.getEvent_data();
        if (event_data != null) {
            stmt.bindString(8, event_data);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, LogRoData entity) {
        // Same binding as the DatabaseStatement overload but for the platform statement type; the
        // two must be changed together.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String logCategory = entity.getLogCategory();
        if (logCategory != null) {
            stmt.bindString(2, logCategory);
        }
 
        String trigger_time = entity.getTrigger_time();
        if (trigger_time != null) {
            stmt.bindString(3, trigger_time);
        }
        stmt.bindLong(4, entity.getEvent_id());
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(5, user_id);
        }
 
        String target_user_id = entity.getTarget_user_id();
        if (target_user_id != null) {
            stmt.bindString(6, target_user_id);
        }
 
        String page_from = entity.getPage_from();
        if (page_from != null) {
            stmt.bindString(7, page_from);
        }
 
        String event_data = entity.getEvent_data();
        if (event_data != null) {
            stmt.bindString(8, event_data);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway through a wider row, e.g. offset 0
        // reads _id from column 0, while offset 8 would read it from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LogRoData readEntity(Cursor cursor, int offset) {
        // Argument order must match the LogRoData constructor; SQL NULL in a text or key column
        // becomes a null reference.
        LogRoData entity = new LogRoData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // logCategory
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // trigger_time
            cursor.getInt(offset + 3), // event_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // target_user_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // page_from
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // event_data
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LogRoData entity, int offset) {
        // Fills an existing instance in place instead of allocating one, using the same offsets as
        // the constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogCategory(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTrigger_time(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEvent_id(cursor.getInt(offset + 3));
        entity.setUser_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTarget_user_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPage_from(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEvent_data(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    public final Long updateKeyAfterInsert(LogRoData entity, long rowId) {
        // rowId is the id SQLite returned for the insert; writing it back lets later updates and
        // deletes find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LogRoData entity) {
        // Null-safe: a null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogRoData entity) {
        // Unlike getKey this dereferences the entity, so it must not be null; false means the
        // entity has not been inserted yet.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
