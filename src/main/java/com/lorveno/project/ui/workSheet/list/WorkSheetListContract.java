/*
 * Pairs the list view with its presenter: the presenter loads one page of work sheets by page
 * index and type, and the view receives that page along with its index.
 */
package com.lorveno.project.ui.workSheet.list;

import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface WorkSheetListContract {
    interface View2 extends BaseView<Presenter> {
        void showWorkSheets(int pageIndex, List<WorkSheetList> lists);
    }

    interface Presenter extends BasePresenter {
        void loadWorkSheets(int pageIndex, String type);
    }
}
