/*
 * Builds one database session over the master's database and config map. For every DAO class it
 * copies the master's config and gives the copy an identity scope of the requested type. It then
 * constructs the DAO on that copy, tied to this session, and registers it under its entity class.
 * The session and its DAOs all use the single Database passed in. The master's map entries are
 * never altered, so several sessions can exist side by side with separate entity caches. Instances
 * come from AppDaoMaster.newSession.
 */
package com.eldero.android.product;

import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.Message;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;
import com.eldero.android.product.component.subscribe.bean.MySubscribeBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeClassifyBean;
import com.eldero.android.product.component.subscribe.bean.SubscribeInfoBean;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.jst.bean.AppReadBean;
import com.eldero.android.product.jst.bean.InfoReadBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class AppDaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds this session's own identity scope, so
     * cached entities are not shared with other sessions.
     */
    private final DaoConfig channelBeanConfig;
    private final DaoConfig resourceBeanConfig;
    private final DaoConfig infoBeanConfig;
    private final DaoConfig lightAppBeanConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig msgSettingConfig;
    private final DaoConfig searchHistoryBeanConfig;
    private final DaoConfig picsBeanConfig;
    private final DaoConfig mySubscribeBeanConfig;
    private final DaoConfig subscribeClassifyBeanConfig;
    private final DaoConfig subscribeInfoBeanConfig;
    private final DaoConfig userInfoBeanConfig;
    private final DaoConfig appReadBeanConfig;
    private final DaoConfig infoReadBeanConfig;

    /**
     * Created once in the constructor and fixed for the session's lifetime, so a getter always
     * returns the same DAO instance.
     */
    private final ChannelBeanDao channelBeanDao;
    private final ResourceBeanDao resourceBeanDao;
    private final InfoBeanDao infoBeanDao;
    private final LightAppBeanDao lightAppBeanDao;
    private final MessageDao messageDao;
    private final MsgSettingDao msgSettingDao;
    private final SearchHistoryBeanDao searchHistoryBeanDao;
    private final PicsBeanDao picsBeanDao;
    private final MySubscribeBeanDao mySubscribeBeanDao;
    private final SubscribeClassifyBeanDao subscribeClassifyBeanDao;
    private final SubscribeInfoBeanDao subscribeInfoBeanDao;
    private final UserInfoBeanDao userInfoBeanDao;
    private final AppReadBeanDao appReadBeanDao;
    private final InfoReadBeanDao infoReadBeanDao;

    /**
     * Precondition: daoConfigMap must hold an entry for each of the fourteen DAO classes, as
     * AppDaoMaster's constructor registers them; a missing entry makes get return null and clone
     * throw NullPointerException.
     */
    public AppDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning first means the identity scope set on the next line belongs to this session
        // only, while the master's shared entry stays unchanged for later sessions.
        channelBeanConfig = daoConfigMap.get(ChannelBeanDao.class).clone();
        // With IdentityScopeType.Session the DAO keeps a key-to-object cache; with None it keeps
        // no cache and every load builds a new object.
        channelBeanConfig.initIdentityScope(type);

        resourceBeanConfig = daoConfigMap.get(ResourceBeanDao.class).clone();
        resourceBeanConfig.initIdentityScope(type);

        infoBeanConfig = daoConfigMap.get(InfoBeanDao.class).clone();
        infoBeanConfig.initIdentityScope(type);

        lightAppBeanConfig = daoConfigMap.get(LightAppBeanDao.class).clone();
        lightAppBeanConfig.initIdentityScope(type);

        messageConfig = daoConfigMap.get(MessageDao.class).clone();
        messageConfig.initIdentityScope(type);

        msgSettingConfig = daoConfigMap.get(MsgSettingDao.class).clone();
        msgSettingConfig.initIdentityScope(type);

        searchHistoryBeanConfig = daoConfigMap.get(SearchHistoryBeanDao.class).clone();
        searchHistoryBeanConfig.initIdentityScope(type);

        picsBeanConfig = daoConfigMap.get(PicsBeanDao.class).clone();
        picsBeanConfig.initIdentityScope(type);

        mySubscribeBeanConfig = daoConfigMap.get(MySubscribeBeanDao.class).clone();
        mySubscribeBeanConfig.initIdentityScope(type);

        subscribeClassifyBeanConfig = daoConfigMap.get(SubscribeClassifyBeanDao.class).clone();
        subscribeClassifyBeanConfig.initIdentityScope(type);

        subscribeInfoBeanConfig = daoConfigMap.get(SubscribeInfoBeanDao.class).clone();
        subscribeInfoBeanConfig.initIdentityScope(type);

        userInfoBeanConfig = daoConfigMap.get(UserInfoBeanDao.class).clone();
        userInfoBeanConfig.initIdentityScope(type);

        appReadBeanConfig = daoConfigMap.get(AppReadBeanDao.class).clone();
        appReadBeanConfig.initIdentityScope(type);

        infoReadBeanConfig = daoConfigMap.get(InfoReadBeanDao.class).clone();
        infoReadBeanConfig.initIdentityScope(type);

        // DAOs are built only after every config copy is scoped, and each gets this session, which
        // binds it to this session's database and cache.
        channelBeanDao = new ChannelBeanDao(channelBeanConfig, this);
        resourceBeanDao = new ResourceBeanDao(resourceBeanConfig, this);
        infoBeanDao = new InfoBeanDao(infoBeanConfig, this);
        lightAppBeanDao = new LightAppBeanDao(lightAppBeanConfig, this);
        messageDao = new MessageDao(messageConfig, this);
        msgSettingDao = new MsgSettingDao(msgSettingConfig, this);
        searchHistoryBeanDao = new SearchHistoryBeanDao(searchHistoryBeanConfig, this);
        picsBeanDao = new PicsBeanDao(picsBeanConfig, this);
        mySubscribeBeanDao = new MySubscribeBeanDao(mySubscribeBeanConfig, this);
        subscribeClassifyBeanDao = new SubscribeClassifyBeanDao(subscribeClassifyBeanConfig, this);
        subscribeInfoBeanDao = new SubscribeInfoBeanDao(subscribeInfoBeanConfig, this);
        userInfoBeanDao = new UserInfoBeanDao(userInfoBeanConfig, this);
        appReadBeanDao = new AppReadBeanDao(appReadBeanConfig, this);
        infoReadBeanDao = new InfoReadBeanDao(infoReadBeanConfig, this);

        // registerDao maps an entity class to its DAO, which the session's generic insert, load
        // and delete methods use to find the DAO for an object; an entity class not registered
        // here cannot go through those methods.
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(ResourceBean.class, resourceBeanDao);
        registerDao(InfoBean.class, infoBeanDao);
        registerDao(LightAppBean.class, lightAppBeanDao);
        registerDao(Message.class, messageDao);
        registerDao(MsgSetting.class, msgSettingDao);
        registerDao(SearchHistoryBean.class, searchHistoryBeanDao);
        registerDao(PicsBean.class, picsBeanDao);
        registerDao(MySubscribeBean.class, mySubscribeBeanDao);
        registerDao(SubscribeClassifyBean.class, subscribeClassifyBeanDao);
        registerDao(SubscribeInfoBean.class, subscribeInfoBeanDao);
        registerDao(UserInfoBean.class, userInfoBeanDao);
        registerDao(AppReadBean.class, appReadBeanDao);
        registerDao(InfoReadBean.class, infoReadBeanDao);
    }

    /**
     * Returns the session's single DAO, whose cache follows the identity scope chosen when the
     * session was created.
     */
    public AppReadBeanDao getAppReadBeanDao() {
        return appReadBeanDao;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public InfoBeanDao getInfoBeanDao() {
        return infoBeanDao;
    }

    public InfoReadBeanDao getInfoReadBeanDao() {
        return infoReadBeanDao;
    }

    public LightAppBeanDao getLightAppBeanDao() {
        return lightAppBeanDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public MsgSettingDao getMsgSettingDao() {
        return msgSettingDao;
    }

    public MySubscribeBeanDao getMySubscribeBeanDao() {
        return mySubscribeBeanDao;
    }

    public ResourceBeanDao getResourceBeanDao() {
        return resourceBeanDao;
    }

    public SearchHistoryBeanDao getSearchHistoryBeanDao() {
        return searchHistoryBeanDao;
    }

    public SubscribeClassifyBeanDao getSubscribeClassifyBeanDao() {
        return subscribeClassifyBeanDao;
    }

    public SubscribeInfoBeanDao getSubscribeInfoBeanDao() {
        return subscribeInfoBeanDao;
    }

    /**
     * Like the other getters, this one does no lookup; it returns the field set in the
     * constructor.
     */
    public UserInfoBeanDao getUserInfoBeanDao() {
        return userInfoBeanDao;
    }

}
