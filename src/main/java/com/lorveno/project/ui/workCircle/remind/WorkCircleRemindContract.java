/*
 * Declares the remind screen's pair: a presenter that fetches the list with a Context, and a view
 * that shows the fetched remind items.
 */
package com.lorveno.project.ui.workCircle.remind;

import android.content.Context;

import com.lorveno.project.logic.bean.analysis.WorkCircleRemind;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface WorkCircleRemindContract {

    interface WorkCircleRemindPresenterContract extends BasePresenter{
        void getWorkCircleList(Context context);
    }

    interface WorkCircleRemindView extends BaseView<WorkCircleRemindPresenterContract> {

        void showList(List<WorkCircleRemind> list);
    }

}
