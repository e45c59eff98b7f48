/*
 * Maps MySubscribeBean objects to the SQLite table MY_SUBSCRIBE_BEAN for greenDAO's AbstractDao,
 * keyed by the text column RESOURCEID. Unlike a row-id key, this key must be set by the caller
 * before insert, so updateKeyAfterInsert does not use the row id SQLite returns. The remaining
 * columns are TOPID, an int stored NOT NULL, and the nullable text OPRTIME, bound and read in that
 * column order.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MY_SUBSCRIBE_BEAN".
*/
public class MySubscribeBeanDao extends AbstractDao<MySubscribeBean, String> {

    /**
     * Must match the table name used literally in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_SUBSCRIBE_BEAN";

    /**
     * Properties of entity MySubscribeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag makes resourceid, a String, the primary key. Entities are therefore
         * identified by a value the caller supplies, not by a generated number.
         */
        public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "RESOURCEID");
        /**
         * Primitive int with a NOT NULL column, so it is always bound and read with getInt without
         * a null test.
         */
        public final static Property Topid = new Property(1, int.class, "topid", false, "TOPID");
        public final static Property Oprtime = new Property(2, String.class, "oprtime", false, "OPRTIME");
    }


    public MySubscribeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MySubscribeBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT PRIMARY KEY is not a row-id alias. A second plain insert with the same RESOURCEID
        // violates the key, and a NULL one violates NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_SUBSCRIBE_BEAN\" (" + //
                "\"RESOURCEID\" TEXT PRIMARY KEY NOT NULL ," + // 0: resourceid
                "\"TOPID\" INTEGER NOT NULL ," + // 1: topid
                "\"OPRTIME\" TEXT );"); // 2: oprtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_SUBSCRIBE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MySubscribeBean entity) {
        // Clearing leaves each skipped parameter NULL rather than holding a value from the
        // statement's previous use.
        stmt.clearBindings();
 
        // A null resourceid is left unbound, so the insert supplies NULL for a NOT NULL key and
        // fails.
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
 
        stmt.bindLong(2, entity.getTopid());
 
        String oprtime = entity.getOprtime();
        if (oprtime != null) {
            stmt.bindString(3, oprtime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MySubscribeBean entity) {
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
 
        stmt.bindLong(2, entity.getTopid());
 
        String oprtime = entity.getOprtime();
        if (oprtime != null) {
            stmt.bindString(3, oprtime);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read as a String from offset; it comes back null only if a NULL was somehow
        // stored.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public MySubscribeBean readEntity(Cursor cursor, int offset) {
        // Arguments are in column order (resourceid, topid, oprtime) and must match the
        // MySubscribeBean constructor.
        MySubscribeBean entity = new MySubscribeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resourceid
            cursor.getInt(offset + 1), // topid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // oprtime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MySubscribeBean entity, int offset) {
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTopid(cursor.getInt(offset + 1));
        entity.setOprtime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MySubscribeBean entity, long rowId) {
        // rowId is ignored because the key is the caller-assigned resourceid, which is returned
        // unchanged.
        return entity.getResourceid();
    }
    
    @Override
    public String getKey(MySubscribeBean entity) {
        if(entity != null) {
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MySubscribeBean entity) {
        // Requires a non-null entity. A null resourceid means the bean has no key yet.
        return entity.getResourceid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
