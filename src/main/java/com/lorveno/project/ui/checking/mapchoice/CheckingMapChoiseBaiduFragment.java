/*
 * Lets the user pick a check-in location on a map. It shows a loading dialog, takes one device fix
 * from the location client, centres the map on it, and reverse-geocodes the map centre after each
 * finished pan or zoom to show an address. The location callback posts its fix to the handler,
 * which replaces lastGeoResult and moves the map; each successful geocode also replaces
 * lastGeoResult and updates the label. The confirm button copies the latest result into
 * addressBean and returns it through backActivity, and the other button restarts location. The
 * client, geocoder and map view are released in onDestroy.
 */
package com.lorveno.project.ui.checking.mapchoice;

import android.os.Bundle;
import android.os.Handler;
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
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;

/**
 * 打卡，地图选择定位
 *
 */
public class CheckingMapChoiseBaiduFragment extends BaseFragment implements BDLocationListener {

    /**
     * Assigned by the view binder and cleared again in its unbind.
     */
    @BindView(R.id.map_center)
    MapView mapView;
    @BindView(R.id.tv_mylocation)
    TextView tvLocation;
    BaiduMap baiduMap;

    private LocationClient locationClient;
    private GeoCoder geoCoder;
    /**
     * Replaced by the caller's bean when one is passed; the confirm button fills its address, lat
     * and lng before sending it back.
     */
    private SubmitAddressBean addressBean = new SubmitAddressBean();

    // 默认坐标
    private static final LatLng defaultLocation = new LatLng(22.56, 114.064);
    /**
     * Address and point that confirm will return. Set by a successful reverse geocode or by the
     * location handler, and null until one of them runs, which the confirm branch checks.
     */
    private ReverseGeoCodeResult lastGeoResult;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Dismissed by updateLocation after the first fix, or by a failed geocode.
        DialogBuilder.getInstance()
                .withMessage(getmActivity(), "定位中...")
                .show();

        setTopTitle(R.string.check_map_title);

        if (getArguments() != null) {
            // Using the caller's bean keeps any fields it already set when the address is filled
            // in later.
            addressBean = (SubmitAddressBean) getArguments().getSerializable("SubmitAddressBean");
        }

        baiduMap = mapView.getMap();

        // 缩放级别
        MapStatus mapStatus = new MapStatus.Builder()
                .zoom(16)
                .build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        //初始化
        initLocationClient();

        //开启定位
        startLocation();

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            //地图状态发生改变
            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            //地图状态改变结束
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Copies the new centre, so each finished gesture looks up the address under the
                // middle of the map.
                LatLng tmpLatLng = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);

                reverseGeocode(tmpLatLng);

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }
        });
    }

    //地址反编码 目标坐标
    private void reverseGeocode(LatLng targetLatLng) {
        // 初始化搜索模块，注册事件监听
        if (geoCoder != null) {
            // Only one geocoder is kept: the previous one is destroyed and replaced on every
            // lookup, and onDestroy releases the last one.
            geoCoder.destroy();
        }
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);

        // 反Geo搜索
        ReverseGeoCodeOption mOption = new ReverseGeoCodeOption();
        mOption.location(targetLatLng);

        geoCoder.reverseGeoCode(mOption);
    }

    // 反Geo搜索--Location--Addr>>>
    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Only reverse lookups are requested in this fragment; this branch just closes the
            // dialog on an empty or failed result.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                DialogBuilder.getInstance().dismiss();
                return;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            // A failed lookup leaves the previous lastGeoResult and label as they were and only
            // closes the loading dialog.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                DialogBuilder.getInstance().dismiss();
                return;
            }

            // A successful result replaces both the address and the point that confirm returns.
            lastGeoResult = result;
            tvLocation.setText(result.getAddress());
        }
    };

    /**
     * Receives the fix posted by onReceiveLocation; 1000 is the what value used on both sides.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:

                    // A new result is built from the fix's address string, and updateLocation then
                    // sets its point, so a confirm after the fix has both.
                    lastGeoResult = new ReverseGeoCodeResult();
                    lastGeoResult.setAddress(msg.getData().getString("addr"));

                    updateLocation(msg.getData().getDouble("latitude"), msg.getData().getDouble("longitude"));
                    break;
                default:
                    break;
            }
        }
    };

    //地图随着当前所在坐标发生移动 >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    private void updateLocation(double lat, double log) {

        LatLng curPoint = new LatLng(lat, log);

        // updateLocation is called only from the handler, after lastGeoResult has been created
        // there.
        lastGeoResult.setLocation(curPoint);

        // 让地图中心点为当前经纬度
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(curPoint);
        baiduMap.animateMapStatus(msu);

        DialogBuilder.getInstance().dismiss();
    }

    public static CheckingMapChoiseBaiduFragment newInstance() {

        return new CheckingMapChoiseBaiduFragment();
    }

    // ======Location start>>>>>>>>>>>>>>>>>>>>>>>>>>

    //开启定位
    private void startLocation() {
        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        configureLocationOption();

        //开启定位
        locationClient.start();

    }

    //初始化LocationClient类
    private void initLocationClient() {
        // 定位初始化
        locationClient = new LocationClient(getmActivity().getApplicationContext());
        // Registers this fragment as the listener; onReceiveLocation unregisters it after the
        // first fix, so each client delivers one result here.
        locationClient.registerLocationListener(this);

    }

    // 配置定位参数
    private void configureLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("gcj02");// 设置坐标类型 gcj02

        // Requesting the address makes the fix carry the address string that onReceiveLocation
        // reads.
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息

        locationClient.setLocOption(option);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_address_baidu;
    }

    @Override
    public void onDestroy() {
        // Stops the client and releases the last geocoder and the map view, checking each for null
        // first.
        super.onDestroy();
        if (locationClient != null) {
            //退出时销毁定位
            locationClient.stop();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        if (mapView != null) {
            // 释放地图资源
            mapView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the fragment's pause and resume.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Packs the address and coordinates into a bundle and posts it, so the map and dialog are
        // updated in handleMessage rather than in this callback.
        android.os.Message message = new android.os.Message();

        message.what = 1000;

        Bundle bundle = new Bundle();
        bundle.putString("addr", location.getAddrStr());
        bundle.putDouble("latitude", location.getLatitude());
        bundle.putDouble("longitude", location.getLongitude());

        message.setData(bundle);

        handler.sendMessage(message);    //将Message对象发送出去
        locationClient.unRegisterLocationListener(this);
    }

    @OnClick({R.id.bt_confirm_location, R.id.bt_wifi_map_back})
    void selectCurrentLoacation(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm_location:

                // Before any fix or geocode result is available, a notice is shown and nothing is
                // returned.
                if (lastGeoResult == null) {
                    DialogBuilder.getInstance()
                            .withSimpleMessage(getContext(), "正在编译地址")
                            .show();
                    return;
                }

                addressBean.address = lastGeoResult.getAddress();
                // Coordinates become strings by concatenation, for example latitude 22.56 becomes
                // "22.56".
                addressBean.lat = lastGeoResult.getLocation().latitude + "";
                addressBean.lng = lastGeoResult.getLocation().longitude + "";

                Bundle bundle = new Bundle();
                bundle.putSerializable("SubmitAddressBean", addressBean);

                // Hands the filled bean back through backActivity with 2015, under the
                // SubmitAddressBean key.
                backActivity(2015, bundle);

                break;
            case R.id.bt_wifi_map_back:
                //重新定位
                if (locationClient != null) {
                    // Stops the old client, then a new client is built and started, so a fresh
                    // single fix recentres the map.
                    locationClient.stop();
                }
                initLocationClient();
                startLocation();
                break;
            default:
                break;
        }
    }
    //Location end ===========================
}
