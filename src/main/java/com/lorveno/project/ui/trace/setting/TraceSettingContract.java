/*
 * Pairs the trace-setting view, which is handed a TraceSettingBean to display, with its presenter,
 * which saves an edited bean using a Context.
 */
package com.lorveno.project.ui.trace.setting;

import android.content.Context;

import com.lorveno.project.logic.bean.analysis.TraceSettingBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface TraceSettingContract {

    interface TraceSettingView extends BaseView<TraceSettingPresenter> {

        void showTraceSetting(TraceSettingBean setting);
    }

    interface TraceSettingPresenter extends BasePresenter {

        void saveSetting(Context context, TraceSettingBean setting);
    }

}
