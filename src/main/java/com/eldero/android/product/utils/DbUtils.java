/*
 * Holds the app's single greenDAO database session and hands out one typed DBManager per entity
 * table. getInstance returns the process-wide instance. init opens the database file and creates
 * the session; it must run before any manager is used, because each manager looks up its DAO from
 * the current session on every call. close clears the session and closes the helper, after which
 * managers need init to run again. Each accessor creates an anonymous DBManager on first call,
 * keeps it in a static field and returns that one afterwards.
 */
package com.eldero.android.product.utils;

import android.content.Context;

import com.eldero.android.complat.database.DBManager;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.SCInfoBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.search.bean.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.zuji.AppReadBean;
import com.eldero.android.product.jst.zuji.InfoReadBean;
import com.eldero.jining.product.DaoMaster;
import com.eldero.jining.product.DaoSession;

import org.greenrobot.greendao.AbstractDao;

public class DbUtils {
    /**
     * File name used by the one-argument init; the two-argument init opens the named file instead.
     */
    private final static String DB_NAME = "jmportal.db";

    /**
     * Null until init and again after closeDaoSession; every DAO lookup below reads it at call
     * time.
     */
    private DaoSession mDaoSession;
    private DaoMaster mDaoMaster;
    /**
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes, so
     * stored rows do not survive a schema upgrade.
     */
    private DaoMaster.DevOpenHelper mHelper;

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static DbUtils singleton;

    /**
     * The outer check skips locking once the instance exists. The inner check, inside the lock,
     * stops two threads that both saw null from each creating one.
     */
    public static DbUtils getInstance() {
        if (singleton == null) {
            synchronized (DbUtils.class) {
                if (singleton == null) {
                    singleton = new DbUtils();
                }
            }
        }
        return singleton;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private DbUtils() {
    }

    /**
     * Opens the database for writing, creating it if needed, and starts a session. Calling it
     * again replaces helper and session, and existing managers use the new session on their next
     * lookup.
     */
    public void init(Context context) {
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * Same as init(Context) but with a caller-chosen file name, so the session can point at
     * another database.
     */
    public void init(Context context, String db) {
        mHelper = new DaoMaster.DevOpenHelper(context, db, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
        mDaoSession = mDaoMaster.newSession();
    }


    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }


    /**
     * Clears the session's cached entities before closing the helper, leaving both fields null.
     */
    public void close() {
        closeDaoSession();
        closeHelper();
    }

    public void closeDaoSession() {
        if (null != mDaoSession) {
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    public void closeHelper() {
        if (null != mHelper) {
            mHelper.close();
            mHelper = null;
        }
    }

    /**
     * Static, so the manager is shared and survives repeated init calls; it holds no DAO of its
     * own.
     */
    private static DBManager<PicsBean, Long> splashPics;

    public DBManager<PicsBean, Long> splash() {
        if (splashPics == null) {
            // getAbstractDao reads mDaoSession each time instead of keeping a DAO, so it only
            // works while a session is open.
            splashPics = new DBManager<PicsBean, Long>() {
                @Override
                public AbstractDao<PicsBean, Long> getAbstractDao() {
                    return mDaoSession.getPicsBeanDao();
                }
            };
        }
        return splashPics;
    }


    private static DBManager<ChannelBean, String> channels;

    /**
     * Channel rows use String keys, unlike the Long keys of splash pictures.
     */
    public DBManager<ChannelBean, String> channels() {
        if (channels == null) {
            channels = new DBManager<ChannelBean, String>() {
                @Override
                public AbstractDao<ChannelBean, String> getAbstractDao() {
                    return mDaoSession.getChannelBeanDao();
                }
            };
        }
        return channels;
    }


    private static DBManager<ResourceBean, Long> resource;

    public DBManager<ResourceBean, Long> resource() {
        if (resource == null) {
            resource = new DBManager<ResourceBean, Long>() {
                @Override
                public AbstractDao<ResourceBean, Long> getAbstractDao() {
                    return mDaoSession.getResourceBeanDao();
                }
            };
        }
        return resource;
    }

    private static DBManager<InfoBean, Long> info;

    /**
     * Info rows use Long keys, as do resource, app, scinfo and searchHistory.
     */
    public DBManager<InfoBean, Long> info() {
        if (info == null) {
            info = new DBManager<InfoBean, Long>() {
                @Override
                public AbstractDao<InfoBean, Long> getAbstractDao() {
                    return mDaoSession.getInfoBeanDao();
                }
            };
        }
        return info;
    }

    private static DBManager<LightAppBean, Long> app;

    public DBManager<LightAppBean, Long> app() {
        if (app == null) {
            app = new DBManager<LightAppBean, Long>() {
                @Override
                public AbstractDao<LightAppBean, Long> getAbstractDao() {
                    return mDaoSession.getLightAppBeanDao();
                }
            };
        }
        return app;
    }

    private static DBManager<SCInfoBean, Long> scinfo;

    public DBManager<SCInfoBean, Long> scinfo() {
        if (scinfo == null) {
            scinfo = new DBManager<SCInfoBean, Long>() {
                @Override
                public AbstractDao<SCInfoBean, Long> getAbstractDao() {
                    return mDaoSession.getSCInfoBeanDao();
                }
            };
        }
        return scinfo;
    }

    private static DBManager<UserInfoBean, String> user;

    /**
     * User profiles are keyed by String; jstuser below keeps JstUserBean rows in their own table,
     * also keyed by String.
     */
    public DBManager<UserInfoBean, String> user() {
        if (user == null) {
            user = new DBManager<UserInfoBean, String>() {
                @Override
                public AbstractDao<UserInfoBean, String> getAbstractDao() {
                    return mDaoSession.getUserInfoBeanDao();
                }
            };
        }
        return user;
    }

    private static DBManager<JstUserBean, String> jstuser;

    public DBManager<JstUserBean, String> jstuser() {
        if (jstuser == null) {
            jstuser = new DBManager<JstUserBean, String>() {
                @Override
                public AbstractDao<JstUserBean, String> getAbstractDao() {
                    return mDaoSession.getJstUserBeanDao();
                }
            };
        }
        return jstuser;
    }

    private static DBManager<MySubscribeBean, String> mySubscribe;

    /**
     * The three subscription managers each wrap their own table, all keyed by String.
     */
    public DBManager<MySubscribeBean, String> mySubscribe() {
        if (mySubscribe == null) {
            mySubscribe = new DBManager<MySubscribeBean, String>() {
                @Override
                public AbstractDao<MySubscribeBean, String> getAbstractDao() {
                    return mDaoSession.getMySubscribeBeanDao();
                }
            };
        }
        return mySubscribe;
    }


    private static DBManager<SubscribeInfoBean, String> subscribe_info;

    public DBManager<SubscribeInfoBean, String> subscribe_info() {
        if (subscribe_info == null) {
            subscribe_info = new DBManager<SubscribeInfoBean, String>() {
                @Override
                public AbstractDao<SubscribeInfoBean, String> getAbstractDao() {
                    return mDaoSession.getSubscribeInfoBeanDao();
                }
            };
        }
        return subscribe_info;
    }

    private static DBManager<SubscribeClassifyBean, String> subscribe_classify;

    public DBManager<SubscribeClassifyBean, String> subscribe_classify() {
        if (subscribe_classify == null) {
            subscribe_classify = new DBManager<SubscribeClassifyBean, String>() {
                @Override
                public AbstractDao<SubscribeClassifyBean, String> getAbstractDao() {
                    return mDaoSession.getSubscribeClassifyBeanDao();
                }
            };
        }
        return subscribe_classify;
    }

    private static DBManager<SearchHistoryBean, Long> searchHistory;

    public DBManager<SearchHistoryBean, Long> searchHistory() {
        if (searchHistory == null) {
            searchHistory = new DBManager<SearchHistoryBean, Long>() {
                @Override
                public AbstractDao<SearchHistoryBean, Long> getAbstractDao() {
                    return mDaoSession.getSearchHistoryBeanDao();
                }
            };
        }
        return searchHistory;
    }

    private static DBManager<InfoReadBean, String> infoRead;

    /**
     * ZujiInfoFragment queries and deletes through this manager by UserId and InfoId and sorts by
     * ReadTime.
     */
    public DBManager<InfoReadBean, String> infoRead() {
        if (infoRead == null) {
            infoRead = new DBManager<InfoReadBean, String>() {
                @Override
                public AbstractDao<InfoReadBean, String> getAbstractDao() {
                    return mDaoSession.getInfoReadBeanDao();
                }
            };
        }
        return infoRead;
    }

    private static DBManager<AppReadBean, String> appRead;

    /**
     * App read records use String keys like infoRead and follow the same lazy pattern.
     */
    public DBManager<AppReadBean, String> appRead() {
        if (appRead == null) {
            appRead = new DBManager<AppReadBean, String>() {
                @Override
                public AbstractDao<AppReadBean, String> getAbstractDao() {
                    return mDaoSession.getAppReadBeanDao();
                }
            };
        }
        return appRead;
    }
}
