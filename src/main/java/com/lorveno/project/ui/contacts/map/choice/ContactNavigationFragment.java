/*
 * Shows the device's current position and a contact's position as two labeled markers on a Baidu
 * map, and hands a route to the contact to an installed map app or a browser. initView reads the
 * contact from the arguments and takes the map from mapView; initData sets zoom, starts a location
 * request and pans to a fixed default point. When a fix arrives the listener stores it in
 * currentLocation and calls refreshMap, which redraws both markers, fills the info panel in a task
 * posted through getHandler() and re-centres the map. currentLocation is shared with onNavigation,
 * which needs a fix to build the route URI, and mapView follows the fragment's pause, resume and
 * destroy calls.
 */
package com.lorveno.project.ui.contacts.map.choice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.R;
import com.lorveno.project.logic.callback.ClickCallback;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.contacts.map.nearby.ContactNearbyActivity;
import com.lorveno.project.ui.dialog.ChooseDialog;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.ui.outchecking.footprint.MapMarkerView;
import com.lorveno.project.utils.OpenLocalMapUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.base.AppInfo;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.GlobalTextView;

import java.util.List;

public class ContactNavigationFragment extends BaseFragment {

    /**
     * Taken from mapView in initView; initData and refreshMap use it, so initView must run before
     * them.
     */
    BaiduMap baiduMap;
    @BindView(R.id.contact_navigation_map)
    MapView mapView;
    @BindView(R.id.contact_navigation_client_name)
    GlobalTextView contactNavigationClientName;
    @BindView(R.id.contact_navigation_client_address)
    GlobalTextView contactNavigationClientAddress;
    @BindView(R.id.contact_navigation_client)
    LinearLayout contactNavigationClient;
    private LocationClient locationClient;
    /**
     * Null when the arguments carry no "UserInfoBean"; refreshMap and onNavigation then return at
     * once.
     */
    private UserInfoBean userInfo;
    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Unregisters itself after the first result, so each startLocation call yields a
            // single fix. The client itself keeps running until onDestroy or the next startLocation.
            locationClient.unRegisterLocationListener(locationListener);
            // 已有定位结果时（再次定位），只显示自己的位置
            boolean isMyLocation = currentLocation == null ? false : true;
            // Assigned after the flag is computed, so the flag tells whether an earlier fix
            // existed: the first fix gives false, and a fix after tapping the location button
            // gives true.
            currentLocation = location;
            refreshMap(isMyLocation);
        }
    };
    /**
     * Map centre from initData until the first fix, after which refreshMap pans elsewhere.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(22.533474, 114.027166);
    /**
     * Null until the first fix; refreshMap and onNavigation read it.
     */
    private BDLocation currentLocation;

    /**
     * Needs currentLocation set; the user's marker is labeled from getUserId and the first
     * character of getLoginName, the contact's from getPostID and the first character of the user
     * name, and an empty name gives an empty label.
     */
    private void refreshMap(boolean isMyLocation) {
        if(userInfo==null){
            return;
        }
        // Removes the markers of the previous fix so repeated fixes do not stack duplicates.
        baiduMap.clear();
        LatLng myLocation = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
        MapMarkerView myMarker = new MapMarkerView(getmActivity());
        myMarker.addMarkerLabel(StringUtils.toInt(getUserId()),
                StringUtils.isEmpty(getLoginName()) ? "" : getLoginName().substring(0, 1));
        // fromView renders the marker view into a bitmap used as the overlay icon.
        BitmapDescriptor icon1 = BitmapDescriptorFactory.fromView(myMarker);
        MarkerOptions option1 = new MarkerOptions()
                .position(myLocation)
                .icon(icon1);
        baiduMap.addOverlay(option1);

        LatLng point = new LatLng(userInfo.getLatitude(), userInfo.getLongitude());
        MapMarkerView customView = new MapMarkerView(getmActivity());
        customView.addMarkerLabel(StringUtils.toInt(userInfo.getPostID()),
                StringUtils.isEmpty(userInfo.getUserName()) ? "" : userInfo.getUserName().substring(0, 1));
        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(customView);
        MarkerOptions option = new MarkerOptions()
                .position(point)
                .icon(icon);
        baiduMap.addOverlay(option);


        // The posted task also dismisses the loading dialog that initView showed.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().dismiss();
                contactNavigationClient.setVisibility(View.VISIBLE);
                // On a repeat fix the navigate button and its divider are hidden and the panel
                // shows the user's own address; on the first fix it shows the contact with a
                // distance.
                if (isMyLocation) {
                    findView(R.id.contact_navigation_client_navigation).setVisibility(View.GONE);
                    findView(R.id.contact_navigation_client_navigation_line).setVisibility(View.GONE);
                    contactNavigationClientName.setText("我的位置");
                    contactNavigationClientAddress.setText(currentLocation.getAddress().address);
                } else {
                    contactNavigationClientName.setText(userInfo.getUserName());
                    // The distance is stored on userInfo first and then formatted into text such
                    // as "距您" + distance + " | " + address.
                    userInfo.setDistance(DistanceUtil.getDistance(new LatLng(userInfo.getLatitude(),
                            userInfo.getLongitude()),new LatLng(currentLocation.getLatitude(),
                            currentLocation.getLongitude())));
                    contactNavigationClientAddress.setText("距您"+ StringUtils.formatDistance(userInfo.getDistance()) +
                            " | "+userInfo.getAddress());
                }
            }
        });


        MapStatus.Builder builder = new MapStatus.Builder();
        // A repeat fix centres on the user; the first fix centres on the contact.
        builder.target(isMyLocation?myLocation:point);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public static ContactNavigationFragment newInstance() {
        return new ContactNavigationFragment();
    }

    /**
     * Each call stops the previous client and replaces locationClient with a new client.
     * onDestroy stops the client held last.
     */
    private void startLocation() {
        if (locationClient != null)
            locationClient.stop();
        // Built on the application context, so the client holds no reference to the activity.
        locationClient = new LocationClient(getmActivity().getApplicationContext());

        //注册监听函数
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("gcj02");//返回的定位结果坐标类型为gcj02
        // The address is used by refreshMap's own-position panel and passed as the start name to
        // the map apps.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);

        locationClient.start();
    }

    @Override
    protected void initView() {
        // Stays open until refreshMap's posted task dismisses it.
        DialogManager.getInstance().createLoadingDialog(getmActivity(), "定位中...").show();
        setTopTitle(R.string.contact_navigation);
        if (getArguments() != null) {
            userInfo = (UserInfoBean) getArguments().get("UserInfoBean");
        }
        setMainTitleRightTextAndClick(R.string.contact_nearby, new CustomToolbar.ToolbarClickListener() {
            @Override
            public void onClick() {
                Bundle bundle = new Bundle();
                // The same contact is passed on to the nearby screen.
                bundle.putSerializable("UserInfoBean", userInfo);
                loadActivity(ContactNearbyActivity.class, bundle);
            }
        });
        baiduMap = mapView.getMap();
    }

    @Override
    protected void initData() {
        // Zoom 16 is set before any pan so later target changes keep that zoom.
        MapStatus mMapStatus = new MapStatus.Builder().zoom(16).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        baiduMap.setMyLocationEnabled(true);
        mapView.showZoomControls(false);
        // The fix arrives asynchronously, so the default pan below shows first and refreshMap's
        // pan replaces it.
        startLocation();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(DEFAULT_LOCATION);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_navigation;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the client created last is stopped here; startLocation already stopped earlier
        // ones.
        if (locationClient != null)
            locationClient.stop();
        if (mapView != null)
            mapView.onDestroy();
    }

    @OnClick(R.id.contact_navigation_location)
    void onLocation() {
        startLocation();
    }

    @OnClick(R.id.contact_navigation_client_navigation)
    void onNavigation() {
        if(userInfo==null){
            return;
        }
        final String targetLatitude = userInfo.getLatitude() + "";
        final String targetLongitude = userInfo.getLongitude() + "";
        final String endName = userInfo.getAddress();
        // A null or empty list of installed map apps leads to the browser fallback dialog instead.
        List<AppInfo> list = OpenLocalMapUtil.getAppInfoByPak(getmActivity());
        if (list != null && list.size() > 0) {
            DialogManager.getInstance().createMapChooseDialog(getmActivity(), list, new ChooseDialog.OnChooseListener() {
                @Override
                public void onClick(String packName) {
                    String errorInfo = "没有定位";
                    // Every app branch builds its URI from the current fix; without one, a toast
                    // is shown and nothing opens.
                    if (currentLocation != null) {
                        if (packName.equals(OpenLocalMapUtil.BaiduMap)) {
                            // One converter is reused for both points by setting a new coord
                            // before each convert; the other app branches pass the raw
                            // coordinates.
                            CoordinateConverter converter = new CoordinateConverter();
                            // 待转换坐标类型
                            converter.from(CoordinateConverter.CoordType.COMMON);
                            // 待转换坐标
                            converter.coord(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                            LatLng desLatLng = converter.convert();
                            converter.coord(new LatLng(userInfo.getLatitude(), userInfo.getLongitude()));
                            LatLng desLatLng2 = converter.convert();
                            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(OpenLocalMapUtil.getBaiduMapUri(
                                    desLatLng.latitude + "",
                                    desLatLng.longitude + "",
                                    currentLocation.getAddrStr(),
                                    desLatLng2.latitude + "",
                                    desLatLng2.longitude + "",
                                    endName)));
                            startActivity(it);
                        } else if (packName.equals(OpenLocalMapUtil.MiniMap)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(OpenLocalMapUtil.getGdMapUri(getString(R.string.app_name),
                                            currentLocation.getLatitude() + "",
                                            currentLocation.getLongitude() + "",
                                            currentLocation.getAddrStr(),
                                            targetLatitude + "",
                                            targetLongitude + "",
                                            endName)));
                            startActivity(intent);
                        } else if (packName.equals(OpenLocalMapUtil.TencentMap)) {
                            Intent webIntent = new Intent();
                            webIntent.setAction("android.intent.action.VIEW");
                            webIntent.setData(Uri.parse(OpenLocalMapUtil.getWebTencentMapUri(
                                    currentLocation.getAddrStr(),
                                    currentLocation.getLatitude() + "",
                                    currentLocation.getLongitude() + "",
                                    endName,
                                    targetLatitude,
                                    targetLongitude, getString(R.string.app_name))));
                            // resolveActivity checks that some app can open the URI before the
                            // chooser is shown; otherwise a toast is shown.
                            if (webIntent.resolveActivity(getmActivity().getPackageManager()) != null) {
                                startActivity(Intent.createChooser(webIntent, "请选择浏览器"));
                            } else {
                                ToastUtil.showDefaultToast("没有匹配的程序");
                            }

                        }
                    } else {
                        ToastUtil.showDefaultToast(errorInfo);
                    }
                }
            }).show();

        } else {
            // On confirm, both points are converted as in the Baidu branch and a web map URI is
            // built, which also carries the city of the current fix.
            DialogManager.getInstance().createTipDialog(getContext(), new String[]{"", "您的手机中没有安装地图导航工具,我们将打开浏览器进行web导航"}, new ClickCallback() {
                @Override
                public void onClick() {
                    CoordinateConverter converter = new CoordinateConverter();
                    // 待转换坐标类型
                    converter.from(CoordinateConverter.CoordType.COMMON);
                    // 待转换坐标
                    converter.coord(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                    LatLng desLatLng = converter.convert();
                    converter.coord(new LatLng(userInfo.getLatitude(), userInfo.getLongitude()));
                    LatLng desLatLng2 = converter.convert();
                    Intent webIntent = new Intent();
                    webIntent.setAction("android.intent.action.VIEW");
                    webIntent.setData(Uri.parse(OpenLocalMapUtil.getWebBaiduMapUri(
                            desLatLng.latitude + "",
                            desLatLng.longitude + "",
                            currentLocation.getAddrStr(),
                            desLatLng2.latitude + "",
                            desLatLng2.longitude + "",
                            endName,
                            currentLocation.getAddress().city,
                            getString(R.string.app_name))));
                    if (webIntent.resolveActivity(getmActivity().getPackageManager()) != null) {
                        startActivity(Intent.createChooser(webIntent, "请选择浏览器"));
                    } else {
                        ToastUtil.showDefaultToast("没有匹配的程序");
                    }
                }
            }).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view is paused and resumed along with the fragment.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
}
