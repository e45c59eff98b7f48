package com.eldero.android.product.jst.user;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.product.jst.activity.JSTWebViewActivity;

/**
 * The page the home and service tabs' robot button opens: the JST web page host, started
 * directly (it needs no signed-in app user).
 */
public class JsbUserWebviewActivity extends JSTWebViewActivity {

    public static void intentActivity(Activity activity, String url, String title, String isGoBack, String topType) {
        Intent intent = new Intent(activity, JsbUserWebviewActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        intent.putExtra("IS_GO_BACK", isGoBack);
        intent.putExtra("TOP_TYPE", topType);
        activity.startActivity(intent);
    }
}
