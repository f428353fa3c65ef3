/*
 * Shows a Baidu map centered on the check-in location passed in arguments, with that location's
 * address in a text view. Each time the user finishes moving the map, a nearby POI search runs
 * around the new map center, and its results are only logged. Confirming returns the argument
 * location to the previous screen. The fragment forwards the map view's lifecycle calls and
 * destroys the POI search on stop.
 */
package com.lorveno.project.ui.outchecking.locationchange;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.Logger;

public class CheckingLocationChangeFragment extends BaseFragment {
    private BDLocation location;
    private PoiSearch poiSearch;
    @BindView(R.id.map_center)
    MapView mapView;
    @BindView(R.id.tv_mylocation)
    TextView tvLocation;

    @Override
    protected void initViews() {
        setTopTitle(R.string.error_set_location,true);
        // Reads the parcelable the activity copied from its intent extras. If it is missing, the
        // method returns before the text, camera or map listener are set, so map moves then
        // trigger no search.
        location = getArguments().getParcelable("bdLocation");
        if (location ==null){
            return;
        }
        tvLocation.setText(location.getAddrStr());
        LatLng center = new LatLng(location.getLatitude(),location.getLongitude());
        BaiduMap baiduMap = mapView.getMap();
        // Animates to zoom 19, centered on the received coordinates.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(center).zoom(19).build()));
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_address_baidu;
    }

    @OnClick(R.id.bt_confirm_location)
    void locationResult(){
        Bundle bundle = new Bundle();
        bundle.putParcelable("bdLocation",location);
        backActivity(17,bundle);
    }
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            Logger.info("===","===");
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            Logger.info("===","===");
            LatLng defineLatLng = new LatLng(mapStatus.target.latitude,mapStatus.target.longitude);
            // Each pan ends with a fresh search. The previous PoiSearch is destroyed first, so
            // only one instance is alive.
            if (poiSearch != null){
                poiSearch.destroy();
            }
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
            // Searches around the map's final center with the keyword "地址" ("address") and
            // requests page 10.
            poiSearch.searchNearby(new PoiNearbySearchOption().location(defineLatLng).keyword("地址").pageNum(10));
        }
    };

    /**
     * Each result callback only logs. None of them updates location or tvLocation.
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            Logger.info("===","===");
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            Logger.info("===","===");
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            Logger.info("===","===");
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Nulling after destroy lets the next map-move finish create a new search and skip a
        // second destroy on the old one.
        if (poiSearch != null){
            poiSearch.destroy();
            poiSearch = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Baidu's MapView needs the host's pause, resume and destroy calls. The null checks cover
        // calls made when the view field is not bound.
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }
}
