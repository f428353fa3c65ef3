/*
 * Loads attendance records, groups them by user for the view, and computes map centres and zoom
 * levels for showing them. loadFootPrints keeps the last non-empty user id and date in fields, so
 * a call with empty arguments repeats the previous query. On success the view gets the flat list
 * first and then the groups. The progress indicator is dismissed on error and on completion.
 * subscribe starts a load for today, and unSubscribe disposes every request.
 */
package com.lorveno.project.ui.outchecking.footprint;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FootPrintPresenterImpl implements FootPrintContract.FootPrintPresenter {

    private FootPrintContract.FootPrintView view;
    private CompositeDisposable disposables;
    private String date, userId;

    public FootPrintPresenterImpl(FootPrintContract.FootPrintView view) {
        this.view = view;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public int calcZoomLevel(LatLng leftLatLng, LatLng rightLatLng) {
        double distence = DistanceUtil.getDistance(leftLatLng, rightLatLng) / 5000;
        int POINT;

        if (distence < 5)
            POINT = 12;
        else if (distence < 10)
            POINT = 11;
        else if (distence < 20)
            POINT = 10;
        else if (distence < 25)
            POINT = 9;
        else if (distence < 50)
            POINT = 8;
        else if (distence < 100)
            POINT = 7;
        else if (distence < 200)
            POINT = 6;
        else if (distence < 500)
            POINT = 5;
        else
            POINT = 4;
        return POINT;
    }

    @Override
    public LatLng calcCenter(List<OutAttendInfo> attendInfos) {
        double x = 0;
        double y = 0;
        double z = 0;
        int size = attendInfos.size();
        for (OutAttendInfo item : attendInfos) {
            double lat = item.getOutlat() * Math.PI / 180;
            double lon = item.getOutlng() * Math.PI / 180;
            x += Math.cos(lat) * Math.cos(lon);
            y += Math.cos(lat) * Math.sin(lon);
            z += Math.sin(lat);
        }

        x = x / size;
        y = y / size;
        z = z / size;

        double centerLongitude = Math.atan2(y, x);
        double centerSquareRoot = Math.sqrt(x * x + y * y);
        double centerLatitude = Math.atan2(z, centerSquareRoot);

        double latitude = centerLatitude * 180 / Math.PI;
        double longitude = centerLongitude * 180 / Math.PI;
        return new LatLng(latitude, longitude);
    }

    @Override
    public void loadFootPrints(Context context, String userId, String date) {
        // Empty arguments keep the values stored by an earlier call.
        if (!StringUtil.isEmpty(userId))
            this.userId = userId;
        if (!StringUtil.isEmpty(date))
            this.date = date;

        view.showLoadProgressBar(R.string.please_wait);
        BaseObserver<List<OutAttendInfo>> observer = new BaseObserver<List<OutAttendInfo>>() {
            @Override
            public void onHandleError(int code, String msg) {
                // Code 30004 is shown as a fixed no-records message; any other error shows the
                // server's message.
                view.showMsg(code == 30004 ? "暂无考勤记录" : msg);
                view.dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<OutAttendInfo>> listBaseEntity) {
                view.showAttendInfos(listBaseEntity.getData());
                List<FootPrintGroup> footPrintGroups = new ArrayList<>();
                FootPrintGroup group;
                // Groups records by equal user id, in order of first appearance. For example,
                // records for A, B, A give groups A(2) and B(1).
                for (OutAttendInfo item : listBaseEntity.getData()) {
                    boolean isAddGroup = false;
                    for (FootPrintGroup g : footPrintGroups) {
                        if (g.getUserId().equals(item.getUserId())) {
                            g.addAttendInfo(item);
                            isAddGroup = true;
                        }
                    }
                    if (!isAddGroup) {
                        group = new FootPrintGroup(item.getUserId(),item);
                        footPrintGroups.add(group);
                    }
                }
                view.showGroups(footPrintGroups);
            }

            @Override
            public void onComplete() {
                view.dismiss();
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper()
                .getOutAttendInfo(context, "", "", this.userId, "", StringUtil.isEmpty(this.date) ? AppSettings.getInstance(context).getPostId() : this.date,
                        "", observer);
        disposables.add(observer);
    }


    @Override
    public LatLng calcGroupCenter(List<FootPrintGroup> groups) {
        double x = 0;
        double y = 0;
        double z = 0;
        int size = groups.size();
        for (FootPrintGroup group : groups) {
            double lat = group.getAttendInfos().get(0).getOutlat() * Math.PI / 180;
            double lon = group.getAttendInfos().get(0).getOutlng() * Math.PI / 180;
            x += Math.cos(lat) * Math.cos(lon);
            y += Math.cos(lat) * Math.sin(lon);
            z += Math.sin(lat);
        }

        x = x / size;
        y = y / size;
        z = z / size;

        double centerLongitude = Math.atan2(y, x);
        double centerSquareRoot = Math.sqrt(x * x + y * y);
        double centerLatitude = Math.atan2(z, centerSquareRoot);

        double latitude = centerLatitude * 180 / Math.PI;
        double longitude = centerLongitude * 180 / Math.PI;
        return new LatLng(latitude, longitude);
    }

    @Override
    public void subscribe() {
        boolean isLeader = AppSettings.getInstance(CIOApplication.getInstance()).isClientAdmin();
        // Loads with today's compact date and, for a client admin, the ids returned by
        // queryDescendantIds; other users send an empty string in that position.
        loadFootPrints(CIOApplication.getInstance(), isLeader ? DateTimeUtils.formatCompactDate(System.currentTimeMillis()) : DateTimeUtils.formatCompactDate(System.currentTimeMillis()), isLeader ? ContactDbManager.getInstance().queryDescendantIds(CIOApplication.getInstance()) : "");
    }

    @Override
    public void unSubscribe() {
        // Unlike clear, dispose leaves the container closed, so any observer added by a later
        // loadFootPrints is disposed as soon as it is added.
        disposables.dispose();
    }
}
