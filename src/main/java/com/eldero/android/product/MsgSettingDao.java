/*
 * Maps MsgSetting objects to the SQLite table MSG_SETTING for greenDAO's AbstractDao. A nullable
 * Long in _id serves as the row-id key, and five text columns follow it. Each field is nullable,
 * so bindValues binds a value only when it is non-null, and each read tests isNull before taking
 * the value. The column order shared by Properties, createTable, bindValues and readEntity fixes
 * both the parameter indexes (ordinal + 1) and the cursor columns (offset + ordinal).
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.eldero.android.product.component.message.setting.MsgSetting;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MSG_SETTING".
*/
public class MsgSettingDao extends AbstractDao<MsgSetting, Long> {

    /**
     * Must match the literal MSG_SETTING name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MSG_SETTING";

    /**
     * Properties of entity MsgSetting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the key column. Every later ordinal n binds at parameter n + 1 and reads
         * from offset + n; for example DESCRIPTION, ordinal 5, binds at 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Appcode = new Property(1, String.class, "appcode", false, "APPCODE");
        public final static Property AppName = new Property(2, String.class, "appName", false, "APP_NAME");
        public final static Property Account = new Property(3, String.class, "account", false, "ACCOUNT");
        public final static Property SubscriptionState = new Property(4, String.class, "subscriptionState", false, "SUBSCRIPTION_STATE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
    }


    public MsgSettingDao(DaoConfig config) {
        super(config);
    }
    
    public MsgSettingDao(DaoConfig config, AppDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is false and MSG_SETTING already exists, execSQL throws. If it is true,
        // the existing table is kept unchanged.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, it aliases the row id, so an insert that leaves it
        // NULL gets a generated key.
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_SETTING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APPCODE\" TEXT ," + // 1: appcode
                "\"APP_NAME\" TEXT ," + // 2: appName
                "\"ACCOUNT\" TEXT ," + // 3: account
                "\"SUBSCRIPTION_STATE\" TEXT ," + // 4: subscriptionState
                "\"DESCRIPTION\" TEXT );"); // 5: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_SETTING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgSetting entity) {
        // Parameters all revert to NULL here, so a null field skipped below is written as NULL
        // rather than a value kept from a previous bind.
        stmt.clearBindings();
 
        // A null id stays unbound, so SQLite generates the key and updateKeyAfterInsert stores it
        // back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appcode = entity.getAppcode();
        if (appcode != null) {
            stmt.bindString(2, appcode);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }
 
        String subscriptionState = entity.getSubscriptionState();
        if (subscriptionState != null) {
            stmt.bindString(5, subscriptionState);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgSetting entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; a change to either
        // must be made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appcode = entity.getAppcode();
        if (appcode != null) {
            stmt.bindString(2, appcode);
        }
 
        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(4, account);
        }
 
        String subscriptionState = entity.getSubscriptionState();
        if (subscriptionState != null) {
            stmt.bindString(5, subscriptionState);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MsgSetting readEntity(Cursor cursor, int offset) {
        // Every argument is null-checked because no column of this table is NOT NULL. The order
        // must match the MsgSetting constructor's parameters.
        MsgSetting entity = new MsgSetting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appcode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // account
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // subscriptionState
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // description
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MsgSetting entity, int offset) {
        // Refills an existing MsgSetting from the row at offset instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppcode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAccount(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubscriptionState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MsgSetting entity, long rowId) {
        // The generated row id becomes the entity's id, which later updates and deletes use to
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MsgSetting entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MsgSetting entity) {
        // This dereferences entity, so a non-null argument is required. False means the setting
        // has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares MsgSetting mutable, which the key write-back and the in-place readEntity depend
        // on.
        return true;
    }
    
}
