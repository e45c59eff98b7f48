package com.eldero.android.product.jst.dept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.jst.user.JstLoginActivity;
import com.eldero.android.product.jst.user.JstUserBean;
import com.eldero.android.product.jst.user.JstUserModel;
import com.eldero.android.product.utils.RxBus;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DepartmentActivityTest {

    @Test
    public void departmentOpensItsPageOnceSignedIn() {
        ContextHolder.init(RuntimeEnvironment.getApplication());
        SPUtils.init().put("cityname", "济宁市");
        SPUtils.init().put("areaspec", "370811");
        new JstUserModel().saveUserInfo(null);
        ArrayList<ResourceBean> depts = new ArrayList<>();
        ResourceBean dept = new ResourceBean("d1", "济宁市人社局");
        dept.setSpec("ou_rsj");
        depts.add(dept);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DepartmentActivity.intentActivity(home, depts);
        DepartmentActivity screen = Robolectric.buildActivity(DepartmentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView recy = screen.findViewById(R.id.recy);
        recy.measure(0, 0);
        recy.layout(0, 0, 1000, 1000);
        assertEquals("人社局", ((TextView) recy.getChildAt(0).findViewById(R.id.dothing_title)).getText().toString());

        recy.getChildAt(0).performClick();
        assertEquals(JstLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        new JstUserModel().saveUserInfo(new JstUserBean("user-zhangsan", "10001", "zhangsan", "张三", "", "", "3", "token-zhangsan"));
        RxBus.getInstace().post("login", null);
        recy.getChildAt(0).performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("URL"), page.getStringExtra("URL").endsWith("?uuid=user-zhangsan&areacode=370811&usertype=20&ouguid=ou_rsj"));
    }
}
