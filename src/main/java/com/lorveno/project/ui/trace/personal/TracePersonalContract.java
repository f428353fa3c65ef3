/*
 * Defines the two sides of the personal-trace screen: a view that draws the full and simplified
 * trace, a summary and an empty state, and a presenter that loads one user's trace for a date.
 */
package com.lorveno.project.ui.trace.personal;

import android.content.Context;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface TracePersonalContract {
  interface View2 extends BaseView<Presenter> {

    /**
     * The presenter passes its service distance and its summed stop and idle times, which are
     * differences of point times in the units the track query uses.
     */
    void showSummary(double mileage,int stoppingTime,int idleTime);
    /**
     * 显示地图轨迹
     */
    void showAllPoints(List<TracePoint> tracePoints);
    /**
     * 显示简化轨迹
     */
    void showSimplifiedPoints(List<TracePoint> tracePoints);
    /**
     * 显示空状态
     */
    void showEmptyState( );
  }

  interface Presenter extends BasePresenter {

    void loadTrace(Context context,String date,String userId);
  }
}
