/*
 * Checks the home tab, built with JstHomeFragment.newInstance("ch_home") and shown in a host
 * activity by TabsScreens.show. showHome fills the fields tab, host and root for each test and
 * waits until a news title shows. The tests click items on the page and check the intents started
 * from the host. They also check that a stored page survives a failed reload and how the saved
 * area code picks the city, its departments and the login gate.
 */
package com.eldero.android.product.jst.home;

import static com.eldero.android.product.jst.TabsScreens.await;
import static com.eldero.android.product.jst.TabsScreens.carries;
import static com.eldero.android.product.jst.TabsScreens.click;
import static com.eldero.android.product.jst.TabsScreens.find;
import static com.eldero.android.product.jst.TabsScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.eldero.android.complat.http.HttpClient;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.jst.TabsScreens;
import com.eldero.android.product.jst.dept.DepartmentActivity;
import com.eldero.android.product.jst.user.JsbUserWebviewActivity;
import com.eldero.android.product.jst.user.JstLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/**
 * The home tab (MainActivity tab 0) on the stand-in server's channel ch_home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp")
public class JstHomeFragmentTest {

    /**
     * Set by showHome; each test that needs these fields calls it first.
     */
    private JstHomeFragment tab;
    private FragmentActivity host;
    private View root;

    @Before
    public void setUp() throws Exception {
        // Prepares the test server and helpers for the tab tests before each test.
        TabsScreens.start();
    }

    private void showHome() throws Exception {
        tab = JstHomeFragment.newInstance("ch_home");
        host = TabsScreens.show(tab);
        root = tab.getView();
        // A known news title on screen means the channel's page has loaded and its items can be
        // clicked.
        await(root, "政务服务大厅推出周末办");
    }

    @Test
    public void comppageSectionsShowAndTheirItemsOpenTheirScreens() throws Exception {
        showHome();

        click(root, "社保查询");
        Intent app = started(host, AppWebviewActivity.class);
        assertEquals("https://portal.example/apps/sb/index.html", app.getStringExtra("URL"));
        assertEquals("a_sb", app.getStringExtra(AppWebviewActivity.APP_ID));
        click(root, "12345在线");
        // A dial intent names no activity class, so it is read straight from the shadow instead of
        // through started.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345", dial.getDataString());
        click(root, "关于五一假期窗口服务时间的通知");
        // A notice column opens the wrapper screen; the column travels as a parcelable inside a
        // bundle extra.
        ResourceBean notice = started(host, WrapFragmentActivity.class).getBundleExtra(WrapFragmentActivity.BUNDLE_COLUMN)
                .getParcelable(WrapFragmentActivity.COLUMN_ENTITY);
        assertEquals("r_notice", notice.getResourceId());
        click(root, "政务服务大厅推出周末办");
        started(host, ArticleActivity.class);
        click(root, "秒批秒办");
        assertEquals("http://203.0.113.10:8090/jmopen/webapp/html5/mpmb/index.html",
                started(host, WebviewActivity.class).getStringExtra("URL"));
        ((ViewGroup) root.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        started(host, SearchActivity.class);
        // With no city saved, the robot's page URL carries area code 370800.
        root.findViewById(R.id.robot_image).performClick();
        assertTrue(carries(started(host, JsbUserWebviewActivity.class).getExtras(),
                "http://203.0.113.10:8090/jmopen/webapp/html5/builder/index.html?areacode=370800"));
    }

    @Test
    public void theStoredPageStaysWhenTheServerCannotBeReached() throws Exception {
        showHome();
        // The redirect makes the next load fail; the new fragment's toast shows that the failure
        // has arrived.
        HttpClient.setRedirect("http://127.0.0.1:1");
        JstHomeFragment again = JstHomeFragment.newInstance("ch_home");
        TabsScreens.show(again);
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        // The server is started again before the check, so later steps and tests reach it as
        // usual.
        TestServer.start();
        // The new fragment still shows the title, so the page stored by the first load is used
        // when the network fails.
        assertTrue(find(again.getView(), "政务服务大厅推出周末办") != null);
    }

    @Test
    public void savedCityGivesItsDepartmentsPastTwelveEndingInMoreAndAPickedCityIsSaved() throws Exception {
        // With 370811 saved, the district "任城区" is chosen. Its departments stop at twelve, so
        // "医保局" is not shown and "更多部门" passes on all 13.
        SPUtils.init().putString("areacode", "370811");
        showHome();
        await(root, "任城区");
        await(root, "教育局");
        assertNull(find(root, "医保局"));
        click(root, "更多部门");
        assertEquals(13, started(host, DepartmentActivity.class).getBundleExtra(DepartmentActivity.DEPT_BUNDLE)
                .getParcelableArrayList(DepartmentActivity.DEPTLIST).size());

        click(root, "任城区");
        // Idling commits the dialog fragment's transaction, so findFragmentByTag can find it.
        shadowOf(host.getMainLooper()).idle();
        DialogFragment cities = (DialogFragment) tab.getFragmentManager().findFragmentByTag("cities");
        GridView grid = cities.getDialog().findViewById(R.id.grid_location);
        // Picking the first city saves 370800 under both areacode and areaspec, plus its name, and
        // reloads the departments.
        grid.performItemClick(null, 0, 0);
        await(root, "人力资源和社会保障局");
        assertEquals("370800", SPUtils.init().getString("areacode", ""));
        assertEquals("370800", SPUtils.init().getString("areaspec", ""));
        assertEquals("济宁市", SPUtils.init().getString("cityname", ""));
        assertTrue(find(root, "济宁市") != null);
    }

    /** A saved area code no longer among the cities gives the first city, which is saved. */
    @Test
    public void aSavedCityNoLongerListedGivesTheFirstCity() throws Exception {
        // 370899 is not in the city list, so the first city, 370800, is used and saved.
        SPUtils.init().putString("areacode", "370899");
        showHome();
        await(root, "人力资源和社会保障局");
        assertEquals("370800", SPUtils.init().getString("areacode", ""));
        assertTrue(find(root, "济宁市") != null);
    }

    @Test
    public void departmentAsksForLoginUntilTheUserSignsInThere() throws Exception {
        showHome();
        await(root, "人力资源和社会保障局");
        // Signed out, a department click starts the login screen.
        click(root, "人力资源和社会保障局");
        JstLoginActivity login = Robolectric.buildActivity(JstLoginActivity.class, started(host, JstLoginActivity.class))
                .setup().get();
        ((EditText) login.findViewById(R.id.jst_login_account)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.jst_login_password)).setText("123456");
        login.findViewById(R.id.jst_login_btn).performClick();
        TestServer.await(login::isFinishing);

        // After the sign-in, the same click opens the department's page. Its URL carries the user,
        // the area 370800 and the department spec ou_rsj.
        click(root, "人力资源和社会保障局");
        assertEquals("https://203.0.113.10:8090/jmopen/webapp/html5/banshi/index.html?uuid=user-zhangsan&areacode=370800&usertype=20&ouguid=ou_rsj",
                started(host, WebviewActivity.class).getStringExtra("URL"));
    }
}
