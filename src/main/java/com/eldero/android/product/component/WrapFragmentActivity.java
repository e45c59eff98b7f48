/*
 * Hosts a single fragment in the wrap_fl container under a top bar, for a column, a channel or a
 * topic page. The static start methods pack the page's data into a Bundle stored under one of
 * three intent extra keys. initData reads those extras, and each one present builds its fragment
 * through FragmentFactory or directly. The from value carried by topic pages decides whether back
 * also reopens the home screen.
 */
package com.eldero.android.product.component;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnScrollFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.weexlib.intent.AbsWeexFragment;

public class WrapFragmentActivity extends BaseActivity {

    /**
     * These keys are used both when the start methods pack the intent and when the show methods
     * read it back, so each must stay identical on both sides.
     */
    public static final String FROM = "FROM";
    public static final String BUNDLE_COLUMN = "BUNDLE_COLUMN";
    public static final String COLUMN_ENTITY = "COLUMN_ENTITY";

    public static final String BUNDLE_CHANNEL = "BUNDLE_CHANNEL";
    public static final String CHANNEL_ENTITY = "CHANNEL_ENTITY";

    public static final String BUNDLE_ZT = "BUNDLE_ZT";
    public static final String ZT_ID = "ZT_ID";
    public static final String ZT_NAME = "ZT_NAME";
    public static final String TYPE = "TYPE";

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    private Bundle columnBundle;
    private Bundle channelBundle;
    private Bundle ztBundle;
    /**
     * Set only by showZtFragment; it stays null for column and channel pages, so their back press
     * never opens the home screen.
     */
    private String from;

    @Override
    protected int getLayoutId() {
        return R.layout.wrap_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        columnBundle = getIntent().getBundleExtra(BUNDLE_COLUMN);
        channelBundle = getIntent().getBundleExtra(BUNDLE_CHANNEL);
        ztBundle = getIntent().getBundleExtra(BUNDLE_ZT);
        // All three bundles are checked in this order. Each one present sets the title, so the
        // last wins, but only the first to add a fragment gets the container because later ones
        // find it filled.
        if(columnBundle!=null){
            showColumnFragment();
        }
        if(channelBundle!=null){
            showChannelFragment();
        }
        if(ztBundle!=null){
            showZtFragment();
        }
        // Back on the top bar goes through onBackPressed, so the video and push checks there
        // apply.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    private void showChannelFragment() {
        ChannelBean channelBean = channelBundle.getParcelable(CHANNEL_ENTITY);
        if (channelBean == null) {
            return;
        }
        mTopToolBar.setTitle(channelBean.getName());
        Fragment fragment = FragmentFactory.createChannelFragment(channelBean);
        // The emptiness check also stops a second copy from joining a fragment the manager
        // restored after recreation.
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    private void showColumnFragment(){
        ResourceBean resourceBean = columnBundle.getParcelable(COLUMN_ENTITY);
        if(resourceBean==null){
            return;
        }
        mTopToolBar.setTitle(resourceBean.getResourceName());
        Fragment fragment = FragmentFactory.createColumnFragment( resourceBean);
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    private void showZtFragment(){
        // A missing TYPE reads as 0, which matches no case, so no fragment is added and only the
        // title shows.
        int type = ztBundle.getInt(TYPE);
        String id = ztBundle.getString(ZT_ID,"");
        String name = ztBundle.getString(ZT_NAME,"");
        mTopToolBar.setTitle(name);
        from = ztBundle.getString(FROM,"");
        Fragment fragment = null;
        switch (type){
            case 1:
                fragment = ColumnScrollFragment.newInstance(id,"",false);
                break;
            case 2:
                fragment = InfoListNewFragment.newTopicInstance(id, "", 0);
                break;
            default: break;
        }
        if (fragment != null && getSupportFragmentManager().findFragmentById(R.id.wrap_fl) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commit();
        }
    }

    /**
     * The start methods for channel and column pages take an Activity, so no new-task flag is set.
     */
    public static void startChannelPage(Activity context, ChannelBean channel){
        Bundle bundle = new Bundle();
        bundle.putParcelable(CHANNEL_ENTITY, channel);
        Intent newIntent = new Intent();
        newIntent.putExtra(BUNDLE_CHANNEL,bundle);
        newIntent.setClass(context, WrapFragmentActivity.class);
        context.startActivity(newIntent);

    }
    public static void startColumnPage(Activity context, ResourceBean resourceBean){
        Bundle bundle = new Bundle();
        bundle.putParcelable(COLUMN_ENTITY, resourceBean);
        Intent newIntent = new Intent();
        newIntent.putExtra(BUNDLE_COLUMN,bundle);
        newIntent.setClass(context, WrapFragmentActivity.class);
        context.startActivity(newIntent);
    }

    /**
     * The name the tab pages call startColumnPage by.
     */
    public static void intent(Activity context, ResourceBean resourceBean){
        startColumnPage(context, resourceBean);
    }

    public static void startZtPage(Context context,String ztId,String ztName,int type,String from){
        Bundle bundle = new Bundle();
        bundle.putString(ZT_ID,ztId);
        bundle.putString(ZT_NAME,ztName);
        bundle.putInt(TYPE,type);
        bundle.putString(FROM,from);
        Intent newIntent = new Intent();
        newIntent.putExtra(BUNDLE_ZT,bundle);
        newIntent.setClass(context, WrapFragmentActivity.class);
        // Starting from a push adds NEW_TASK, which Android requires when the context is not an
        // Activity, and CLEAR_TOP, which closes activities above an existing instance of this one
        // in the task.
        if ("push".equals(from)) {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(newIntent);
    }

    /**
     * Results of what a Weex page's modules started (on this activity) go to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a Weex fragment receives the result; any other fragment in the container gets
        // nothing from this forwarding.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.wrap_fl);
        if (fragment instanceof AbsWeexFragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press is consumed and the page stays open.
        if(JZVideoPlayer.backPress()){
            return;
        }
        // A page opened from a push starts the home activity named by the product AppConfig before
        // closing itself.
        if ("push".equals(from)) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(getPackageName(), AppConfig.HOME_ACTIVITY_CLASS));
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void initListeners() {

    }
}
