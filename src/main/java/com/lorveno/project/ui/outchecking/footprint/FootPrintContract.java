/*
 * Declares the footprint contract: the presenter loads attendance records for a user and date,
 * groups them by user and computes map centres and zoom, and the view shows the records and the
 * groups.
 */
package com.lorveno.project.ui.outchecking.footprint;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface FootPrintContract {


    interface FootPrintView extends BaseView<FootPrintPresenter> {
        void showAttendInfos(List<OutAttendInfo> outAttendInfos);

        void showGroups(List<FootPrintGroup> groups);
    }

    interface FootPrintPresenter extends BasePresenter {


        /**
         * Maps the distance between two points to a zoom level from 12 down to 4.
         */
        int calcZoomLevel(LatLng leftLatLng, LatLng rightLatLng);

        LatLng calcCenter(List<OutAttendInfo> attendInfos);

        void loadFootPrints(Context context, String userId, String date);

        LatLng calcGroupCenter(List<FootPrintGroup> attendInfos);
    }
}
