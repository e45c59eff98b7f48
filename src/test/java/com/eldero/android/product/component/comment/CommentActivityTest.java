package com.eldero.android.product.component.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;

/**
 * The comments of an article, opened from its comment button: written, shown at once (the portal
 * audits automatically) and liked once per device.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Test
    public void aCommentIsWrittenShownAndLiked() throws Exception {
        TestServer.start();
        UserInfoBean user = new UserInfoBean();
        user.setUuid("cm-user");
        user.setLoginname("cmuser");
        new UserModel().saveUser(user);

        CommentActivity.start(Robolectric.setupActivity(Activity.class), "i_3", "r_news", "1");
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestServer.await(() -> page.findViewById(R.id.comment_empty_tv).getVisibility() == View.VISIBLE);

        ((EditText) page.findViewById(R.id.comment_et)).setText("挂失很方便");
        page.findViewById(R.id.comment_send_tv).performClick();
        RecyclerView list = page.findViewById(R.id.comment_rv);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("cmuser", ((TextView) row.findViewById(R.id.comment_user_tv)).getText().toString());

        row.findViewById(R.id.comment_like_tv).performClick();
        TestServer.await(() -> "赞 1".equals(like(list)));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_like_tv).performClick();
        TestServer.await(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("赞 1", like(list));
    }

    private static String like(RecyclerView list) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_like_tv)).getText().toString();
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }
}
