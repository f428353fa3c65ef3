/*
 * Declares attachment operations: viewing an image, serialising attachment lists to JSON, opening
 * audio or other files, and filling a calendar bean from a result object.
 */
package com.lorveno.project.logic.resource;

import android.content.Context;

import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.analysis.CalendarLabelResult;

import java.util.List;

public interface FileDataSource {

    void checkImage(Context context,AppRovalFlie appRovalFlie);

    String pictureToJson(List<AppRovalFlie> appRovalFlies);

    void playAudio(AppRovalFlie appRovalFlie);

    CalendarLabelBean tranceImagToJson(CalendarLabelBean calendarLabelBean, CalendarLabelResult calendarLabelResult);
}
