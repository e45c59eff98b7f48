/*
 * Fetches one resource's content from the infocontent interface and parses it into an article. It
 * then either has the model build HTML for the view or reports the result as empty. Each callback
 * checks getView() for null, since the view may be gone when the response arrives.
 */
package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.net.callback.ResponseCallback;
import com.eldero.android.complat.api.ApiClient;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.article.ArticleParser;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Map;

public class SingleInfoPresenter extends BasePresenter<SingleInfoContract.View, FragmentEvent> implements SingleInfoContract.Presenter {

    /**
     * The same model instance supplies both the request parameters and the HTML.
     */
    private SingleInfoModel mSingleInfoModel = new SingleInfoModel();



    public void loadContent(String resourceId){
        Map params = mSingleInfoModel.buildRequestParams(resourceId);
        ApiClient.requestInterface("jmportalnzjk", "infocontent",
                params, new ResponseCallback<String>() {
                    @Override
                    public void onFailure(int code, String msg) {
                        if (getView() != null) {
                            // On failure, the empty view is shown first and then the message is
                            // toasted.
                            getView().showEmpty();
                            getView().showError(msg);
                        }

                    }

                    @Override
                    public void onSuccess(String result) {
                        ArticleParser parser = new ArticleParser();
                        ArticleEntity mArticleEntity= parser.parse(result);

                        String content=mArticleEntity.getContent();

                        // Null or empty content counts as no data, and the parsed message is shown
                        // instead.
                        if(content==null||"".equals(content)){
                            //值为null或空
                            if (getView() != null) {
                                getView().showEmpty();
                                getView().showError(mArticleEntity.getMessage());
                            }
                        }
                        else{
                            // The HTML is built even if the view is gone; only the delivery is
                            // guarded.
                            String html=mSingleInfoModel.buildHtml(content,mArticleEntity);

                            // 展示文章内容
                            if (getView() != null) {
                                getView().showContent(html);
                            }
                        }
                    }
                });
    }




}
