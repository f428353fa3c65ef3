/*
 * Lets the user pick a place from a list of nearby points of interest shown under a map, then
 * returns that place's coordinates and address to the caller. initData chooses the starting point
 * from the arguments. Coordinates pan the map and run a 1000 m nearby search. An address alone
 * runs a city search. With neither, it starts the device locator, and each fix runs a 300 m search
 * around its street. Search results go to poiSearchListener, which fills the adapter and pans to
 * the first entry. The toolbar OK button sends the selected entry back with result code 2023.
 */
package com.lorveno.project.ui.checking.missions.location;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.lorveno.project.R;
import com.lorveno.project.ui.adapter.CheckLocationAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.util.ArrayList;
import java.util.List;

public class CheckingLocationFragment extends BaseFragment {
    @BindView(R.id.check_location_mapview)
    MapView mapview;

    @BindView(R.id.check_location_listview)
    ListView mListview;

    /**
     * Set by initMap and reassigned on each location fix. moveToLocation and the pan in initData
     * both rely on initMap having run first.
     */
    private BaiduMap baiduMap;
    private LocationClient locationClient = null;
    private LatLng targetLatLng = null;
    private double latitude = 0, longitude = 0;
    private String address = null;
    private CheckLocationAdapter adapter;
    /**
     * Only one search instance is kept. Each new search destroys the previous one first, and
     * onDestroy releases the last.
     */
    private PoiSearch poiSearch;

    /**
     * On success, reverse geocoding passes its address and location to searchPoi, which gives a
     * 1000 m nearby search. Either callback closes the loading dialog.
     */
    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {

        public void onGetGeoCodeResult(GeoCodeResult result) {
            DialogBuilder.getInstance().dismiss();
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //未能找到结果处理
            }
        }

        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            DialogBuilder.getInstance().dismiss();
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {//检索无结果

            } else {
                String address = result.getAddress();
                searchPoi(address, result.getLocation());
            }

        }
    };

    /**
     * Animates the map centre to latLng and keeps the zoom level that is already set.
     */
    private void moveToLocation(LatLng latLng) {
        MapStatusUpdate u5 = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(u5);
        MapView.setMapCustomEnable(true);
    }

    /**
     * Rebuilds the search so that only the newest request's listener is attached. An empty key is
     * replaced by a fixed fallback keyword. With no location it runs a city search with an empty
     * city name. With a location it runs a nearby search within 1000 m, nearest first. Either
     * search asks for the first page of ten.
     */
    private void searchPoi(String queryKey, LatLng latLng) {
        // 创建POI检索实例
        if (poiSearch != null)
            poiSearch.destroy();
        poiSearch = PoiSearch.newInstance();
        // 设置POI检索监听者
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        if (AppStringUtils.isEmpty(queryKey))
            queryKey = "全国";
        if (latLng == null) {
            poiSearch.searchInCity(new PoiCitySearchOption().city("").keyword(queryKey).pageCapacity(10).pageNum(0));
        } else {
            if (latLng != null) {
                poiSearch.searchNearby(new PoiNearbySearchOption().keyword(queryKey).location(latLng).pageCapacity(10).pageNum(0).radius(1000).sortType(PoiSortType.distance_from_near_to_far));
            } else {
                poiSearch.searchNearby(new PoiNearbySearchOption().keyword(queryKey).location(latLng).pageCapacity(10).pageNum(0).radius(1000).sortType(PoiSortType.distance_from_near_to_far));
            }
        }
    }


    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        public void onGetPoiResult(PoiResult poiResult) {
            DialogBuilder.getInstance().dismiss();
            // A null result, RESULT_NOT_FOUND or a result without points shows the empty view;
            // every other result goes on to the list.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND || poiResult.getAllPoi() == null) {
                ImageView imageView = (ImageView) findView(R.id.empty_view);
                mListview.setEmptyView(imageView);
                return;
            }

            // Entries without a location are dropped, because the OK button reads poiInfo.location
            // and moveToLocation needs a point. For example, ten results with three missing
            // locations leave seven in the adapter. If every entry lacks one, the method returns
            // and the list keeps what it showed before.
            final List<PoiInfo> list = poiResult.getAllPoi();
            // 提取出有经纬度的数据
            List<PoiInfo> tmpList = new ArrayList<PoiInfo>();
            for (PoiInfo info : list) {
                if (info.location != null) {
                    tmpList.add(info);
                }
            }
            if (tmpList.size() == 0)
                return;
            adapter.setData3(tmpList);

            // Nearby searches sort nearest first, so the map centres on the closest listed place.
            boolean isFirst = tmpList.size() > 0 ? true : false;
            if (isFirst) {
                moveToLocation(tmpList.get(0).location);
            }
        }

        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            Logger.print("-----");
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            Logger.print("-----");
        }
    };

    BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Runs for every fix while the client is started, so each valid fix recenters the map
            // and repeats the search.
            if (bdLocation == null || (bdLocation.getLocType() != BDLocation.TypeGpsLocation
                    && bdLocation.getLocType() != BDLocation.TypeNetWorkLocation
                    && bdLocation.getLocType() != BDLocation.TypeOffLineLocation)) {
                DialogBuilder.getInstance().dismiss();
                return;
            }
            // Only GPS, network or offline fixes get this far.
            LatLng point = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // 要移动的点
            baiduMap = mapview.getMap();
            // 构造底图状态

            MapStatus mMapStatus = new MapStatus.Builder().zoom(16).build();
            // The zoom is reset to 16 before the animated pan, so every fix shows the same scale.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
            MapStatusUpdate u5 = MapStatusUpdateFactory.newLatLng(point);
            baiduMap.animateMapStatus(u5);
            MapView.setMapCustomEnable(true);
            // 创建POI检索实例
            if (poiSearch != null)
                poiSearch.destroy();
            poiSearch = PoiSearch.newInstance();
            // 设置POI检索监听者
            poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
            // The fix's street name is the search keyword, and the radius is 300 m, tighter than
            // the 1000 m that searchPoi uses. This is why startLocation asks for addresses.
            String street = bdLocation.getAddress() == null ? null : bdLocation.getAddress().street;
            if (AppStringUtils.isEmpty(street))
                street = "全国";
            poiSearch.searchNearby(new PoiNearbySearchOption().keyword(street)
                    .location(point).pageCapacity(10).pageNum(0).radius(300).sortType(PoiSortType.distance_from_near_to_far));
            // The dialog closes as soon as the request is sent. poiSearchListener dismisses it
            // again when the results arrive.
            DialogBuilder.getInstance().dismiss();

        }
    };

    public static CheckingLocationFragment newInstance() {
        return new CheckingLocationFragment();
    }

    /**
     * Removes two of the map's child views by index. After the first removal the indices shift, so
     * the second call removes what was originally the fourth child. It also hides the zoom buttons
     * and turns off all gestures, so only code moves the map, and sets zoom 16.
     */
    private void initMap() {
        baiduMap = mapview.getMap();
        mapview.removeViewAt(1);
        mapview.removeViewAt(2);
        mapview.showZoomControls(false);
        baiduMap.getUiSettings().setAllGesturesEnabled(false);
        MapStatus mMapStatus = new MapStatus.Builder().zoom(16).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    /**
     * Uses the application context and high-accuracy mode, with gcj02 coordinates and addresses
     * turned on. Fixes keep arriving at locationListener until onStop stops the client.
     */
    private void startLocation() {
        locationClient = new LocationClient(getmActivity().getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption
                .setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationClientOption.setCoorType("gcj02");
        locationClientOption.setIsNeedAddress(true);
        locationClient.setLocOption(locationClientOption);
        locationClient.start();
    }

    /**
     * Tapping a row only marks it as selected and redraws the list. The choice is sent back only
     * by the OK button.
     */
    private void initList() {
        adapter = new CheckLocationAdapter(getmActivity());
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long ID) {
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        DialogBuilder.getInstance().withLoading(getmActivity(), "加载中...").show();
        setTopTitle("定位");
        setMainTitleRightTextAndClick(R.string.ok, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                Bundle bundle = new Bundle();
                // A missing item or an empty address shows a toast and keeps the screen open.
                // Otherwise latitude, longitude and "addr" go back through backActivity with code
                // 2023.
                PoiInfo poiInfo = (PoiInfo) adapter.getItem(adapter.getSelectedIndex());
                if (poiInfo == null) {
                    ToastUtil.showDefaultToast("地址无效!");
                    return;
                }
                if (AppStringUtils.isEmpty(poiInfo.address)) {
                    ToastUtil.showDefaultToast("地址无效，请重新选择!");
                    return;
                }
                bundle.putDouble("latitude", poiInfo.location.latitude);
                bundle.putDouble("longitude", poiInfo.location.longitude);
                bundle.putString("addr", poiInfo.address);
                backActivity(2023, bundle);
            }
        });
        // These two run before the argument handling, because the searches fill the adapter and
        // the pan uses baiduMap.
        initList();
        initMap();
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A latitude of exactly 0, which is also what an absent key gives, counts as no
            // coordinates. For example, latitude 31.2 with longitude 121.4 pans there and searches
            // within 1000 m, using the "address" argument or the fallback keyword when that is
            // empty.
            if (0 != bundle.getDouble("latitude")) {
                latitude = bundle.getDouble("latitude");
                longitude = bundle.getDouble("longitude");
                targetLatLng = new LatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
                MapStatusUpdate u5 = MapStatusUpdateFactory.newLatLng(targetLatLng);
                baiduMap.animateMapStatus(u5);
                if (!AppStringUtils.isEmpty(bundle.getString("address"))) {
                    address = bundle.getString("address");
                }
                searchPoi(bundle.getString("address"), targetLatLng);
            } else if (!AppStringUtils.isEmpty(bundle.getString("address"))) {
                address = bundle.getString("address");
                searchPoi(bundle.getString("address"), null);
            } else startLocation();
            // A non-empty "title" argument replaces the default title set above.
            if (!AppStringUtils.isEmpty(bundle.getString("title", ""))) {
                setTopTitle(bundle.getString("title", ""));
            }
        } else {
            // With no arguments nothing is searched, so the dialog closes at once and the list
            // stays empty.
            DialogBuilder.getInstance().dismiss();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_location;
    }

    /**
     * Releases the last search instance and shuts down the map view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != poiSearch)
            poiSearch.destroy();
        if (null != mapview)
            mapview.onDestroy();
    }

    /**
     * Passes pause and resume to the map view so that it follows the fragment's lifecycle.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mapview)
            mapview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mapview)
            mapview.onResume();
    }
    /**
     * Stops location updates. Nothing shown here restarts them when the fragment becomes visible
     * again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != locationClient)
            locationClient.stop();
    }
}
