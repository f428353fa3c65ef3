/*
 * Defines the plan main screen. The presenter can load by a state value, and the view shows either
 * grouped labels or a flat list of labels.
 */
package com.lorveno.project.ui.plan.main;

import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface PlanMainContract {

    interface PlanMainPresenter extends BasePresenter {
        void loadByState(int state);
    }

    interface PlanMainView extends BaseView<PlanMainPresenter> {
        void showGroups(List<PlanGroupBean> list);

        void showItems(List<CalendarLabelBean> list);
    }
}
