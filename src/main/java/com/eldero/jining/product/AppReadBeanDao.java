/*
 * Maps AppReadBean entities to rows of the appread SQLite table for greenDAO. The appid string is
 * the primary key, and nine more columns hold the user id, app details and a read time. Writes go
 * through bindValues, which fills statement slots 1 to 10 in Property order. Reads go through
 * readEntity and readKey, which take cursor columns offset + 0 to offset + 9 in the same order.
 * The createTable column order, the Property ordinals, the bindings and the reads must stay
 * aligned, or values land in the wrong fields.
 */
package com.eldero.jining.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.jst.zuji.AppReadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "appread".
*/
public class AppReadBeanDao extends AbstractDao<AppReadBean, String> {

    /**
     * createTable and dropTable repeat this name literally in their SQL rather than using this
     * constant.
     */
    public static final String TABLENAME = "appread";

    /**
     * Properties of entity AppReadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal, used as the cursor offset and as bind slot
         * minus one. Only Appid is marked as primary key, matching APPID in createTable.
         */
        public final static Property Appid = new Property(0, String.class, "appid", true, "APPID");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Appname = new Property(2, String.class, "appname", false, "APPNAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Iconpath = new Property(4, String.class, "iconpath", false, "ICONPATH");
        public final static Property Isopen = new Property(5, String.class, "isopen", false, "ISOPEN");
        public final static Property Isshowtopview = new Property(6, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Hudongtype = new Property(7, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Lightapptype = new Property(8, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        /**
         * ReadTime is the only primitive column, so it is NOT NULL and is bound and read without a
         * null check.
         */
        public final static Property ReadTime = new Property(9, long.class, "readTime", false, "READ_TIME");
    }


    public AppReadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public AppReadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does not fail
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"appread\" (" + //
                "\"APPID\" TEXT PRIMARY KEY NOT NULL ," + // 0: appid
                "\"USER_ID\" TEXT ," + // 1: userId
                "\"APPNAME\" TEXT ," + // 2: appname
                "\"URL\" TEXT ," + // 3: url
                "\"ICONPATH\" TEXT ," + // 4: iconpath
                "\"ISOPEN\" TEXT ," + // 5: isopen
                "\"ISSHOWTOPVIEW\" TEXT ," + // 6: isshowtopview
                "\"HUDONGTYPE\" TEXT ," + // 7: hudongtype
                "\"LIGHTAPPTYPE\" TEXT ," + // 8: lightapptype
                "\"READ_TIME\" INTEGER NOT NULL );"); // 9: readTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"appread\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AppReadBean entity) {
        // Null fields are skipped rather than bound, so clearing first keeps a reused statement
        // from carrying the previous entity's value; cleared slots act as NULL.
        stmt.clearBindings();
 
        String appid = entity.getAppid();
        if (appid != null) {
            // A null appid leaves slot 1 unbound, so the NOT NULL primary key gets NULL and the
            // insert fails.
            stmt.bindString(1, appid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(3, appname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(5, iconpath);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(6, isopen);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(7, isshowtopview);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(8, hudongtype);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(9, lightapptype);
        }
 
        stmt.bindLong(10, entity.getReadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AppReadBean entity) {
        // Same bindings as the DatabaseStatement version, for the platform SQLiteStatement; a
        // change to one must be made to the other.
        stmt.clearBindings();
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(1, appid);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(3, appname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(5, iconpath);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(6, isopen);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(7, isshowtopview);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(8, hudongtype);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(9, lightapptype);
        }
 
        stmt.bindLong(10, entity.getReadTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them; a NULL column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public AppReadBean readEntity(Cursor cursor, int offset) {
        // Passes the ten columns to the constructor in Property order; NULL text columns become
        // null, and readTime is read directly because its column cannot be NULL.
        AppReadBean entity = new AppReadBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconpath
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isopen
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isshowtopview
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // hudongtype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lightapptype
            cursor.getLong(offset + 9) // readTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AppReadBean entity, int offset) {
        // Overwrites every field of the given entity from the same ten columns instead of building
        // a new object.
        entity.setAppid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconpath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsopen(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsshowtopview(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHudongtype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLightapptype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReadTime(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(AppReadBean entity, long rowId) {
        // The key is the appid string, not the SQLite row id, so rowId is ignored and the entity's
        // own appid is returned.
        return entity.getAppid();
    }
    
    @Override
    public String getKey(AppReadBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getAppid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AppReadBean entity) {
        // Unlike getKey, this method throws NullPointerException when given a null entity.
        return entity.getAppid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update stored rows of this entity.
        return true;
    }
    
}
