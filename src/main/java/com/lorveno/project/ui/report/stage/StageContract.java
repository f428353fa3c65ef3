/*
 * Pairs the client stage screen with its presenter: the view only receives label lists, and the
 * presenter adds nothing to BasePresenter.
 */
package com.lorveno.project.ui.report.stage;

import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface StageContract {

    interface View2 extends BaseView<StageContract.Presenter>{
        void showLabels(List<LabelBean> labelBeans);
    }

    interface Presenter extends BasePresenter{

    }
}
