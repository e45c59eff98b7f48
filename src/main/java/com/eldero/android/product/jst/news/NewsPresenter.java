/*
 * Loads a news channel's column list for NewsContract.View from a local store that is kept in step
 * with the server. getAllcolInfo reads the stored columns and passes them to the view.
 * requestAllcolUrl sends the last saved version flag; when the reply's flag differs or nothing is
 * stored, it replaces the channel's stored rows, saves the new flag and calls getAllcolInfo again.
 * Both requests are tied to the fragment lifecycle and stopped on DESTROY, and each view call
 * first checks that a view is attached.
 */
package com.eldero.android.product.jst.news;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.component.column.ColumnEntity;
import com.eldero.android.product.component.column.ColumnModel;
import com.eldero.android.product.component.column.ColumnParser;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.ResourceBeanDao;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

public class NewsPresenter extends BasePresenter<NewsContract.View, FragmentEvent> implements NewsContract.Presenter {

    private ColumnModel mColumnModel;

    public NewsPresenter() {
        mColumnModel = new ColumnModel();
    }

    @Override
    public void getAllcolInfo(String channelid, String isShow) {
        mColumnModel.queryChannelResourcesAsc(channelid,isShow)
                .compose(getLifecycle().bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<List<ResourceBean>>() {
                    @Override
                    public void onSuccess(List<ResourceBean> resourceBeans) {
                        // Null or empty results are ignored, so the view keeps whatever it already
                        // shows.
                        if (resourceBeans != null && resourceBeans.size() > 0) {
                            // A null, empty or "1" flag means the columns are shown; any other
                            // flag goes to noShowColumnList. NewsFragment passes "", so it always
                            // takes the first branch.
                            if (isShow == null || "".equals(isShow) || "1".equals(isShow)) {
                                if (getView() != null) {
                                    getView().showColumnList(resourceBeans);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().noShowColumnList(resourceBeans);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {

                    }
                });
    }

    @Override
    public void requestAllcolUrl(String channelid, String isShow) {
        // The saved flag is kept per channel under "chancates_" plus the channel id; "-1" is sent
        // when none has been saved yet.
        final String oldflag = SPUtils.init().getString("chancates_" + channelid, "-1");
        mColumnModel.requestChancates()
                .addParam("channelid", channelid)
                .addParam("flag", oldflag)
                .execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        if (StringUtils.isEmpty(response)){
                            return;
                        }
                        ColumnParser parser = new ColumnParser();
                        ColumnEntity entity = parser.parseColumn(response, channelid, true);
                        String nowflag = entity.getFlag();
                        List<ResourceBean> column = DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).build().list();
                        // Refreshes when nothing is stored for the channel or the server's flag
                        // differs from the one sent. For example, a stored "-1" and a reply of "5"
                        // trigger a refresh, while a null reply flag with rows already stored does
                        // not.
                        if (column == null || column.size() == 0 || (nowflag != null && !nowflag.equals(oldflag))) {
                            SPUtils.init().put("chancates_" + channelid, nowflag);
                            // Old rows are deleted before the insert, so the channel's stored rows
                            // match the reply exactly.
                            DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq(channelid)).buildDelete().executeDeleteWithoutDetachingEntities();
                            if (entity.getResource() != null) {
                                DbUtils.getInstance().resource().insertInTx(entity.getResource());
                            }
                            // Reads back from the store, so the view shows the columns just
                            // inserted.
                            getAllcolInfo(channelid, isShow);
                        }

                        // Hot-search entries are passed on after every non-empty reply, whether or
                        // not the columns changed.
                        if (getView()!=null){
                            if (entity.getResource()!=null){
                                getView().showHotSearch(entity.getResource());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
    }

}
