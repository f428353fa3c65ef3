/*
 * Shows a map and a list of users around a point, with two tabs that set the search radius.
 * initView shows a loading dialog and sets up the adapter and the map listeners, then initData
 * sets the zoom, starts locating and centres the map on the passed contact or on DEFAULT_LOCATION.
 * A position update stores mLastLocation and draws the own marker. A search then runs in one of
 * two ways: with a contact, presenter.searchNearby is called directly around the contact's
 * coordinates; without one, the update is reverse geocoded and the geocode result starts the
 * search around the map centre. showNearbyUsers fills the list and redraws the markers, and list
 * taps and marker taps keep a single checked item in step. A presenter must be set through
 * setPresenter before any location or geocode result arrives, because those callbacks call it
 * without a null check.
 */
package com.lorveno.project.ui.contacts.map.nearby;

import android.content.Context;
import android.content.Intent;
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
import com.lorveno.project.R;
import com.lorveno.project.logic.callback.ClickCallback;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.ChooseDialog;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.ui.outchecking.footprint.MapMarkerView;
import com.lorveno.project.utils.OpenLocalMapUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.base.AppInfo;
import com.lorveno.project.widgets.base.DividerItemDecoration;
import com.lorveno.project.widgets.commonrecyclerview.CommonRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.OnItemClickListener;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

import java.util.List;

public class ContactNearbyFragment extends BaseFragment implements ContactNearbyContract.View {
    /**
     * Centre used by initData when no UserInfoBean argument was passed.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(22.533474, 114.027166);
    @BindView(R.id.contact_nearby_map) MapView mapView;
    @BindView(R.id.contact_nearby_position_icon) ImageView contactNearbyPositionIcon;
    @BindView(R.id.contact_nearby_position_add) TextView contactNearbyPositionAdd;
    @BindView(R.id.contact_nearby_5) TextView contactNearby5;
    @BindView(R.id.contact_nearby_10) TextView contactNearby10;
    @BindView(R.id.contact_nearby_list) EmptyRecyclerView mRecyclerView;
    NearbyAdapter mAdapter;
    ContactNearbyContract.Presenter presenter;
    BaiduMap mBaiduMap;
    /**
     * Replaced on every startLocating call; the previous client is stopped before the new one is
     * made.
     */
    private LocationClient mLocationClient;
    /**
     * Latest device position, null until the first location callback; searches, marker drawing and
     * navigation all wait for it or show a toast while it is null.
     */
    private BDLocation mLastLocation;
    private GeoCoder mGeoCoder;
    /**
     * Radius passed to every searchNearby call: 3000 after the first tab is chosen and 5000 after
     * the second.
     */
    private int mSearchRadius = 3000;
    /**
     * Contact read from the arguments in initView; while no reverse geocode result exists,
     * searches are centred on its coordinates.
     */
    private UserInfoBean mUserInfo;
    /**
     * Last successful reverse geocode of the map centre; once set, tab clicks search around it and
     * showNearbyMarkers stops re-centring on the contact.
     */
    ReverseGeoCodeResult mLastReverseResult;

    public static ContactNearbyFragment newInstance() {
        return new ContactNearbyFragment();
    }

    @Override
    public void showNearbyUsers(List<UserInfoBean> users) {
        // A null list is ignored, which leaves the previous list and markers in place.
        if (users != null) {
            mAdapter.setData4(users);
            showNearbyMarkers(users);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Each release is null-checked because the presenter, location client and geocoder are created
     * lazily and may not exist when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unSubscribe();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }

        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_nearby;
    }

    @Override
    protected void initData() {
        MapStatus mapStatus = new MapStatus.Builder()
                .zoom(16)
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        mBaiduMap.setMyLocationEnabled(true);
        //隐藏缩放控件
        mapView.showZoomControls(false);
        // Locating starts before the map moves to the contact, or to the default without one, so
        // the map shows that centre until a fix arrives.
        startLocating();
        //初始化百度地图显示到中心位置
        moveMapTo(mUserInfo != null ? new LatLng(mUserInfo.getLatitude(), mUserInfo.getLongitude()) : DEFAULT_LOCATION);
    }

    public void bindPresenter(ContactNearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setPresenter(Object o) {
        bindPresenter((ContactNearbyContract.Presenter) o);
    }

    /**
     * Each call builds a new client on the application context that asks for high-accuracy
     * positions with addresses; the result arrives in mLocationListener.
     */
    private void startLocating() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = new LocationClient(getmActivity().getApplicationContext());
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Handles one position update per startLocating call, because it unregisters itself on the
     * first result.
     */
    BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            // The device marker carries no extra info, so tapping it later only recentres the map
            // and changes no list selection.
            LatLng ll = new LatLng(location.getLatitude(),
                    location.getLongitude());
            MapMarkerView view = new MapMarkerView(getmActivity());
            view.addMarkerLabel(StringUtils.toInt(getUserId()), StringUtils.isEmpty(getLoginName()) ? "" : getLoginName().substring(0, 1));
            BitmapDescriptor icon0 = BitmapDescriptorFactory.fromView(view);

            MarkerOptions options = new MarkerOptions().position(ll).icon(icon0);
            mBaiduMap.addOverlay(options);
            // mLastLocation is non-null only on a later round, for example after the locate
            // button, and then the map always follows the device; on the first round the map moves
            // only when no contact was passed.
            if (mLastLocation != null) {
                moveMapTo(ll);
            }
            mLastLocation = location;
            if (mUserInfo == null) {
                // Without a contact, the map centres on the device and the address comes from the
                // reverse geocode, whose result then starts the search.
                moveMapTo(ll);
                reverseGeocode(ll);
            }
            // The dialog, the text view and the presenter call run in a Runnable posted to
            // getHandler().
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    DialogManager.getInstance().dismissDialog();
                    // With a contact, the search is centred on the contact and uses the device
                    // position as the second coordinate pair. Without one, only the address text
                    // is set here.
                    if (mUserInfo != null) {
                        presenter.searchNearby(mUserInfo.getLatitude(),
                                mUserInfo.getLongitude(),
                                mLastLocation.getLatitude(),
                                mLastLocation.getLongitude(),
                                mSearchRadius);
                    } else {
                        if (location != null && location.getAddress() != null) {
                            if (!StringUtils.isEmpty(location.getAddrStr())) {
                                contactNearbyPositionAdd.setText(location.getAddrStr());
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * One GeoCoder is made on first use and reused. The result arrives in mGeoCoderListener.
     */
    private void reverseGeocode(LatLng latLng) {
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(mGeoCoderListener);
        }
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        mGeoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    OnGetGeoCoderResultListener mGeoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Only reverse lookups are started in this class, so this callback just closes the
            // loading dialog when a result reports failure.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                DialogManager.getInstance().dismissDialog();
                return;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A failed lookup closes the dialog and leaves the previous address, list and
            // mLastReverseResult unchanged.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                DialogManager.getInstance().dismissDialog();
                return;
            }
            mLastReverseResult = result;
            contactNearbyPositionAdd.setText(result.getAddress());
            // If the map settles before the first position update, the address is shown but the
            // search waits; the later update reverse geocodes again only when no contact was
            // passed.
            if (mLastLocation == null) {
                return;
            }
            // The geocoded point, which is the map centre, is the search centre, and the device
            // position is sent as the second pair.
            presenter.searchNearby(result.getLocation().latitude,
                    result.getLocation().longitude,
                    mLastLocation.getLatitude(),
                    mLastLocation.getLongitude(),
                    mSearchRadius);
        }
    };

    @Override
    protected void initView() {
        // This dialog is closed by the location callback or by a failed geocode.
        DialogManager.getInstance().createLoadingDialog(getmActivity(), "定位中...").showDialog();
        setTopTitle(R.string.contact_nearby);
        mBaiduMap = mapView.getMap();
        applyTitleTabStyle(contactNearby5, true);
        applyTitleTabStyle(contactNearby10, false);
        // The contact bean is read from the "UserInfoBean" argument key, and its address fills the
        // label before any location is known.
        if (getArguments() != null) {
            mUserInfo = (UserInfoBean) getArguments().get("UserInfoBean");
            contactNearbyPositionAdd.setText(mUserInfo.getAddress());
        }
        mAdapter = new NearbyAdapter(getmActivity());
        // Toggles the tapped item; if it is now checked, the map moves to it and every other item
        // is unchecked, so at most one item stays checked. Example: item 0 checked, tap item 2:
        // item 2 becomes checked, item 0 is cleared and the map centres on item 2. Tap item 2
        // again: nothing is checked and the map stays where it is.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mAdapter.getData().get(position).setCheck(!mAdapter.getData().get(position).isCheck());
                if (mAdapter.getData().get(position).isCheck()) {
                    LatLng ll = new LatLng(mAdapter.getData().get(position).getLatitude(), mAdapter.getData().get(position).getLongitude());
                    moveMapTo(ll);
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i != position) {
                            mAdapter.getData().get(i).setCheck(false);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration());
        mRecyclerView.setEmptyView(new EmptyView(getActivity(), R.mipmap.empty, R.string.contact_nearby_empty_hint));
        mRecyclerView.setAdapter(mAdapter);
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            // Whenever the map settles, the new centre is reverse geocoded, and a successful
            // result reruns the search around that centre with the current radius.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                LatLng ll = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
                reverseGeocode(ll);
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                moveMapTo(marker.getPosition());
                // Only contact markers carry a bundle; the item whose SysID matches is checked and
                // all others are cleared. If nothing matches, every item is cleared and index
                // stays 0, so the list scrolls to the top.
                if (marker != null && marker.getExtraInfo() != null) {
                    String sysId = marker.getExtraInfo().getString("SysId");
                    int index = 0;
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).getSysID().equals(sysId)) {
                            mAdapter.getData().get(i).setCheck(true);
                            index = i;
                        } else {
                            mAdapter.getData().get(i).setCheck(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    scrollToItem(mRecyclerView, index);
                }

                // Returning false means the click is not reported as consumed by this listener.
                return false;
            }
        });

    }

    /**
     * 距离标签（3公里/5公里）的选中样式：选中的标签为蓝色，另一个为灰色
     */
    private void applyTitleTabStyle(TextView tab, boolean selected) {
        // The selected flag is set together with the colour, so the tab's state and its appearance
        // stay in step.
        tab.setSelected(selected);
        tab.setTextColor(selected ? Color.parseColor("#2d8cf0") : Color.parseColor("#666666"));
    }

    private void moveMapTo(LatLng position) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(position);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Visible positions are read from the first and last attached children. A target outside that
     * range is reached with smoothScrollToPosition; a visible one is scrolled by its child's top
     * so it lines up with the top edge. Example: rows 3 to 8 visible and target 5 gives child
     * index 2, and the list scrolls by that child's top offset.
     */
    private void scrollToItem(RecyclerView recyclerView, final int position) {
        int firstVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastVisibleItemPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

        if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            int index = position - firstVisibleItemPosition;
            if (index >= 0 && index < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(index).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }

    private void showNearbyMarkers(List<UserInfoBean> users) {
        // clear removes every overlay, including the device marker, so that marker is drawn again
        // below from mLastLocation.
        mBaiduMap.clear();
        for (UserInfoBean user : users) {
            LatLng ll = new LatLng(user.getLatitude(), user.getLongitude());
            MapMarkerView view = new MapMarkerView(getmActivity());
            view.addMarkerLabel(StringUtils.toInt(user.getPostID()), StringUtils.isEmpty(user.getUserName()) ? "" : user.getUserName().substring(0, 1));
            BitmapDescriptor icon0 = BitmapDescriptorFactory.fromView(view);
            Bundle bundle = new Bundle();
            // The SysId stored in the marker bundle is the key the marker click listener uses to
            // find the matching list item.
            bundle.putString("SysId", user.getSysID());
            MarkerOptions options = new MarkerOptions().position(ll).extraInfo(bundle).icon(icon0);
            mBaiduMap.addOverlay(options);
        }
        if (mLastLocation != null) {
            LatLng ll = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            MapMarkerView view = new MapMarkerView(getmActivity());
            view.addMarkerLabel(StringUtils.toInt(getUserId()), StringUtils.isEmpty(getLoginName()) ? "" : getLoginName().substring(0, 1));
            BitmapDescriptor icon0 = BitmapDescriptorFactory.fromView(view);
            MarkerOptions options = new MarkerOptions().position(ll).icon(icon0);
            mBaiduMap.addOverlay(options);
        }
        // Until a reverse geocode result exists, the map centres on the contact; this step reads
        // mUserInfo's coordinates.
        if (mLastReverseResult == null) {
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(new LatLng(mUserInfo.getLatitude(), mUserInfo.getLongitude()));
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
    }

    @OnClick
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.contact_nearby_5:
                applyTitleTabStyle(contactNearby5, true);
                applyTitleTabStyle(contactNearby10, false);
                mSearchRadius = 3000;
                if (mLastLocation == null) {
                    return;
                }
                if (mLastReverseResult != null) {
                    presenter.searchNearby(mLastReverseResult.getLocation().latitude,
                            mLastReverseResult.getLocation().longitude,
                            mLastLocation.getLatitude(),
                            mLastLocation.getLongitude(),
                            mSearchRadius);
                } else if (mUserInfo != null) {
                    presenter.searchNearby(mUserInfo.getLatitude(),
                            mUserInfo.getLongitude(),
                            mLastLocation.getLatitude(),
                            mLastLocation.getLongitude(),
                            mSearchRadius);
                }
                break;
            case R.id.contact_nearby_10:
                applyTitleTabStyle(contactNearby5, false);
                applyTitleTabStyle(contactNearby10, true);
                mSearchRadius = 5000;
                if (mLastLocation == null) {
                    return;
                }
                if (mLastReverseResult != null) {
                    presenter.searchNearby(mLastReverseResult.getLocation().latitude,
                            mLastReverseResult.getLocation().longitude,
                            mLastLocation.getLatitude(),
                            mLastLocation.getLongitude(),
                            mSearchRadius);
                } else if (mUserInfo != null) {
                    presenter.searchNearby(mUserInfo.getLatitude(),
                            mUserInfo.getLongitude(),
                            mLastLocation.getLatitude(),
                            mLastLocation.getLongitude(),
                            mSearchRadius);
                }
                break;
        }
    }

    /**
     * With map apps found by OpenLocalMapUtil, a chooser dialog builds an intent for the package
     * picked; a package matching none of the three constants does nothing. With none installed, a
     * confirm dialog opens a web map in the browser. Every route needs mLastLocation and shows a
     * toast otherwise.
     */
    private void openMapNavigation(final String addressLat, final String addressLng, final String addressName) {
        List<AppInfo> appInfolist = OpenLocalMapUtil.getAppInfoByPak(getmActivity());
        if (appInfolist != null && appInfolist.size() > 0) {
            DialogManager.getInstance().createMapChooseDialog(getmActivity(), appInfolist, new ChooseDialog.OnChooseListener() {
                @Override
                public void onClick(String packageName) {
                    String toastMsg;
                    if (mLastLocation != null) {
                        if (packageName.equals(OpenLocalMapUtil.BaiduMap)) {
                            //百度地图
                            CoordinateConverter coordinate1 = new CoordinateConverter();
                            // One converter is reused for both points, converting from the COMMON
                            // coordinate type; the origin is converted before coord is reset to
                            // the destination.
                            coordinate1.from(CoordinateConverter.CoordType.COMMON);
                            coordinate1.coord(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()));
                            LatLng desCoordinate1 = coordinate1.convert();

                            coordinate1.coord(new LatLng(StringUtils.toDouble(addressLat), StringUtils.toDouble(addressLng)));
                            LatLng desCoordinate2 = coordinate1.convert();
                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(OpenLocalMapUtil.getBaiduMapUri(desCoordinate1.latitude + "",
                                            desCoordinate1.longitude + "",
                                            mLastLocation.getAddrStr(),
                                            desCoordinate2.latitude + "",
                                            desCoordinate2.longitude + "",
                                            addressName)));
                            startActivity(intent);
                        } else if (packageName.equals(OpenLocalMapUtil.MiniMap)) {
                            //高德地图
                            Intent intent = new Intent("android.intent.action.VIEW",
                                    Uri.parse(OpenLocalMapUtil.getGdMapUri(getString(R.string.app_name),
                                            mLastLocation.getLatitude() + "",
                                            mLastLocation.getLongitude() + "",
                                            mLastLocation.getAddrStr(),
                                            addressLat,
                                            addressLng,
                                            addressName)));
                            startActivity(intent);
                        } else if (packageName.equals(OpenLocalMapUtil.TencentMap)) {
                            //腾讯地图
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(OpenLocalMapUtil.getWebTencentMapUri(mLastLocation.getAddrStr(),
                                    mLastLocation.getLatitude() + "",
                                    mLastLocation.getLongitude() + "",
                                    addressName, addressLat,
                                    addressLng, getString(R.string.app_name))));
                            // createChooser is used only after resolveActivity shows that some app
                            // can handle the intent; otherwise a toast is shown.
                            if (intent.resolveActivity(getmActivity().getPackageManager()) != null) {//判断是否有可处理该Intent的程序
                                intent = Intent.createChooser(intent, "请选择浏览器");
                                startActivity(intent);
                            } else {
                                toastMsg = "没有匹配的程序";
                                ToastUtil.showDefaultToast(toastMsg);
                            }
                        }
                    } else {
                        toastMsg = "没有定位";
                        ToastUtil.showDefaultToast(toastMsg);
                    }
                }
            }).showDialog();
        } else {
            DialogManager.getInstance().createConfirmDialog(getContext(), new String[]{"",
                            "您的手机中没有安装地图导航工具,我们将打开浏览器进行web导航"},
                    new ClickCallback() {
                        @Override
                        public void onClick() {
                            if (mLastLocation == null) {
                                ToastUtil.showDefaultToast("没有定位");
                                return;
                            }
                            // The web route converts both points the same way as the BaiduMap
                            // branch and also passes the city from the last location's address.
                            CoordinateConverter coordinate1 = new CoordinateConverter();
                            coordinate1.from(CoordinateConverter.CoordType.COMMON);
                            coordinate1.coord(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()));
                            LatLng desCoordinate1 = coordinate1.convert();

                            coordinate1.coord(new LatLng(StringUtils.toDouble(addressLat), StringUtils.toDouble(addressLng)));
                            LatLng desCoordinate2 = coordinate1.convert();
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(OpenLocalMapUtil.getWebBaiduMapUri(desCoordinate1.latitude + "",
                                    desCoordinate1.longitude + "",
                                    mLastLocation.getAddrStr(),
                                    desCoordinate2.latitude + "",
                                    desCoordinate2.longitude + "",
                                    addressName,
                                    mLastLocation.getAddress().city,
                                    getString(R.string.app_name))));
                            if (intent.resolveActivity(getmActivity().getPackageManager()) != null) {//判断是否有可处理该Intent的程序
                                intent = Intent.createChooser(intent, "请选择浏览器");
                                ContactNearbyFragment.this.startActivity(intent);
                            } else {
                                ToastUtil.showDefaultToast("没有匹配的程序");
                            }

                        }

                    }).showDialog();

        }
    }

    @OnClick
    void onLocation() {
        startLocating();
    }

    /**
     * Renders each user's name, distance and address; a checked item gets a highlight colour and
     * shows its option row, which holds navigation, details and checking buttons.
     */
    private class NearbyAdapter extends CommonRecyclerAdapter<UserInfoBean> {

        public NearbyAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_contact_nearby_item;
        }

        @Override
        protected void bindItem(CommonViewHolder holder, final UserInfoBean userInfo, int position) {
            holder.setText(R.id.contact_nearby_item_name, userInfo.getUserName());
            holder.setText(R.id.contact_nearby_item_distance, "距您" + StringUtils.formatDistance(userInfo.getDistance()));
            holder.setText(R.id.contact_nearby_item_address, userInfo.getAddress());
            if (userInfo.isCheck()) {
                holder.setBackgroundColor(R.id.contact_nearby_time_main, Color.parseColor("#f8fcff"));
            } else {
                holder.setBackgroundResource(R.id.contact_nearby_time_main, R.drawable.gray_selector);
            }
            holder.setVisible(R.id.contact_nearby_item_option, userInfo.isCheck());
            holder.setOnClickListener(R.id.contact_nearby_item_navigation, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMapNavigation(userInfo.getLatitude() + "", userInfo.getLongitude() + "",
                            userInfo.getAddress());
                }
            });
            holder.setOnClickListener(R.id.contact_nearby_item_details, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The whole bean is passed under the same "UserInfoBean" key that initView
                    // reads.
                    bundle.putSerializable("UserInfoBean", userInfo);
                    loadActivity("com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity", bundle);
                }
            });
            holder.setOnClickListener(R.id.contact_nearby_item_checking, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfo == null) {
                        return;
                    }
                    // Only users of type 1 open the checking screen; for any other type the tap
                    // does nothing.
                    if (userInfo.type == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("pShare", userInfo.id + "");
                        // The display name falls back to the phone number, and then to an empty
                        // string, when the user name is empty.
                        bundle.putString("pShareName", StringUtils.isEmpty(userInfo.getUserName()) ? (StringUtils.isEmpty(userInfo.getPhone()) ? "" : userInfo.getPhone()) : userInfo.getUserName());
                        bundle.putString("address", StringUtils.isEmpty(userInfo.getAddress()) ? "" : userInfo.getAddress());
                        bundle.putDouble("longitude", userInfo.getLongitude());
                        bundle.putDouble("latitude", userInfo.getLatitude());
                        ContactNearbyFragment.this.startActivity(new Intent().setClassName(ContactNearbyFragment.this.getContext(), "com.lorveno.project.ui.outchecking.CheckingOutActivity").putExtras(bundle));
                    }
                }
            });
        }
    }
}
