/*
 * Pairs the label view with its presenter. The presenter loads label beans and passes them to
 * showLabels, while the view is given its presenter through the generic BaseView type.
 */
package com.lorveno.project.ui.dialspeed.label;

import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface DialSpeedLabelContract {

    interface LabelView extends BaseView<LabelPresenter> {
        void showLabels(List<LabelBean> labels);
    }

    interface LabelPresenter extends BasePresenter {

    }
}
