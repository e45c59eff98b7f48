/*
 * Maps UserInfoBean objects to rows of the USER_INFO_BEAN table for greenDAO, whose AbstractDao
 * drives inserts, loads and updates through the overrides here. Each of the eleven columns is
 * TEXT, and the string uuid is the primary key. Four places share one column order: the Properties
 * ordinals, the CREATE TABLE statement, the 1-based bind positions and the cursor offsets. A
 * column that is added or moved has to change all four places, and both bindValues overloads, in
 * step.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.user.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_BEAN".
*/
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, String> {

    /**
     * Table name used in greenDAO's generated SQL; it must match the quoted name in createTable
     * and dropTable.
     */
    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true makes uuid the key column. Each property's
         * ordinal equals its cursor offset and is one less than its bind position.
         */
        public final static Property Uuid = new Property(0, String.class, "uuid", true, "UUID");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Loginname = new Property(2, String.class, "loginname", false, "LOGINNAME");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property Usertype = new Property(5, String.class, "usertype", false, "USERTYPE");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Authlevel = new Property(7, String.class, "authlevel", false, "AUTHLEVEL");
        public final static Property Papersnumber = new Property(8, String.class, "papersnumber", false, "PAPERSNUMBER");
        public final static Property Cardid = new Property(9, String.class, "cardid", false, "CARDID");
        public final static Property Headurl = new Property(10, String.class, "headurl", false, "HEADURL");
    }


    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The config-only constructor gives the base class no AbstractDaoSession; this form hands one
     * over.
     */
    public UserInfoBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UUID is declared NOT NULL, so inserting an entity whose uuid is null is rejected by
        // SQLite, because bindValues leaves that slot unbound and it goes in as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uuid
                "\"USERID\" TEXT ," + // 1: userid
                "\"LOGINNAME\" TEXT ," + // 2: loginname
                "\"NAME\" TEXT ," + // 3: name
                "\"MOBILE\" TEXT ," + // 4: mobile
                "\"USERTYPE\" TEXT ," + // 5: usertype
                "\"TYPE\" TEXT ," + // 6: type
                "\"AUTHLEVEL\" TEXT ," + // 7: authlevel
                "\"PAPERSNUMBER\" TEXT ," + // 8: papersnumber
                "\"CARDID\" TEXT ," + // 9: cardid
                "\"HEADURL\" TEXT );"); // 10: headurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // greenDAO reuses compiled statements, so this clear is needed: without it, a value bound
        // for the previous entity would stay in a slot that this entity leaves null.
        stmt.clearBindings();
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            // Bind positions are 1-based, so each one is the property ordinal plus one: uuid
            // (ordinal 0) at 1, mobile (ordinal 4) at 5, headurl (ordinal 10) at 11. A null field
            // is skipped and is stored as SQL NULL after clearBindings.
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(6, usertype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(8, authlevel);
        }
 
        String papersnumber = entity.getPapersnumber();
        if (papersnumber != null) {
            stmt.bindString(9, papersnumber);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(10, cardid);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(11, headurl);
        }
    }

    /**
     * Binds the same values as the DatabaseStatement overload, but on the platform
     * SQLiteStatement. greenDAO calls this one when it runs on standard Android SQLite, so the two
     * bodies must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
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
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String usertype = entity.getUsertype();
        if (usertype != null) {
            stmt.bindString(6, usertype);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }
 
        String authlevel = entity.getAuthlevel();
        if (authlevel != null) {
            stmt.bindString(8, authlevel);
        }
 
        String papersnumber = entity.getPapersnumber();
        if (papersnumber != null) {
            stmt.bindString(9, papersnumber);
        }
 
        String cardid = entity.getCardid();
        if (cardid != null) {
            stmt.bindString(10, cardid);
        }
 
        String headurl = entity.getHeadurl();
        if (headurl != null) {
            stmt.bindString(11, headurl);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset + 0, the same slot readEntity reads uuid from. The offset lets
        // the row start later in a wider cursor; for example, offset 3 puts uuid at column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Each argument reads column offset + ordinal and maps SQL NULL to null instead of calling
        // getString on it. With offset 0, headurl comes from column 10; with offset 5, from column
        // 15. The argument order must follow the column order.
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uuid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loginname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // usertype
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // authlevel
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // papersnumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cardid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // headurl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Refreshes an existing instance in place with the same offsets as the constructing
        // readEntity. Every field is overwritten, including with null where the column is NULL.
        entity.setUuid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoginname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUsertype(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAuthlevel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPapersnumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCardid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHeadurl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // The key is the uuid the entity already carried, so the SQLite rowId produced by the
        // insert is not used.
        return entity.getUuid();
    }
    
    @Override
    public String getKey(UserInfoBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getUuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // Unlike getKey, this dereferences entity directly, so callers pass a non-null entity; the
        // result is true only when a uuid is set.
        return entity.getUuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports these entities as updateable, which fits the setters that the in-place
        // readEntity writes through.
        return true;
    }
    
}
