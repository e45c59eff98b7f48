/*
 * Maps JstUserBean objects to rows of the JST_USER_BEAN table for greenDAO: eight text columns,
 * keyed by a uuid string that the caller sets. DaoMaster calls the static createTable and
 * dropTable when it builds or drops the schema. AbstractDao calls bindValues to put entity fields
 * into insert and update statements, and readEntity to rebuild entities from query cursors. Column
 * position ties all of this together: Property ordinal n, bind index n+1 and cursor offset+n all
 * refer to the same column.
 */
package com.eldero.jining.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.jst.user.JstUserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JST_USER_BEAN".
*/
public class JstUserBeanDao extends AbstractDao<JstUserBean, String> {

    /**
     * Table name used in the SQL strings below; the quoted name there must stay equal to it.
     */
    public static final String TABLENAME = "JST_USER_BEAN";

    /**
     * Properties of entity JstUserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 7 follow the column order of createTable. The fourth argument marks uuid
         * as the only primary key, and the last argument is the column name that query conditions
         * use.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Loginname = new Property(2, String.class, "loginname", false, "LOGINNAME");
        public final static Property Realname = new Property(3, String.class, "realname", false, "REALNAME");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Cardid = new Property(5, String.class, "cardid", false, "CARDID");
        public final static Property Authlevel = new Property(6, String.class, "authlevel", false, "AUTHLEVEL");
        public final static Property Token = new Property(7, String.class, "token", false, "TOKEN");
    }


    public JstUserBeanDao(DaoConfig config) {
        super(config);
    }
    
    public JstUserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS "JST_USER_BEAN" (...),
        // which does nothing when the table exists, so it can run on every open. With false, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is TEXT PRIMARY KEY NOT NULL, so the key is never generated: SQLite rejects a row
        // inserted with a null uuid. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"JST_USER_BEAN\" (" + //
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"USERID\" TEXT ," + // 1: userid
                "\"LOGINNAME\" TEXT ," + // 2: loginname
                "\"REALNAME\" TEXT ," + // 3: realname
                "\"MOBILE\" TEXT ," + // 4: mobile
                "\"CARDID\" TEXT ," + // 5: cardid
                "\"AUTHLEVEL\" TEXT ," + // 6: authlevel
                "\"TOKEN\" TEXT );"); // 7: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JST_USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JstUserBean entity) {
        // The statement is reused between entities. Clearing first makes any field skipped below
        // as null go in as NULL, instead of keeping the value bound for the previous entity.
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // Bind indexes are 1-based, one above the Property ordinal: uuid (ordinal 0) binds at
            // 1 and token (ordinal 7) binds at 8.
            stmt.bindString(1, uuid);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(3, loginname);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(4, realname);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(6, cardid);
        }
 
        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(7, authlevel);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JstUserBean entity) {
        // Same bindings as the DatabaseStatement overload above; the two must bind the same fields
        // at the same indexes.
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(1, uuid);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String loginname = entity.getLoginname();
        if (loginname != null) {
            stmt.bindString(3, loginname);
        }
 
        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(4, realname);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(6, cardid);
        }
 
        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(7, authlevel);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(8, token);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the uuid sits at
        // offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public JstUserBean readEntity(Cursor cursor, int offset) {
        // Reads the eight columns in Property order and maps SQL NULL to null for each one. For
        // example, a row ("a1", NULL, ...) gives uuid "a1" and userid null.
        JstUserBean entity = new JstUserBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // realname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // authlevel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // token
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JstUserBean entity, int offset) {
        // Refills an existing entity in place, as when an object already held is refreshed. All
        // eight fields are set, so NULLs in the row overwrite earlier values.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthlevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(JstUserBean entity, long rowId) {
        // rowId is ignored: the key is the uuid the caller set before the insert, not the SQLite
        // row id.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(JstUserBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JstUserBean entity) {
        // entity must not be null here. A null uuid means the entity has no key yet.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
