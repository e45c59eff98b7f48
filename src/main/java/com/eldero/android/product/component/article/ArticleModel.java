package com.eldero.android.product.component.article;

import com.eldero.android.complat.utils.HashUtils;
import com.eldero.android.complat.utils.TimeFormatUtils;
import com.eldero.android.product.config.AppConfig;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ArticleModel {

    /**
     * Starts as an empty InfoBean and is replaced by buildRequestParams; buildHtml only reads it.
     */
    private InfoBean mInfoEntity = new InfoBean();

    /**
     * Joins the sub text and the title with a semicolon: sub text Daily and title Weather give
     * "Daily;Weather". A null part becomes the text "null", because StringBuffer.append writes it
     * that way.
     */
    private String buildTitleSummary(ArticleEntity articleEntity) {
        StringBuffer stringBuffer = new StringBuffer();
        String title = articleEntity.getTitle();
        return String.valueOf(stringBuffer.append(articleEntity.getTitleSubText()).append(";").append(title));
    }

    /**
     * 加工生成HTML
     *
     * @param articleEntity
     * @return
     */
    public String buildHtml(String searchkey, ArticleEntity articleEntity) {
        // The info type from the stored InfoBean picks the body layout. Null or empty falls back
        // to "1", and any value other than 1, 2 or 3 reaches the default layout.
        String styleType = mInfoEntity.getInfoType();
        if (styleType == null || "".equals(styleType)) {
            styleType = "1";
        }
        String head = "";
        String html = "";
        String titleSummary = buildTitleSummary(articleEntity);
        String title = articleEntity.getTitle();
        String time = articleEntity.getTime();
        // A non-empty time must parse as a long, or Long.parseLong throws NumberFormatException
        // out of buildHtml; a null or empty time becomes "".
        if (time == null || "".equals(time)) {
            time = "";
        } else {
            time = TimeFormatUtils.formatTime(Long.parseLong(time));
        }
        String source = articleEntity.getSource();
        // The head is identical for every layout. doZoom resizes the text in the element with id
        // zoom, and doColor recolors par, zoom, title and time, so those are the ids its scripts
        // look up.
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE  html>");
        sb.append("<head>");
        sb.append("<meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>");
        sb.append("<meta charset=\"utf-8\">");
        sb.append("<script type=\"text/javascript\">");
        sb.append("function doZoom(fontSize, lineHeight)");
        sb.append("{ var divNode = document.getElementById('zoom');");
        sb.append("divNode.style.fontSize=fontSize;");
        sb.append("divNode.style.lineHeight=lineHeight;");
        sb.append("}");
        sb.append("function doColor(bgColorStr, txtColorStr) {");
        sb.append("var par = document.getElementById('par');");
        sb.append("par.style.backgroundColor = bgColorStr;");
        sb.append("var divNode = document.getElementById('zoom');");
        sb.append("var title = document.getElementById('title');");
        sb.append("var time = document.getElementById('time');");
        sb.append("divNode.style.color = txtColorStr;");
        sb.append("title.style.color = txtColorStr;");
        sb.append("time.style.color = txtColorStr;");
        sb.append("}</script>");
        sb.append("<style type=\"text/css\">");
        sb.append("body {padding:0px;margin: 0px;font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;}");

        // KannadaSangamMN here is only a local family name bound to the bundled fzltzh.ttf asset;
        // the body rule refers to it by that name.
        sb.append("@font-face {       font-family: KannadaSangamMN;      src:url(file:///android_asset/fonts/fzltzh.ttf);  }");
        // Images shrink to the content width while keeping their aspect ratio.
        sb.append("img {border:1px solid #eee;height:auto;max-width: 100%;width:expression(this.width > 100% ? '100%' : this.width+'px');}");
        sb.append("a {text-decoration: none;}");
        sb.append("* {-webkit-tap-highlight-color: rgba(0,0,0,0);}");
        sb.append("</style></head>");
        head = sb.toString();
        switch (styleType){
            // Layout 1 shows a four-pixel theme-colored bar beside the bold title, then time and
            // source, an inline icon and the visit count, then the zoom block. The text placed in
            // zoom is the searchkey argument. Title, source and searchkey all go in unescaped, so
            // any markup in them renders as HTML.
            case "1":
                html = head + "<body id=\"par\"><br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td width=\"4\" valign=\"middle\" bgcolor=\""
                        + AppConfig.THEME_COLOR
                        + "\"></td><td valign=\"middle\"><div id='title' style=\"padding-left:"+ AppConfig.FONT_SIZE_16+";padding-right:"+ AppConfig.FONT_SIZE_16+";font-size: "+ AppConfig.FONT_SIZE_24+";color: #333333;font-weight:bold;line-height:34px;\">"
                        + title
                        + "</div></td></tr><tr><td width=\"4\"></td><td valign=\"middle\"><div id='time' style=\"padding:"+ AppConfig.FONT_SIZE_16+";font-size: "+ AppConfig.FONT_SIZE_12+";color: #808080;display: inline-block;\">"
                        + (time == null || "".equals(time) ? "" : time)
                        + "&nbsp&nbsp"
                        + (source == null || "".equals(source) ? "" : source)
                        + "</div><img style=\"height: "+ AppConfig.FONT_SIZE_10+";border: none\" src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGYAAABACAMAAADf9PJ7AAAAgVBMVEUAAACampqZmZmampqZmZmZmZmZmZmYmJiYmJiZmZmZmZmdnZ2Xl5eYmJiZmZmampqZmZmZmZmZmZmZmZmZmZmcnJyZmZmZmZmYmJiYmJiZmZmbm5uZmZmZmZmYmJiYmJiampqZmZmZmZmZmZmZmZmZmZmbm5uampqZmZmZmZmZmZm8WqpIAAAAKnRSTlMAwfDUnvZiQB6GzwaArKU3xrBJunwT57QrDvoy4JhbUTow23ZvaCVVj42nYMm/AAAC5ElEQVRYw9WZbbdyUBCGBzsVJam8nUgU5f//wGetpwwyzKbWOp3rW4mxZ+552TuQJ/AdfSV2mqpqXrTX57kJH+e81MoOynUBH2SDNrqWLj58hJ+VUQ6i7H/gXRJRSiASeIe5VUpizWEqzrrztFmqWPe7paSzzqW1M20l27JFuC78AyAHv7BebG0nrGhfNlHXOpEl5kmoZZP9WAnvWq8ZH3pzNm4tereBEWRNd4g5413RDF4mnylew1u3M7Ccbw3feZJZpNf3hCvJarJYhfWb6SDBshGTzYhoNmK05F+rzpXjFUZxPdY5tGDCWdevaHT1XUR4szEoGx0V5p6AxNfvnsicHoGfXFTcQIBWddUl9eUI9It9z0nNKXWAeCsioILcrqNuRqarqL3OWdkPXkbsZLhKWUBwQ7fGQOCVBBcgiEPMVOiwRmckdDaRbEghqBhieAFLZUrqWC9pjqTkflBwO2hhoeBN8j587qo4m4u5jr8XQGGiIu+kSxQgiTBsnTt68suuruuAXHAtAEOLsZspj9/RYAJh7y6qb7ThahqarTR63pQM20GZJDPGCmj4XkSCZMDYUfP/q085K/6z7MILD91ugbNjHwDMXWWlt9+fniKDFwyMJ01Q2fFMDL+W9zcS9Fmb7SOdoZdDZSerlKf57CwV0MoIoZ/ceD6dN4N67/xCPCIsY0bGaTEmGhXiVMZpMhJweuqKi/nJSoAXNCp3lpDKWEoIWi49b1RdMZ+3OXx6ShYbB7tY9yluwBYb2dIJu66dCKPLlU75RhDj9VPQnucMk2sETFujm2sZ2jehHPGjzrW1UU0ajiWJAKZJMyMHIWoCD5iRY/QABduulSswA9SEcRCiWduIUQAzDk4abiFfNiJkX4EbbkeP6kixNtxQTe3lBoAd1advPBB+4/H726jPbQq/Y4v7kQ37Nx0/vHmY8n1HQ5MPur712G7CIeR3H6mOOSD+G8fdEof3f+2viPf/WPkHLDQ6/Y14yUAAAAAASUVORK5CYII=\"/><div style=\"margin-left:4px;font-size: "
                        + AppConfig.FONT_SIZE_12 +";color: #808080;display: inline-block\">"
                        + articleEntity.getVisitCount()
                        + "</div></td></tr></table>"
                        + "<div id='zoom' style='color: #333333;position: relative;line-height:27px;width: inherit;"
                        + "font-size: "+ AppConfig.FONT_SIZE_17+"; padding-right:"+ AppConfig.FONT_SIZE_16+"; padding-left: "+ AppConfig.FONT_SIZE_16+"; position: relative;  width: inherit;'>"
                        + "<p>" + searchkey + "</p> </div></body></html>";
                break;
            // Layout 2 shows a dark theme strip and a source badge that falls back to the stored
            // InfoBean's resource name when the source is empty. The time sits on the right, and
            // the title and zoom block are shifted down 45px to clear the absolutely positioned
            // header.
            case "2":
                html = head + "<body id=\"par\"><table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='"
                        + AppConfig.THEME_COLOR_DARK
                        + "'><tr><td bgcolor='"
                        + AppConfig.THEME_COLOR_DARK
                        + "'></td></tr></table>"
                        + "<div style='background-color:"
                        + AppConfig.THEME_COLOR_DARK
                        + ";position:absolute; left:"+ AppConfig.FONT_SIZE_16+"; width:inherit; height:30px'>"
                        + "<font style='padding:5px 10px; text-align:center;line-height:27px;font-size: "+ AppConfig.FONT_SIZE_12+";' color='#fff'>"
                        + (source == null || "".equals(source) ? mInfoEntity.getResourceName() : source)
                        + "</font></div>"
                        + "<div style='position:absolute; right:16px;top:0px ;width:inherit;height:30px'>"
                        + "<font id='time' align='right' style='line-height:27px;font-size: "+ AppConfig.FONT_SIZE_12+";color: #808080;'>"
                        + time
                        + "</font></div>"
                        + "<div id='title' align='left' style='color: #333333;font-weight:bold;line-height:34px;font-size: "+ AppConfig.FONT_SIZE_24+"; padding-right: "+ AppConfig.FONT_SIZE_16+"; padding-left: "+ AppConfig.FONT_SIZE_16+";top:45px; position: relative;  width: inherit;'>"
                        + title
                        + "</div><div id='zoom' style='color: #333333;line-height:27px;font-size: "+ AppConfig.FONT_SIZE_17+"; padding-right: "+ AppConfig.FONT_SIZE_16+"; padding-left: "+ AppConfig.FONT_SIZE_16+";top:45px; position: relative;  width: inherit;'>"
                        + "<p>" + searchkey + "</p></div>"
                        + "</body></html>";
                break;
            // Layout 3 puts the title, time and source on a colored banner. nextInt(5) yields 0 to
            // 4, so CHANNEL_COLORS needs at least five entries, and the color can change each time
            // the same article renders.
            case "3":
                Random r = new Random();
                int index = r.nextInt(5);
                html = head + "<body id=\"par\"><div  style='background-color:"
                        + AppConfig.CHANNEL_COLORS[index]
                        + ";padding-top:35px;padding-bottom:30px;padding-left:"+ AppConfig.FONT_SIZE_16+";padding-right:"+ AppConfig.FONT_SIZE_16+";color:white'>"
                        + "<div style='font-size: "+ AppConfig.FONT_SIZE_24+";font-weight:bold;line-height:34px;'>"
                        + title
                        + "</div><div><span style='font-size: "+ AppConfig.FONT_SIZE_12+";color:white;'>"
                        + (time == null || "".equals(time) ? "" : time)
                        + "</span><span>&nbsp;&nbsp;&nbsp;&nbsp;</span><span style='font-size:"+ AppConfig.FONT_SIZE_12+";"
                        + "color:white;'>"
                        + (source == null || "".equals(source) ? "" : source)
                        + "</span></div></div><div id='zoom' style='line-height:27px;font-size: "+ AppConfig.FONT_SIZE_17+"; padding-right:"+ AppConfig.FONT_SIZE_16+"; padding-left: "+ AppConfig.FONT_SIZE_16+";"
                        + "position: relative;width: inherit;'>"
                        + "<p style='text-align:justify;text-justify:inter-ideograph;'>"
                        + searchkey
                        + "</p></div></body></html>";
                break;
            // Any other type gets the layout-1 header without the title's line height, then a
            // line.png separator from the assets and the zoom block. Time is inserted directly
            // here, and it is already "" when empty.
            default:
                html = head + "<body id=\"par\"><br><table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\"><tr><td width=\"4\" valign=\"middle\" bgcolor=\""
                        + AppConfig.THEME_COLOR
                        + "\"></td><td valign=\"middle\"><div id='title' style=\"padding-left:"+ AppConfig.FONT_SIZE_16+";padding-right:"+ AppConfig.FONT_SIZE_16+";font-size: "+ AppConfig.FONT_SIZE_24+";color: #333333;font-weight:bold;\">"
                        + title
                        + "</div></td></tr><tr><td width=\"4\"></td><td valign=\"middle\"><div id='time' style=\"padding:"+ AppConfig.FONT_SIZE_16+";font-size: "+ AppConfig.FONT_SIZE_12+";color: #808080;display: inline-block;\">"
                        + time
                        + "&nbsp&nbsp"
                        + (source == null || "".equals(source) ? "" : source)
                        + "</div><img style=\"height: "+ AppConfig.FONT_SIZE_10+";border: none\" src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAGYAAABACAMAAADf9PJ7AAAAgVBMVEUAAACampqZmZmampqZmZmZmZmZmZmYmJiYmJiZmZmZmZmdnZ2Xl5eYmJiZmZmampqZmZmZmZmZmZmZmZmZmZmcnJyZmZmZmZmYmJiYmJiZmZmbm5uZmZmZmZmYmJiYmJiampqZmZmZmZmZmZmZmZmZmZmbm5uampqZmZmZmZmZmZm8WqpIAAAAKnRSTlMAwfDUnvZiQB6GzwaArKU3xrBJunwT57QrDvoy4JhbUTow23ZvaCVVj42nYMm/AAAC5ElEQVRYw9WZbbdyUBCGBzsVJam8nUgU5f//wGetpwwyzKbWOp3rW4mxZ+552TuQJ/AdfSV2mqpqXrTX57kJH+e81MoOynUBH2SDNrqWLj58hJ+VUQ6i7H/gXRJRSiASeIe5VUpizWEqzrrztFmqWPe7paSzzqW1M20l27JFuC78AyAHv7BebG0nrGhfNlHXOpEl5kmoZZP9WAnvWq8ZH3pzNm4tereBEWRNd4g5413RDF4mnylew1u3M7Ccbw3feZJZpNf3hCvJarJYhfWb6SDBshGTzYhoNmK05F+rzpXjFUZxPdY5tGDCWdevaHT1XUR4szEoGx0V5p6AxNfvnsicHoGfXFTcQIBWddUl9eUI9It9z0nNKXWAeCsioILcrqNuRqarqL3OWdkPXkbsZLhKWUBwQ7fGQOCVBBcgiEPMVOiwRmckdDaRbEghqBhieAFLZUrqWC9pjqTkflBwO2hhoeBN8j587qo4m4u5jr8XQGGiIu+kSxQgiTBsnTt68suuruuAXHAtAEOLsZspj9/RYAJh7y6qb7ThahqarTR63pQM20GZJDPGCmj4XkSCZMDYUfP/q085K/6z7MILD91ugbNjHwDMXWWlt9+fniKDFwyMJ01Q2fFMDL+W9zcS9Fmb7SOdoZdDZSerlKf57CwV0MoIoZ/ceD6dN4N67/xCPCIsY0bGaTEmGhXiVMZpMhJweuqKi/nJSoAXNCp3lpDKWEoIWi49b1RdMZ+3OXx6ShYbB7tY9yluwBYb2dIJu66dCKPLlU75RhDj9VPQnucMk2sETFujm2sZ2jehHPGjzrW1UU0ajiWJAKZJMyMHIWoCD5iRY/QABduulSswA9SEcRCiWduIUQAzDk4abiFfNiJkX4EbbkeP6kixNtxQTe3lBoAd1advPBB+4/H726jPbQq/Y4v7kQ37Nx0/vHmY8n1HQ5MPur712G7CIeR3H6mOOSD+G8fdEof3f+2viPf/WPkHLDQ6/Y14yUAAAAAASUVORK5CYII=\"/><div style=\"margin-left:4px;font-size: "
                        + AppConfig.FONT_SIZE_12
                        + ";color: #808080;display: inline-block\">"
                        + articleEntity.getVisitCount()
                        + "</div></td></tr></table>"
                        + "<center style='padding-right: "+ AppConfig.FONT_SIZE_16+"; padding-left: "+ AppConfig.FONT_SIZE_16+";'><input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;"
                        + "BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/images/line.png\" /></center>"
                        + "<div id='zoom' style='color: #333333;position: relative;width: inherit;"
                        + "font-size: "+ AppConfig.FONT_SIZE_17+"; padding-right:"+ AppConfig.FONT_SIZE_16+"; padding-left: "+ AppConfig.FONT_SIZE_16+"; position: relative;  width: inherit;'>"
                        + "<p>" + searchkey + "</p></div></body></html>";
        }
        // 点击图片时把图片列表和标题摘要传给 js://webview
        StringBuilder cb = new StringBuilder();
        // The script follows every img in the page, so the images are already in the document when
        // it runs.
        cb.append("<script type=\"text/javascript\">");
        // Backslashes are escaped before quotes so the quote escapes are not doubled; a summary of
        // it's;Title becomes it\'s;Title inside the single-quoted JS literal.
        cb.append("var picBrowseNeed = '" + titleSummary.replace("\\", "\\\\").replace("'", "\\'") + "';");
        cb.append("var list = '';");
        // list ends up as every img src followed by a semicolon: for two images a and b it is
        // "a;b;". In layout 1 and the default layout, the inline icon is one of them.
        cb.append("var images = document.getElementsByTagName(\"img\");");
        cb.append("for (var k = 0; k < images.length; k++)");
        cb.append("{list = list + images[k].src+';';}");
        cb.append("c();");
        cb.append("function c(){");
        // Only images wider than 200 and taller than 100 at the moment the script runs get a click
        // handler, which keeps small icons out of the viewer.
        cb.append("for (var j = 0; j < images.length; j++){if (images[j].width > 200 && images[j].height > 100) {images[j].onclick = function test() {");
        cb.append("document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;");
        cb.append("}}}");
        cb.append("}</script>");
        html = html + cb.toString();
        return html;
    }


    /**
     * 构建阅读积分请求参数
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public Map<String, String> buildPointParams(String ordercode, String familyid, String username, String textId, long startTime, long endTime) {
        // Builds the reading-points request: ordercode goes in as account, familyid as mobile and
        // username as name, and pointtype is the fixed label 阅读资讯.
        Map<String, String> params = new HashMap<>();
        params.put("account", ordercode);
        params.put("mobile", familyid);
        params.put("name", username);
        params.put("pointtype", "阅读资讯");
        params.put("textid", textId);
        // The times are sent as decimal strings, and uniquecode reuses endTime, so two calls with
        // the same end time send the same uniquecode.
        params.put("starttime", "" + startTime);
        params.put("endtime", "" + endTime);
        params.put("uniquecode", "" + endTime);
        return params;
    }

    /**
     * 构建查询详情请求参数
     *
     * @param data
     * @return
     */
    public Map<String, String> buildRequestParams(InfoBean data) {
        // Stored here for buildHtml's layout choice and its source fallback.
        mInfoEntity = data;
        // One Date feeds both the token and uniquecode, so the timestamp hashed into tokenuuid
        // equals the uniquecode value. At time 1000, for example, the token is "1000" plus the
        // fixed string plus the device id, and uniquecode is "1000".
        Date date = new Date();
        String deviceId = AppConfig.getAndroidId();
        String token = date.getTime() + "YOUR_TOKEN_SALT" + deviceId;
        // HashUtils.hash turns the combined string into tokenuuid; the raw device id is also sent
        // as uuid.
        String secretToken = HashUtils.hash(token);
        Map<String, String> params = new HashMap<>();
        params.put("siteid", "YOUR_SITE_ID");
        // version and clienttype are fixed strings; resourceid and titleid come straight from the
        // InfoBean.
        params.put("version", "2.1.2");
        params.put("clienttype", "3");
        params.put("uuid", deviceId);
        params.put("uniquecode", "" + date.getTime());
        params.put("tokenuuid", secretToken);
        params.put("resourceid", data.getResourceId());
        params.put("titleid", data.getTitleId());
        return params;
    }

}
