/*
 * Shows one place passed in through intent extras, namely its address and its longitude and
 * latitude pair. Tapping the open button sends a view intent for a map URI to whichever installed
 * app handles it. launch and buildIntent pack four extras, and initData reads three of them back
 * once the layout is set. initData then fills the top bar, the address text and the coordinate
 * text, and wires the button. getPageTitle and buildMapUri are the two hooks a subclass overrides
 * to reuse the page for another kind of map link.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * 地图导航: the place of an info (its coordinate "longitude,latitude" and address); "导航" hands it
 * to the device's map app.
 */
public class LBSMapActivity extends BaseActivity {

    /**
     * These are the extra keys shared by buildIntent and initData. FROM is written with the others
     * but is not read on this page.
     */
    protected static final String LONGITUDE = "LONGITUDE";
    protected static final String LATITUDE = "LATITUDE";
    protected static final String ADDRESS = "ADDRESS";
    protected static final String FROM = "FROM";

    public static void launch(Context context, String longitude, String latitude, String address, String from) {
        context.startActivity(buildIntent(context, LBSMapActivity.class, longitude, latitude, address, from));
    }

    /**
     * It takes the page class as a parameter so that subclasses can pack the same extras for their
     * own activity.
     */
    protected static Intent buildIntent(Context context, Class<?> page, String longitude, String latitude, String address, String from) {
        Intent intent = new Intent(context, page);
        intent.putExtra(LONGITUDE, longitude);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(ADDRESS, address);
        intent.putExtra(FROM, from);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lbs_map_activity;
    }

    @Override
    protected void initData() {
        // Missing longitude or latitude extras come back null and are printed as "null" in the
        // coordinate text. A missing address shows as empty text.
        String longitude = getIntent().getStringExtra(LONGITUDE);
        String latitude = getIntent().getStringExtra(LATITUDE);
        String address = getIntent().getStringExtra(ADDRESS);
        JmTopBar topBar = findViewById(R.id.top_toolbar);
        topBar.setTitle(getPageTitle());
        topBar.setOnLeftClickListener(this::onBackPressed);
        ((TextView) findViewById(R.id.lbs_address_tv)).setText(StringUtils.isEmpty(address) ? "" : address);
        ((TextView) findViewById(R.id.lbs_location_tv)).setText(longitude + "," + latitude);
        // The coordinates captured here are the ones read once in initData. The URI itself is
        // built at tap time through the overridable buildMapUri.
        findViewById(R.id.lbs_open_tv).setOnClickListener(v -> openMap(buildMapUri(longitude, latitude, address)));
    }

    protected String getPageTitle() {
        return "地图导航";
    }

    /**
     * A geo address: the point, labelled with the address when there is one.
     */
    protected Uri buildMapUri(String longitude, String latitude, String address) {
        // Geo URIs put latitude before longitude, which is the reverse of the extras' order. For
        // example, longitude 116.4 and latitude 39.9 give "geo:39.9,116.4?q=39.9,116.4".
        String point = latitude + "," + longitude;
        // The address is URI-encoded so that spaces and reserved characters cannot break the
        // query. Without an address, the label in parentheses is left off.
        return Uri.parse("geo:" + point + "?q=" + point + (StringUtils.isEmpty(address) ? "" : "(" + Uri.encode(address) + ")"));
    }

    private void openMap(Uri uri) {
        try {
            // If no app handles the URI, the call raises ActivityNotFoundException, and this turns
            // it into a short toast instead of a crash.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到地图应用");
        }
    }
}
