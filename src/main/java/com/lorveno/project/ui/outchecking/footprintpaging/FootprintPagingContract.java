/*
 * Declares the presenter and view roles for the footprint paging screen. The presenter loads the
 * data and supplies map zoom and center values. The view receives the flat attendance list and the
 * per-user groups built from it.
 */
package com.lorveno.project.ui.outchecking.footprintpaging;

import com.baidu.mapapi.model.LatLng;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;
import com.lorveno.project.ui.outchecking.footprint.FootPrintGroup;

import java.util.List;

public interface FootprintPagingContract {
    interface FootprintPagingPresenter extends BasePresenter{
        /**
         * Maps the distance between two points to a Baidu map zoom level.
         */
        int getZoomLevel(LatLng start,LatLng end);
        LatLng getCenterPoint(List<OutAttendInfo> dataList);
        LatLng getGroupCenterPoint(List<FootPrintGroup> dataList);
    }
    interface FootprintPagingView extends BaseView<FootprintPagingPresenter>{
        void showAttendInfoList(List<OutAttendInfo> outAttendInfos,int index);
        void showFootprintGroups(List<FootPrintGroup> users,boolean changeFlag);
    }
}
