/*
 * Coordinates column screens: network fetches refresh the local resource table, and database loads
 * feed the fragment view. fetchChannelColumns and fetchCateColumns call an interface through
 * ApiClient and parse the reply with ColumnParser. They replace the stored resources for that id
 * when none are stored or when the server flag differs from the one saved in ConfigUtils. The
 * channel fetch then reloads from the database only if it replaced rows; the category fetch always
 * reloads. Load methods subscribe to ColumnModel queries bound to the fragment's DESTROY event and
 * call the view only when getView is non-null.
 */
package com.eldero.android.product.component.column;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.ResultObserver;
import com.eldero.android.complat.utils.ConfigUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.common.DatabaseManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;
import java.util.Map;

public class ColumnPresenter extends BasePresenter<ColumnContract.View,FragmentEvent> implements ColumnContract.Presenter{

    /**
     * Created once in the constructor; every query, parameter build and save goes through it.
     */
    private ColumnModel mColumnModel;

    public ColumnPresenter() {
        mColumnModel = new ColumnModel();
    }

    /**
     * 获取频道下资源数据
     *
     */
    public void loadChannelResources(String channelid, String isShow) {
        // The subscription is disposed on the fragment's DESTROY event, so a result arriving after
        // that is dropped.
        mColumnModel.queryChannelResourcesAsc(channelid, isShow)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResultObserver<List<ResourceBean>>(){

                    @Override
                    public void onSuccess(List<ResourceBean> list) {
                        // An empty result calls no view method, so the view keeps what it last
                        // showed.
                        if (list != null && list.size() > 0) {
                            // Any isShow other than null, "" or "1", such as "0", goes to
                            // showFilteredResources; "1", "" and null go to showResources.
                            if (isShow != null && !"".equals(isShow) && !"1".equals(isShow)) {
                                if (getView() != null) {
                                    getView().showFilteredResources(list);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showResources(list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException exception) {

                    }
                });
    }

    /**
     * 获取降序频道下资源数据
     *
     */
    public void loadChannelResourcesDesc(String channelid, String isShow) {
        // Same dispatch as loadChannelResources, over the descending query.
        mColumnModel.queryChannelResourcesDesc(channelid, isShow)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResultObserver<List<ResourceBean>>(){

                    @Override
                    public void onSuccess(List<ResourceBean> list) {
                        if (list != null && list.size() > 0) {
                            if (isShow != null && !"".equals(isShow) && !"1".equals(isShow)) {
                                if (getView() != null) {
                                    getView().showFilteredResources(list);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showResources(list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException exception) {

                    }
                });
    }

    /**
     * 获取栏目下的资源数据
     *
     */
    public void loadCateResources(String cateid, String parid) {
        mColumnModel.queryCateChildResources(cateid, parid)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResultObserver<List<ResourceBean>>(){

                    @Override
                    public void onSuccess(List<ResourceBean> list) {
                        // Unlike the channel loads, an empty list is also passed to showResources.
                        if (getView() != null) {
                            getView().showResources(list);
                        }
                    }

                    @Override
                    public void onFail(ApiException exception) {

                    }
                });
    }

    /**
     * 请求频道下资源数据
     *
     */
    public void fetchChannelColumns(final String channelid,final String isShow) {
        // Channel parameters carry no flag, so the reply's flag is compared with the stored one
        // locally below.
        Map<String, String> params = mColumnModel.buildChannelParams(channelid);
        ApiClient.requestInterface("jmportalnzjk", "chancatescol", params,
                new RequestCallBack<String>(){
                    @Override
                    public void onSuccess(String result) {
                        if (StringUtils.isEmpty(result)) return;

                        ColumnParser parser = new ColumnParser();
                        ColumnEntity columnEntity = parser.parseColumn(result,channelid,true);

                        // 获取本地sharePre中的flag, 本地无数据或与新请求flag不同则更新资源表
                        String netFlag = columnEntity.getFlag();
                        // Whether this channel has any stored rows decides the first refresh.
                        List<ResourceBean> channels = DatabaseManager.getInstance().getResourceDao().queryBuilder().where(
                                ResourceBeanDao.Properties.Channelid.eq(channelid)).build().list();

                        String flag = ConfigUtils.getInstance().getString("chancates_" + channelid, "-1"); //本地频道flag

                        // With stored "-1" and server flag "x", the flags differ and the rows are
                        // replaced. A matching flag with existing rows skips everything, including
                        // the reload. A null netFlag triggers only when no rows exist.
                        if (channels == null
                                || channels.size() == 0
                                || netFlag != null && !netFlag.equals(flag)) {
                            // The flag is stored before the delete and insert.
                            if (netFlag != null) {
                                ConfigUtils.getInstance().putString("chancates_" + channelid, netFlag);
                            }
                            // 先删除本地数据
                            DatabaseManager.getInstance().getResourceDao().queryBuilder()
                                    .where(ResourceBeanDao.Properties.Channelid.eq(channelid)).buildDelete().executeDeleteWithoutDetachingEntities();
                            // Resources are null when the reply had no resource array or parsing
                            // failed; the channel is then left with no rows after the delete.
                            if (columnEntity.getResources() != null) {
                                //再插入获取的新数据
                                DatabaseManager.getInstance().getResourceDao()
                                        .insertInTx(columnEntity.getResources());
                            }
                            // The reload comes after the insert so the view reads the new rows
                            // through ColumnModel.
                            loadChannelResources(channelid,isShow); //获取频道下的资源列表数据
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {

                    }
                });
    }


    /**
     * 请求栏目下资源数据
     * @param cateid 栏目id
     */
    public void fetchCateColumns(final String cateid) {
        // buildCateParams sends the stored "cates_" flag, the same key compared and updated below.
        Map<String, String> params = mColumnModel.buildCateParams(cateid);
        ApiClient.requestInterface("jmportalnzjk", "catescol", params,new RequestCallBack<String>(){
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    return;
                }

                ColumnParser parser = new ColumnParser();
                ColumnEntity columnEntity = parser.parseColumn(result,cateid,false);

                // 获取本地sharePre中的flag, 本地无数据或与新请求flag不同则更新资源表
                String netFlag = columnEntity.getFlag();
                List<ResourceBean> channels = DatabaseManager.getInstance().getResourceDao().queryBuilder().where(
                        ResourceBeanDao.Properties.Cateid.eq(cateid)).build().list();

                String flag = ConfigUtils.getInstance().getString("cates_" + cateid, "-1");

                if (channels == null
                        || channels.size() == 0
                        || netFlag != null && !netFlag.equals(flag)) {
                    // The flag is saved first, then the category's rows are deleted and the parsed
                    // ones inserted.
                    ConfigUtils.getInstance().putString("cates_" + cateid, netFlag);
                    // 先删除本地数据
                    DatabaseManager.getInstance().getResourceDao().queryBuilder()
                            .where(ResourceBeanDao.Properties.Cateid.eq(cateid)).buildDelete().executeDeleteWithoutDetachingEntities();
                    // 再插入获取的新数据
                    DatabaseManager.getInstance().getResourceDao()
                            .insertInTx(columnEntity.getResources());
                }
                // Runs whether or not rows were replaced. Passing cateid as parid shows the rows
                // whose parid equals the category id.
                loadCateResources(cateid,cateid); //获取栏目下的资源列表数据
            }

            @Override
            public void onFail(int code, String message) {

            }
        });
    }


    /**
     * 更新栏目
     */
    public void saveResource(ResourceBean resourceBean, String id) {
        // Delegates to a background update that may finish after this returns.
        mColumnModel.saveResource( resourceBean, id);
    }

    /**
     * 更新栏目(批量)
     */
    public void saveResources(List<ResourceBean> resourceBeans, String id) {
        mColumnModel.saveResources(resourceBeans, id);
    }

    /*
     * The names the column fragments call the methods above by.
     */
    public void queryResources(String channelid, String isShow) {
        loadChannelResources(channelid, isShow);
    }

    /**
     * Goes to the network; the view updates only if the channel's rows were replaced.
     */
    public void requestResources(String channelid, String isShow) {
        fetchChannelColumns(channelid, isShow);
    }

    public void queryChildResources(String cateid, String parid) {
        loadCateResources(cateid, parid);
    }

    /**
     * Always ends in a database reload of the category's rows.
     */
    public void requestChildResources(String cateid) {
        fetchCateColumns(cateid);
    }

    public void updateResource(ResourceBean resourceBean, String id) {
        saveResource(resourceBean, id);
    }

    /**
     * Order ids are rewritten to list position before saving, so the next ascending load returns
     * this order.
     */
    public void updateResourceOrder(List<ResourceBean> resourceBeans, String id) {
        saveResources(resourceBeans, id);
    }

}
