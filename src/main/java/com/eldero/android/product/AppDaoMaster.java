/*
 * Defines the greenDAO schema at version 13 for fourteen DAO classes. Static helpers create or
 * drop all fourteen tables in one fixed order. OpenHelper builds them on a fresh database, and
 * UpgradeOpenHelper rebuilds them from scratch whenever the stored version is older. The master's
 * constructor registers every DAO class into the config map. newSession passes that map and the
 * shared database to AppDaoSession, which makes its own copies of the configs.
 */
package com.eldero.android.product;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 13): knows all DAOs.
*/
public class AppDaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the master; raising it sends an existing database with
     * a lower stored version through onUpgrade, which with UpgradeOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 13;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails in SQLite, so
        // onCreate relies on a fresh or fully dropped database.
        ChannelBeanDao.createTable(db, ifNotExists);
        ResourceBeanDao.createTable(db, ifNotExists);
        InfoBeanDao.createTable(db, ifNotExists);
        LightAppBeanDao.createTable(db, ifNotExists);
        MessageDao.createTable(db, ifNotExists);
        MsgSettingDao.createTable(db, ifNotExists);
        SearchHistoryBeanDao.createTable(db, ifNotExists);
        PicsBeanDao.createTable(db, ifNotExists);
        MySubscribeBeanDao.createTable(db, ifNotExists);
        SubscribeClassifyBeanDao.createTable(db, ifNotExists);
        SubscribeInfoBeanDao.createTable(db, ifNotExists);
        UserInfoBeanDao.createTable(db, ifNotExists);
        AppReadBeanDao.createTable(db, ifNotExists);
        InfoReadBeanDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // ifExists true lets the drop skip tables an older schema never had instead of aborting
        // the upgrade part-way.
        ChannelBeanDao.dropTable(db, ifExists);
        ResourceBeanDao.dropTable(db, ifExists);
        InfoBeanDao.dropTable(db, ifExists);
        LightAppBeanDao.dropTable(db, ifExists);
        MessageDao.dropTable(db, ifExists);
        MsgSettingDao.dropTable(db, ifExists);
        SearchHistoryBeanDao.dropTable(db, ifExists);
        PicsBeanDao.dropTable(db, ifExists);
        MySubscribeBeanDao.dropTable(db, ifExists);
        SubscribeClassifyBeanDao.dropTable(db, ifExists);
        SubscribeInfoBeanDao.dropTable(db, ifExists);
        UserInfoBeanDao.dropTable(db, ifExists);
        AppReadBeanDao.dropTable(db, ifExists);
        InfoReadBeanDao.dropTable(db, ifExists);
    }
    
    /**
     * Supplies table creation for a newly created database file; upgrade behaviour is chosen by
     * subclasses such as UpgradeOpenHelper.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class UpgradeOpenHelper extends OpenHelper {
        public UpgradeOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + "" + newVersion + " by dropping all tables");
            // All rows in all fourteen tables are lost here; nothing is migrated.
            dropAllTables(db, true);
            // Recreating with ifNotExists false works only because every table was dropped just
            // before.
            onCreate(db);
        }
    }

    /**
     * Wraps the platform SQLiteDatabase in greenDAO's Database adapter so both constructors share
     * one path.
     */
    public AppDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }
    
    public AppDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // AppDaoSession looks up every class registered here; leaving one out makes its map lookup
        // return null and the session constructor throw NullPointerException.
        registerDaoClass(ChannelBeanDao.class);
        registerDaoClass(ResourceBeanDao.class);
        registerDaoClass(InfoBeanDao.class);
        registerDaoClass(LightAppBeanDao.class);
        registerDaoClass(MessageDao.class);
        registerDaoClass(MsgSettingDao.class);
        registerDaoClass(SearchHistoryBeanDao.class);
        registerDaoClass(PicsBeanDao.class);
        registerDaoClass(MySubscribeBeanDao.class);
        registerDaoClass(SubscribeClassifyBeanDao.class);
        registerDaoClass(SubscribeInfoBeanDao.class);
        registerDaoClass(UserInfoBeanDao.class);
        registerDaoClass(AppReadBeanDao.class);
        registerDaoClass(InfoReadBeanDao.class);
    }
    
    @Override
    public AppDaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session yields the same object.
        return new AppDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public AppDaoSession newSession(IdentityScopeType type) {
        return new AppDaoSession(db, type, daoConfigMap);
    }
    
}
