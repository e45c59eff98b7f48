/*
 * Shows a list of light apps for one category, with an optional header image, and opens a tapped
 * app in the web view screen. The caller passes a title and a category id through start().
 * initView builds the list and its adapter. initData then reads the extras and asks the server for
 * the category's components. The success callback walks the returned components. It loads the
 * header image from one kind of component and fills the list from another, and the three views for
 * list, empty message and loading indicator are switched to match the outcome.
 */
package com.eldero.android.product.jst.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.image.ImageLoader;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.jst.adapter.AppLightListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLightListActivity extends BaseActivity {

    @BindView(R.id.back_rl)
    RelativeLayout back_rl;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.img_top)
    ImageView img_top;

    @BindView(R.id.home_list_rv)
    RecyclerView home_list_rv;

    @BindView(R.id.home_nodata)
    TextView home_nodata;

    /**
     * Loading indicator. Every outcome of the request hides it: failure, success, or a parsed
     * list.
     */
    @BindView(R.id.ll_load)
    LinearLayout ll_load;

    /**
     * Category id read from the "CATEID" extra and sent to the server as "colId". It stays "" only
     * when there is no launching intent.
     */
    private String cateId = "";
    private AppLightListAdapter adapter;

    @Override
    public void initPresenter() {

    }

    /**
     * The extra keys "TITLE" and "CATEID" must match the keys initData reads, or the screen gets
     * no title and no category.
     */
    public static void start(Activity activity, String title,String cateId) {
        Intent intent = new Intent(activity, AppLightListActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CATEID", cateId);
        activity.startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openLightApp(LightAppBean app) {
        // Repeated taps are already dropped by AppLightListAdapter; a second check here would count
        // the tap itself as repeated and open nothing.
        JSTWebViewActivity.openUrl(this, app.getUrl(), app.getTitle());
    }

    /**
     * optString returns "" for a missing key, so an item without "jumpUrl" still becomes a bean,
     * with an empty URL. The server keys differ from the bean names: "jumpUrl" becomes the URL and
     * the lowercase "iconpath" becomes the icon path.
     */
    private LightAppBean parseLightApp(JSONObject itemO) {
        LightAppBean lightApp = new LightAppBean();
        lightApp.setAppId(itemO.optString("appId"));
        lightApp.setTitle(itemO.optString("title"));
        lightApp.setUrl(itemO.optString("jumpUrl"));
        lightApp.setIconPath(itemO.optString("iconpath"));
        return lightApp;
    }

    /**
     * A null or empty list shows the no-data text and also hides the header image, even if an
     * earlier component already loaded an image into it.
     */
    private void showLightApps(ArrayList<LightAppBean> apps) {
        if (apps != null && apps.size() > 0) {
            adapter.setLightApps(apps);
            home_list_rv.setVisibility(View.VISIBLE);
            home_nodata.setVisibility(View.GONE);
            ll_load.setVisibility(View.GONE);
            img_top.setVisibility(View.VISIBLE);
        } else {
            img_top.setVisibility(View.GONE);
            home_list_rv.setVisibility(View.GONE);
            home_nodata.setVisibility(View.VISIBLE);
            ll_load.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.app_light_list_activty;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            cateId = intent.getStringExtra("CATEID");
            String title = intent.getStringExtra("TITLE");
            title_tv.setText(title);
        }

        // Only "colId" varies with the screen. The other three values are sent as fixed strings on
        // every request.
        Map<String, String> params = new HashMap<>();
        params.put("colId",cateId);
        params.put("channelId", "");
        params.put("mobileId", "YOUR_MOBILE_ID");
        params.put("siteId", "YOUR_SITE_ID");
        ApiClient.requestInterface("jmportalnzjk", "showcomponent", params, new RequestCallBack<String>() {
            @Override
            public void onFail(int errorCode, String message) {
                // A failed request leaves the list and header image in their layout state and only
                // swaps the loading indicator for the no-data text.
                ll_load.setVisibility(View.GONE);
                home_nodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String responseString) {
                // Both status views are hidden before parsing. If the response holds no type 6 /
                // style 1 component, showLightApps never runs and the screen shows neither the
                // list nor the no-data text.
                ll_load.setVisibility(View.GONE);
                home_nodata.setVisibility(View.GONE);
                try {
                    JSONObject dataObj = new JSONObject(responseString);
                    JSONObject data = dataObj.optJSONObject("data");
                    // A missing "data" object or "lists" array yields null, and the loop condition
                    // then runs zero times instead of throwing.
                    JSONArray componentLists = data != null ? data.optJSONArray("lists") : null;
                    for (int c = 0; componentLists != null && c < componentLists.length(); c++) {
                        JSONObject componentObj = componentLists.optJSONObject(c);
                        String componentType = componentObj.optString("componentType", "");
                        String componentStyleType = componentObj.optString("componentStyleType", "");
                        // Type 3 / style 3: top image; type 6 / style 1: light app list
                        if ("3".equals(componentType) && "3".equals(componentStyleType)) {
                            JSONArray componentConfigs = componentObj.optJSONArray("contentConfigs");
                            if (componentConfigs != null && componentConfigs.length() > 0) {
                                // Only the first config entry of the header component is used. Any
                                // further entries are ignored.
                                JSONObject componentConfig = componentConfigs.optJSONObject(0);
                                new ImageLoader.Builder()
                                        .load(componentConfig.optString("iconPath", ""))
                                        .into(img_top)
                                        .placeholder(R.drawable.dothing_itembg_defalt)
                                        .error(R.drawable.home_dept_more)
                                        .circle(false)
                                        .show();
                            }
                        } else if ("6".equals(componentType) && "1".equals(componentStyleType)) {
                            // Every entry in "contentConfigs" becomes one bean, in server order.
                            // For example, three entries give a three-row list.
                            JSONArray itemArr = componentObj.optJSONArray("contentConfigs");
                            ArrayList<LightAppBean> apps = new ArrayList<>();
                            for (int i = 0; itemArr != null && i < itemArr.length(); i++) {
                                JSONObject itemO = itemArr.optJSONObject(i);
                                LightAppBean lightApp = parseLightApp(itemO);
                                apps.add(lightApp);
                            }
                            showLightApps(apps);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not valid JSON ends here and shows the no-data text.
                    home_nodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initView() {
        back_rl.setOnClickListener(v -> onBackClick(v));
        // The adapter is created here and later filled by showLightApps from the request callback.
        // Taps come back through openLightApp.
        adapter = new AppLightListAdapter(this);
        adapter.setItemClickListener(app -> openLightApp(app));
        home_list_rv.setLayoutManager(new LinearLayoutManager(this));
        home_list_rv.setAdapter(adapter);
    }
}
