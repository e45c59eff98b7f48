package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.article.ArticleEntity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class SingleInfoModel {

    /**
     * 构建图片浏览所需的附加信息
     */
    private String buildImageList(ArticleEntity entity) {
        // Returns the subtitle and title joined by ';'. For example, subtitle "News" and title
        // "Flood update" give "News;Flood update". A null part is appended as the text null.
        StringBuffer urlBuffer = new StringBuffer();
        String title = entity.getTitle();

        return urlBuffer.append(entity.getTitleSubText()).append(";").append(title)+"";
    }


    /**
     * 根据后台返回的文章内容填充模板
     *
     * @param content      文章内容详情
     * @return html
     */
    public String buildHtml(String content, ArticleEntity entity) {
        /** 图文附件 */
        String picBrowseNeed = buildImageList(entity);

        String title = entity.getTitle();

        StringBuilder builder = new StringBuilder();


        // 头部
        String head = "<!DOCTYPE  html><head>" +
                "<meta name='viewport' content='width=device-width,initial-scale=1, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes'>" +
                "<meta charset=\"utf-8\">" +
                "<script type=\"text/javascript\">function doZoom(fontSize, lineHeight){ var divNode = " +
                "document.getElementById('zoom');" + "divNode.style.fontSize=fontSize;" +
                "divNode.style.lineHeight=lineHeight;}</script>" +
                "<style type=\"text/css\">" +
                "body {" +
                "padding:0px;" +
                "margin: 0px;" +
                "font-family: KannadaSangamMN;" +
                "font-color: #333333;" +
                "word-wrap: break-word;" +
                "overflow: auto;" +
                "background: #FFFFFF; " +
                "text-indent: 0em;" +
                "}" +
                "@font-face {       font-family: KannadaSangamMN;      src:" +
                "url(file:///android_asset/fonts/fzltzh.ttf);" +
                "  }" +
                "img " +
                "{" +
                "border:1px solid #eee;" +
                "height:auto;" +
                "max-width: 100%;" +
                "width:expression(this.width > 100% ? '100%' : this.width+'px');" +
                "}" +
                "a {" +
                "text-decoration: none;" +
                "}" +
                "* {" +
                "-webkit-tap-highlight-color: rgba(0,0,0,0);" +
                "}" +
                "</style></head>";


        builder.append(head);

        // 标题
        String stHeader = "<body><br>" + "<div style='padding-left:" + AppConfig.FONT_SIZE_16 + ";padding-right:" +
                AppConfig.FONT_SIZE_16 + ";font-size: " + AppConfig.FONT_SIZE_24 + ";color: #333333;" +
                "font-weight:bold;font-weight:bold;line-height:34px;'>" + title+"</div>";

        builder.append(stHeader);

        // 文章内容
        builder.append("<div id='zoom' style='color: #333333;" + "position: relative;" + "width: inherit;"
                + "font-size: " + AppConfig.FONT_SIZE_17 + ";"
                + " padding-right:" + AppConfig.FONT_SIZE_16 + ";" +
                " padding-left: " + AppConfig.FONT_SIZE_16 + "; " + "position: relative; " + " width: inherit;'>");
        // The content and the title are inserted as raw HTML without escaping.
        builder.append("<p>" + content + "</p> ");
        builder.append("</div>");

        builder.append("</body>");
        builder.append("</html>");

        // js
        String js = "<script type=\"text/javascript\">" + "var picBrowseNeed = " + "'" + picBrowseNeed.replace("\\", "\\\\").replace("'", "\\'") + "';"
                + "var list = '';"

                + "var images = document.getElementsByTagName(\"img\");" // 把所有图片对象添加到一个数组
                + "for (var k = 0; k < images.length; k++){" // 拼接所有图片地址
                + "list = list + images[k].src+';';"
                + "}" + "c();"
                + "function c(){"
                + "for (var j = 0; j < images.length; j++){"
                + "images[j].onclick = function test() {"
                + "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;"
                + "}" + "}}</script>";

        // The script is appended after the closing html tag, so it runs once all img elements
        // exist. The subtitle/title text is escaped for a single-quoted JS string, with
        // backslashes handled first so the added escapes are not doubled: Tom's becomes Tom\'s.
        // Image srcs are joined with a trailing ';', for example a.png;b.png;.
        builder.append(js);

          return builder + "";
    }



    /**
     * 请求条目对应接口数据需要的参数
     *
     *
     * @return the interface params
     */
    public Map<String, String> buildRequestParams(String resourceId) {
        // One Date feeds both the uniquecode timestamp and the tokenuuid hash input, so the two
        // always carry the same milliseconds.
        Date d = new Date();
        String uuid = AppConfig.getAndroidId();
        Map<String, String> paramMap = new HashMap<>();
        // 网站id
        paramMap.put("siteid", "YOUR_SITE_ID");
        // App版本号
        paramMap.put("version", "2.1.2");
        // 请求类型
        paramMap.put("clienttype", "3");
        // android设备ID
        paramMap.put("uuid", uuid);
        // 时间戳
        paramMap.put("uniquecode", d.getTime() + "");
        // token
        paramMap.put("tokenuuid", EncryptUtils.encrypt(d.getTime() + "YOUR_TOKEN_SALT" + uuid));

        // The resource id is passed through unchanged, including an empty string.
        paramMap.put("resourceid",resourceId);


        return paramMap;
    }


}
