/*
 * Pairs a view that displays a list of TraceItem with a presenter that loads them for a Context,
 * with either online or offline entities selected.
 */
package com.lorveno.project.ui.trace.main;

import android.content.Context;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface TraceContract {

    interface TraceView extends BaseView<TracePresenter> {
        void showTraces(List<TraceItem> mInfos);
    }

    interface TracePresenter extends BasePresenter {
        void loadTraces(Context context, boolean isOnLine);
    }
}
