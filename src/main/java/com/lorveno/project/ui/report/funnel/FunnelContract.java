/*
 * Defines how the funnel screen and its presenter talk: the view renders a NewFunnelBean, and the
 * presenter loads one for a given days and type pair.
 */
package com.lorveno.project.ui.report.funnel;

import com.lorveno.project.logic.bean.analysis.NewFunnelBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface FunnelContract {

    interface FunnelView extends BaseView<FunnelPresenter> {
        /**
         * ClientFunnelFragment leaves the funnel area empty when this receives null or an empty
         * list.
         */
        void showFunnel(NewFunnelBean bean);
    }

    interface FunnelPresenter extends BasePresenter {


        /**
         * 加载漏斗
         * */
        void loadFunnel(int days,int type);
    }
}
