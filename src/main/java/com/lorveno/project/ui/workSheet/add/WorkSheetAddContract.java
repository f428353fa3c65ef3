/*
 * Links the work sheet entry screen to a presenter whose one action submits a work sheet together
 * with its list of attachment files.
 */
package com.lorveno.project.ui.workSheet.add;

import com.lorveno.project.logic.bean.analysis.WorkSheetBean;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface WorkSheetAddContract {

    interface WorkSheetAddView extends BaseView<WorkSheetAddPresenterContract>{

    }

    interface WorkSheetAddPresenterContract extends BasePresenter{

        void submit(WorkSheetBean data,List<AppRovalFlie> files);

    }

}
