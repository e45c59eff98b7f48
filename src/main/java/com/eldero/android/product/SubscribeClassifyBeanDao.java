/*
 * Maps SubscribeClassifyBean objects to and from rows of the SUBSCRIBE_CLASSIFY_BEAN table for
 * greenDAO. Each object has a caller-supplied text classid key, a classname and an int orderid.
 * The static createTable and dropTable methods manage the schema, the bindValues overloads fill
 * insert or update statements, and readKey and readEntity rebuild values from cursor rows. Because
 * the key is text, the rowid SQLite reports on insert plays no part in identity, and the entity's
 * own classid serves as the key throughout.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBSCRIBE_CLASSIFY_BEAN".
*/
public class SubscribeClassifyBeanDao extends AbstractDao<SubscribeClassifyBean, String> {

    public static final String TABLENAME = "SUBSCRIBE_CLASSIFY_BEAN";

    /**
     * Properties of entity SubscribeClassifyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match both the CREATE TABLE column order and the cursor offsets, and
         * each ordinal plus one gives the bind parameter index.
         */
        public final static Property Classid = new Property(0, String.class, "classid", true, "CLASSID");
        public final static Property Classname = new Property(1, String.class, "classname", false, "CLASSNAME");
        public final static Property Orderid = new Property(2, int.class, "orderid", false, "ORDERID");
    }


    public SubscribeClassifyBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubscribeClassifyBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CLASSID and ORDERID are NOT NULL, so an entity with a null classid binds NULL and SQLite
        // rejects the insert rather than generating a key.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIBE_CLASSIFY_BEAN\" (" + //
                "\"CLASSID\" TEXT PRIMARY KEY NOT NULL ," + // 0: classid
                "\"CLASSNAME\" TEXT ," + // 1: classname
                "\"ORDERID\" INTEGER NOT NULL );"); // 2: orderid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIBE_CLASSIFY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeClassifyBean entity) {
        // Resets all parameters to NULL, so a null classid or classname skipped below does not
        // carry over a value bound for an earlier entity.
        stmt.clearBindings();
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(1, classid);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(2, classname);
        }
 
        // orderid is a primitive int, so it is bound unconditionally, widened to long, with no
        // null branch.
        stmt.bindLong(3, entity.getOrderid());
    }

    /**
     * Same mapping as the DatabaseStatement overload but for Android's SQLiteStatement directly;
     * both must bind the same field to the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeClassifyBean entity) {
        stmt.clearBindings();
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(1, classid);
        }
 
        String classname = entity.getClassname();
        if (classname != null) {
            stmt.bindString(2, classname);
        }
 
        stmt.bindLong(3, entity.getOrderid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; with offset 4, for
        // example, classid is read from column 4 and orderid from column 6.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SubscribeClassifyBean readEntity(Cursor cursor, int offset) {
        // The two string columns map SQL NULL back to Java null, while orderid is read with getInt
        // and no isNull check because its column is NOT NULL.
        SubscribeClassifyBean entity = new SubscribeClassifyBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // classid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classname
            cursor.getInt(offset + 2) // orderid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubscribeClassifyBean entity, int offset) {
        // Overwrites each field of an existing entity in place, using the same offsets as the
        // constructing readEntity.
        entity.setClassid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrderid(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SubscribeClassifyBean entity, long rowId) {
        // Ignores rowId and returns the classid already on the entity, since the text key is set
        // before the insert and is not generated.
        return entity.getClassid();
    }
    
    @Override
    public String getKey(SubscribeClassifyBean entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getClassid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubscribeClassifyBean entity) {
        return entity.getClassid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
