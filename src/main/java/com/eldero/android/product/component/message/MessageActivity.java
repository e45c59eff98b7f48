/*
 * Shows messages under two tabs, service reminders and system messages, each backed by a fragment
 * in the infolist_fl container. loadData shows the reminders fragment and hides the system one,
 * reusing fragments already registered under their tags. The tab listener hides both fragments,
 * then shows or lazily adds the one for the chosen tab, so each is created at most once and is
 * kept alive while hidden. The top bar's left icon goes back and its right text opens message
 * settings.
 */
package com.eldero.android.product.component.message;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.message.fragment.MessageSystemFragment;
import com.eldero.android.product.component.message.fragment.MessageUserFragment;
import com.eldero.android.product.component.message.setting.MsgSettingActivity;

/**
 * 消息界面
 */
public class MessageActivity extends BaseActivity {

    /**
     * These fields must stay non-private because MessageActivity_ViewBinding assigns them
     * directly.
     */
    @BindView(R.id.topbar_left_iv)
    ImageView leftIv;
    @BindView(R.id.topbar_right_tv)
    TextView rightTv;

    @BindView(R.id.infolist_tl)
    TabLayout infolistTl;

    //服务提醒 fragment
    private Fragment userFragment;
    //系统消息 fragment
    private Fragment systemFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    protected void loadData() {
        //默认展示第一个fragment
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Fragments are looked up by tag first, so any that the FragmentManager restored are
        // reused instead of stacking a second copy in the container.
        userFragment = getSupportFragmentManager().findFragmentByTag("userFragment");
        systemFragment = getSupportFragmentManager().findFragmentByTag("systemFragment");
        // A restored system fragment is hidden, so at start only the reminders fragment shows,
        // matching the first tab.
        if(systemFragment != null){
            fragmentTransaction.hide(systemFragment);
        }
        if(userFragment == null){
            userFragment = new MessageUserFragment();
            fragmentTransaction.add(R.id.infolist_fl,userFragment,"userFragment");
        }else{
            fragmentTransaction.show(userFragment);
        }
        // commit is asynchronous: the fragment change runs on a later pass of the main thread's
        // loop.
        fragmentTransaction.commit();
    }

    @Override
    public void createPresenter() {

    }

    @Override
    protected void initView() {

        leftIv.setOnClickListener(v -> {
            onBackClick(v);
        });

        rightTv.setOnClickListener(v -> {
            onSettingClick(v);
        });

        // The tab order matters, because onTabSelected maps position 0 to reminders and position 1
        // to system messages.
        infolistTl.addTab((infolistTl.newTab()).setText("服务提醒"));
        infolistTl.addTab((infolistTl.newTab()).setText("系统消息"));

        // The first tab is selected automatically before this listener exists, so the first
        // fragment comes only from loadData.
        infolistTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Both fragments are hidden first, so the one shown next is the only one visible.
                if(userFragment != null){
                    fragmentTransaction.hide(userFragment);
                }
                if(systemFragment != null){
                    fragmentTransaction.hide(systemFragment);
                }
                // With two tabs, only positions 0 and 1 can arrive, and each case commits its own
                // transaction.
                switch(tab.getPosition()){
                    case 0:
                        if(userFragment == null){
                            userFragment = new MessageUserFragment();
                            fragmentTransaction.add(R.id.infolist_fl,userFragment,"userFragment");
                        }else{
                            fragmentTransaction.show(userFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                    case 1:
                        if(systemFragment == null){
                            systemFragment = new MessageSystemFragment();
                            fragmentTransaction.add(R.id.infolist_fl,systemFragment,"systemFragment");
                        }else{
                            fragmentTransaction.show(systemFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 返回
     */
    private void onBackClick(View v){
        onBackPressed();
    }

    /**
     * 消息设置
     */
    private void onSettingClick(View v){
        // Settings opens as a separate activity, and nothing is returned to this screen.
        startActivity(new Intent(this,MsgSettingActivity.class));
    }
}
