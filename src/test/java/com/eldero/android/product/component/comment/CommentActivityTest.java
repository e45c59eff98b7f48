/*
 * Goes from the third listed r_news info to its article, taps the comment button, and on
 * CommentActivity posts a comment. It checks that the comment is listed under the saved user's
 * login name, then likes it twice. listed and tap are reused from ArticleActivityTest. The second
 * like is refused with a toast, and the count stays at 赞 1.
 */
package com.eldero.android.product.component.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.article.ArticleActivityTest;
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
        // A user is saved first, so the comment is posted as cmuser, the name checked in the row
        // below.
        new UserModel().saveUser(user);

        ListIntentMethod.openInfoItem(Robolectric.setupActivity(Activity.class), ArticleActivityTest.listed("r_news").get(2), "");
        ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, next()).setup().get();
        WebView web = (WebView) ((ViewGroup) article.findViewById(R.id.webview_linearlayout)).getChildAt(0);
        // The article must finish loading before its comment button is tapped.
        TestServer.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ArticleActivityTest.tap(article.findViewById(R.id.content_comment));
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, next()).setup().get();
        // The empty-state text shows that the article has no comments yet.
        TestServer.await(() -> page.findViewById(R.id.comment_empty_tv).getVisibility() == View.VISIBLE);

        ((EditText) page.findViewById(R.id.comment_et)).setText("挂失很方便");
        // The sent comment is expected in the list right away, with the success toast.
        page.findViewById(R.id.comment_send_tv).performClick();
        RecyclerView list = page.findViewById(R.id.comment_rv);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        layout(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("cmuser", ((TextView) row.findViewById(R.id.comment_user_tv)).getText().toString());

        row.findViewById(R.id.comment_like_tv).performClick();
        // The first like raises the count to 赞 1.
        TestServer.await(() -> "赞 1".equals(like(list)));
        // The holder is looked up again after the list may have rebound, rather than reusing the
        // row from before the first like.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_like_tv).performClick();
        TestServer.await(() -> "您已经点过赞了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("赞 1", like(list));
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Lays the list out again, so the first row's holder shows the adapter's latest data before
     * its like text is read.
     */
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
