/*
 * Maps LightAppBean objects to rows of the LIGHT_APP_BEAN table through greenDAO's AbstractDao,
 * keyed by a Long id stored in the _id column. The bindValues overloads write the 11 fields into
 * statement slots 1 to 11, and the readEntity overloads read them back from a cursor at an offset
 * the caller gives, all in the column order of createTable. When an entity is inserted without an
 * id, SQLite assigns the row id and updateKeyAfterInsert writes it back into the entity, so the
 * key is held in both places after the insert.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.lightapp.LightAppBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LIGHT_APP_BEAN".
*/
public class LightAppBeanDao extends AbstractDao<LightAppBean, Long> {

    /**
     * Table name, which createTable and dropTable also spell out literally.
     */
    public static final String TABLENAME = "LIGHT_APP_BEAN";

    /**
     * Properties of entity LightAppBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Id is the primary key and the only non-text property. Ordinals equal the column
         * positions in createTable and are one less than the bind slots, so id is column 0 and
         * slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Resourceid = new Property(1, String.class, "resourceid", false, "RESOURCEID");
        public final static Property Mark = new Property(2, String.class, "mark", false, "MARK");
        public final static Property Appid = new Property(3, String.class, "appid", false, "APPID");
        public final static Property Appname = new Property(4, String.class, "appname", false, "APPNAME");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Iconpath = new Property(6, String.class, "iconpath", false, "ICONPATH");
        public final static Property Lightapptype = new Property(7, String.class, "lightapptype", false, "LIGHTAPPTYPE");
        public final static Property Hudongtype = new Property(8, String.class, "hudongtype", false, "HUDONGTYPE");
        public final static Property Isshowtopview = new Property(9, String.class, "isshowtopview", false, "ISSHOWTOPVIEW");
        public final static Property Isopen = new Property(10, String.class, "isopen", false, "ISOPEN");
    }


    /**
     * Builds the DAO from a config alone, without a session.
     */
    public LightAppBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Accepts any AbstractDaoSession rather than one specific session type.
     */
    public LightAppBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a repeat call do nothing when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the table's row id, so a
        // NULL given there on insert is replaced by a new row id. No column here is NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"LIGHT_APP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"RESOURCEID\" TEXT ," + // 1: resourceid
                "\"MARK\" TEXT ," + // 2: mark
                "\"APPID\" TEXT ," + // 3: appid
                "\"APPNAME\" TEXT ," + // 4: appname
                "\"URL\" TEXT ," + // 5: url
                "\"ICONPATH\" TEXT ," + // 6: iconpath
                "\"LIGHTAPPTYPE\" TEXT ," + // 7: lightapptype
                "\"HUDONGTYPE\" TEXT ," + // 8: hudongtype
                "\"ISSHOWTOPVIEW\" TEXT ," + // 9: isshowtopview
                "\"ISOPEN\" TEXT );"); // 10: isopen
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIGHT_APP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LightAppBean entity) {
        // Clearing first makes every null field below end up NULL instead of keeping a value bound
        // for an earlier entity.
        stmt.clearBindings();
 
        // A null id leaves slot 1 NULL, which lets SQLite choose the row id on insert; a set id
        // such as 5 is bound as 5 and used as the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(2, resourceid);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(3, mark);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(4, appid);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(5, appname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(7, iconpath);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(8, lightapptype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(9, hudongtype);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(10, isshowtopview);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(11, isopen);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LightAppBean entity) {
        // Same slots and null handling as the DatabaseStatement overload; both must be changed
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String resourceid = entity.getResourceid();
        if (resourceid != null) {
            stmt.bindString(2, resourceid);
        }
 
        String mark = entity.getMark();
        if (mark != null) {
            stmt.bindString(3, mark);
        }
 
        String appid = entity.getAppid();
        if (appid != null) {
            stmt.bindString(4, appid);
        }
 
        String appname = entity.getAppname();
        if (appname != null) {
            stmt.bindString(5, appname);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
 
        String iconpath = entity.getIconpath();
        if (iconpath != null) {
            stmt.bindString(7, iconpath);
        }
 
        String lightapptype = entity.getLightapptype();
        if (lightapptype != null) {
            stmt.bindString(8, lightapptype);
        }
 
        String hudongtype = entity.getHudongtype();
        if (hudongtype != null) {
            stmt.bindString(9, hudongtype);
        }
 
        String isshowtopview = entity.getIsshowtopview();
        if (isshowtopview != null) {
            stmt.bindString(10, isshowtopview);
        }
 
        String isopen = entity.getIsopen();
        if (isopen != null) {
            stmt.bindString(11, isopen);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the given offset; NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LightAppBean readEntity(Cursor cursor, int offset) {
        // Reads column offset + i for property ordinal i into the constructor, in schema order;
        // every column, id included, maps NULL to null.
        LightAppBean entity = new LightAppBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // resourceid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mark
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // appname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // iconpath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lightapptype
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hudongtype
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isshowtopview
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // isopen
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LightAppBean entity, int offset) {
        // Refills all 11 fields of an existing entity from the row, so none keeps an earlier
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResourceid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMark(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIconpath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLightapptype(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHudongtype(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsshowtopview(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsopen(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LightAppBean entity, long rowId) {
        // Copies the row id SQLite reported for the insert into the entity and returns it as the
        // key; an entity inserted with a null id and given row id 7 then has getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LightAppBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LightAppBean entity) {
        // There is no null guard here, so a null entity throws NullPointerException; an entity
        // that was never inserted and still has a null id reports that it has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports that entities can be refilled in place through the three-argument readEntity.
        return true;
    }
    
}
