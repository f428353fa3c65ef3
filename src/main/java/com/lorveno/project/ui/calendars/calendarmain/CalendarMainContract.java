/*
 * Defines the calendar screen's two halves: a presenter that loads labels for a chosen date, and a
 * view that shows them or an empty list.
 */
package com.lorveno.project.ui.calendars.calendarmain;

import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;
import com.lorveno.project.widgets.mcalendarview.vo.DateData;

import java.util.List;

public interface CalendarMainContract {

    interface CalendarPresenterContract extends BasePresenter {

        void selectDate(DateData date);

        /**
         * When needSyncData is true, the reload runs even if the date is unchanged.
         */
        void updateDate(DateData date, boolean needSyncData);
    }

    interface CalendarViewContract extends BaseView<CalendarPresenterContract> {

        void showLabels(List<CalendarLabelBean> labels);

        void showEmpty();
    }

}
