/*
 * Turns the detail response JSON into an ArticleEntity. When modecode is absent or null, the
 * response is treated as an article and its fields are copied with "" defaults; otherwise only
 * message is kept. parse never returns null. If the JSON cannot be parsed, the exception is
 * printed and an entity with every field null is returned.
 */
package com.eldero.android.product.component.article;

import org.json.JSONObject;

/**
 * 文章详情解析类
 */
public class ArticleParser {

    public ArticleEntity parse(String data){
        ArticleEntity articleEntity=new ArticleEntity();
        try {
            JSONObject jsonObject=new JSONObject(data);
            // isNull is true both for a missing key and for an explicit JSON null.
            if(jsonObject.isNull("modecode")){
                articleEntity.setTitleId(jsonObject.optString("titleid",""));
                articleEntity.setTitle(jsonObject.optString("titletext",""));
                articleEntity.setSubtitle(jsonObject.optString("subtitle",""));
                articleEntity.setTime(jsonObject.optString("time",""));
                articleEntity.setSource(jsonObject.optString("source",""));
                articleEntity.setContent(jsonObject.optString("titlecontent",""));
                articleEntity.setTitleSubText(jsonObject.optString("titlesubtext",""));
                articleEntity.setUrl(jsonObject.optString("url",""));
                articleEntity.setDownUrl(jsonObject.optString("downurl",""));
                articleEntity.setCommentNum(jsonObject.optString("commentnum",""));
                articleEntity.setReadNum(jsonObject.optString("readnum",""));
                articleEntity.setPoiType(jsonObject.optString("poitype",""));
                articleEntity.setPoiLocation(jsonObject.optString("poilocation",""));
                articleEntity.setAddress(jsonObject.optString("address",""));
                // Only visitcount defaults to "0", so the visit count that buildHtml places in the
                // page is a number when the key is missing.
                articleEntity.setVisitCount(jsonObject.optString("visitcount","0"));
            }else{
                articleEntity.setMessage(jsonObject.optString("message",""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return articleEntity;
    }

}
