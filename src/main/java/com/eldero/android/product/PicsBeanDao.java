/*
 * Maps PicsBean objects to the two-column SQLite table PICS_BEAN for greenDAO's AbstractDao. The
 * row-id key _id comes first and the nullable text PIC second. bindValues writes both into
 * statement parameters 1 and 2, and readEntity reads them back from cursor columns offset and
 * offset + 1. An unset id lets SQLite generate the key, which updateKeyAfterInsert then copies
 * into the entity.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.splash.PicsBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PICS_BEAN".
*/
public class PicsBeanDao extends AbstractDao<PicsBean, Long> {

    public static final String TABLENAME = "PICS_BEAN";

    /**
     * Properties of entity PicsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key; PIC at ordinal 1 binds at parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pic = new Property(1, String.class, "pic", false, "PIC");
    }


    public PicsBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PicsBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the row id, so an insert with a NULL id gets a fresh key.
        db.execSQL("CREATE TABLE " + constraint + "\"PICS_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PIC\" TEXT );"); // 1: pic
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicsBean entity) {
        // Resets both parameters to NULL so that a null id or pic is stored as NULL.
        stmt.clearBindings();
 
        // Skipping a null id lets SQLite choose the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PicsBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(2, pic);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, the first of this entity's columns in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PicsBean readEntity(Cursor cursor, int offset) {
        // Both values are null-checked because neither column is NOT NULL.
        PicsBean entity = new PicsBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // pic
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PicsBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PicsBean entity, long rowId) {
        // Copies the generated row id into the entity so that later updates and deletes can
        // address the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PicsBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicsBean entity) {
        // Requires a non-null entity. False means the picture row has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
