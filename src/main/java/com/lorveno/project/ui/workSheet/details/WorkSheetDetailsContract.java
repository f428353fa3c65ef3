/*
 * Declares the view and presenter pair for the work-sheet details screen: the view triggers
 * setWorkSheetState2, and the presenter answers with toggleFollow.
 */
package com.lorveno.project.ui.workSheet.details;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface WorkSheetDetailsContract {
    interface WorkSheetDetailsPresenter extends BasePresenter{

        void setWorkSheetState2(String id);
    }

    interface WorkSheetDetailsView extends BaseView<WorkSheetDetailsPresenter>{

        void toggleFollow();
    }
}
