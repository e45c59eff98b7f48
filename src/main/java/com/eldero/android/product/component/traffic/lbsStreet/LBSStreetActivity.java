/*
 * Reuses the map page with a street-view title and a street-view URI. launch turns the numeric
 * coordinates into strings and passes an empty address, so the inherited address text stays empty.
 */
package com.eldero.android.product.component.traffic.lbsStreet;

import android.content.Context;
import android.net.Uri;

import com.eldero.android.product.component.traffic.lbsMap.LBSMapActivity;

/**
 * 街景: the street view at a point, opened in the device's map app.
 */
public class LBSStreetActivity extends LBSMapActivity {

    public static void launch(Context context, double longitude, double latitude, String from) {
        context.startActivity(buildIntent(context, LBSStreetActivity.class, String.valueOf(longitude), String.valueOf(latitude), "", from));
    }

    @Override
    protected String getPageTitle() {
        return "街景";
    }

    @Override
    protected Uri buildMapUri(String longitude, String latitude, String address) {
        // Ignores the address and puts latitude first, so latitude 39.9 and longitude 116.4 give
        // cbll=39.9,116.4.
        return Uri.parse("google.streetview:cbll=" + latitude + "," + longitude);
    }
}
