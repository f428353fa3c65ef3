/*
 * Queries the trace service for entities that share the user's eid. Admins are limited to their
 * descendant ids and other users to their own post id, and the list is filtered by activity in the
 * last 15 minutes. Each entity with a local user and a positive latitude is converted from BD09LL
 * where needed and kept. A reverse-geocode request is sent for each kept entity. The entity
 * callback and the geocoder listener share traceItems and pendingGeocodes. When the last reply
 * arrives the list is sorted and passed to the view. loadTraces resets both, and unSubscribe
 * destroys the geocoder.
 */
package com.lorveno.project.ui.trace.main;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.model.CoordType;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TraceOnlinePresenter implements TraceContract.TracePresenter{

    private io.reactivex.disposables.CompositeDisposable disposables;
    private TraceContract.TraceView view;
    private GeoCoder geoCoder;
    private List<TraceItem> traceItems = new ArrayList<>();
    /**
     * Counts reverse-geocode requests still waiting. The view is only given the list when this
     * returns to zero.
     */
    private int pendingGeocodes = 0;
    public TraceOnlinePresenter(TraceContract.TraceView view){
        this.view = view;
        this.view.setPresenter(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
    }


    OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR){

            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Decremented before the error check, so a failed or empty reply still lets the count
            // reach zero.
            pendingGeocodes--;
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR && traceItems.size() > 0){
                // 按坐标匹配结果对应的轨迹项
                for (TraceItem bean : traceItems){
                    // A reply carries a location but no item, so items are matched by coordinates
                    // within 0.0002 degrees on both axes. For example, 22.5330 against 22.5331
                    // differs by 0.0001 and matches. Every item near the same point gets the
                    // address.
                    if (Math.abs(reverseGeoCodeResult.getLocation().longitude - bean.getEntityInfo().getLatestLocation().getLocation().getLongitude() )< 0.0002
                            && Math.abs(reverseGeoCodeResult.getLocation().latitude - bean.getEntityInfo().getLatestLocation().getLocation().getLatitude()) < 0.0002){
                        // The address and the semantic description are joined with no separator.
                        bean.setAddress(reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription());
                    }
                }
            }
            if (pendingGeocodes == 0) {
                // Uses TraceItem.compareTo, so the newest latest location comes first.
                Collections.sort(traceItems);
                view.showTraces(traceItems);
            }
            // Runs on every reply, not only the last one.
            view.dismiss();
        }
    };
    @Override
    public void loadTraces(Context context, boolean isOnLine) {
        pendingGeocodes = 0;
        // A fresh list is used, so the view never gets items left over from a previous load.
        traceItems = new ArrayList<>();
        FilterCondition columnKeyFilter = new FilterCondition(); // 属性筛选条件
        Map<String, String> columns = new HashMap<>();
        columns.put("eid", AppSettings.getInstance(context).getEid());
        columnKeyFilter.setColumns(columns); // 启用属性筛选条件

        // Admins see descendants when the comma-separated id list is non-empty and shorter than
        // 2048 characters. Otherwise no entity-name filter is set, and only the eid column filters
        // the query.
        if (AppSettings.getInstance(context).isAttendAdmin()){
            String entityNames = ContactDbManager.getInstance().queryDescendantIds(context);

            if (!StringUtil.isEmpty(entityNames) && entityNames.length() < 2048){
                String[] entities = entityNames.split(",");
                columnKeyFilter.setEntityNames(Arrays.asList(entities)); // 设置entity筛选条件
            }
        }else{
            List<String> userId = new ArrayList<>();
            userId.add(AppSettings.getInstance(context).getPostId());
            columnKeyFilter.setEntityNames(userId);
        }

        // Now in seconds minus 900, that is 15 minutes. Online means active since then, and
        // offline means inactive since then.
        long time = System.currentTimeMillis()/ 1000 - 15 * 60;
        if (isOnLine){
            columnKeyFilter.setActiveTime(time);
        }else {
            columnKeyFilter.setInActiveTime(time);
        }

        CoordType coordType = CoordType.gcj02;
        // Asks for gcj02 output and only the first page, with at most 1000 entities.
        EntityListRequest entityListRequest = new EntityListRequest(CIOApplication.getInstance().getTag(), CIOApplication.getInstance().serviceId, columnKeyFilter, coordType, 1, 1000);

        CIOApplication.getInstance().getLBSTraceClient().queryEntityList(entityListRequest, new OnEntityListener() {

            CoordinateConverter converter = new CoordinateConverter();
            @Override
            public void onEntityListCallback(EntityListResponse entityListResponse) {
                if (entityListResponse.getEntities()!=null && entityListResponse.getEntities().size() > 0){
                    for (EntityInfo info : entityListResponse.getEntities()){
                        TraceItem bean = new TraceItem(info.getEntityName(), info);
                        // Entities with no local contact are dropped. So are entities with a
                        // latitude of zero or less, which are treated as having no position.
                        if (bean.getUserInfo() != null) {
                            if (bean.getEntityInfo().getLatestLocation().getLocation().getLatitude() > 0) {
                                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                                LatLng latLngPoint = new LatLng(bean.getEntityInfo().getLatestLocation().getLocation().getLatitude(), bean.getEntityInfo().getLatestLocation().getLocation().getLongitude());
                                if (bean.getEntityInfo().getLatestLocation().getCoordType() == CoordType.bd09ll) {
                                    // The converted point is written back into the entity's
                                    // location, so the fragment's markers and the coordinate match
                                    // in the geocode listener both use it.
                                    latLngPoint = converter.from(CoordinateConverter.CoordType.BD09LL).coord(latLngPoint).convert();
                                    bean.getEntityInfo().getLatestLocation().getLocation().latitude = latLngPoint.latitude;
                                    bean.getEntityInfo().getLatestLocation().getLocation().longitude = latLngPoint.longitude;
                                }
                                traceItems.add(bean);
                                // Incremented before the request is sent, so a reply can never
                                // bring the count to zero too early.
                                pendingGeocodes++;
                                option.location(latLngPoint);
                                geoCoder.reverseGeoCode(option);

                            }
                        }
                    }
                }
                // With nothing kept, no geocode replies will arrive, so the empty list is shown
                // and the dialog is dismissed here.
                if (traceItems.size() == 0){
                    view.showTraces(traceItems);
                    view.dismiss();
                }

            }
        });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // After this the geocoder cannot be used, so the presenter must not be loaded again.
        geoCoder.destroy();
        disposables.dispose();
    }
}
