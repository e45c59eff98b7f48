/*
 * Process-wide holder of the app's greenDAO session and of one BaseDao wrapper per entity type.
 * init opens or upgrades the database file "jmportal.db" and creates the session. Each getXxxDao
 * lazily creates an anonymous BaseDao whose getAbstractDao asks the current session for the
 * matching generated DAO. init must therefore run before any wrapper's getAbstractDao is reached,
 * otherwise daoSession is null and that call fails. The wrappers are kept in static fields, so
 * they survive for the life of the process.
 */
package com.eldero.android.product.common;

import android.content.Context;

import com.eldero.android.complat.db.BaseDao;
import com.eldero.android.complat.util.DbUpgradeUtils;
import com.eldero.android.product.AppDaoMaster;
import com.eldero.android.product.AppDaoSession;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.jst.bean.AppReadBean;
import com.eldero.android.product.jst.bean.InfoReadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile DatabaseManager instance;
    private DatabaseHelper dbHelper;
    private AppDaoMaster daoMaster;
    private AppDaoSession daoSession;
    /**
     * These static wrappers hold no session of their own. Each reads daoSession of the instance
     * that created it each time getAbstractDao runs, so a later init call is picked up by wrappers
     * created earlier.
     */
    private static BaseDao<ChannelBean, String> channelDao;
    private static BaseDao<InfoBean, Long> infoDao;
    private static BaseDao<ResourceBean, Long> resourceDao;
    private static BaseDao<UserInfoBean, String> userInfoDao;
    private static BaseDao<SearchHistoryBean, Long> searchHistoryDao;
    private static BaseDao<MySubscribeBean, String> mySubscribeDao;
    private static BaseDao<Message, Long> messageDao;
    private static BaseDao<MsgSetting, Long> msgSettingDao;
    private static BaseDao<LightAppBean, Long> lightAppDao;
    private static BaseDao<InfoReadBean, String> infoReadDao;
    private static BaseDao<AppReadBean, String> appReadDao;
    private static BaseDao<SubscribeInfoBean, String> subscribeInfoDao;
    private static BaseDao<SubscribeClassifyBean, String> subscribeClassifyDao;

    private DatabaseManager() {
    }

    /**
     * The first null check avoids locking once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from creating two instances.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must be called once before any DAO is used. The context goes to the open helper, and
     * getWritableDatabase creates the file or runs DatabaseHelper.onUpgrade as needed before the
     * session is built.
     */
    public void init(Context context) {
        dbHelper = new DatabaseHelper(context, "jmportal.db");
        daoMaster = new AppDaoMaster(dbHelper.getWritableDatabase());
        // Each call to init replaces the helper, master and session; wrappers already handed out
        // switch to the new session on their next use.
        daoSession = daoMaster.newSession();
    }

    /**
     * Same pattern as every getter below: build the wrapper on first request, then return the same
     * object. Only getAbstractDao is supplied here; the BaseDao operations that callers use, such
     * as queryBuilder and insertOrReplaceList in ColumnDataPresenter, go through it.
     */
    public BaseDao<ChannelBean, String> getChannelDao() {
        if (channelDao == null) {
            channelDao = new BaseDao<ChannelBean, String>() {
                @Override
                public AbstractDao<ChannelBean, String> getAbstractDao() {
                    return daoSession.getChannelBeanDao();
                }
            };
        }
        return channelDao;
    }

    public BaseDao<InfoReadBean, String> getInfoReadDao() {
        if (infoReadDao == null) {
            infoReadDao = new BaseDao<InfoReadBean, String>() {
                @Override
                public AbstractDao<InfoReadBean, String> getAbstractDao() {
                    return daoSession.getInfoReadBeanDao();
                }
            };
        }
        return infoReadDao;
    }

    public BaseDao<InfoBean, Long> getInfoDao() {
        if (infoDao == null) {
            infoDao = new BaseDao<InfoBean, Long>() {
                @Override
                public AbstractDao<InfoBean, Long> getAbstractDao() {
                    return daoSession.getInfoBeanDao();
                }
            };
        }
        return infoDao;
    }

    public BaseDao<LightAppBean, Long> getLightAppDao() {
        if (lightAppDao == null) {
            lightAppDao = new BaseDao<LightAppBean, Long>() {
                @Override
                public AbstractDao<LightAppBean, Long> getAbstractDao() {
                    return daoSession.getLightAppBeanDao();
                }
            };
        }
        return lightAppDao;
    }

    public BaseDao<UserInfoBean, String> getUserInfoDao() {
        if (userInfoDao == null) {
            userInfoDao = new BaseDao<UserInfoBean, String>() {
                @Override
                public AbstractDao<UserInfoBean, String> getAbstractDao() {
                    return daoSession.getUserInfoBeanDao();
                }
            };
        }
        return userInfoDao;
    }

    public BaseDao<AppReadBean, String> getAppReadDao() {
        if (appReadDao == null) {
            appReadDao = new BaseDao<AppReadBean, String>() {
                @Override
                public AbstractDao<AppReadBean, String> getAbstractDao() {
                    return daoSession.getAppReadBeanDao();
                }
            };
        }
        return appReadDao;
    }

    /**
     * ColumnDataPresenter.syncColumn uses this wrapper to delete and re-insert a category's
     * ResourceBean rows.
     */
    public BaseDao<ResourceBean, Long> getResourceDao() {
        if (resourceDao == null) {
            resourceDao = new BaseDao<ResourceBean, Long>() {
                @Override
                public AbstractDao<ResourceBean, Long> getAbstractDao() {
                    return daoSession.getResourceBeanDao();
                }
            };
        }
        return resourceDao;
    }

    public BaseDao<Message, Long> getMessageDao() {
        if (messageDao == null) {
            messageDao = new BaseDao<Message, Long>() {
                @Override
                public AbstractDao<Message, Long> getAbstractDao() {
                    return daoSession.getMessageDao();
                }
            };
        }
        return messageDao;
    }

    public BaseDao<MySubscribeBean, String> getMySubscribeDao() {
        if (mySubscribeDao == null) {
            mySubscribeDao = new BaseDao<MySubscribeBean, String>() {
                @Override
                public AbstractDao<MySubscribeBean, String> getAbstractDao() {
                    return daoSession.getMySubscribeBeanDao();
                }
            };
        }
        return mySubscribeDao;
    }

    public BaseDao<MsgSetting, Long> getMsgSettingDao() {
        if (msgSettingDao == null) {
            msgSettingDao = new BaseDao<MsgSetting, Long>() {
                @Override
                public AbstractDao<MsgSetting, Long> getAbstractDao() {
                    return daoSession.getMsgSettingDao();
                }
            };
        }
        return msgSettingDao;
    }

    public BaseDao<SearchHistoryBean, Long> getSearchHistoryDao() {
        if (searchHistoryDao == null) {
            searchHistoryDao = new BaseDao<SearchHistoryBean, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean, Long> getAbstractDao() {
                    return daoSession.getSearchHistoryBeanDao();
                }
            };
        }
        return searchHistoryDao;
    }

    public BaseDao<SubscribeClassifyBean, String> getSubscribeClassifyDao() {
        if (subscribeClassifyDao == null) {
            subscribeClassifyDao = new BaseDao<SubscribeClassifyBean, String>() {
                @Override
                public AbstractDao<SubscribeClassifyBean, String> getAbstractDao() {
                    return daoSession.getSubscribeClassifyBeanDao();
                }
            };
        }
        return subscribeClassifyDao;
    }

    public BaseDao<SubscribeInfoBean, String> getSubscribeInfoDao() {
        if (subscribeInfoDao == null) {
            subscribeInfoDao = new BaseDao<SubscribeInfoBean, String>() {
                @Override
                public AbstractDao<SubscribeInfoBean, String> getAbstractDao() {
                    return daoSession.getSubscribeInfoBeanDao();
                }
            };
        }
        return subscribeInfoDao;
    }

    /**
     * 数据库升级时，在默认升级处理之后执行额外的升级操作
     */
    private static class DatabaseHelper extends AppDaoMaster.UpgradeOpenHelper {

        /**
         * The name is the database file name that init passes in.
         */
        public DatabaseHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The generated default upgrade runs first, so the schema it produces is already in
            // place when DbUpgradeUtils.onUpgrade runs; swapping the two calls would run the extra
            // steps against the old schema.
            super.onUpgrade(db, oldVersion, newVersion);
            DbUpgradeUtils.onUpgrade();
        }
    }

}
