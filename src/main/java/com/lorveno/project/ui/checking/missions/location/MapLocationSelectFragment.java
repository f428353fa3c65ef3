/*
 * Lets the user pick an address on a map and returns it to the fragment that opened this one. At
 * startup it reads the arguments. With a nonzero latitude it centres the map there and searches
 * for points of interest nearby. With only an address it searches that text. With neither it asks
 * for a location fix. A fix goes through the fragment's handler to recentre the map and search
 * near it, and every time the map stops moving, a reverse geocode of its centre starts a new
 * nearby search. Results that have coordinates fill both the main list and the search dialog's
 * list. Confirming sends result code 2023 with latitude, longitude and address, then pops the
 * fragment.
 */
package com.lorveno.project.ui.checking.missions.location;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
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
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.onclick.OnCancleClickListener;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.adapter.LocationAdapter;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.ScrollListView;
import com.lorveno.project.widgets.basic.GlobalEditText;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.calvafen.frame.util.RUIKeyboardHelper;

import java.util.ArrayList;
import java.util.List;

public class MapLocationSelectFragment extends BasicFragment implements  BDLocationListener, LocationContract.LocationView {


    @BindView(R.id.lv_location_seelct)
    ScrollListView mListview;
    @BindView(R.id.mv_location_seelct)
    MapView mapView;
    @BindView(R.id.et_location_seelct)
    GlobalTextView et_search;
    @BindView(R.id.iv_location_seelct_empty)
    ImageView emptyView;
    @BindView(R.id.sv_location_seelct)
    ScrollView scrollListView;


    /**
     * dialogAdapter, dialogListView and searchInput stay null until the search dialog is first
     * opened.
     */
    private LocationAdapter mainAdapter;
    private LocationAdapter dialogAdapter;
    private ScrollListView dialogListView;
    private  GlobalEditText searchInput;

    private BaiduMap baiduMap;
    private LocationClient locationClient = null;
    private PoiSearch poiSearch;
    private  GeoCoder geoCoder ;
    /**
     * True once a search was started from the dialog. While it is set, handleLocation reruns the
     * dialog text search instead of moving the map. The dialog's dismiss listener clears it.
     */
    private boolean searchFromDialog = false;
    /**
     * Set only from a non-empty address argument; when set, confirming asks before the old address
     * is replaced.
     */
    private String originalAddress = null;
    private LocationContract.LocationPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_map_location_select;
    }

    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (LocationContract.LocationPresenter) presenter;
    }

    @Override
    public void finish() {
        popBackStack();
    }

    @Override
    protected void initView() {

    }

    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // Only reverse geocoding is requested in this class; a failed forward result just
            // closes any loading dialog.
            if(geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR){

            }else{
                DialogTool.getInstance().disMiss();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if(reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR){
                // A good reverse geocode of the map centre feeds its address text and position
                // into a nearby search, so moving the map refreshes the list.
                String address = reverseGeoCodeResult.getAddress();
                LatLng target = reverseGeoCodeResult.getLocation();
                searchPoi(address,target);
            }else {
                DialogTool.getInstance().disMiss();
            }

        }
    };


    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            // An empty or missing result list leaves both lists showing their earlier rows.
            if(poiResult.getAllPoi() == null || poiResult.getAllPoi().size() == 0)
                return;

            showPoiResults(poiResult.getAllPoi());
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            if(poiDetailResult.error == SearchResult.ERRORNO.NO_ERROR){

            }else{

            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    @Override
    protected void processMessage(Message inputMessage) {
        super.processMessage(inputMessage);
        // The bundle is read as a location fix from handleLocation: the map recentres on it and a
        // nearby search runs with the street as keyword.
        if (inputMessage.getData() != null) {
            Bundle bundle = inputMessage.getData();
            LatLng latLng = new LatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
            reDrawMap(baiduMap, latLng);
            searchPoi(bundle.getString("addr") ,latLng);

        }

    }

    @Override
    protected void initData() {
        // The toolbar OK button confirms the checked row of the main list, not the dialog list.
        setRightTextButtonById(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelection(false);
            }
        });
        // Both setups must come before any search or recentring, because results go to mainAdapter
        // and reDrawMap needs baiduMap.
        initMainList();
        initMap();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getDouble returns 0 for a missing key, so a missing latitude and a latitude of
            // exactly 0 both take the address-only branch.
            if (0 != bundle.getDouble("latitude")) {
                double latitude = bundle.getDouble("latitude");
                double longitude = bundle.getDouble("longitude");
                LatLng target = new LatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude"));
                reDrawMap(baiduMap, target);
                if(!StringUtils.isEmpty(bundle.getString("address")))
                    originalAddress = bundle.getString("address");
                // Searches near the given point with the address as keyword; an empty address
                // falls back to the fixed keyword in searchPoi.
                searchPoi(bundle.getString("address") ,target);
            } else {
                if (!StringUtils.isEmpty(bundle.getString("address"))) {
                    originalAddress = bundle.getString("address");
                    searchPoi(bundle.getString("address"), (LatLng) null);
                } else {
                    // With no coordinates and no address, the first list comes from the device's
                    // own location.
                    startLocation();
                }
            }
        }

    }

    /**
     * Packs the fix's street, latitude and longitude into message 1000 for processMessage. If a
     * dialog search is active, the fix only reruns the dialog text search and the message is never
     * sent.
     */
    private void handleLocation(BDLocation location) {
        Message message = new Message();
        message.what = 1000;
        Bundle bundle = new Bundle();
        bundle.putString("addr", location.getStreet());
        bundle.putDouble("latitude", location.getLatitude());
        bundle.putDouble("longitude", location.getLongitude());
        message.setData(bundle);
        if (searchFromDialog) {
            if (searchInput != null) {
                searchPoi(searchInput.getText().toString().trim(), (LatLng) null);
            }
        } else {
            getHandler().sendMessage(message);
        }
    }

    /**
     * Each call destroys the previous poiSearch and makes a new one; onDestroy releases the last.
     */
    private void searchPoi(String address, LatLng target) {
        if (poiSearch != null)
            poiSearch.destroy();
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
        // With no point, the keyword is searched by city. With a point, the search covers 500
        // metres around it, nearest first. Both ask for up to 30 results from page 0; for example,
        // a map-centre reverse geocode supplies a point and takes the nearby branch.
        String searchHint = " ";
        if(StringUtils.isEmpty(address))
            searchHint = "全国";
        else
            searchHint = address;
        if(null == target){
            poiSearch.searchInCity(new PoiCitySearchOption().city("").keyword( searchHint).pageCapacity(30).pageNum(0));
        }else{
            poiSearch.searchNearby(new PoiNearbySearchOption().keyword(searchHint).location(target).pageCapacity(30).pageNum(0).radius(500).sortType(PoiSortType.distance_from_near_to_far));
        }


    }


    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MapLocationSelectFragment.class));
    }

    /**
     * parse poi result
     */
    private void showPoiResults(List<PoiInfo> list) {
        List<PoiInfo> polist = new ArrayList<PoiInfo>();

        // Only entries with coordinates are kept, because confirmSelection rejects a row without a
        // location.
        for (PoiInfo poi : list) {
            if (poi.location != null)
                polist.add(poi);
        }
        if (0 == polist.size())
            return;

        // Both lists get the same filtered results; the dialog list exists only after the dialog
        // has been opened once.
        if (null != dialogAdapter) {
            dialogAdapter.setListAndNotifyDataSetChanged(polist);
        }

        if (null != mainAdapter) {
            mainAdapter.setListAndNotifyDataSetChanged(polist);
        }
        DialogTool.getInstance().disMiss();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the search, the geocoder, the location client and the map view that this
        // fragment created.
        if (poiSearch != null)
            poiSearch.destroy();
        if (geoCoder != null)
            geoCoder.destroy();
        if (locationClient != null)
            locationClient.stop();
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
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
    public void onReceiveLocation(BDLocation bdLocation) {
        // Unregistering after the first fix means each startLocation call delivers one result; the
        // client itself keeps running until it is replaced or onDestroy stops it.
        locationClient.unRegisterLocationListener(this);
        LatLng myLocation = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        handleLocation(bdLocation);

    }

    private void confirmSelection(boolean isDialog) {
        LocationAdapter adapterVar = isDialog ? dialogAdapter : mainAdapter;
        // The row comes from the chosen adapter's checked index; a missing item or one with no
        // location is refused with a message.
        final PoiInfo poiInfo = adapterVar.getItem(adapterVar.getCheck());
        if(null == poiInfo || null == poiInfo.location)
        {
            showMsg("地址无效，请重新选择!");
            return;
        }
        // When an original address exists, the user must confirm replacing it, and cancelling
        // keeps the fragment open. Both paths send the same bundle under result code 2023.
        if (StringUtils.isNotEmpty(originalAddress)) {
            DialogTool.getInstance().showTwoButtonDialog(getContext(),new String[]{getString(R.string.map_old_address),
                    getString(R.string.map_dialog_cover_address),getString(R.string.map_replace)}, new OnEnsureClickListener() {
                @Override
                public void onClick() {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("latitude", poiInfo.location.latitude);
                    bundle.putDouble("longitude", poiInfo.location.longitude);
                    // 修改地址
                    bundle.putString("addr", poiInfo.address);
                    setFragmentResult(2023, bundle);
                    popBackStack();
                }
            }, new OnCancleClickListener() {
                @Override
                public void onClick() {

                }
            }).show();
        } else {
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", poiInfo.location.latitude);
            bundle.putDouble("longitude", poiInfo.location.longitude);
            // 修改地址
            bundle.putString("addr", poiInfo.address);
            setFragmentResult(2023, bundle);
            popBackStack();
        }

    }

    private void initMainList() {
        mainAdapter = new LocationAdapter(getContext());
        mListview.setAdapter(mainAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a main-list row only marks it as checked; the OK button commits it.
                mainAdapter.setCheck(position);
                mainAdapter.notifyDataSetChanged();
            }
        });
    }

    private void startLocation() {
        // Stopping any previous client keeps just one running. Each call builds a new client that
        // asks for address details, which handleLocation reads through getStreet.
        if (locationClient != null)
            locationClient.stop();
        locationClient = new LocationClient(getContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("gcj02");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        // Children shift down after the first removal, so the second call removes the child that
        // was originally at index 3, not index 2.
        mapView.removeViewAt(1);
        mapView.removeViewAt(2);
        mapView.showZoomControls(false);
        // Zoom 16 is set once here; reDrawMap only moves the centre and keeps this zoom.
        MapStatus mapstatus = new MapStatus.Builder().zoom(16).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapstatus));
        baiduMap.setMyLocationEnabled(true);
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
                // Runs after every finished pan or zoom, including the animation from reDrawMap,
                // so recentring on a fix also sets off a second search around the new centre.
                LatLng target = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
                if (geoCoder != null)
                    geoCoder.destroy();
                // The previous geocoder is destroyed and replaced, so only the latest request has
                // a live geocoder.
                geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                reverseGeoCodeOption.location(target);
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
            }
        });

    }

    private void showSearchDialog() {
        // Each opening builds a new dialog, input, list and adapter that replace the previous
        // ones, so showPoiResults fills only the latest dialog list.
        final Dialog dialog = new Dialog(getContext(), R.style.fullscreen);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_search_location, null);
        dialog.setContentView(view);
        searchInput = (GlobalEditText) view.findViewById(R.id.et_dialog_search_location);
        dialogListView = (ScrollListView) view.findViewById(R.id.lv_dialog_search_location);
        dialogAdapter = new LocationAdapter(getContext());
        dialogListView.setAdapter(dialogAdapter);
        dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unlike the main list, picking a dialog row confirms it at once.
                dialogAdapter.setCheck(position);
                RUIKeyboardHelper.hideKeyboard(view);
                confirmSelection(true);
            }
        });

        view.findViewById(R.id.iv_dialog_search_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RUIKeyboardHelper.hideKeyboard(v);
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // However the dialog closes, clearing the flag lets later location fixes move the
                // map again.
                searchFromDialog = false;
            }
        });

        view.findViewById(R.id.tv_dialog_search_location).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RUIKeyboardHelper.hideKeyboard(v);
                // The flag is set before searching, so a location fix that arrives while the
                // dialog is open reruns this text search.
                searchFromDialog = true;
                searchPoi(searchInput.getText().toString().trim(),(LatLng) null);

            }
        });

        dialog.show();


    }

    @OnClick(R.id.et_location_seelct)
    void search() {
        showSearchDialog();
    }

    @OnClick(R.id.iv_location_seelct_currrent)
    void reSetAddress(){
        // Requests a new fix; when it arrives the map recentres and a nearby search runs, unless a
        // dialog search is still active.
        startLocation();

    }

    /*重新画地图。
    map：百度地图对象
    LatLng：经纬度
     */
    public void reDrawMap(BaiduMap map, LatLng latLng) {
        // Animates the camera to the point at the current zoom; when the animation ends,
        // onMapStatusChangeFinish runs.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(latLng);
        map.animateMapStatus(mapStatusUpdate);
    }
}
