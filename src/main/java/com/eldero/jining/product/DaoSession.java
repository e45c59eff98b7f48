/*
 * Builds one greenDAO session over a given database that owns a data-access object for each of
 * fourteen entity types. The constructor takes the shared per-DAO configuration map and copies
 * each entry. It gives each copy an identity scope of the requested kind, builds the DAO on that
 * copy with this session as owner, and registers it under its entity class. After construction the
 * DAOs are reached through the getters or through the base session's class-keyed methods, and
 * clear() empties every cached-entity scope without touching the database. All fields are final
 * and set once, so the set of DAOs is fixed for the session's life.
 */
package com.eldero.jining.product;

import com.eldero.android.product.ChannelBeanDao;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.MySubscribeBeanDao;
import com.eldero.android.product.PicsBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.SubscribeClassifyBeanDao;
import com.eldero.android.product.SubscribeInfoBeanDao;
import com.eldero.android.product.UserInfoBeanDao;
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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 数据存储  greendao 的Session 实体
 */
@SuppressWarnings("unused")
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's configuration; each copy holds that entity's identity
     * scope, which is why clear() works through these configs rather than through the DAOs.
     */
    private final DaoConfig channelBeanDaoConfig;
    private final DaoConfig resourceBeanDaoConfig;
    private final DaoConfig sCInfoBeanDaoConfig;
    private final DaoConfig infoBeanDaoConfig;
    private final DaoConfig lightAppBeanDaoConfig;
    private final DaoConfig searchHistoryBeanDaoConfig;
    private final DaoConfig picsBeanDaoConfig;
    private final DaoConfig mySubscribeBeanDaoConfig;
    private final DaoConfig subscribeClassifyBeanDaoConfig;
    private final DaoConfig subscribeInfoBeanDaoConfig;
    private final DaoConfig userInfoBeanDaoConfig;
    private final DaoConfig jstUserBeanDaoConfig;
    private final DaoConfig appReadBeanDaoConfig;
    private final DaoConfig infoReadBeanDaoConfig;

    /**
     * One DAO per entity, each built on the matching config above and bound to this session;
     * adding an entity needs a config field, a DAO field, a clone step, a construction, a
     * registration, a clear call and a getter.
     */
    private final ChannelBeanDao channelBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final SCInfoBeanDao sCInfoBeanDao;
    private final InfoBeanDao infoBeanDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final PicsBeanDao picsBeanDao;
    private final MySubscribeBeanDao mySubscribeBeanDao;
    private final SubscribeClassifyBeanDao subscribeClassifyBeanDao;
    private final SubscribeInfoBeanDao subscribeInfoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final JstUserBeanDao jstUserBeanDao;
    private final AppReadBeanDao appReadBeanDao;
    private final InfoReadBeanDao infoReadBeanDao;


    /**
     * db is the database all DAOs run on; type picks the identity scope kind, e.g.
     * IdentityScopeType.None gives no caching so each load builds a fresh object, while Session
     * keeps one object per key within this session. daoConfigMap must hold an entry for every DAO
     * class used below, or get returns null and the clone call throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        // Hands the database to the base session, which backs its generic insert, load and query
        // helpers.
        super(db);

        // The map's config is cloned rather than used directly because initIdentityScope stores
        // state on the config; using the shared entry would let two sessions built from the same
        // map share one entity cache.
        channelBeanDaoConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        channelBeanDaoConfig.initIdentityScope(type);

        resourceBeanDaoConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanDaoConfig.initIdentityScope(type);

        sCInfoBeanDaoConfig = daoConfigMap.get(SCInfoBeanDao.class).clone();
        sCInfoBeanDaoConfig.initIdentityScope(type);

        infoBeanDaoConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanDaoConfig.initIdentityScope(type);

        lightAppBeanDaoConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanDaoConfig.initIdentityScope(type);

        searchHistoryBeanDaoConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanDaoConfig.initIdentityScope(type);

        picsBeanDaoConfig = daoConfigMap.get(PicsBeanDao.class).clone();
        picsBeanDaoConfig.initIdentityScope(type);

        mySubscribeBeanDaoConfig = daoConfigMap.get(MySubscribeBeanDao.class).clone();
        mySubscribeBeanDaoConfig.initIdentityScope(type);

        subscribeClassifyBeanDaoConfig = daoConfigMap.get(SubscribeClassifyBeanDao.class).clone();
        subscribeClassifyBeanDaoConfig.initIdentityScope(type);

        subscribeInfoBeanDaoConfig = daoConfigMap.get(SubscribeInfoBeanDao.class).clone();
        subscribeInfoBeanDaoConfig.initIdentityScope(type);

        userInfoBeanDaoConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanDaoConfig.initIdentityScope(type);

        jstUserBeanDaoConfig = daoConfigMap.get(JstUserBeanDao.class).clone();
        jstUserBeanDaoConfig.initIdentityScope(type);

        appReadBeanDaoConfig = daoConfigMap.get(AppReadBeanDao.class).clone();
        appReadBeanDaoConfig.initIdentityScope(type);

        infoReadBeanDaoConfig = daoConfigMap.get(InfoReadBeanDao.class).clone();
        infoReadBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes the
        // scope from its config when constructed; each also receives this session as its owner.
        channelBeanDao = new ChannelBeanDao(channelBeanDaoConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanDaoConfig, this);
        sCInfoBeanDao = new SCInfoBeanDao(sCInfoBeanDaoConfig, this);
        infoBeanDao = new InfoBeanDao(infoBeanDaoConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanDaoConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanDaoConfig, this);
        picsBeanDao = new PicsBeanDao(picsBeanDaoConfig, this);
        mySubscribeBeanDao = new MySubscribeBeanDao(mySubscribeBeanDaoConfig, this);
        subscribeClassifyBeanDao = new SubscribeClassifyBeanDao(subscribeClassifyBeanDaoConfig, this);
        subscribeInfoBeanDao = new SubscribeInfoBeanDao(subscribeInfoBeanDaoConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanDaoConfig, this);
        jstUserBeanDao = new JstUserBeanDao(jstUserBeanDaoConfig, this);
        appReadBeanDao = new AppReadBeanDao(appReadBeanDaoConfig, this);
        infoReadBeanDao = new InfoReadBeanDao(infoReadBeanDaoConfig, this);

        // Registration maps each entity class to its DAO so the base session's generic methods,
        // such as insert(entity) or load(Class, key), can find the right DAO from the object's
        // class; an entity left out here would be usable only through its getter.
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(SCInfoBean.class, sCInfoBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(PicsBean.class, picsBeanDao);
        registerDao(MySubscribeBean.class, mySubscribeBeanDao);
        registerDao(SubscribeClassifyBean.class, subscribeClassifyBeanDao);
        registerDao(SubscribeInfoBean.class, subscribeInfoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(JstUserBean.class, jstUserBeanDao);
        registerDao(AppReadBean.class, appReadBeanDao);
        registerDao(InfoReadBean.class, infoReadBeanDao);
    }

    /**
     * Empties the entity cache of every DAO so later loads read fresh rows from the database; no
     * rows are deleted. When the session was built with IdentityScopeType.None there is no scope
     * to clear and these calls have no effect.
     */
    public void clear() {
        channelBeanDaoConfig.clearIdentityScope();
        resourceBeanDaoConfig.clearIdentityScope();
        sCInfoBeanDaoConfig.clearIdentityScope();
        infoBeanDaoConfig.clearIdentityScope();
        lightAppBeanDaoConfig.clearIdentityScope();
        searchHistoryBeanDaoConfig.clearIdentityScope();
        picsBeanDaoConfig.clearIdentityScope();
        mySubscribeBeanDaoConfig.clearIdentityScope();
        subscribeClassifyBeanDaoConfig.clearIdentityScope();
        subscribeInfoBeanDaoConfig.clearIdentityScope();
        userInfoBeanDaoConfig.clearIdentityScope();
        jstUserBeanDaoConfig.clearIdentityScope();
        appReadBeanDaoConfig.clearIdentityScope();
        infoReadBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance on every call; the DAOs live exactly as long as
     * this session.
     */
    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public SCInfoBeanDao getSCInfoBeanDao() {
        return sCInfoBeanDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public PicsBeanDao getPicsBeanDao() {
        return picsBeanDao;
    }

    public MySubscribeBeanDao getMySubscribeBeanDao() {
        return mySubscribeBeanDao;
    }

    public SubscribeClassifyBeanDao getSubscribeClassifyBeanDao() {
        return subscribeClassifyBeanDao;
    }

    public SubscribeInfoBeanDao getSubscribeInfoBeanDao() {
        return subscribeInfoBeanDao;
    }

    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

    public JstUserBeanDao getJstUserBeanDao() {
        return jstUserBeanDao;
    }

    public AppReadBeanDao getAppReadBeanDao() {
        return appReadBeanDao;
    }

    /**
     * Last accessor; there is one getter per DAO field, so a new entity needs its own getter added
     * alongside its field.
     */
    public InfoReadBeanDao getInfoReadBeanDao() { return infoReadBeanDao; }
}
