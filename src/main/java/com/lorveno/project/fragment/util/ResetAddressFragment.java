/*
 * Lets the user pick a point on a Baidu map and returns its address and coordinates to the
 * previous screen as a fragment result. initData zooms the map, starts a location fix and shows a
 * progress dialog. onReceiveLocation hands the fix to handler2, which seeds reverseResult and pans
 * the map there. Every time the map stops moving, its centre is reverse-geocoded, and a successful
 * result replaces reverseResult and the shown address. The confirm button returns reverseResult
 * and closes the fragment; the recenter button requests a new fix.
 */
package com.lorveno.project.fragment.util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;

public class ResetAddressFragment extends BasicFragment implements
        BDLocationListener {

    /**
     * 地址信息
     */
    public static final String EXTRA_ADDRESS = "Extra_Address";

    /**
     * 位置纬度
     */
    public static final String EXTRA_LATITUDE = "Extra_Latitude";

    /**
     * 位置经度
     */
    public static final String EXTRA_LONGITUDE = "Extra_Longitude";

    @BindView(R.id.map_center)
    MapView mapView;

    @BindView(R.id.tv_mylocation)
    TextView tvLocation;

    /**
     * Obtained from mapView in initData; later calls assume initData has run.
     */
    BaiduMap baiduMap;

    private GeoCoder geoCoder;

    /**
     * The point that confirm returns. It stays null until the first fix or successful reverse
     * geocode arrives.
     */
    private ReverseGeoCodeResult reverseResult;
    /**
     * 确认位置 / 重新定位
     */
    @OnClick({R.id.bt_confirm_location, R.id.bt_wifi_map_back})
    void selectCurrentLoacation(View view) {

        switch (view.getId()) {
            case R.id.bt_wifi_map_back:
                // The old client's listener was removed after its first fix, so a new client is
                // built and registered to get a fresh fix.
                if (locationClient != null) {
                    locationClient.stop();
                }
                initLocationClient();
                startLocation();
                break;
            case R.id.bt_confirm_location:// 确认位置
                // Before any fix or geocode has arrived there is nothing to return, so a notice is
                // shown and the fragment stays open.
                if (reverseResult == null) {
                    DialogTool.getInstance()
                            .showNoticeDialog(getContext(), "正在编译地址").show();
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(EXTRA_ADDRESS, reverseResult.getAddress());
                // After a fix the location comes from moveToLocation; after a geocode it is the
                // result's own location.
                intent.putExtra(EXTRA_LATITUDE, reverseResult.getLocation().latitude);
                intent.putExtra(EXTRA_LONGITUDE, reverseResult.getLocation().longitude);
                setFragmentResult(2034, intent);

                popBackStack();
                break;
        }


    }

    /**
     * A single listener instance is shared by every GeoCoder that reverseGeocode creates.
     */
    OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {

            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                DialogTool.getInstance().disMiss();
                return;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(
                ReverseGeoCodeResult result) {

            // A failed lookup keeps the previous reverseResult, so confirm still returns the last
            // good address.
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                DialogTool.getInstance().disMiss();
                return;
            }

            reverseResult = result;
            tvLocation.setText(result.getAddress());

        }
    };

    private void moveToLocation(double latitude, double longitude) {

        LatLng latLng = new LatLng(latitude, longitude);

        // Needs reverseResult to be non-null; handler2 creates it just before calling this.
        reverseResult.setLocation(latLng);

        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(msu);

        // Closes the progress dialog opened in initData.
        DialogTool.getInstance().disMiss();

    }

    private void reverseGeocode(LatLng latLng) {

        // A new GeoCoder is made for every query; the previous one is destroyed and geoCoder
        // keeps only the latest.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);

        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(latLng);
        // The lookup is asynchronous; its result arrives in geoCodeListener.
        geoCoder.reverseGeoCode(option);

    }

    /**
     * 定位客户端
     */
    private LocationClient locationClient;

    private void initLocationClient() {
        locationClient = new LocationClient(getContext());
        // Registers this fragment, so fixes arrive in onReceiveLocation.
        locationClient.registerLocationListener(this);
    }

    private void configLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(
                LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位
        // With setIsNeedAddress, getAddrStr() returns an address. The gcj02 coordinates are passed
        // to the map without conversion.
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    private void startLocation() {
        configLocationOption();
        // start() returns at once; the fix arrives later through onReceiveLocation.
        locationClient.start();
    }

    @Override
    protected void initData() {

        // The dialog stays up until moveToLocation or a failed geocode dismisses it.
        DialogTool.getInstance().showLoadProgressBar(getContext(), "定位中...").show();

        baiduMap = mapView.getMap();
        // 设置缩放级别
        MapStatus mapStatus = new MapStatus.Builder().zoom(16).build();
        // Zoom 16 is set before location starts, so the first pan happens at that zoom.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        // 允许定位
        baiduMap.setMyLocationEnabled(true);
        initLocationClient();
        startLocation();

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // The address always follows the map's centre after a drag or animated move, not
                // the device's position.
                LatLng ll = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
                reverseGeocode(ll);
            }
        });
    }

    static {
        new LatLng(22.56, 114.064);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        // The title is looked up by this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ResetAddressFragment.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each is null-checked because this can run after the views are unbound or before
        // location or geocoding has started.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs the fragment's pause and resume calls forwarded to it.
        mapView.onPause();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // handler2 uses the looper of the thread that created the fragment, so the map and
        // reverseResult are updated there rather than on the location callback's thread.
        Message msg = new Message();
        msg.what = 1000;
        Bundle bundle = new Bundle();
        bundle.putString("addr", location.getAddrStr());
        bundle.putDouble("latitude", location.getLatitude());
        bundle.putDouble("longitude", location.getLongitude());
        msg.setData(bundle);
        handler2.sendMessage(msg);

        // Unregistering after the first fix makes each client deliver one fix; the recenter button
        // registers a new client to get another.
        locationClient.unRegisterLocationListener(this);

    }

    @SuppressLint("HandlerLeak")
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    // A new result holds the fix's address. For example, a fix at latitude 22.5
                    // and longitude 114.0 gets that location in moveToLocation, so confirming at
                    // once returns these values.
                    reverseResult = new ReverseGeoCodeResult();
                    reverseResult.setAddress(msg.getData().getString("addr"));
                    moveToLocation(msg.getData().getDouble("latitude"), msg
                            .getData().getDouble("longitude"));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_address_baidu;
    }

}
