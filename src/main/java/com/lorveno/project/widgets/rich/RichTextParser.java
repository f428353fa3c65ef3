package com.lorveno.project.widgets.rich;

import android.text.Html;
import android.text.Spanned;

/**
 * 把公告等富文本 HTML 转为可显示的文字：font、del 由 CustomerTagHandler 处理，图片由 imageGetter 加载。
 */
public class RichTextParser {

    public static Spanned parse(String html, Html.ImageGetter imageGetter) {
        return HtmlSaxInterceptor.fromHtml(html == null ? "" : html, imageGetter, new CustomerTagHandler());
    }
}
