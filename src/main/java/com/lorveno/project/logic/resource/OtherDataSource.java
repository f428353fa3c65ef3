/*
 * Declares Context-based helpers: checking a record, setting content text on a TextView with an
 * HTML-clearing flag, and setting a TextView drawable.
 */
package com.lorveno.project.logic.resource;

import android.content.Context;
import android.widget.TextView;

public interface OtherDataSource {

    /** 检查记录
     */
    public void checkRecord(Context context);

    public void setHtmlText(Context context,boolean clearHtml,TextView ctx, String Content, String chapterSize);

    public void setTextDrawable(Context context, TextView tview, int select);
}
