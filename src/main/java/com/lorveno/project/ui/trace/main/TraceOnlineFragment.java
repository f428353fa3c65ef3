/*
 * Shows tracked people on a Baidu map. It asks the presenter for online traces and draws one
 * marker per TraceItem, labelled with the user's name, with the item stored in the marker's
 * extras. Tapping a marker reads the item back, opens an info window with its address and time,
 * and centres the map on it. The window's button opens TracePersonalActivity with the entity name
 * and a time in seconds. The fragment also starts a location client and forwards pause, resume and
 * destroy to the map view.
 */
package com.lorveno.project.ui.trace.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lorveno.project.R;
import com.lorveno.project.logic.basic.BasicFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.trace.personal.TracePersonalActivity;
import com.lorveno.project.ui.trace.widgets.TraceOnlineMarkerView;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtil;

import java.util.List;

public class TraceOnlineFragment extends BasicFragment implements TraceContract.TraceView {

    @BindView(R.id.trace_online_map)
    MapView mapView;

    TraceContract.TracePresenter presenter;
    private TraceMainFragment mainFragment;
    /**
     * Point the map animates to on start, before any trace is shown.
     */
    private final static LatLng DEFAULT_LOCATION = new LatLng(22.533474, 114.027166);
    private LocationClient locationClient;
    private BDLocation lastLocation;
    BaiduMap baiduMap;

    @Override
    protected void initView() {
        // The presenter calls dismiss on the view after geocoding replies or an empty result,
        // which closes this loading message.
        DialogBuilder.getInstance().withSimpleMessage(getmActivity(), "定位中...").show();
        // baiduMap must be set before traces arrive, because showTraces adds its overlays to it.
        baiduMap = mapView.getMap();
        presenter.loadTraces(getContext(),true);
    }

    public void setMainFragment(TraceMainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }


    public void bindPresenter(TraceContract.TracePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showTraces(List<TraceItem> traceItems) {
        // mainFragment is optional, so the count is only reported when a parent has been set.
        if (mainFragment!=null) mainFragment.setOnlineCount(traceItems.size());
        for (TraceItem item:traceItems) {
            TraceOnlineMarkerView markerView = new TraceOnlineMarkerView(this.getmActivity());
            markerView.setDisPlay(item.getUserInfo().getUserName());
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
            // Coordinates come from the entity record, which the presenter has already converted
            // when it was reported in BD09LL.
            MarkerOptions ooA = new MarkerOptions().position(new LatLng(item.getEntityInfo().getLatestLocation().getLocation().getLatitude(), item.getEntityInfo().getLatestLocation().getLocation().getLongitude())).icon(bitmap);
            Bundle popName = new Bundle();
            // Stored under the same key the marker click listener reads, which is why TraceItem is
            // Serializable.
            popName.putSerializable("TraceBean",item);
            ooA.extraInfo(popName);
            baiduMap.addOverlay(ooA);
        }
    }

    @Override
    protected void initData() {
        // The zoom level is applied immediately, while centerMap later only changes the target, so
        // level 16 remains.
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(16)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        baiduMap.setMyLocationEnabled(true);
        mapView.showZoomControls(false);
        startLocation();
        // 将地图移至默认位置
        centerMap(DEFAULT_LOCATION);
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Any tap on empty map closes the open info window.
                baiduMap.hideInfoWindow();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Relies on every marker having been created by showTraces with a TraceItem extra.
                TraceItem item = (TraceItem)marker.getExtraInfo().get("TraceBean");
                showInfoWindow(item);
                return false;
            }
        });
    }

    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // The listener removes itself on the first fix, so it runs at most once for each
            // client start.
            locationClient.unRegisterLocationListener(locationListener);
        }
    };

    /**
     * Animates only the centre, and keeps the current zoom.
     */
    private void centerMap(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void showInfoWindow(final TraceItem traceBean) {
        RelativeLayout windowsContent = createInfoWindowView(traceBean);

        // Prefers the entity's latest location, and falls back to the last device location when
        // the item has no entity record.
        LatLng latLngWindows;
        if (traceBean.getEntityInfo() != null)
            latLngWindows = new LatLng(traceBean.getEntityInfo().getLatestLocation().getLocation().getLatitude(), traceBean.getEntityInfo().getLatestLocation().getLocation().getLongitude());
        else
            latLngWindows = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        InfoWindow windows = new InfoWindow(windowsContent, latLngWindows, -47);
        baiduMap.showInfoWindow(windows);
        // After the window opens, the map pans so the window's point is centred.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLngWindows);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private RelativeLayout createInfoWindowView(final TraceItem traceBean) {
        RelativeLayout windowView = (RelativeLayout) LayoutInflater.from(getmActivity()).inflate(R.layout.activity_trace_main_marker_windows, null);
        TextView mTvAddress = windowView.findViewById(R.id.trace_main_marker_windows_address);
        TextView mTvTime = windowView.findViewById(R.id.trace_main_marker_windows_time);
        Button button = windowView.findViewById(R.id.trace_main_marker_windows_btn);
        String address = traceBean.getAddress();
        // A null or empty address shows as blank text.
        mTvAddress.setText(StringUtil.isEmpty(address)?"":address);
        // The location time is in seconds and is multiplied by 1000 for the millisecond formatter,
        // so 90 s becomes 90000 ms. Without an entity record the current time is shown.
        long time = traceBean.getEntityInfo() != null?traceBean.getEntityInfo().getLatestLocation().getLocTime() * 1000L:System.currentTimeMillis();
        mTvTime.setText(DateTimeUtils.formatHourMinuteFromMillis(time));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("PostID",traceBean.getEntityName());
                // Both branches yield seconds: the location time as stored, or the current millis
                // passed through DateTimeUtils.toSeconds.
                long postUpdate = (traceBean.getEntityInfo()==null)?DateTimeUtils.toSeconds(System.currentTimeMillis()):traceBean.getEntityInfo().getLatestLocation().getLocTime();
                bundle.putLong("Time",postUpdate);
                loadActivity(TracePersonalActivity.class, bundle);
            }
        });
        return windowView;
    }

    private void startLocation() {
        // Uses the application context so the client does not hold the activity.
        locationClient = new LocationClient(getmActivity().getApplicationContext());
        // The listener is registered before start, so the first fix reaches it.
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置定位模式为高精度
        option.setCoorType("gcj02");
        //设置返回经纬度坐标类型为gcj02
        option.setIsNeedAddress(true);
        //设置需要地址信息
        locationClient.setLocOption(option);
        // The client keeps running after the listener removes itself, until onDestroy stops it.
        locationClient.start();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_trace_online,container,false);
        // Keeps the unbinder so the mapView binding can be cleared later.
        unbinder = ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both are null-checked because onDestroy can run without initData or onCreateView having
        // set them.
        if (locationClient != null) locationClient.stop();
        if (mapView != null) mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The Baidu MapView needs the host lifecycle forwarded to pause and resume its rendering.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void setPresenter(Object presenter) {
        // The presenter's constructor calls this, so the view has its presenter as soon as the
        // presenter exists.
        bindPresenter((TraceContract.TracePresenter)presenter);
    }
}
