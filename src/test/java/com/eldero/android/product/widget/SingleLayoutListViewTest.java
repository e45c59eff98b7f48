package com.eldero.android.product.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldero.android.complat.utils.ContextHolder;
import com.eldero.android.product.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SingleLayoutListViewTest {

    @Test
    public void tappingTheFooterLoadsMoreOnceUntilTheLoadIsReset() {
        ContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleLayoutListView list = new SingleLayoutListView(activity, null);
        int[] loads = {0};
        list.setOnLoadListener(() -> loads[0]++);
        list.setCanLoadMore(true);
        list.setAdapter((BaseAdapter) new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        activity.setContentView(list);

        TextView footerText = list.findViewById(R.id.load_more);
        ((android.view.View) footerText.getParent()).performClick();
        assertEquals(1, loads[0]);
        assertEquals("正在加载…", footerText.getText().toString());
        ((android.view.View) footerText.getParent()).performClick();
        assertEquals(1, loads[0]);

        list.resetFooter();
        assertEquals("点击加载更多", footerText.getText().toString());
        ((android.view.View) footerText.getParent()).performClick();
        assertEquals(2, loads[0]);
    }
}
