/*
 * Checks the departments screen that DepartmentActivity.intentActivity opens from a department
 * list. The saved city name and area spec shape what the screen shows and the URL it builds. A
 * plain activity starts the screen, and its shadow supplies the intent. A first click, made while
 * signed out, leads to login. After a sign-in on that login screen, a second click opens a web
 * page whose URL carries the user, area and department.
 */
package com.eldero.android.product.jst.dept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.user.JstLoginActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class DepartmentActivityTest {

    @Test
    public void departmentOpensItsPageOnceSignedIn() throws Exception {
        TestServer.start();
        // The saved city name is removed from department titles; the saved areaspec later becomes
        // the URL's areacode.
        SPUtils.init().put("cityname", "济宁市");
        SPUtils.init().put("areaspec", "370811");
        ArrayList<ResourceBean> depts = new ArrayList<>();
        ResourceBean dept = new ResourceBean("d1", "济宁市人社局");
        dept.setSpec("ou_rsj");
        depts.add(dept);
        // A plain activity stands as the caller, so the intent intentActivity starts can be read
        // from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DepartmentActivity.intentActivity(home, depts);
        DepartmentActivity screen = Robolectric.buildActivity(DepartmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView recy = screen.findViewById(R.id.recy);
        // Without a measure and layout the RecyclerView creates no child views, and getChildAt(0)
        // would be null.
        recy.measure(0, 0);
        recy.layout(0, 0, 1000, 1000);
        // The row reads "济宁市人社局" with the saved city "济宁市" removed, which leaves "人社局".
        assertEquals("人社局", ((TextView) recy.getChildAt(0).findViewById(R.id.dothing_title)).getText().toString());

        // No one is signed in yet, so the click starts the login screen instead of the page.
        recy.getChildAt(0).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(JstLoginActivity.class.getName(), login.getComponent().getClassName());

        // Signing in there tells this screen, and the next click opens the department's page.
        JstLoginActivity signIn = Robolectric.buildActivity(JstLoginActivity.class, login).setup().get();
        ((EditText) signIn.findViewById(R.id.jst_login_account)).setText("zhangsan");
        ((EditText) signIn.findViewById(R.id.jst_login_password)).setText("123456");
        signIn.findViewById(R.id.jst_login_btn).performClick();
        // Login finishes only after the server answers the sign-in, so wait for that.
        TestServer.await(signIn::isFinishing);
        recy.getChildAt(0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The URL is checked piece by piece: uuid from the signed-in user, areacode from the saved
        // areaspec 370811, and ouguid from the department spec ou_rsj. The message argument prints
        // the URL if the check fails.
        assertTrue(page.getStringExtra("URL"), page.getStringExtra("URL").startsWith("https://")
                && page.getStringExtra("URL").endsWith("?uuid=user-zhangsan&areacode=370811&usertype=20&ouguid=ou_rsj"));
    }
}
