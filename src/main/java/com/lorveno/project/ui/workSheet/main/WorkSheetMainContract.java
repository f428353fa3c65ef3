/*
 * Pairs the work-sheet home view, which shows a count for each category, with a presenter that
 * loads those counts.
 */
package com.lorveno.project.ui.workSheet.main;

import com.lorveno.project.logic.bean.analysis.WorkSheetSize;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface WorkSheetMainContract {
    interface View2 extends BaseView<Presenter> {

        void showCounts(WorkSheetSize size);
    }

    interface Presenter extends BasePresenter {
        void loadCounts();
    }
}
