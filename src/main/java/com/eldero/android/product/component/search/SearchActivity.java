/*
 * Drives the search screen. Before a search it shows a hot-keyword block and the saved history;
 * after one it shows app, info and matter result sections in the same virtual-layout RecyclerView.
 * A search can start from the text box, the keyboard search action, a history entry, a hot keyword
 * or voice input. Each path with a non-empty keyword asks the presenter to save it, then fires
 * searchInfo and searchMatters. The two answers arrive separately, are stored in bean, and the
 * results are drawn only once both are present. flag makes back return from results to the start
 * view before it closes the screen.
 */
package com.eldero.android.product.component.search;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.CommonDialog;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {

    @BindView(R.id.search_back_iv)
    ImageView backIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_et)
    EditTextWithDelete keywordEdit;
    @BindView(R.id.voice)
    TextView vocie;
    @BindView(R.id.info_rv)
    RecyclerView infoRv;
    @BindView(R.id.clear_history_tv)
    TextView clearTv;
    @BindView(R.id.history_ll)
    LinearLayout historyLl;
    @BindView(R.id.search_history_rv)
    RecyclerView historyRv;

    @BindView(R.id.line)
    View line;

    /**
     * Holds the sections shown in infoRv. Its sub-adapters are swapped between the hot-keyword
     * block and the three result sections.
     */
    DelegateAdapter delegateAdapter;

    private SearchAppAdapter appAdapter;

    private SearchInfoAdapter infoAdapter;

    private SearchMatterAdapter matterAdapter;
    private SearchHistoryAdapter mHistoryAdapter;
    private HotSearchAdapter hotSearchAdapter;
    private LoadingDialog mTipDialog;
    /**
     * Collects the two halves of a search answer. Both halves are reset to null at each new
     * search, so showSearchResults waits for both replies.
     */
    private SearchBean bean;
    /**
     * Every new search resets page to 1, and pageSize stays 10, so each request asks for the first
     * 10 entries.
     */
    protected int page = 1;
    private int pageSize = 10;

    private int flag = 0; //0 未搜索,1搜索

    /**
     * The keyword last searched. showSearchResults hands it to the three result adapters and to
     * reportKeyword.
     */
    private String keyword = "";

    /**
     * The type and the hot words the callers hold are not read: the screen loads its own hot
     * words.
     */
    public static void start(Context context, int type, ArrayList<String> hotWords) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.search_infolist;
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initView() {
        searchTv.setOnClickListener(this::onSearchClick);
        keywordEdit.setOnEditorActionListener(this::onEditorAction);
        // The loading dialog is shown at once and closed by showHotWords or showSearchResults, so
        // it covers the first hot-word load.
        mTipDialog = new LoadingDialog.LoadingDialogBuilder(this)
                .setIconType(LoadingDialog.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.pull_doing_end_refresh))
                .create(true);
        mTipDialog.show();
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        infoRv.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        infoRv.setRecycledViewPool(viewPool);
        // The pool used by infoRv keeps up to 10 recycled holders of view type 0.
        viewPool.setMaxRecycledViews(0, 10);
        delegateAdapter = new DelegateAdapter(manager, true);
        hotSearchAdapter = new HotSearchAdapter();
        appAdapter = new SearchAppAdapter();
        infoAdapter = new SearchInfoAdapter();
        matterAdapter = new SearchMatterAdapter();
        // Only the hot-keyword block is added here; the result adapters are added later in
        // showSearchResults.
        delegateAdapter.addAdapter(hotSearchAdapter);
        infoRv.setAdapter(delegateAdapter);

        historyRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyRv.setItemAnimator(new DefaultItemAnimator());
        mHistoryAdapter = new SearchHistoryAdapter();
        historyRv.setAdapter(mHistoryAdapter);
        backIv.setOnClickListener(this::onBackClick);
        vocie.setOnClickListener(this::onVoiceClick);
    }

    @Override
    protected void initData() {
        // bean must exist before the doSearch call below, which writes to it.
        bean = new SearchBean();
        presenter.loadHistory();
        presenter.loadHotWords();
        // A searchText extra puts that text in the box and starts a search at once.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("searchText"))) {
            keywordEdit.setText(getIntent().getStringExtra("searchText"));
            doSearch();
        }
        mHistoryAdapter.setDeleteListener((position)-> deleteHistoryItem(position));
        mHistoryAdapter.setOnItemClickListener((Object item, int position)-> onHistoryItemClick(item, position));
        keywordEdit.setOnDeleteListener(()->{});
        clearTv.setOnClickListener(this::onClearHistoryClick);
        hotSearchAdapter.setOnKeywordClickListener((keyword)-> searchKeyword(keyword));
    }

    /**
     * Puts the tapped hot keyword in the box and searches. doSearch rereads and trims the box
     * text, so keyword is set again there.
     */
    private void searchKeyword(String keyword) {
        this.keyword = keyword;
        keywordEdit.setText(keyword);
        page = 1;
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        doSearch();
    }

    private void onClearHistoryClick(View v) {
        new CommonDialog.CommonDialogBuilder(SearchActivity.this)
                .setMessage(getString(R.string.is_delete))
                .setPositiveButton(getString(R.string.sure), (int which, String date, String checkClass) -> clearHistory(which, date, checkClass))
                .setNegativeButton(getString(R.string.cancel), (int which, String date, String checkClass)->{})
                .create().show();
    }

    /**
     * The dialog button's arguments are not read. The presenter clears the stored history and the
     * adapter empties the list on screen.
     */
    private void clearHistory(int which, String date, String checkClass) {
        presenter.clearHistory();
        mHistoryAdapter.clearHistory();
    }

    private void onHistoryItemClick(Object item, int position) {
        // The item must be a SearchHistoryBean, or the cast throws ClassCastException.
        keyword = ((SearchHistoryBean) item).getKeyword();
        keywordEdit.setText(keyword);
        page = 1;
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        doSearch();
    }

    private void deleteHistoryItem(int position) {
        // The entry is read from the adapter before removeHistory, because afterwards the position
        // no longer points at it.
        presenter.deleteHistory(mHistoryAdapter.getItem(position));
        mHistoryAdapter.removeHistory(position);
        // If entries remain, the history panel and voice button stay visible. If none remain,
        // showEmpty hides the panel.
        if (mHistoryAdapter.getList().size() > 0) {
            historyLl.setVisibility(View.VISIBLE);
            vocie.setVisibility(View.VISIBLE);
        } else {
            showEmpty();
        }
    }

    private void onSearchClick(View v) {
        doSearch();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
        // Returning true only for the search action consumes it; other actions go on to the
        // default handling.
        return actionId == EditorInfo.IME_ACTION_SEARCH;
    }

    private void onBackClick(View view) {
        // In result mode, back puts the hot-keyword block back, reloads history and returns to
        // start mode instead of closing the screen.
        if (flag == 1) {
            delegateAdapter.clear();
            delegateAdapter.addAdapter(hotSearchAdapter);
            infoRv.setAdapter(delegateAdapter);
            presenter.loadHistory();
            historyRv.setVisibility(View.VISIBLE);
            flag = 0;
        } else {
            finish();
        }
    }

    private void onVoiceClick(View v) {
        // RecordPermissions asks for RECORD_AUDIO and passes the granted flag to
        // onRecordPermission. The recognizer dialog opens only when the flag is true.
        new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.RECORD_AUDIO)
                .subscribe((Boolean granted) -> onRecordPermission(granted));
    }

    private void onRecordPermission(Boolean granted) throws Exception {
        if(granted){
            startVoiceRecognition(this);
        }else{
            ToastUtils.showMessage("您已拒绝权限，无法使用录音组件");
        }
    }

    /**
     * 开始语音识别模式
     *
     * @param activity 上下文
     */
    private void startVoiceRecognition(Activity activity) {
        // The speech SDK is set up with the app id from resources on each voice click, before the
        // dialog is built. A synthesizer init failure only shows its code in a toast.
        SpeechUtility.createUtility(activity.getApplicationContext(), "appid="
                + activity.getString(R.string.app_id));
        SpeechSynthesizer.createSynthesizer(activity, code -> {
            if (code != ErrorCode.SUCCESS) {
                ToastUtils.showMessage("初始化失败,错误码：" + code);
            }
        });
        // Language and accent are set to Mandarin Chinese before the dialog is shown.
        RecognizerDialog iatDialog = new RecognizerDialog(this, null);
        iatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        iatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        iatDialog.setListener(new IatDialogListener());
        iatDialog.show();
        if (iatDialog.getWindow() != null) {
            // The dialog's text view tagged textlink is relabeled and disabled while listening.
            TextView txt = (TextView) iatDialog.getWindow().getDecorView().findViewWithTag("textlink");
            txt.setText("正在听...");
            txt.setEnabled(false);
        }
    }

    class IatDialogListener implements RecognizerDialogListener {

        /**
         * Gathers the word entries of one dialog session. A new listener is made for each voice
         * click, so sessions do not share entries.
         */
        private final JSONArray words = new JSONArray();

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // The "ws" entries of callbacks with isLast false are collected. The last callback's
            // own text is left out; it parses the collected entries together and starts one search.
            try {
                if (isLast) {
                    parseRecognizerResult(new JSONObject().put("ws", words).toString());
                    return;
                }
                JSONArray ws = new JSONObject(recognizerResult.getResultString()).getJSONArray("ws");
                for (int i = 0; i < ws.length(); i++) {
                    words.put(ws.get(i));
                }
            } catch (JSONException e) {
                ToastUtils.showMessage("解析语音失败");
                e.printStackTrace();
            }
        }

        /**
         * 识别回调错误
         */
        @Override
        public void onError(SpeechError error) {
            ToastUtils.showMessage("拼写失败,error code:" + error.getErrorCode());

        }

    }

    // 解析识别的内容
    private void parseRecognizerResult(String result) {
        // Joins the first candidate of each entry. For example, ws
        // [{cw:[{w:"a"}]},{cw:[{w:"b"},{w:"c"}]}] yields "ab".
        try {
            StringBuilder text = new StringBuilder();
            JSONObject json = new JSONObject(result);
            JSONArray words = json.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                JSONObject best = candidates.getJSONObject(0);
                String word = best.getString("w");
                text.append(word);
            }

            // Empty recognized text starts no search. These steps match doSearch but skip its
            // rereading of the box and its empty checks, because the text is already known to be
            // non-empty.
            if (text.length() > 0) {
                bean.setResource(null);
                bean.setMatters(null);
                keyword = text.toString();
                keywordEdit.setText(keyword);
                page = 1;
                if (mTipDialog != null) {
                    mTipDialog.show();
                }
                presenter.saveKeyword(keyword);
                presenter.searchInfo(keyword, page, pageSize);
                presenter.searchMatters(keyword, page, pageSize);
            }
        } catch (JSONException e) {
            ToastUtils.showMessage("解析语音失败");
            e.printStackTrace();
        }

    }

    private void doSearch() {
        // Both halves are cleared first, so the result sections wait for this search's two replies
        // instead of drawing with the previous search's data.
        bean.setResource(null);
        bean.setMatters(null);
        // The keyboard is hidden before any check, so it closes even when the input is rejected.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
        // requireNonNull throws if the box returns null text.
        keyword = Objects.requireNonNull(keywordEdit.getText()).toString().trim();
        if ("".equals(keyword)) {
            ToastUtils.showMessageRes(R.string.search_toast_one);
            return;
        }
        keyword = keyword.trim();
        if ("".equals(keyword)) {
            ToastUtils.showMessageRes(R.string.search_toast_two);
            return;
        }
        page = 1;
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // The keyword is saved before the two requests go out. The result handlers accept the two
        // answers in either order.
        presenter.saveKeyword(keyword);
        presenter.searchInfo(keyword, page, pageSize);
        presenter.searchMatters(keyword, page, pageSize);
    }

    @Override
    public void showHotWords(List<String> keywords) {
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        hotSearchAdapter.setKeywords(keywords);
    }

    @Override
    public void showResourceResult(SearchBean searchResourceBean) {
        // A null resource is replaced by one Resource with empty app and title lists, so
        // showSearchResults can always read the lists at index 0.
        if (searchResourceBean.getResource() != null) {
            bean.setResource(searchResourceBean.getResource());
        } else {
            List<SearchBean.Resource> list = new ArrayList<>();
            SearchBean.Resource resource = new SearchBean.Resource();
            resource.setApplist(new ArrayList<>());
            resource.setResourcetitle(new ArrayList<>());
            list.add(resource);
            bean.setResource(list);
        }
        // Draws only if the matters reply has already arrived; otherwise showMatterResult draws
        // later.
        if (bean.getMatters() != null) {
            showSearchResults();
        }
    }

    /**
     * Runs once both halves of bean are set. It switches to result mode, drops all sections,
     * refills the three result adapters, and shows them in place of the history panel.
     */
    private void showSearchResults() {
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
        flag = 1;
        delegateAdapter.clear();
        // The keyword is reported only if some section has hits. For example, 0 matters, 2 apps
        // and 0 titles still reports it, while all three empty does not.
        if (bean.getMatters().size() > 0 || bean.getResource().get(0).getApplist().size() > 0 || bean.getResource().get(0).getResourcetitle().size() > 0) {
            presenter.reportKeyword(keyword);
        }
        // appAdapter reads this keyword when More is tapped and passes it to SearchMoreActivity.
        appAdapter.setKeyword(keyword);
        infoAdapter.setKeyword(keyword);
        matterAdapter.setKeyword(keyword);
        appAdapter.setApps(bean.getResource().get(0).getApplist());
        infoAdapter.setList(bean.getResource().get(0).getResourcetitle());
        matterAdapter.setMatters(bean.getMatters());
        // Sections appear in this order: apps first, then infos, then matters.
        delegateAdapter.addAdapter(appAdapter);
        delegateAdapter.addAdapter(infoAdapter);
        delegateAdapter.addAdapter(matterAdapter);
        historyLl.setVisibility(View.GONE);
        line.setVisibility(View.VISIBLE);
        vocie.setVisibility(View.GONE);
        infoRv.setAdapter(delegateAdapter);
    }

    @Override
    public void showMatterResult(SearchBean message) {
        // A null matters list becomes an empty one, so the size check in showSearchResults works
        // and the pair counts as complete.
        bean.setMatters(message.getMatters() != null ? message.getMatters() : new ArrayList<>());
        if (bean.getResource() != null) {
            showSearchResults();
        }
    }

    @Override
    public void showAddHistory(SearchHistoryBean finalSearchBean) {
        mHistoryAdapter.addHistory(finalSearchBean);
    }

    @Override
    public void showHistory(List<SearchHistoryBean> list) {
        mHistoryAdapter.setList(list);
        historyLl.setVisibility(View.VISIBLE);
        line.setVisibility(View.GONE);
        vocie.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPresenter() {
        presenter = new SearchPresenter();
    }

    @Override
    public void showEmpty() {
        // Used when no history remains: the panel and the divider hide while the voice button
        // stays.
        historyLl.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        vocie.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // These are the same steps as onBackClick, so the system back key and the back icon act
        // alike.
        if (flag == 1) {
            delegateAdapter.clear();
            delegateAdapter.addAdapter(hotSearchAdapter);
            infoRv.setAdapter(delegateAdapter);
            presenter.loadHistory();
            historyRv.setVisibility(View.VISIBLE);
            flag = 0;
        } else {
            finish();
        }
    }
}
