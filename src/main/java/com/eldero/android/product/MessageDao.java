/*
 * Maps Message objects to rows of the SQLite table MESSAGE for greenDAO's AbstractDao, which holds
 * the statements and cursors and calls into this class. Writes go through bindValues, which puts
 * each field into the statement parameter at its column ordinal plus one. Reads go through readKey
 * and the two readEntity methods, which take each field from cursor column offset plus ordinal.
 * The key is a nullable Long stored in _id; when it is left unbound on insert, SQLite picks the
 * row id and updateKeyAfterInsert copies it back. Properties, createTable, bindValues and
 * readEntity all depend on one column order, so they must change together.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.message.Message;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Must equal the table name written literally in createTable and dropTable, because nothing in
     * the code ties them together.
     */
    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal, meaning the column's position in createTable. Its
         * statement parameter is therefore ordinal + 1 and its cursor column is offset + ordinal;
         * for example MARK, ordinal 10, binds at 11. The true flag marks _id as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgId = new Property(1, String.class, "msgId", false, "MSG_ID");
        public final static Property MsgType = new Property(2, String.class, "msgType", false, "MSG_TYPE");
        public final static Property MsgTitle = new Property(3, String.class, "msgTitle", false, "MSG_TITLE");
        public final static Property MsgContent = new Property(4, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public final static Property Time = new Property(6, String.class, "time", false, "TIME");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
        /**
         * PushType is the only primitive field, and its column is NOT NULL, so it is always bound
         * and is read without a null test.
         */
        public final static Property PushType = new Property(8, int.class, "pushType", false, "PUSH_TYPE");
        public final static Property SendTime = new Property(9, String.class, "sendTime", false, "SEND_TIME");
        public final static Property Mark = new Property(10, String.class, "mark", false, "MARK");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, the CREATE fails if MESSAGE already exists. When it is true,
        // an existing table is left as it is, even if its columns differ from these.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, which is what lets an
        // insert with a NULL id receive a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MSG_ID\" TEXT ," + // 1: msgId
                "\"MSG_TYPE\" TEXT ," + // 2: msgType
                "\"MSG_TITLE\" TEXT ," + // 3: msgTitle
                "\"MSG_CONTENT\" TEXT ," + // 4: msgContent
                "\"SOURCE\" TEXT ," + // 5: source
                "\"TIME\" TEXT ," + // 6: time
                "\"URL\" TEXT ," + // 7: url
                "\"PUSH_TYPE\" INTEGER NOT NULL ," + // 8: pushType
                "\"SEND_TIME\" TEXT ," + // 9: sendTime
                "\"MARK\" TEXT );"); // 10: mark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, execSQL raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Clearing resets every parameter to NULL. A null field skipped below then stores SQL NULL
        // instead of a value bound to this statement for an earlier entity.
        stmt.clearBindings();
 
        // A null id is left unbound, so _id receives NULL and SQLite assigns a new row id,
        // normally one more than the largest existing id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(3, msgType);
        }
 
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(4, msgTitle);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(5, msgContent);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        // This is bound unconditionally because getPushType returns an int; parameter 9 matches
        // ordinal 8.
        stmt.bindLong(9, entity.getPushType());
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(10, sendTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(11, mark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindString(2, msgId);
        }
 
        String msgType = entity.getMsgType();
        if (msgType != null) {
            stmt.bindString(3, msgType);
        }
 
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(4, msgTitle);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(5, msgContent);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(6, source);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(7, time);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
 
        stmt.bindLong(9, entity.getPushType());
 
        String sendTime = entity.getSendTime();
        if (sendTime != null) {
            stmt.bindString(10, sendTime);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(11, mark);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query on
        // MESSAGE. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, so the Message constructor must accept them in exactly
        // this order. Column 8 is read with getInt and no null test because PUSH_TYPE is NOT NULL.
        Message entity = new Message( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // msgId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // msgType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // msgTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // msgContent
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // source
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // url
            cursor.getInt(offset + 8), // pushType
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sendTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // mark
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Overwrites each field of an existing Message from the row at offset, so the caller keeps
        // the same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMsgTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPushType(cursor.getInt(offset + 8));
        entity.setSendTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMark(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Because _id is the row id, that value is
        // the new key, and storing it lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null Message; one
        // with no id yet reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks Message as mutable for AbstractDao. updateKeyAfterInsert and the in-place
        // readEntity both rely on writing into existing entities.
        return true;
    }
    
}
