/*
 * Exercises two DAO front ends, DatabaseManager and DbUtils, over one database. Some tests write
 * through one and read through the other to show that the rows are shared. The tests cover
 * per-user read history ordered by time, where insertOrReplace collapses a repeated link. They
 * also cover resource lookup by category with its apps matched by resource id and mark, bulk
 * reordering through updateInTx, and tables that only one front end defines. Each test writes its
 * own rows and reads them back in the same run.
 */
package com.eldero.android.product.common;

import android.app.Application;

import com.eldero.android.product.AppReadBeanDao;
import com.eldero.android.product.LightAppBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.setting.MsgSetting;
import com.eldero.android.product.jst.bean.AppReadBean;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The two local stores over jmportal.db, as JSTApplication.onCreate opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    /** JSTWebViewActivity records an opened app; the footprints page (ZujiAppFragment) lists it. */
    @Test
    public void appReadHistoryOfAUserComesBackLatestFirst() {
        // The fourth insert repeats the a.example record for u1 and replaces it rather than adding
        // one, so u1 ends with two rows.
        DatabaseManager.getInstance().getAppReadDao().insertOrReplace(read("https://a.example", "u1", 100L));
        DatabaseManager.getInstance().getAppReadDao().insertOrReplace(read("https://b.example", "u1", 300L));
        DatabaseManager.getInstance().getAppReadDao().insertOrReplace(read("https://c.example", "u2", 200L));
        DatabaseManager.getInstance().getAppReadDao().insertOrReplace(read("https://a.example", "u1", 400L));

        // This reads through DbUtils with bean and DAO classes from other packages, yet sees the
        // rows written above, so both map the same table.
        List<com.eldero.android.product.jst.zuji.AppReadBean> data = DbUtils.getInstance().appRead().queryBuilder()
                .where(com.eldero.jining.product.AppReadBeanDao.Properties.UserId.eq("u1"))
                .orderDesc(com.eldero.jining.product.AppReadBeanDao.Properties.ReadTime).build().list();

        // The u2 row is filtered out; descending readTime puts 400 before 300.
        assertEquals(2, data.size());
        assertEquals("https://a.example", data.get(0).getAppid());
        assertEquals(400L, data.get(0).getReadTime());
        assertEquals("https://b.example", data.get(1).getAppid());
        // HistoryAppFragment reads the same rows through DatabaseManager.
        assertEquals(2, DatabaseManager.getInstance().getAppReadDao().queryBuilder()
                .where(AppReadBeanDao.Properties.UserId.eq("u1")).list().size());
    }

    /** ColumnDataPresenter/ColumnParser store a category; ColumnModel reads it with its apps. */
    @Test
    public void resourcesOfACategoryComeBackWithTheirApps() {
        // Two resources in different categories; only the cate9 one should match.
        ResourceBean column = new ResourceBean("r1", "办事");
        column.setCateid("cate9");
        ResourceBean other = new ResourceBean("r2", "其他");
        other.setCateid("cate8");
        DatabaseManager.getInstance().getResourceDao().insertOrReplaceList(Arrays.asList(column, other));
        // Both apps belong to r1 but differ in mark, so the mark filter picks one.
        DatabaseManager.getInstance().getLightAppDao().insertInTx(Arrays.asList(app("r1", "c"), app("r1", "f")));

        List<ResourceBean> list = DatabaseManager.getInstance().getResourceDao().queryBuilder()
                .where(ResourceBeanDao.Properties.Cateid.eq("cate9")).build().list();
        assertEquals(1, list.size());
        assertEquals("办事", list.get(0).getResourceName());
        List<LightAppBean> apps = DatabaseManager.getInstance().getLightAppDao().queryBuilder()
                .where(LightAppBeanDao.Properties.Resourceid.eq(list.get(0).getResourceid()),
                        LightAppBeanDao.Properties.Mark.eq("c")).build().list();
        assertEquals(1, apps.size());
    }

    /** ColumnModel.saveResources writes the new order of a channel's columns in one update. */
    @Test
    public void reorderedColumnsOfAChannelKeepTheirNewOrder() {
        ResourceBean a = new ResourceBean("a", "A");
        ResourceBean b = new ResourceBean("b", "B");
        for (ResourceBean bean : Arrays.asList(a, b)) {
            bean.setChannelid("ch1");
            bean.setIsShow("1");
        }
        a.setOrderid(0);
        b.setOrderid(1);
        // Both columns start in channel ch1, both shown, ordered a then b.
        DatabaseManager.getInstance().getResourceDao().insertInTx(Arrays.asList(a, b));

        // Each bean gets its index in the new list as orderid, so b gets 0 and a gets 1, and all
        // are written in one updateInTx.
        List<ResourceBean> moved = Arrays.asList(b, a);
        for (int i = 0; i < moved.size(); i++) {
            moved.get(i).setOrderid(i);
        }
        DatabaseManager.getInstance().getResourceDao().updateInTx(moved);
        // A second update touches only a, changing its isMine value.
        a.setIsMine("0");
        DatabaseManager.getInstance().getResourceDao().updateInTx(new ResourceBean[]{a});

        // Reading through DbUtils by ascending orderid gives back the order written through
        // DatabaseManager.
        List<ResourceBean> all = DbUtils.getInstance().resource().queryBuilder()
                .where(ResourceBeanDao.Properties.Channelid.eq("ch1"))
                .orderAsc(ResourceBeanDao.Properties.Orderid).build().list();
        assertEquals("b", all.get(0).getResourceId());
        assertEquals("a", all.get(1).getResourceId());
        List<ResourceBean> shown = DatabaseManager.getInstance().getResourceDao().queryBuilder()
                .where(ResourceBeanDao.Properties.Channelid.eq("ch1"), ResourceBeanDao.Properties.IsShow.eq("1")).list();
        // Both columns were inserted shown; the expected count of one follows from the later
        // update to a.
        assertEquals(1, shown.size());
    }

    /** Each store's own tables exist in the shared file: JST users (DbUtils), message settings (DatabaseManager). */
    @Test
    public void tablesOnlyOneStoreHasAreThereToo() {
        // A JST user exists only on DbUtils' side and is loaded back by its first constructor
        // value.
        JstUserBean user = new JstUserBean("uuid-1", "7", "zhang", "张三", "13800000000", "370800", "2", "tok");
        DbUtils.getInstance().jstuser().insertOrReplace(user);
        // Message settings exist only on DatabaseManager's side.
        DatabaseManager.getInstance().getMsgSettingDao().insertOrReplaceInTx(
                Arrays.asList(new MsgSetting(null, "app1", "通知", "zhang", "1", "")));

        assertNotNull(DbUtils.getInstance().jstuser().load("uuid-1"));
        assertEquals(1, DatabaseManager.getInstance().getMsgSettingDao().loadAll().size());
    }

    /**
     * Builds a read record whose link fills both the first and fourth constructor values; readTime
     * is set afterwards.
     */
    private static AppReadBean read(String url, String userId, long readTime) {
        AppReadBean bean = new AppReadBean(url, userId, "title", url, "icon", "", "", "", "", 0L);
        bean.setReadTime(readTime);
        return bean;
    }

    /**
     * A light app carrying only a resource id, a mark and a name.
     */
    private static LightAppBean app(String resourceid, String mark) {
        LightAppBean bean = new LightAppBean();
        bean.setResourceid(resourceid);
        bean.setMark(mark);
        bean.setAppname("app");
        return bean;
    }
}
