/*
 * Finds stored contacts that lie within 3000 or 5000 metres of a search centre and shows them as
 * map markers and as a list sorted by distance from the user. initView loads contacts, reads the
 * contact to centre on from the arguments and wires the list, marker and map-drag listeners;
 * initData sets up the map and asks for a location fix. That fix, and every map drag that ends in
 * a reverse geocode, leads to QueryRange, which filters on a background thread and hands the list
 * to disRangeUser for the adapter and markers. currentLocation, reverseGeoResult and rangeMeters
 * are shared by all these paths and decide where each query is centred and how wide it is. Rows
 * and markers keep one checked contact in step, and a checked row offers navigation, details and
 * an attendance screen.
 */
package com.lorveno.project.fragment.contacts;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.attendance.AttendanceOutFragment;
import com.lorveno.project.fragment.attendance.view.MapMarkerView;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.ui.dialog.DialogView;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.OpenLocalMapUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.base.AppInfo;
import com.lorveno.project.widgets.base.PullItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.MultiItemTypeAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactNearbyFragment extends BasicFragment {

    @BindView(R.id.contact_nearby_map)
    MapView mapView;
    @BindView(R.id.contact_nearby_position_icon)
    ImageView contactNearbyPositionIcon;
    @BindView(R.id.contact_nearby_position_add)
    TextView contactNearbyPositionAdd;
    @BindView(R.id.contact_nearby_5)
    TextView contactNearby5;
    @BindView(R.id.contact_nearby_10)
    TextView contactNearby10;
    @BindView(R.id.contact_nearby_list)
    EmptyRecyclerView mRecyclerView;
    /**
     * Taken from mapView in initView; everything that draws on or moves the map goes through it.
     */
    BaiduMap baiduMap;
    ContactNearbyAdapter adapter;
    /**
     * Replaced on each startLocating; onDestroy stops whichever one is current.
     */
    private LocationClient locationClient;
    /**
     * Contacts with stored coordinates, loaded in initView and reloaded in QueryRange only if
     * still null; every query reuses this list and overwrites each entry's distance.
     */
    private List<UserInfoBean> allContacts;
    /**
     * Holds the latest query result; QueryRange builds a new instance on each run.
     */
    private List<UserInfoBean> nearbyContacts;
    /**
     * Search radius in metres: 3000 for the contact_nearby_5 tab, 5000 for contact_nearby_10. It
     * is set on a tab click even without a fix, so the next query uses it.
     */
    private int rangeMeters = 3000;
    /**
     * Null until the first fix arrives; tab clicks and geocode results skip querying while it is
     * null, because list distances are measured from it.
     */
    private BDLocation currentLocation;
    /**
     * Fixed fallback map centre that initData uses when no contact was passed in.
     */
    private static final LatLng defaultLocation = new LatLng(22.533474, 114.027166);
    /**
     * Contact read from the arguments; its position is the search centre until a reverse geocode
     * result exists.
     */
    private UserInfoBean targetUser;
    /**
     * Null until the first successful reverse geocode; from then on it is the search centre for
     * tab clicks, and nothing here resets it.
     */
    ReverseGeoCodeResult reverseGeoResult;
    private GeoCoder geoCoder;

    /**
     * Switches the tab styling and radius, then requeries. Example: tapping contact_nearby_10
     * after a drag searches 5000 m around the geocoded map centre, while before any drag it
     * searches around targetUser; in both cases list distances come from the user's fix.
     */
    @OnClick({R.id.contact_nearby_5, R.id.contact_nearby_10})
    void myOnclick(View v) {
        double requestLatitude;
        double requestLongitude;
        double userLatitude;
        double userLongitude;
        int range;
        switch (v.getId()) {
            case R.id.contact_nearby_5:
                setTabSelected(contactNearby5, true);
                setTabSelected(contactNearby10, false);
                rangeMeters = 3000;
                // With no fix the tab still changes and rangeMeters is kept, so the first fix will
                // query with it.
                if (currentLocation == null) return;
                if (reverseGeoResult != null) {
                    requestLatitude = reverseGeoResult.getLocation().latitude;//拖动后
                    requestLongitude = reverseGeoResult.getLocation().longitude;
                } else {
                    requestLatitude = targetUser.getLatitude();//初始进来
                    requestLongitude = targetUser.getLongitude();
                }
                userLatitude = currentLocation.getLatitude();//自己点
                userLongitude = currentLocation.getLongitude();
                range = 3000;
                break;
            case R.id.contact_nearby_10:
                setTabSelected(contactNearby5, false);
                setTabSelected(contactNearby10, true);
                rangeMeters = 5000;
                if (currentLocation == null) return;
                if (reverseGeoResult != null) {
                    requestLatitude = reverseGeoResult.getLocation().latitude;//拖动后
                    requestLongitude = reverseGeoResult.getLocation().longitude;
                } else {
                    requestLatitude = targetUser.getLatitude();//初始进来
                    requestLongitude = targetUser.getLongitude();
                }
                userLatitude = currentLocation.getLatitude();//自己点
                userLongitude = currentLocation.getLongitude();
                range = 5000;
                break;
            // Any other id leaves all state untouched.
            default:
                return;
        }

        QueryRange(requestLatitude, requestLongitude, userLatitude, userLongitude, range);
    }

    /**
     * If the row is off screen, scrolls until it is visible; if it is laid out, scrolls by its top
     * offset so it lands at the top. Example: visible rows 4 to 9 and position 6 give child index
     * 2, scrolled by that child's top, while position 12 uses smoothScrollToPosition.
     */
    private void scrollToChild(RecyclerView rv, int position) {
        int n = position;
        int firstPosition = rv.getChildLayoutPosition(rv.getChildAt(0));
        int lastPosition = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));
        if (n < firstPosition || n > lastPosition) {
            rv.smoothScrollToPosition(n);
        } else {
            int child = n - firstPosition;
            // Guards the child index in case the child count differs from the span of layout
            // positions.
            if (child >= 0 && child < rv.getChildCount()) {
                int top = rv.getChildAt(child).getTop();
                rv.smoothScrollBy(0, top);
            }
        }
    }

    /**
     * Animates only the centre; zoom and the other status values stay as they are.
     */
    private void moveMapTo(LatLng latLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Offers a route from the user's fix to the given point. With map apps installed, the user
     * picks one from a dialog; otherwise a confirm dialog opens a web route in a browser. Target
     * coordinates arrive as strings and are parsed with StringUtils.stringToDouble where they must
     * be converted.
     */
    private void showNavigationDialog(final String latitude, final String longitude, final String addressStr) {
        final List<AppInfo> infos = OpenLocalMapUtil.getAppInfoByPak(getContext());
        if (infos != null && infos.size() > 0) {
            DialogTool.getInstance().showLocationChoiceDialog(getContext(), infos,
                    new DialogView.OnNavigationLocationMethodCallback() {
                        @Override
                        public void onClick(String mapType) {
                            // Checked at click time rather than when the dialog opens, because the
                            // fix can arrive in between.
                            if (currentLocation == null) {
                                showMsg("没有定位");
                                return;
                            }
                            // The fix is requested as gcj02 in startLocating, and COMMON converts
                            // from that system to the map SDK's own coordinates, which the
                            // BaiduMap URI receives; the contact's point is converted the same
                            // way.
                            if (mapType.equals(OpenLocalMapUtil.BaiduMap)) {
                                CoordinateConverter converter = new CoordinateConverter();
                                converter.from(CoordinateConverter.CoordType.COMMON);
                                // sourceLatLng待转换坐标点 LatLng类型
                                converter.coord(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                                LatLng convertBaidu = converter.convert();
                                converter.coord(new LatLng(StringUtils.stringToDouble(latitude), StringUtils.stringToDouble(longitude)));
                                LatLng convertTargetBaidu = converter.convert();
                                String uri = OpenLocalMapUtil.getBaiduMapUri(convertBaidu.latitude + "", convertBaidu.longitude + ""
                                        , currentLocation.getAddrStr(), convertTargetBaidu.latitude + "", convertTargetBaidu.longitude + "", addressStr);
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                startActivity(intent);
                            } else if (mapType.equals(OpenLocalMapUtil.MiniMap)) {
                                // This choice gets the raw gcj02 fix and the contact coordinates
                                // without conversion.
                                String uri = OpenLocalMapUtil.getGdMapUri(getString(R.string.app_name), currentLocation.getLatitude() + "", currentLocation.getLongitude() + ""
                                        , currentLocation.getAddrStr(), latitude, longitude, addressStr);
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                startActivity(intent);
                            } else if (mapType.equals(OpenLocalMapUtil.TencentMap)) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                String uri = OpenLocalMapUtil.getWebTencentMapUri(currentLocation.getAddrStr(), currentLocation.getLatitude() + "", currentLocation.getLongitude() + "",
                                        addressStr, latitude, longitude, getString(R.string.app_name));
                                intent.setData(Uri.parse(uri));
                                // resolveActivity returns null when nothing can handle the URI, in
                                // which case startActivity would fail, so a message is shown
                                // instead.
                                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                                } else {
                                    showMsg("没有匹配的程序");
                                }
                            }
                        }
                    }).show();
        } else {
            DialogTool.getInstance().showTwoButtonDialog(getContext(), new String[]{"", "您的手机中没有安装地图导航工具,我们将打开浏览器进行web导航"},
                    new OnEnsureClickListener() {
                        @Override
                        public void onClick() {
                            if (currentLocation == null) {
                                showMsg("没有定位");
                                return;
                            }
                            // Same conversion as the BaiduMap choice; the web URI also needs the
                            // fix's city, which setIsNeedAddress(true) in startLocating asks for.
                            CoordinateConverter converter = new CoordinateConverter();
                            converter.from(CoordinateConverter.CoordType.COMMON);
                            // sourceLatLng待转换坐标点 LatLng类型
                            converter.coord(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                            LatLng convertBaidu = converter.convert();
                            converter.coord(new LatLng(StringUtils.stringToDouble(latitude), StringUtils.stringToDouble(longitude)));
                            LatLng convertTargetBaidu = converter.convert();
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            String uri = OpenLocalMapUtil.getWebBaiduMapUri(convertBaidu.latitude + "", convertBaidu.longitude + ""
                                    , currentLocation.getAddrStr(), convertTargetBaidu.latitude + "", convertTargetBaidu.longitude + "", addressStr,
                                    currentLocation.getAddress().city,
                                    getString(R.string.app_name));
                            intent.setData(Uri.parse(uri));
                            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                                startActivity(Intent.createChooser(intent, "请选择浏览器"));
                            } else {
                                showMsg("没有匹配的程序");
                            }
                        }
                    }).show();
        }
    }

    /**
     * Redraws the map overlays for a query result. clear() also removes the self marker added by
     * the location listener, so it is redrawn here from currentLocation. Each contact marker
     * carries its SysID under "SysId" in extraInfo, which the marker click listener uses to find
     * the row, while the self marker has none. Labels use the first character of the name, or
     * empty text when the name is empty.
     */
    private void showNearbyMarkers(List<UserInfoBean> beanList) {
        baiduMap.clear();
        for (UserInfoBean bean : beanList) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            MapMarkerView markerView = new MapMarkerView(getContext());
            markerView.setDisPlay(StringUtils.stringToInt(bean.getPostID()), StringUtils.isEmpty(bean.getUserName()) ? "" : bean.getUserName().substring(0, 1));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
            Bundle bundle = new Bundle();
            bundle.putString("SysId", bean.getSysID());
            MarkerOptions option = new MarkerOptions().position(latLng).extraInfo(bundle).icon(bitmapDescriptor);
            baiduMap.addOverlay(option);
        }
        if (currentLocation != null) {
            LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            MapMarkerView markerView = new MapMarkerView(getContext());
            markerView.setDisPlay(StringUtils.stringToInt(getUserId()), StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getUserName()) ? "" : GlobalPreference.getInstance(getContext()).getUserName().substring(0, 1));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
            MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
            baiduMap.addOverlay(option);
        }
        // Recentres on targetUser only before any reverse geocode, so after a drag the map stays
        // where the user left it.
        if (reverseGeoResult == null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(targetUser.getLatitude(), targetUser.getLongitude()));
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    /**
     * One GeoCoder is created on first use and reused for every request. Its result always
     * arrives in geoCodeListener.
     */
    private void reverseGeoCode(LatLng latLng) {
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
            geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    /**
     * Stops any previous client so two never deliver to the same listener, then starts a fresh
     * one. High-accuracy mode, gcj02 coordinates and address lookup are requested; the address
     * fills getAddrStr and getAddress, which the listener and navigation read.
     */
    private void startLocating() {
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(getContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Only reverse results drive the screen. A failure of either kind dismisses the progress
     * dialog so it does not stay up, and the previous centre is kept.
     */
    OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                DialogTool.getInstance().disMiss();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                DialogTool.getInstance().disMiss();
                return;
            }
            // The stored result becomes the search centre for later tab clicks, and the query
            // below uses the current rangeMeters.
            reverseGeoResult = result;
            contactNearbyPositionAdd.setText(result.getAddress());
            // Without a fix the address is still shown, but no query runs.
            if (currentLocation == null) return;
            QueryRange(result.getLocation().latitude, result.getLocation().longitude, currentLocation.getLatitude(), currentLocation.getLongitude(), rangeMeters);
        }
    };

    /**
     * Orders by ascending distance field. In QueryRange that field holds the distance from the
     * user's fix for every kept contact, so 450 m sorts before 1200 m.
     */
    public class order implements Comparator<UserInfoBean> {
        @Override
        public int compare(UserInfoBean lhs, UserInfoBean rhs) {
            return Double.compare(lhs.getDistance(), rhs.getDistance());
        }
    }

    /**
     * requestLatitude and requestLongitude give the search centre. targetLatitude and
     * targetLongitude give the point that displayed distances are measured from, which callers
     * pass as the user's own fix. Filtering and sorting run on one shared background thread, one
     * query at a time. The result is handled on the main thread.
     */
    public void QueryRange(final double requestLatitude, final double requestLongitude, final double targetLatitude, final double targetLongitude, final int rangeMeters) {
        // The distance field does two jobs: the distance to the search centre decides membership,
        // strictly below rangeMeters, then each kept contact has it overwritten with the distance
        // to the target point. Example: a contact 2500 m from the centre passes a 3000 m range and
        // may then show 800 m from the user, while one exactly 3000 m away is left out. Excluded
        // contacts keep their centre distance.
        Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<UserInfoBean>> e) throws Exception {
                // Reloads only when the list is still null; an empty list is kept and not reread.
                if (allContacts == null) {
                    allContacts = DBContacts.getInstance().getLocationList();
                }
                // A new list instance is filled on every query.
                if (nearbyContacts == null) {
                    nearbyContacts = new ArrayList<>();
                } else {
                    nearbyContacts = new ArrayList<>();
                }
                // Null or empty contacts give an empty list, which still reaches disRangeUser and
                // clears the markers.
                if (allContacts != null && allContacts.size() > 0) {
                    for (final UserInfoBean userInfoBean : allContacts) {
                        userInfoBean.setDistance(DistanceUtil.getDistance(new LatLng(userInfoBean.getLatitude(), userInfoBean.getLongitude()), new LatLng(requestLatitude, requestLongitude)));
                        if (userInfoBean.getDistance() < rangeMeters) {
                            userInfoBean.setDistance(DistanceUtil.getDistance(new LatLng(userInfoBean.getLatitude(), userInfoBean.getLongitude()), new LatLng(targetLatitude, targetLongitude)));
                            nearbyContacts.add(userInfoBean);
                        }
                    }
                }
                Collections.sort(nearbyContacts, new order());
                //后续执行
                e.onNext(nearbyContacts);
            }
            //指定订阅者的缓存大小
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.single())//在后台线程中进行转换操作
                .observeOn(AndroidSchedulers.mainThread())//回到主线程
                .subscribe(new Consumer<List<UserInfoBean>>() {
                    @Override
                    public void accept(List<UserInfoBean> infoBeans) throws Exception {
                        // Runs on the main thread, so disRangeUser can touch the adapter and the
                        // map.
                        dismiss();
                        disRangeUser(infoBeans);
                    }
                });
    }


    /**
     * Selected tab: white text on blue; unselected: blue text on white.
     */
    protected void setTabSelected(TextView textView, boolean isCheck) {
        Resources resources = getResources();
        textView.setTextColor(isCheck ? resources.getColor(R.color.white) : resources.getColor(R.color.app_color_blue));
        textView.setBackgroundColor(isCheck ? getResources().getColor(R.color.app_color_blue) : getResources().getColor(R.color.white));
    }

    /**
     * A null list is ignored and leaves list and markers as they were; otherwise the adapter gets
     * the list before the markers are redrawn from it.
     */
    public void disRangeUser(List<UserInfoBean> nearbyContacts) {
        if (nearbyContacts == null) return;
        adapter.setData4(nearbyContacts);
        showNearbyMarkers(nearbyContacts);
    }


    @Override
    protected void initData() {
        // Zoom is set once without animation; later moves change only the centre, so it stays at
        // 16 until the user zooms.
        MapStatus mMapStatus = new MapStatus.Builder().zoom(16f).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        baiduMap.setMyLocationEnabled(true);
        mapView.showZoomControls(false);
        // Location starts first. The map sits on the contact, or on defaultLocation when there is
        // no contact, until the first fix arrives.
        startLocating();
        moveMapTo(targetUser != null ? new LatLng(targetUser.getLatitude(), targetUser.getLongitude()) : defaultLocation);
    }

    @Override
    protected void initView() {
        // The progress dialog stays up until the first fix, a failed geocode or a query result
        // dismisses it.
        DialogTool.getInstance().showLoadProgressBar(getContext(), "定位中...").show();
        // Loaded here so QueryRange normally finds the list already cached.
        allContacts = DBContacts.getInstance().getLocationList();
        baiduMap = mapView.getMap();
        setTabSelected(contactNearby5, true);
        setTabSelected(contactNearby10, false);
        if (getArguments() != null) {
            // Argument key is "UserInfoBean"; the contact's stored address shows until a reverse
            // geocode replaces it.
            targetUser =
                    (UserInfoBean) getArguments().get("UserInfoBean");
            contactNearbyPositionAdd.setText(targetUser.getAddress());
        }
        adapter = new ContactNearbyAdapter(getContext());
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Toggles the tapped row. Checking it centres the map on that contact and unchecks
                // every other row, keeping a single checked row; unchecking leaves the others
                // alone, since they are already unchecked.
                adapter.getDatas().get(position).setCheck(!adapter.getDatas().get(position).isCheck());
                if (adapter.getDatas().get(position).isCheck()) {
                    LatLng latLng = new LatLng(adapter.getDatas().get(position).getLatitude(), adapter.getDatas().get(position).getLongitude());
                    moveMapTo(latLng);
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        if (i != position) {
                            adapter.getDatas().get(i).setCheck(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new PullItemDecoration());
        mRecyclerView.setEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.contact_nearby_empty_hint));
        mRecyclerView.setAdapter(adapter);
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus status) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus status, int reason) {

            }

            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Fires when a map move settles; the centre is reverse geocoded, and its result
                // becomes the new search centre and reruns the query.
                LatLng center = mapStatus.target;
                LatLng reverseLatLng = new LatLng(center.latitude, center.longitude);
                reverseGeoCode(reverseLatLng);
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Checks the row whose SysID matches the marker, unchecks the rest and scrolls to
                // it. The self marker has no extraInfo, so the rows are left alone; if no row
                // matches, n stays 0 and the list scrolls to the top.
                moveMapTo(marker.getPosition());
                int n = 0;
                if (marker != null && marker.getExtraInfo() != null) {
                    String sysId = marker.getExtraInfo().getString("SysId");
                    for (int i = 0; i < adapter.getDatas().size(); i++) {
                        if (adapter.getDatas().get(i).getSysID().equals(sysId)) {
                            adapter.getDatas().get(i).setCheck(true);
                            n = i;
                        } else {
                            adapter.getDatas().get(i).setCheck(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    scrollToChild(mRecyclerView, n);
                }
                return false;
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_nearby;
    }

    @Override
    protected void initListeners() {
        // The title comes from YHDataManager's description for this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(ContactNearbyFragment.class));
    }

    /**
     * Rows show name, distance from the user and address; a checked row gets a light background
     * and reveals its option bar with navigation, details and attendance buttons.
     */
    private class ContactNearbyAdapter extends CommonAdapter<UserInfoBean> {

        public ContactNearbyAdapter(Context context) {
            super(context);
        }

        @Override
        protected void convert(ViewHolder holder, final UserInfoBean item, int position) {
            holder.setText(R.id.contact_nearby_item_name, item.getUserName());
            // getDistance is the distance from the user's fix that QueryRange set.
            holder.setText(R.id.contact_nearby_item_distance, "距您" + AppStringUtils.formatDistance(item.getDistance()));
            holder.setText(R.id.contact_nearby_item_address, item.getAddress());
            if (item.isCheck()) {
                holder.setBackgroundColor(R.id.contact_nearby_time_main, Color.parseColor("#f8fcff"));
            } else {
                holder.setBackgroundRes(R.id.contact_nearby_time_main, R.drawable.gray_selector);
            }
            holder.setVisible(R.id.contact_nearby_item_option, item.isCheck());
            holder.setOnClickListener(R.id.contact_nearby_item_navigation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Coordinates are passed as strings; showNavigationDialog parses them back
                    // where it converts them.
                    showNavigationDialog(item.getLatitude() + "", item.getLongitude() + "", item.getAddress());
                }
            });
            holder.setOnClickListener(R.id.contact_nearby_item_details, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentJumpUtil.jumpContactsDetailFragment(ContactNearbyFragment.this, item);
                }
            });
            holder.setOnClickListener(R.id.contact_nearby_item_checking, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) return;
                    // Only contacts of type 1 open the attendance screen; for other types the tap
                    // does nothing.
                    if (item.type == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pShare", item.id + "");
                        // The name falls back to the phone number, then to an empty string.
                        bundle.putString("pShareName", StringUtils.isEmpty(item.getUserName()) ? StringUtils.isEmpty(item.getPhone()) ? "" : item.getPhone() : item.getUserName());
                        bundle.putString("address",
                                StringUtils.isEmpty(item.getAddress()) ? "" : item.getAddress());
                        bundle.putDouble("longitude", item.getLongitude());
                        bundle.putDouble("latitude", item.getLatitude());
                        startFragmentWithArguments(new AttendanceOutFragment(), bundle);
                    }
                }
            });

        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_contact_nearby_item;
        }
    }

    /**
     * Handles one fix per startLocating: the listener unregisters itself, so later fixes from the
     * still-running client are ignored until locating is restarted.
     */
    BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            locationClient.unRegisterLocationListener(locationListener);
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            //添加自己的标记
            MapMarkerView markerView = new MapMarkerView(getContext());
            // The self marker is drawn now; the next showNearbyMarkers clears and redraws it.
            markerView.setDisPlay(StringUtils.stringToInt(getUserId()), StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getUserName()) ? "" : GlobalPreference.getInstance(getContext()).getUserName().substring(0, 1));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(markerView);
            MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
            baiduMap.addOverlay(option);

            // Tested before currentLocation is overwritten, so when a contact is set only a repeat
            // fix from the relocate button moves the map to the user, and the first fix leaves the
            // map on the contact.
            if (currentLocation != null) {
                moveMapTo(latLng);
            }
            currentLocation = bdLocation;
            // With no contact, the user's own spot becomes the centre: the map moves there and its
            // reverse geocode result starts the query.
            if (targetUser == null) {
                moveMapTo(latLng);
                reverseGeoCode(latLng);
            }

            // Dismissal, the query and the address text run as a task posted through getHandler().
            // With a contact, the query is centred on it and ignores any earlier reverseGeoResult.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    DialogTool.getInstance().disMiss();
                    if (targetUser != null) {
                        QueryRange(targetUser.getLatitude(), targetUser.getLongitude(), currentLocation.getLatitude(), currentLocation.getLongitude(), rangeMeters);
                    } else {
                        // The fix's address is shown only when there is no contact, and the
                        // reverse geocode later replaces it with the map centre's address.
                        if (bdLocation != null && bdLocation.getAddress() != null && !StringUtils.isEmpty(bdLocation.getAddrStr())) {
                            contactNearbyPositionAdd.setText(bdLocation.getAddrStr());
                        }
                    }
                }
            });
        }
    };

    /**
     * Restarts locating, which creates a new client and allows one more fix.
     */
    @OnClick(R.id.contact_nearby_location)
    void onLocation() {
        startLocating();
    }

    /**
     * Releases the location client, geocoder and map view, each checked for null because locating
     * and geocoding may never have started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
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
        // The map view must follow the fragment's pause and resume, so both are forwarded to it.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

}
