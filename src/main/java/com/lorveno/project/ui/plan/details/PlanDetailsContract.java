/*
 * Pairs the plan details presenter and view types, which add nothing to the base presenter and
 * view contracts.
 */
package com.lorveno.project.ui.plan.details;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface PlanDetailsContract {

    interface PlanDetailsPresenter extends BasePresenter {
    }

    interface PlanDetailsView extends BaseView<PlanDetailsPresenter> {

    }
}
