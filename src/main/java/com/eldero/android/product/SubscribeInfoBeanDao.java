/*
 * Maps SubscribeInfoBean objects, thirteen fields keyed by a caller-supplied text resourceid, to
 * and from rows of the SUBSCRIBE_INFO_BEAN table for greenDAO. Eleven fields are strings, and the
 * last two, topid and orderid, are primitive ints stored in NOT NULL integer columns. createTable
 * and dropTable manage the schema, the two bindValues overloads fill insert or update statements,
 * and readKey and both readEntity methods read the same layout back from a cursor. The Properties
 * ordinals, the CREATE TABLE column order, the bind indexes minus one and the cursor offsets all
 * name the same position, so a column that is added or moved must be updated in all of them.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SUBSCRIBE_INFO_BEAN".
*/
public class SubscribeInfoBeanDao extends AbstractDao<SubscribeInfoBean, String> {

    public static final String TABLENAME = "SUBSCRIBE_INFO_BEAN";

    /**
     * Properties of entity SubscribeInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only this property has the primary-key flag set; its ordinal 0 is bind parameter 1 and
         * cursor offset + 0, and the same shift by one holds down to Orderid at ordinal 12 and
         * parameter 13.
         */
        public final static Property Resourceid = new Property(0, String.class, "resourceid", true, "RESOURCEID");
        public final static Property Classid = new Property(1, String.class, "classid", false, "CLASSID");
        public final static Property Resourcename = new Property(2, String.class, "resourcename", false, "RESOURCENAME");
        public final static Property Resourcetype = new Property(3, String.class, "resourcetype", false, "RESOURCETYPE");
        public final static Property Commontype = new Property(4, String.class, "commontype", false, "COMMONTYPE");
        public final static Property Hudongtype = new Property(5, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Hudongurl = new Property(6, String.class, "hudongurl", false, "HUDONGURL");
        public final static Property Islogin = new Property(7, String.class, "islogin", false, "ISLOGIN");
        public final static Property Bannerid = new Property(8, String.class, "bannerid", false, "BANNERID");
        public final static Property Weibotype = new Property(9, String.class, "weibotype", false, "WEIBOTYPE");
        public final static Property Issearch = new Property(10, String.class, "issearch", false, "ISSEARCH");
        /**
         * Topid and Orderid are the only int-typed properties, and they match the two INTEGER NOT
         * NULL columns at the end of the table.
         */
        public final static Property Topid = new Property(11, int.class, "topid", false, "TOPID");
        public final static Property Orderid = new Property(12, int.class, "orderid", false, "ORDERID");
    }


    public SubscribeInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SubscribeInfoBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS, so a call against an existing table
        // leaves it and its rows untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only RESOURCEID, TOPID and ORDERID are NOT NULL; the other ten text columns accept NULL
        // for absent strings.
        db.execSQL("CREATE TABLE " + constraint + "\"SUBSCRIBE_INFO_BEAN\" (" + //
                "\"RESOURCEID\" TEXT PRIMARY KEY NOT NULL ," + // 0: resourceid
                "\"CLASSID\" TEXT ," + // 1: classid
                "\"RESOURCENAME\" TEXT ," + // 2: resourcename
                "\"RESOURCETYPE\" TEXT ," + // 3: resourcetype
                "\"COMMONTYPE\" TEXT ," + // 4: commontype
                "\"HUDONGTYPE\" TEXT ," + // 5: hudongtype
                "\"HUDONGURL\" TEXT ," + // 6: hudongurl
                "\"ISLOGIN\" TEXT ," + // 7: islogin
                "\"BANNERID\" TEXT ," + // 8: bannerid
                "\"WEIBOTYPE\" TEXT ," + // 9: weibotype
                "\"ISSEARCH\" TEXT ," + // 10: issearch
                "\"TOPID\" INTEGER NOT NULL ," + // 11: topid
                "\"ORDERID\" INTEGER NOT NULL );"); // 12: orderid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the statement fails when the table is absent; true makes dropping a
        // missing table a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SUBSCRIBE_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SubscribeInfoBean entity) {
        // Clearing first sets every parameter to NULL, so each string skipped by the null checks
        // below stores NULL instead of a value from the previously bound entity.
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        // A null resourceid stays NULL here, and the insert then fails on the NOT NULL primary
        // key, because a text key has no rowid fallback.
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(2, classid);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(3, resourcename);
        }
 
        String resourcetype = entity.getResourcetype();
        if (resourcetype != null) {
            stmt.bindString(4, resourcetype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(5, commontype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(6, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(7, hudongurl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(8, islogin);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(9, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(10, weibotype);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(11, issearch);
        }
 
        // The two ints are bound unconditionally, widened to long, because primitives have no null
        // state and their columns are NOT NULL.
        stmt.bindLong(12, entity.getTopid());
 
        stmt.bindLong(13, entity.getOrderid());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
     * same value to the same index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SubscribeInfoBean entity) {
        stmt.clearBindings();
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(1, resourceid);
        }
 
        String classid = entity.getClassid();
        if (classid != null) {
            stmt.bindString(2, classid);
        }
 
        String resourcename = entity.getResourcename();
        if (resourcename != null) {
            stmt.bindString(3, resourcename);
        }
 
        String resourcetype = entity.getResourcetype();
        if (resourcetype != null) {
            stmt.bindString(4, resourcetype);
        }
 
        String commontype = entity.getCommontype();
        if (commontype != null) {
            stmt.bindString(5, commontype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(6, hudongtype);
        }
 
        String hudongurl = entity.getHudongurl();
        if (hudongurl != null) {
            stmt.bindString(7, hudongurl);
        }
 
        String islogin = entity.getIslogin();
        if (islogin != null) {
            stmt.bindString(8, islogin);
        }
 
        String bannerid = entity.getBannerid();
        if (bannerid != null) {
            stmt.bindString(9, bannerid);
        }
 
        String weibotype = entity.getWeibotype();
        if (weibotype != null) {
            stmt.bindString(10, weibotype);
        }
 
        String issearch = entity.getIssearch();
        if (issearch != null) {
            stmt.bindString(11, issearch);
        }
 
        stmt.bindLong(12, entity.getTopid());
 
        stmt.bindLong(13, entity.getOrderid());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; with offset 2, for
        // example, the key is read from column 2 and orderid from column 14.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public SubscribeInfoBean readEntity(Cursor cursor, int offset) {
        // Each string column maps SQL NULL to Java null, while topid and orderid are read with
        // getInt and no isNull check because their columns cannot hold NULL.
        SubscribeInfoBean entity = new SubscribeInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // resourceid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // classid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // resourcename
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resourcetype
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // commontype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hudongtype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // hudongurl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // islogin
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bannerid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // weibotype
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // issearch
            cursor.getInt(offset + 11), // topid
            cursor.getInt(offset + 12) // orderid
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SubscribeInfoBean entity, int offset) {
        // Overwrites every field of an existing entity in place from the row, using the same
        // offset order as the constructing readEntity.
        entity.setResourceid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setClassid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setResourcename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResourcetype(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommontype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHudongtype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHudongurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIslogin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBannerid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWeibotype(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIssearch(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTopid(cursor.getInt(offset + 11));
        entity.setOrderid(cursor.getInt(offset + 12));
     }
    
    @Override
    protected final String updateKeyAfterInsert(SubscribeInfoBean entity, long rowId) {
        // Ignores rowId and returns the resourceid already on the entity, so an insert never
        // changes the key.
        return entity.getResourceid();
    }
    
    @Override
    public String getKey(SubscribeInfoBean entity) {
        // Returns null for a null entity, whereas hasKey below dereferences its argument and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getResourceid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SubscribeInfoBean entity) {
        return entity.getResourceid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
