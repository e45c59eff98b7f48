/*
 * Lists a fixed set of cards from MineCardEntity.getCards and opens the tapped card's openUrl in a
 * web view screen titled with the card name. initView sets up the toolbar and list, and list taps
 * go through onCardItemClick. That handler calls getCards again and uses the tapped row's position
 * to pick the card, so both lists must come out in the same order.
 */
package com.eldero.android.product.component.mine;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.FastClickUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.jssdklib.intent.WebviewCountActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.adapter.MineCardAcAdapter;
import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * 卡包列表
 */
public class MineCardActivity extends BaseActivity {

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;
    private MineCardAcAdapter acAdapter;
    @BindView(R.id.infolist)
    SingleLayoutListView mListView;

    @Override
    protected void initView() {
        mTopToolBar.setTitle("我的卡包");
        mTopToolBar.setOnLeftClickListener(() -> onBackPressed());

        // The card list is built locally and in full, so pull-to-refresh and paging are all turned
        // off.
        mListView.setCanLoadMore(false);
        mListView.setAutoLoadMore(false);
        mListView.setCanRefresh(false);
        // The adapter holds its own list from getCards. Clicks index a fresh list from the same
        // method, which works because getCards always adds the same six cards in the same order.
        acAdapter = new MineCardAcAdapter(this, MineCardEntity.getCards());
        mListView.setAdapter(acAdapter);
        mListView.setOnItemClickListener((adapterView, view, i, l) -> onCardItemClick(adapterView, view, i, l));
    }

    /**
     * 卡包点击事件
     */
    private void onCardItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Repeated taps within the fast-click window are dropped so one card does not open several
        // web pages.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // 列表首行为头部，位置需减一
        MineCardEntity infoBean = MineCardEntity.getCards().get(i - 1);
        // The web view screen gets the card's openUrl and its cardName as the title, plus two
        // empty strings.
        WebviewCountActivity.start(this, infoBean.getOpenUrl(), infoBean.getCardName(), "", "");
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void createPresenter() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infolist_activity;
    }
}
