/*
 * Loads today's out-of-office attendance records and pushes them to the view twice: once as the
 * flat list, then grouped by user id. It also gives the view map helpers. Zoom is picked from
 * distance bands, and the center is computed as the average of unit vectors over selected records
 * or expanded groups. Requests are tracked in one CompositeDisposable, which unSubscribe disposes.
 */
package com.lorveno.project.ui.outchecking.footprintpaging;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.outchecking.footprint.FootPrintGroup;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FootprintPagingPresenterImpl implements FootprintPagingContract.FootprintPagingPresenter {
    private FootprintPagingContract.FootprintPagingView view ;
    /**
     * Holds every request observer so unSubscribe can cancel them together. Once disposed, RxJava
     * disposes any observer added later immediately.
     */
    private CompositeDisposable disposables;
    public FootprintPagingPresenterImpl(FootprintPagingContract.FootprintPagingView view){
        this.view = view;
        view.setPresenter(this);
        disposables = new CompositeDisposable();
    }
    private void loadAttendInfo(final Context context,String upDate,String userId) {

        // Callbacks run in this order: success or error, then onComplete, which dismisses the
        // view's progress in both cases.
        BaseObserver<List<OutAttendInfo>> loginListener = new BaseObserver<List<OutAttendInfo>>() {

            @Override
            public void onHandleSuccess(BaseEntity<List<OutAttendInfo>> loginResEntity) {
                // The flat list goes to the view first with index 0, before the grouped list is
                // built from the same data.
                view.showAttendInfoList(loginResEntity.getData(),0);
                List<FootPrintGroup> footPrintGroups = new ArrayList<>();
                for (OutAttendInfo outAttendInfo:loginResEntity.getData()){
                    boolean isNewGroup = true;
                    // Linear search by user id. The first record for a user creates its group, and
                    // later records are appended in server order. Records A(u1), B(u2), C(u1) give
                    // u1:[A,C] and u2:[B].
                    for (FootPrintGroup group:footPrintGroups){
                        if (group.getUserId().equals(outAttendInfo.getUserId())){
                            isNewGroup = false;
                            group.addAttendInfo(outAttendInfo);
                        }
                    }
                    if (isNewGroup){
                        footPrintGroups.add(new FootPrintGroup(outAttendInfo.getUserId(),outAttendInfo));
                    }
                }
                view.showFootprintGroups(footPrintGroups,false);
            }

            @Override
            public void onHandleError(int code, String msg) {
                // Error 30004 gets the fixed text "暂无考勤记录" ("no attendance records yet"). Any
                // other code shows the server message.
                switch (code) {
                    case 30004:
                        view.showMsg("暂无考勤记录");
                        break;
                    default:
                        view.showMsg(msg);
                        break;
                }
            }

            @Override
            public void onComplete() {
                view.dismiss();
            }
        };

        // Requests records for the given compact date. An empty userId falls back to the post id
        // stored in AppSettings.
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper()
                .getOutAttendInfo(context, "", "",
                        upDate, "",
                        AppStringUtils.isEmpty(userId)?AppSettings.getInstance(context.getApplicationContext()).getPostId():userId,
                        "", loginListener);
        disposables.add(loginListener);
    }

    // 根据两点距离选择地图缩放级别
    @Override
    public int getZoomLevel(LatLng start,LatLng end) {
        // Converts the distance from metres into units of 10 km before the band checks. 30 km
        // gives 3, which is under 5, so zoom 12. 120 km gives 12, which falls in the under-20
        // band, so zoom 10. Anything from 5000 km up gives 4.
        double long2 =DistanceUtil.getDistance(start,end)/10000;
        if (long2<5){
            return 12;
        }else if (long2<10){
            return 11;
        }else if (long2<20){
            return 10;
        }else if (long2<25){
            return 9;
        }else if (long2<50){
            return 8;
        }else if (long2<100){
            return 7;
        }else if (long2<200){
            return 6;
        }else if (long2<500){
            return 5;
        }else {
            return 4;
        }
    }

    // 将选中的点转为球面直角坐标求平均，再换算回经纬度
    @Override
    public LatLng getCenterPoint(List<OutAttendInfo> dataList) {
        // Only entries with isCheck() true add to the sums. If none is checked, x, y and z stay
        // zero, and atan2(0,0) yields latitude 0, longitude 0.
        int total=dataList.size();

        double x=0, y=0 ,z=0;
        for (Iterator<OutAttendInfo> item = dataList.iterator(); item.hasNext(); ) {
            OutAttendInfo outAttendInfo = item.next();
            if (!outAttendInfo.isCheck()){
                continue;
            }
            double lat, lon;
            lat = outAttendInfo.getOutlat() * Math.PI / 180;//纬度，北纬为正，南纬为负
            lon = outAttendInfo.getOutlng() * Math.PI / 180;//经度，东经为正，西经为负
            // Each point becomes a unit vector on the sphere. For example, (0°,0°) gives (1,0,0)
            // and (0°,90°) gives (0,1,0). Their sum points to (0°,45°), the midpoint.
            x += Math.cos(lat) * Math.cos(lon);
            y += Math.cos(lat) * Math.sin(lon);
            z += Math.sin(lat);
        }
        // All three sums are divided by the same total, so the direction, and therefore the angles
        // atan2 returns below, stays the same.
        x = x/total;
        y = y/total;
        z = z/total;

        double resLon = Math.atan2(y, x);
        double resHyp = Math.sqrt(x * x + y * y);
        // The latitude comes from the angle between the vector and the equatorial plane. Its
        // horizontal length is resHyp.
        double resLat = Math.atan2(z, resHyp);

        LatLng newPoint = new LatLng(resLat * 180 / Math.PI ,resLon * 180 / Math.PI);

        return newPoint;
    }

    @Override
    public LatLng getGroupCenterPoint(List<FootPrintGroup> dataList) {
        int total=dataList.size();
        double x=0, y=0 ,z=0;
        // Same spherical averaging as getCenterPoint, but each expanded group contributes only its
        // first record's coordinates, so a group with many records still counts once.
        for (Iterator<FootPrintGroup> item = dataList.iterator(); item.hasNext(); ) {
            FootPrintGroup footPrintGroup = item.next();
            if (!footPrintGroup.isExpanded()){
                continue;
            }
            double lat, lon;
            lat = footPrintGroup.getAttendInfos().get(0).getOutlat() * Math.PI / 180;//纬度，北纬为正，南纬为负
            lon = footPrintGroup.getAttendInfos().get(0).getOutlng() * Math.PI / 180;//经度，东经为正，西经为负
            x += Math.cos(lat) * Math.cos(lon);
            y += Math.cos(lat) * Math.sin(lon);
            z += Math.sin(lat);
        }
        x = x/total;
        y = y/total;
        z = z/total;

        double resLon = Math.atan2(y, x);
        double resHyp = Math.sqrt(x * x + y * y);
        double resLat = Math.atan2(z, resHyp);

        LatLng newPoint = new LatLng(resLat * 180 / Math.PI ,resLon * 180 / Math.PI);

        return newPoint;
    }

    @Override
    public void subscribe() {
        // Admin clients request with descendant ids from the contact database. Other clients pass
        // an empty id, so loadAttendInfo uses the stored post id. Both requests use today's date.
        if (AppSettings.getInstance(CIOApplication.getInstance()).isClientAdmin()){
            loadAttendInfo(CIOApplication.getInstance(),DateTimeUtils.formatCompactDate(System.currentTimeMillis()),ContactDbManager.getInstance().queryDescendantIds(CIOApplication.getInstance()));
        }else {
            loadAttendInfo(CIOApplication.getInstance(),DateTimeUtils.formatCompactDate(System.currentTimeMillis()),"");
        }
    }

    @Override
    public void unSubscribe() {
        // Cancels pending requests so no view callback arrives after the screen is torn down.
        disposables.dispose();
    }
}
