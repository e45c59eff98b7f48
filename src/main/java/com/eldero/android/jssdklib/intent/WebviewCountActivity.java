package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.jssdklib.R;

/**
 * The web page screen under the names its subclasses use: the layout comes from getContentViewId
 * and the views are set up in initWidgets (see {@link WebviewActivity}).
 */
public class WebviewCountActivity extends WebviewActivity {

    public static void start(Activity activity, String url, String title, String isGoBack, String topType) {
        Intent intent = new Intent(activity, WebviewCountActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isGoBack);
        intent.putExtra(TOP_TYOE, topType);
        activity.startActivity(intent);
    }

    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    @Override
    public int getLayoutId() {
        return getContentViewId();
    }

    public void initWidgets() {
        super.initViews();
    }

    @Override
    public void initViews() {
        initWidgets();
    }
}
