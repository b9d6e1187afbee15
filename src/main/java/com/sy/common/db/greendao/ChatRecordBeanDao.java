/*
 * Maps ChatRecordBean objects to rows of the CHAT_RECORD_BEAN SQLite table and back, for use
 * through greenDAO. The Properties list, the column order in createTable, the 1-based bind indexes
 * in both bindValues methods and the 0-based cursor offsets in both readEntity methods all
 * describe the same 29 columns in the same order. Adding, removing or moving a field therefore
 * means changing every one of these places together. On insert, entity fields are bound into a
 * prepared statement, and the new row id is then written back into __id by updateKeyAfterInsert.
 * On read, a cursor row either builds a new bean or overwrites an existing one.
 */
package com.sy.common.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sy.common.db.bean.ChatRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_RECORD_BEAN".
 */
public class ChatRecordBeanDao extends AbstractDao<ChatRecordBean, Long> {

    /**
     * Table name exposed for the framework; createTable and dropTable spell the same name
     * literally, so a rename has to change all three places.
     */
    public static final String TABLENAME = "CHAT_RECORD_BEAN";

    /**
     * Properties of entity ChatRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column 0 is the only primary key (the true flag) and uses boxed Long so a new bean can
         * carry null until SQLite assigns an id. Each ordinal equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues, e.g. MsgId has ordinal 1,
         * is read at offset + 1 and is bound at index 2.
         */
        public final static Property __id = new Property(0, Long.class, "__id", true, "_id");
        public final static Property MsgId = new Property(1, long.class, "msgId", false, "MSG_ID");
        public final static Property RequestId = new Property(2, String.class, "requestId", false, "REQUEST_ID");
        public final static Property MsgType = new Property(3, int.class, "msgType", false, "MSG_TYPE");
        public final static Property ChatType = new Property(4, int.class, "chatType", false, "CHAT_TYPE");
        public final static Property FromUserId = new Property(5, long.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property ToUserId = new Property(6, long.class, "toUserId", false, "TO_USER_ID");
        public final static Property MsgTime = new Property(7, long.class, "msgTime", false, "MSG_TIME");
        /**
         * String properties are the nullable columns: they are bound only when non-null and come
         * back as null when the cell is NULL.
         */
        public final static Property MsgContent = new Property(8, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property VoiceDuration = new Property(10, int.class, "voiceDuration", false, "VOICE_DURATION");
        public final static Property VideoCoverUrl = new Property(11, String.class, "videoCoverUrl", false, "VIDEO_COVER_URL");
        public final static Property Json = new Property(12, String.class, "json", false, "JSON");
        public final static Property NetUrl = new Property(13, String.class, "netUrl", false, "NET_URL");
        public final static Property NetVideoCoverUrl = new Property(14, String.class, "netVideoCoverUrl", false, "NET_VIDEO_COVER_URL");
        public final static Property ChatId = new Property(15, long.class, "chatId", false, "CHAT_ID");
        public final static Property HeadImageUrl = new Property(16, String.class, "headImageUrl", false, "HEAD_IMAGE_URL");
        public final static Property NickName = new Property(17, String.class, "nickName", false, "NICK_NAME");
        /**
         * Boolean properties are stored as INTEGER: bindValues writes 1L or 0L and readEntity
         * treats any non-zero value as true.
         */
        public final static Property IsChatClicked = new Property(18, boolean.class, "isChatClicked", false, "IS_CHAT_CLICKED");
        public final static Property ImageWidth = new Property(19, int.class, "imageWidth", false, "IMAGE_WIDTH");
        public final static Property ImageHeight = new Property(20, int.class, "imageHeight", false, "IMAGE_HEIGHT");
        public final static Property GiftId = new Property(21, int.class, "giftId", false, "GIFT_ID");
        public final static Property GiftAmount = new Property(22, int.class, "giftAmount", false, "GIFT_AMOUNT");
        public final static Property GiftName = new Property(23, String.class, "giftName", false, "GIFT_NAME");
        public final static Property MSendStatus = new Property(24, int.class, "mSendStatus", false, "M_SEND_STATUS");
        public final static Property MCallDuration = new Property(25, long.class, "mCallDuration", false, "M_CALL_DURATION");
        public final static Property Nation = new Property(26, String.class, "nation", false, "NATION");
        public final static Property MVoicePlaying = new Property(27, boolean.class, "mVoicePlaying", false, "M_VOICE_PLAYING");
        public final static Property TranslateContent = new Property(28, String.class, "translateContent", false, "TRANSLATE_CONTENT");
    }


    /**
     * Passes a null session; DaoSession itself uses the two-argument constructor below.
     */
    public ChatRecordBeanDao(DaoConfig config) {
        super(config, null);
    }

    /**
     * Used by DaoSession so each DAO is tied to the session that created it.
     */
    public ChatRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of raising an SQL error;
        // OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every primitive field gets NOT NULL while String columns and the Long key accept NULL;
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after rows are deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"MSG_ID\" INTEGER NOT NULL ," + // 1: msgId
                "\"REQUEST_ID\" TEXT," + // 2: requestId
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 3: msgType
                "\"CHAT_TYPE\" INTEGER NOT NULL ," + // 4: chatType
                "\"FROM_USER_ID\" INTEGER NOT NULL ," + // 5: fromUserId
                "\"TO_USER_ID\" INTEGER NOT NULL ," + // 6: toUserId
                "\"MSG_TIME\" INTEGER NOT NULL ," + // 7: msgTime
                "\"MSG_CONTENT\" TEXT," + // 8: msgContent
                "\"URL\" TEXT," + // 9: url
                "\"VOICE_DURATION\" INTEGER NOT NULL ," + // 10: voiceDuration
                "\"VIDEO_COVER_URL\" TEXT," + // 11: videoCoverUrl
                "\"JSON\" TEXT," + // 12: json
                "\"NET_URL\" TEXT," + // 13: netUrl
                "\"NET_VIDEO_COVER_URL\" TEXT," + // 14: netVideoCoverUrl
                "\"CHAT_ID\" INTEGER NOT NULL ," + // 15: chatId
                "\"HEAD_IMAGE_URL\" TEXT," + // 16: headImageUrl
                "\"NICK_NAME\" TEXT," + // 17: nickName
                "\"IS_CHAT_CLICKED\" INTEGER NOT NULL ," + // 18: isChatClicked
                "\"IMAGE_WIDTH\" INTEGER NOT NULL ," + // 19: imageWidth
                "\"IMAGE_HEIGHT\" INTEGER NOT NULL ," + // 20: imageHeight
                "\"GIFT_ID\" INTEGER NOT NULL ," + // 21: giftId
                "\"GIFT_AMOUNT\" INTEGER NOT NULL ," + // 22: giftAmount
                "\"GIFT_NAME\" TEXT," + // 23: giftName
                "\"M_SEND_STATUS\" INTEGER NOT NULL ," + // 24: mSendStatus
                "\"M_CALL_DURATION\" INTEGER NOT NULL ," + // 25: mCallDuration
                "\"NATION\" TEXT," + // 26: nation
                "\"M_VOICE_PLAYING\" INTEGER NOT NULL ," + // 27: mVoicePlaying
                "\"TRANSLATE_CONTENT\" TEXT);"); // 28: translateContent
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error, which the upgrade path in DaoMaster
        // depends on by passing true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement from the entity; bind index n always holds
     * column n - 1 of createTable.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, ChatRecordBean entity) {
        // Needed because the statement is reused across entities: a null String is simply not
        // bound, so without clearing, the previous entity's value would be written instead of
        // NULL.
        stmt.clearBindings();

        // A null id is left unbound, so the row is inserted with a NULL _id and SQLite picks the
        // next key; a non-null id is written as given.
        Long __id = entity.get__id();
        if (__id != null) {
            stmt.bindLong(1, __id);
        }
        // Primitive fields are bound unconditionally, so the NOT NULL columns never receive NULL;
        // int getters widen to long for bindLong.
        stmt.bindLong(2, entity.getMsgId());

        String requestId = entity.getRequestId();
        if (requestId != null) {
            stmt.bindString(3, requestId);
        }
        stmt.bindLong(4, entity.getMsgType());
        stmt.bindLong(5, entity.getChatType());
        stmt.bindLong(6, entity.getFromUserId());
        stmt.bindLong(7, entity.getToUserId());
        stmt.bindLong(8, entity.getMsgTime());

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(9, msgContent);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
        stmt.bindLong(11, entity.getVoiceDuration());

        String videoCoverUrl = entity.getVideoCoverUrl();
        if (videoCoverUrl != null) {
            stmt.bindString(12, videoCoverUrl);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(13, json);
        }

        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            stmt.bindString(14, netUrl);
        }

        String netVideoCoverUrl = entity.getNetVideoCoverUrl();
        if (netVideoCoverUrl != null) {
            stmt.bindString(15, netVideoCoverUrl);
        }
        stmt.bindLong(16, entity.getChatId());

        String headImageUrl = entity.getHeadImageUrl();
        if (headImageUrl != null) {
            stmt.bindString(17, headImageUrl);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(18, nickName);
        }
        // Stored as 1 or 0 because the column is INTEGER NOT NULL and SQLite has no separate
        // boolean type.
        stmt.bindLong(19, entity.getIsChatClicked() ? 1L : 0L);
        stmt.bindLong(20, entity.getImageWidth());
        stmt.bindLong(21, entity.getImageHeight());
        stmt.bindLong(22, entity.getGiftId());
        stmt.bindLong(23, entity.getGiftAmount());

        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(24, giftName);
        }
        stmt.bindLong(25, entity.getMSendStatus());
        stmt.bindLong(26, entity.getMCallDuration());

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(27, nation);
        }
        stmt.bindLong(28, entity.getMVoicePlaying() ? 1L : 0L);

        // translateContent is the last column, bound at index 29 and read at offset + 28, so any
        // new column goes after it in every method.
        String translateContent = entity.getTranslateContent();
        if (translateContent != null) {
            stmt.bindString(29, translateContent);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above but for a plain Android SQLiteStatement;
     * both must change together or rows written through the two paths would differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ChatRecordBean entity) {
        // Same reason as above: unbound null Strings must not keep values left from the previous
        // entity.
        stmt.clearBindings();

        Long __id = entity.get__id();
        if (__id != null) {
            stmt.bindLong(1, __id);
        }
        stmt.bindLong(2, entity.getMsgId());

        String requestId = entity.getRequestId();
        if (requestId != null) {
            stmt.bindString(3, requestId);
        }
        stmt.bindLong(4, entity.getMsgType());
        stmt.bindLong(5, entity.getChatType());
        stmt.bindLong(6, entity.getFromUserId());
        stmt.bindLong(7, entity.getToUserId());
        stmt.bindLong(8, entity.getMsgTime());

        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(9, msgContent);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
        stmt.bindLong(11, entity.getVoiceDuration());

        String videoCoverUrl = entity.getVideoCoverUrl();
        if (videoCoverUrl != null) {
            stmt.bindString(12, videoCoverUrl);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(13, json);
        }

        String netUrl = entity.getNetUrl();
        if (netUrl != null) {
            stmt.bindString(14, netUrl);
        }

        String netVideoCoverUrl = entity.getNetVideoCoverUrl();
        if (netVideoCoverUrl != null) {
            stmt.bindString(15, netVideoCoverUrl);
        }
        stmt.bindLong(16, entity.getChatId());

        String headImageUrl = entity.getHeadImageUrl();
        if (headImageUrl != null) {
            stmt.bindString(17, headImageUrl);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(18, nickName);
        }
        stmt.bindLong(19, entity.getIsChatClicked() ? 1L : 0L);
        stmt.bindLong(20, entity.getImageWidth());
        stmt.bindLong(21, entity.getImageHeight());
        stmt.bindLong(22, entity.getGiftId());
        stmt.bindLong(23, entity.getGiftAmount());

        String giftName = entity.getGiftName();
        if (giftName != null) {
            stmt.bindString(24, giftName);
        }
        stmt.bindLong(25, entity.getMSendStatus());
        stmt.bindLong(26, entity.getMCallDuration());

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(27, nation);
        }
        stmt.bindLong(28, entity.getMVoicePlaying() ? 1L : 0L);

        String translateContent = entity.getTranslateContent();
        if (translateContent != null) {
            stmt.bindString(29, translateContent);
        }
    }

    /**
     * Reads only the key column at offset; the isNull check returns null for a NULL _id instead of
     * the 0 that getLong would give.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new bean from the cursor row whose columns start at offset; offset is non-zero when
     * this table's columns follow others in a joined query, so every index is relative to it.
     */
    @Override
    public ChatRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the bean's all-fields constructor, which must match the column order
        // exactly; swapping two columns of the same type, such as fromUserId and toUserId, would
        // compile but load the wrong data.
        ChatRecordBean entity = new ChatRecordBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // msgId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // requestId
                cursor.getInt(offset + 3), // msgType
                cursor.getInt(offset + 4), // chatType
                cursor.getLong(offset + 5), // fromUserId
                cursor.getLong(offset + 6), // toUserId
                cursor.getLong(offset + 7), // msgTime
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // msgContent
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
                cursor.getInt(offset + 10), // voiceDuration
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // videoCoverUrl
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // json
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // netUrl
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // netVideoCoverUrl
                cursor.getLong(offset + 15), // chatId
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // headImageUrl
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // nickName
                cursor.getShort(offset + 18) != 0, // isChatClicked
                cursor.getInt(offset + 19), // imageWidth
                cursor.getInt(offset + 20), // imageHeight
                cursor.getInt(offset + 21), // giftId
                cursor.getInt(offset + 22), // giftAmount
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // giftName
                cursor.getInt(offset + 24), // mSendStatus
                cursor.getLong(offset + 25), // mCallDuration
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // nation
                cursor.getShort(offset + 27) != 0, // mVoicePlaying
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // translateContent
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing bean in place from the same column layout, e.g. when
     * refreshing an object already held in memory; no field is left untouched.
     */
    @Override
    public void readEntity(Cursor cursor, ChatRecordBean entity, int offset) {
        // Uses the same offsets as the constructor-based readEntity; a NULL _id resets the key to
        // null rather than 0.
        entity.set__id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.getLong(offset + 1));
        entity.setRequestId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgType(cursor.getInt(offset + 3));
        entity.setChatType(cursor.getInt(offset + 4));
        entity.setFromUserId(cursor.getLong(offset + 5));
        entity.setToUserId(cursor.getLong(offset + 6));
        entity.setMsgTime(cursor.getLong(offset + 7));
        entity.setMsgContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setVoiceDuration(cursor.getInt(offset + 10));
        entity.setVideoCoverUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNetUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNetVideoCoverUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setChatId(cursor.getLong(offset + 15));
        entity.setHeadImageUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNickName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setIsChatClicked(cursor.getShort(offset + 18) != 0);
        entity.setImageWidth(cursor.getInt(offset + 19));
        entity.setImageHeight(cursor.getInt(offset + 20));
        entity.setGiftId(cursor.getInt(offset + 21));
        entity.setGiftAmount(cursor.getInt(offset + 22));
        entity.setGiftName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setMSendStatus(cursor.getInt(offset + 24));
        entity.setMCallDuration(cursor.getLong(offset + 25));
        entity.setNation(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setMVoicePlaying(cursor.getShort(offset + 27) != 0);
        entity.setTranslateContent(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
    }

    /**
     * Called after an insert with SQLite's row id; because _id is INTEGER PRIMARY KEY, the row id
     * is the key itself. Example: inserting a bean with null __id when the largest id ever used is
     * 41 gives rowId 42, which is stored in __id and returned.
     */
    @Override
    public final Long updateKeyAfterInsert(ChatRecordBean entity, long rowId) {
        entity.set__id(rowId);
        return rowId;
    }

    /**
     * Tolerates a null entity by returning null instead of throwing.
     */
    @Override
    public Long getKey(ChatRecordBean entity) {
        if (entity != null) {
            return entity.get__id();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity, so a null bean throws NullPointerException; false
     * means the bean has not been stored yet or its id was cleared.
     */
    @Override
    public boolean hasKey(ChatRecordBean entity) {
        return entity.get__id() != null;
    }

    /**
     * Returning true allows UPDATE statements for this table, which is why both bindValues methods
     * also bind _id.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
