/*
 * Maps SCInfoBean objects to the SCINFO_BEAN table, whose only column is the _id row key.
 * AbstractDao calls bindValues on insert and update and readEntity when loading rows. DaoMaster
 * calls the static createTable and dropTable.
 */
package com.eldero.jining.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.favorite.SCInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCINFO_BEAN".
*/
public class SCInfoBeanDao extends AbstractDao<SCInfoBean, Long> {

    public static final String TABLENAME = "SCINFO_BEAN";

    /**
     * Properties of entity SCInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * _id is an INTEGER PRIMARY KEY, so it is the SQLite rowid itself. Ordinal 0 means bind
         * index 1 and cursor offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }


    public SCInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SCInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCINFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY );"); // 0: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCINFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SCInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so SQLite inserts NULL into the rowid column and assigns the
        // rowid itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SCInfoBean entity) {
        // Must bind exactly as the DatabaseStatement overload above does.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SCInfoBean readEntity(Cursor cursor, int offset) {
        SCInfoBean entity = new SCInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SCInfoBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SCInfoBean entity, long rowId) {
        // Writes the rowid SQLite assigned back into the entity. For example, after inserting a
        // bean with a null id into a table whose largest _id is 4, the bean normally holds 5.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SCInfoBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SCInfoBean entity) {
        // A null id marks an entity that has not been inserted; entity itself must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
