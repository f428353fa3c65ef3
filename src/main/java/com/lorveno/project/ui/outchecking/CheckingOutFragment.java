/*
 * Runs a check-out screen: it gets a position, shows it as a single marker on a map with gestures
 * turned off, lets the user pick a client, change the location and attach photos or files, then
 * submits everything through the presenter. A position comes either from the arguments, through
 * presenter.locateAddress and the showLocation(String, double, double) callback, or from the Baidu
 * LocationClient, whose fix onReceiveLocation packs into a Message for handler3. handler3 then
 * closes the loading dialog, looks up an offline map for the city, and either stores the fix or
 * asks whether to save it as the client's position. submitBean is the shared state that these
 * steps fill in and that onSubmitSuccess partly resets. initData must set up the offline map, map
 * and client before startLocating uses them.
 */
package com.lorveno.project.ui.outchecking;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.baidu.mapapi.model.LatLng;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.callback.CancelCallback;
import com.lorveno.project.logic.callback.ClickCallback;
import com.lorveno.project.logic.action.PoiMapLocator;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.clientradio.ContactsClientRadioActivity;
import com.lorveno.project.ui.adapter.ApprovalAddFileAdapter;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.base.ClientNotifier;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.checking.missions.location.CheckingLocationActivity;
import com.lorveno.project.ui.contacts.info.view.FilePickPopup;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ActivityRefresher;
import com.lorveno.project.utils.FileOpenUtils;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditText;
import com.lorveno.project.widgets.basic.SettingItem;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;

import java.io.File;
import java.util.ArrayList;

/**
 * BDLocationListener brings fixes from locationClient to onReceiveLocation. MKOfflineMapListener
 * brings offline map events to onGetOfflineMapState.
 */
public class CheckingOutFragment extends BaseFragment implements BDLocationListener,MKOfflineMapListener ,CheckingOutContract.CheckingOutView {

    @BindView(R.id.tv_checking_location)
    TextView tvCheckingLocation;
    @BindView(R.id.et_checking_reason)
    GlobalEditText etCheckingReason;
    @BindView(R.id.item_checking_about_client)
    SettingItem tvCustomer;
    @BindView(R.id.map_checking_out)
    MapView mapView;
    @BindView(R.id.grid_check_missions)
    GridView ivGridView;
    @BindView(R.id.checking_out_enclosure)
    EnclosureView mEnclosureView;

    private LocationClient locationClient = null;
    private BaiduMap baiduMap;
    private ApprovalAddFileAdapter adapter;
    private FilePickPopup photoPicker;
    private String imageName;
    private BDLocation location;
    private String calendarId;

    /**
     * This one bean collects the request: clientid from applyClientArgs, coordinates and address
     * from the presenter, showLocation(Bundle) and promptSaveLocation, and the reason text in
     * submitRunnable. An outlat of 0 is read as no fix yet.
     */
    private SubmitCheckingMissionsBean submitBean = new SubmitCheckingMissionsBean();

    /**
     * These are the what values that onReceiveLocation sends to handler3.
     */
    private final int locatedCode = 1000;
    private final int failedCode = 2000;
    private CheckingOutContract.CheckingOutPresenter presenter;

    /**
     * startLocating copies these from the arguments, and openLocationPicker passes them on. They
     * stay at 0.0 and null when the fragment has no arguments.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    String address = null;
    private Bundle arguments = null;


    @OnClick({R.id.tv_checking_change_location, R.id.item_checking_about_client, R.id.bt_submit_checking_out})
    void myOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_checking_change_location:
                openLocationPicker();
                break;
            case R.id.item_checking_about_client:
                openClientPicker();
                break;
            case R.id.bt_submit_checking_out:
                submitCheckin();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checking_out;
    }

    @Override
    protected void initView() {
        mEnclosureView.setType("3");
        AppSettings.getInstance(getContext());
    }

    /**
     * Does nothing unless a non-empty "pShare" is present. A calendar id is taken only if none is
     * set yet. For example, args with pShare "12" and CalendarId "c1" set clientid to "12" and
     * calendarId to "c1". A later call with CalendarId "c2" leaves "c1" in place.
     */
    public void applyClientArgs(Bundle args) {

        if (args == null || StringUtils.isEmpty(args.getString("pShare"))) {
            return;
        }

        submitBean.clientid = args.getString("pShare");
        if (StringUtils.isEmpty(calendarId) && !StringUtils.isEmpty(args.getString("CalendarId"))) {
            calendarId = args.getString("CalendarId");
        }

        showCustomerName(submitBean.clientid);
    }

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 115:
                AppRovalFlie file = (AppRovalFlie) msg.getData().getSerializable("file");
                adapter.getData().add(file);
                adapter.notifyDataSetChanged();
                break;
            case 267:
                int index = msg.arg1;
                // An index inside the list opens that item. An index past the end shows the picker
                // popup instead: with 3 files, index 3 gives 2 >= 3, which is false.
                if (adapter.getData().size() - 1 >= index) {
                    // An item of type 1 with a bitmap is shown in the picture activity through
                    // ClipBitmapCache, and the method returns early so openFile is skipped. All
                    // other items are opened as files by path.
                    if (adapter.getData().get(index).getType() == 1) {
                        if (adapter.getData().get(index).bitmap != null) {
                            Bundle bundle = new Bundle();
                            ClipBitmapCache.getInstance().setBitmap(adapter.getData().get(index).getBitmap());
                            loadActivity(BasePictureActivity.class, bundle);
                            return;
                        }
                    }
                    FileOpenUtils.openFile(getmActivity(), new File(adapter.getData().get(index).fliePath));
                } else {
                    // handleOptionClick treats id 0 as the camera and id 1 as the file picker.
                    // This array supplies the two labels.
                    final String[] images = new String[]{getString(R.string.tab_takephoto), getString(R.string.tab_select_file)};
                    photoPicker = new FilePickPopup(getContext());
                    photoPicker.addSelectOptions(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleOptionClick(v);
                            photoPicker.closePopup();
                        }
                    }, images).showPopup(getRootView());
                }
                break;
            default:
                break;
        }
    }

    private void handleOptionClick(View v) {
        switch (v.getId()) {
            case 0:
                // The camera opens only when requestPermissions returns true. Otherwise a toast
                // explains that the permission is needed.
                if (PermissionUtils.requestPermissions(getmActivity(), 352321538, Manifest.permission.CAMERA)) {
                    openCamera();
                } else {
                    ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_camera);
                }
                break;
            case 1:
                photoPicker.openFilePicker(CheckingOutFragment.this.getActivity());
                break;
            default:
                break;
        }
    }

    public void attachPresenter(CheckingOutContract.CheckingOutPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The contract passes Object; anything that is not a CheckingOutContract.CheckingOutPresenter throws
     * ClassCastException here.
     */
    @Override
    public void setPresenter(Object o) {
        attachPresenter((CheckingOutContract.CheckingOutPresenter) o);
    }

    @Override
    public void showLocation(String address, double latitude, double longitude) {

        DialogManager.getInstance().dismiss();
        tvCheckingLocation.setText(address);
        promptSaveLocation(address,latitude,longitude);
    }

    @Override
    protected void initData() {
        // Closed again by showLocation, or by handler3 on a located or failed fix.
        DialogManager.getInstance().loadingDialog(getmActivity(), "加载中...").show();
        // When the fragment has arguments, going back returns their id and sysId to the caller
        // with 2003. Otherwise the screen just finishes.
        setTopTitleClick(R.string.checking_out, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(getArguments()!=null){
                    Bundle bundle=new Bundle();
                    bundle.putString("id",getArguments().getString("id"));
                    bundle.putString("sysId",getArguments().getString("sysId"));
                    backActivity(2003,bundle);
                }else finish();
            }
        });

        setMainTitleRightTextAndClick(R.string.checking_out_foot_mark, new CustomToolbar.ToolbarClickListener() {
            @Override
            public void onClick() {

                // The footprint screen is started by its class name string.
                loadActivity("com.lorveno.project.ui.outchecking.footprint.CheckingFootPrintMainActivity");
            }
        });

        // The offline map must exist before handler3 calls searchOfflineCity and before onDestroy
        // destroys it.
        initOfflineMap();

        tvCustomer.setRightVisibility(true);
        //隐藏缩放控件
        mapView.removeViewAt(1);
        mapView.removeViewAt(2);
        mapView.showZoomControls(false);

        // initMap creates locationClient and baiduMap, which startLocating needs.
        initMap();

        startLocating();
        // handleMessage and onActivityResult use adapter without a null check, so it has to exist
        // before those can fire.
        initAdapter();
    }

    /**
     * 参数中有地址或坐标时按参数定位，否则启动定位
     */
    private void startLocating() {
        // With arguments, the client fields are applied and the coordinates copied. A non-empty
        // address or a non-zero longitude makes the presenter locate that address and skips the
        // client. For example, latitude 30, longitude 0 and an empty address fall through to
        // locationClient.start(). Without arguments the client always starts.
        if (getArguments() != null) {
            applyClientArgs(getArguments());
            arguments = getArguments();
            latitude = arguments.getDouble("latitude");
            longitude = arguments.getDouble("longitude");
            address = arguments.getString("address");
            if (StringUtils.isNotEmpty(arguments.getString("address")) || arguments.getDouble("longitude") != 0) {
                presenter.locateAddress(baiduMap, arguments.getString("address"), arguments.getDouble("longitude"), arguments.getDouble("latitude"));
                return;
            }
        }
        locationClient.start();
    }

    private void initAdapter() {
        // The fragment handler passed in here is what routes the adapter's messages to
        // handleMessage.
        adapter = new ApprovalAddFileAdapter(getmActivity(), getHandler());
        ivGridView.setAdapter(adapter);
    }

    private void initMap() {
        // Registering this fragment as the listener makes each fix reach onReceiveLocation. The
        // address is requested because a fix without a city is treated as failed there.
        locationClient = new LocationClient(getmActivity().getApplicationContext());

        locationClient.registerLocationListener(this);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // The map only displays the fix. The location changes through a marker tap or the
        // change-location view.
        baiduMap.getUiSettings().setAllGesturesEnabled(false);

        //设置显示比例
        MapStatus mapStatus = new MapStatus.Builder().zoom(16f).build();
        // showMarker later pans with newLatLng only, so this zoom of 16 stays.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            // Opens the location picker with the last fix, which is null until a fix or a picker
            // result has been stored. The answer comes back as 2023 in onFragmentResult.
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bdLocation", location);
                bundle.putString("title", "选择考勤地址");
                loadActivityForResult(CheckingLocationActivity.class, bundle, 2023);
                return false;
            }
        });
    }

    private void showMarker(LatLng latLng) {

        // Clearing first keeps at most one marker on the map.
        baiduMap.clear();
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.icon_marker5);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(options);

        //重新聚焦地图
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        baiduMap.animateMapStatus(update);

        // This flag stays on until onDestroy turns it off.
        MapView.setMapCustomEnable(true);
    }

    private void openLocationPicker() {
        Bundle bundle = new Bundle();
        // Coordinates, address and title go to the picker only when startLocating found arguments.
        // Otherwise the bundle is empty.
        if (arguments != null) {
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);
            bundle.putString("address", address);
            bundle.putString("title", "选择考勤地址");
        }
        loadActivityForResult(CheckingLocationActivity.class, bundle, 2023);
    }

    private void openClientPicker() {
        Bundle args = new Bundle();
        // The current clientid goes along as "pShare". The choice returns as 1000 in
        // onFragmentResult.
        args.putInt("Type", 1);
        args.putString("pShare", submitBean.clientid);
        loadActivityForResult(ContactsClientRadioActivity.class, args, 1000);
    }

    private void submitCheckin() {
        // A fast repeat tap is dropped before any permission request or dialog.
        if (isFastDoubleClick()) return;
        if (PermissionUtils.requestPermissions(getmActivity(), 352321537, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)) {
            // A latitude of exactly 0 counts as no fix yet. The client is restarted and this tap
            // ends, so the user has to submit again.
            if (submitBean.outlat == 0) {
                ToastUtil.showDefaultToast("正在定位,请稍后再试!");
                locationClient.start();
                return;
            }

            DialogManager.getInstance().loadingDialog(getContext(),"签到中...").show();
            // Posting lets show() return before presenter.submitCheckingOut runs on a later turn of the main
            // loop.
            handler3.post(submitRunnable);
        } else {


            ToastUtil.showDefaultToast(getmActivity(), R.string.hint_permission_location);
        }
    }

    /**
     * The reason is read when the runnable runs, not at tap time. The presenter gets the adapter
     * for the attachments and the enclosure list, and reports back through onSubmitSuccess.
     */
    Runnable submitRunnable  = new Runnable() {

        @Override
        public void run() {
            submitBean.outclockcontent = etCheckingReason.getText().toString().trim();
            presenter.submitCheckingOut(
                    getmActivity(), adapter, submitBean, mEnclosureView.getEnclosureList());
        }
    };


    private void openCamera() {
        // The photo is written to a path from prepareOutputPath, named with the current
        // millisecond time, so each capture gets its own name. The result comes back as 113 in
        // onActivityResult.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            imageName = String.valueOf(System.currentTimeMillis());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPicker.prepareOutputPath(imageName))));
            startActivityForResult(intent, 113);
        } else {
            ToastUtil.showDefaultToast("内存卡不存在");
        }
    }

    @Override
    public void onSubmitSuccess() {
        DialogManager.getInstance().dismiss();
        getHandler().post(new Runnable() {

            @Override
            public void run() {
                DialogManager.getInstance().iconDialog(getContext(),R.mipmap.img_3930_03,"签到成功").show();
                if (!StringUtils.isEmpty(calendarId)) {
                    CalendarLabelBean bean = CalendarLabelManager.getInstance().getLabelById(calendarId);
                    bean.setComplete(1);
                    CalendarLabelManager.getInstance().updateLabelFields(bean);
                    Intent intentCalendar = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
                    intentCalendar.putExtra("alarmKey", bean.getBegin_time());
                    getmActivity().sendBroadcast(intentCalendar);
                } else if (!StringUtils.isEmpty(submitBean.clientid)) {
                    ClientNotifier.getInstance().notifyClient(submitBean.clientid, 4);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogManager.getInstance().dismiss();
                    }
                }, 1000);
                // clientid is cleared first so that showCustomerName takes its empty branch.
                submitBean.clientid = "";
                showCustomerName("");
                tvCustomer.setRightTv(" ");
                etCheckingReason.setText("");
                mEnclosureView.clear();
                if (adapter != null) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onLocationFailed() {
        // A failed presenter lookup falls back to the device location client.
        locationClient.start();
    }

    private void showCustomerName(String customer) {
        // The parameter is not read; the name comes from submitBean.clientid. "0" counts as no
        // client and is normalized to "". If the database has no user for the id, the label is
        // left as it was.
        if (StringUtils.isEmpty(submitBean.clientid) || submitBean.clientid.equals("0")) {
            submitBean.clientid = "";
            tvCustomer.setRightTv("");
        } else {
            UserInfoBean userInfoBean = ContactDbManager.getInstance().getUserInfo(submitBean.clientid, 1, 1);
            if (userInfoBean != null) {
                tvCustomer.setRightTv(userInfoBean.getUserName());
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request 17 is passed on to the enclosure view, which handles its own picks.
        if (requestCode == 17 && mEnclosureView != null) {
            mEnclosureView.handleActivityResult(requestCode, resultCode, data);
        }
        // The adapter's list and the fragment handler are passed to photoPicker for compressing
        // the photo taken in openCamera.
        if (requestCode == 113) {
            photoPicker.compressAndSendNew(adapter.getData(), getHandler());
        }
    }

    @Override
    public void onFragmentResult(int requestCode, Intent data) {
        super.onFragmentResult(requestCode, data);
        switch (requestCode) {
            case 114:
                AppRovalFlie flie = photoPicker.createApprovalFile(data.getData(), adapter.getData());
                if (flie == null) return;
                adapter.getData().add(flie);
                adapter.notifyDataSetChanged();
                break;
            case 1000:  //客户
                if (data.getExtras() == null) return;
                applyClientArgs(data.getExtras());
                UserInfoBean userInfoBean = ContactDbManager.getInstance().getUserInfo(
                        submitBean.clientid, 1, 1);
                if (null != userInfoBean && userInfoBean.getLatitude() == 0) {
                    promptSaveLocation(userInfoBean.getAddress(), submitBean.outlat, submitBean.outlng);
                }
                break;
            case 2023:  //地址

                // A BDLocation is created when none exists, so a later marker tap has a position
                // to pass on.
                if (location == null) {
                    location = new BDLocation();
                }
                // The picker returns its values under the keys Latitude, Longitude and Address.
                location.setLatitude(data.getExtras().getDouble("Latitude"));
                location.setLongitude(data.getExtras().getDouble("Longitude"));
                tvCheckingLocation.setText(data.getExtras().getString("Address"));
                showLocation(data.getExtras());
                break;
            default:
                break;
        }
    }


    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that created the fragment. onReceiveLocation sends it locatedCode and failedCode.
     */
    Handler handler3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case locatedCode: //定位到位了

                    DialogManager.getInstance().dismiss();
                    Bundle bundle = msg.getData();
                    // Kept so that promptOfflineDownload can search for the city again later.
                    locationBundle = msg.getData();
                    searchOfflineCity(msg.getData());
                    // With arguments, the fix goes to the save prompt, which can return without
                    // writing anything. Without arguments, showLocation stores it in submitBean
                    // and places the marker.
                    if(getArguments()!=null){
                        promptSaveLocation(bundle.getString("addr"),bundle.getDouble("latitude"),bundle.getDouble("longitude"));
                    }else{
                        showLocation(msg.getData());
                    }
                    break;

                case failedCode:

                    DialogManager.getInstance().dismiss();
                    break;
                case 3000:  //签到成功


                    DialogManager.getInstance().iconDialog(getContext(),R.mipmap.img_3930_03,"签到成功").show();

                    if (!StringUtils.isEmpty(calendarId)) {
                        CalendarLabelBean bean = CalendarLabelManager.getInstance().getLabelById(calendarId);
                        bean.setComplete(1);
                        CalendarLabelManager.getInstance().updateLabelFields(bean);
                        Intent intentCalendar = new Intent(GlobalParameter.GlobalReceiver.NOTIFICATION_CALENDAR_DELETE);
                        intentCalendar.putExtra("alarmKey", bean.getBegin_time());
                        getmActivity().sendBroadcast(intentCalendar);
                    } else if (!StringUtils.isEmpty(submitBean.clientid)) {
                        ClientNotifier.getInstance().notifyClient(submitBean.clientid, 4);
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DialogManager.getInstance().dismiss();
                        }
                    },1000);
                    submitBean.clientid = "";
                    showCustomerName("");
                    tvCustomer.setRightTv(" ");
                    etCheckingReason.setText("");
                    mEnclosureView.clear();
                    if (adapter != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if (presenter == null) {
            // A presenter is built here only when none was attached through setPresenter or
            // attachPresenter.
            presenter = new CheckingOutPresenterImpl(this, new PoiMapLocator());
        }
        //在activity执行onResume时必须调用mMapView. onResume ()
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This clears the flag that showMarker sets.
        MapView.setMapCustomEnable(false);

        if (offlineMap != null) {
            offlineMap.destroy();
        }

        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        if (locationClient != null) {
            // Location stops with the screen. onLocationFailed and submitCheckin call start()
            // again.
            locationClient.stop();
        }
    }

    /**
     * city and cityId come from the last searchOfflineCity call. cityId stays -1 until a search
     * finds exactly one match. locationBundle holds the last fix that handler3 received.
     */
    private String city = null;
    private MKOfflineMap offlineMap = null;
    private int cityId =-1;
    private Bundle locationBundle=null;

    @Override
    public void onReceiveLocation(BDLocation location) {



        Message message = new Message();
        // A fix without a city counts as failed and the listener stays registered. A fix with a
        // city unregisters it, so later fixes from the same client no longer reach this method.
        if (location.getCity() == null) {
            message.what = failedCode;
        } else {
            locationClient.unRegisterLocationListener(this); //取消监听
            this.location = location;
            // attachLocation returns the bean that replaces submitBean.
            submitBean= presenter.attachLocation(submitBean,location);
            Bundle bundle = new Bundle();
            // The lowercase keys used here are what handler3, showLocation(Bundle) and
            // searchOfflineCity read.
            bundle.putString("addr", location.getAddrStr());
            bundle.putString("city", location.getCity());
            bundle.putDouble("latitude", location.getLatitude());
            bundle.putDouble("longitude", location.getLongitude());
            message.what = locatedCode;
            message.setData(bundle);
        }
        handler3.sendMessage(message);
    }



    private void showLocation(Bundle bundle) {

        // This expects the keys latitude, longitude and addr, as built by onReceiveLocation.
        submitBean.outlat = bundle.getDouble("latitude");
        submitBean.outlng = bundle.getDouble("longitude");
        submitBean.outclockaddress = bundle.getString("addr");
        tvCheckingLocation.setText(bundle.getString("addr"));
        showMarker(new LatLng(bundle.getDouble("latitude"), bundle.getDouble("longitude")));
    }

    private void promptSaveLocation(final String address, final double latitude, final double longitude){

        DialogManager dialog = null;
        // With arguments, the dialog appears only when the argument longitude is 0 and user_type
        // is 1. For example, user_type 2 returns before any dialog. Without arguments the dialog
        // is always shown.
        if(getArguments()!=null){
            final Bundle args= getArguments();

            if(args.getDouble("longitude")!=0||args.getInt("user_type",0)!=1) return;

              dialog =DialogManager.getInstance().confirmDialog(getActivity(), new String[]{"提示", "客户位置无坐标信息,是否保存当前位置坐标?"}, new ClickCallback() {
                    @Override
                    public void onClick() {

                        DialogManager.getInstance().dismiss();
                        // A positive numeric id is used, otherwise sysId: id "5" gives "5", while
                        // id "0" with sysId "s9" gives "s9". A non-numeric id throws
                        // NumberFormatException.
                        String targetId =Integer.parseInt(args.getString("id"))>0? args.getString("id"):args.getString("sysId");
                        // A non-empty argument address wins over the located address for both the
                        // bean and the database record.
                        if (StringUtils.isEmpty(args.getString("address"))) {   //新地址为空
                            submitBean.outlat = latitude;
                            submitBean.outlng = longitude;
                            submitBean.outclockaddress = address;
                            tvCheckingLocation.setText(address);
                            if (ContactDbManager.getInstance().updateLocation(
                                    targetId, args.getInt("user_type") + "", latitude, longitude, address)) {
                                // The activity is refreshed only when the database reports that
                                // the update succeeded.
                                ActivityRefresher.refresh(CheckingOutFragment.this.getmActivity());
                            }

                        } else {
                            submitBean.outlat = latitude;
                            submitBean.outlng = longitude;
                            submitBean.outclockaddress = args.getString("address");
                            tvCheckingLocation.setText(args.getString("address"));
                            if (ContactDbManager.getInstance().updateLocation(
                                    targetId, args.getInt("user_type") + "", latitude, longitude, args.getString("address"))) {
                                ActivityRefresher.refresh(CheckingOutFragment.this.getmActivity());
                            }
                        }
                        showMarker(new LatLng(latitude, longitude));
                    }
                }, new CancelCallback() {
                    // Cancel sets the same bean fields and marker as confirm, but writes nothing
                    // to the database.
                    @Override
                    public void onClick() {
                        DialogManager.getInstance().dismiss();
                        submitBean.outlat = latitude;
                        submitBean.outlng = longitude;
                        if (StringUtils.isEmpty(args.getString("address"))) {
                            submitBean.outclockaddress = address;
                            tvCheckingLocation.setText(address);
                        } else {
                            submitBean.outclockaddress = args.getString("address");
                            tvCheckingLocation.setText(args.getString("address"));
                        }
                        showMarker(new LatLng(latitude, longitude));
                    }
                });

            }else{
              dialog =  DialogManager.getInstance().confirmDialog(getActivity(), new String[]{"提示", "客户位置无坐标信息,是否保存当前位置坐标?"}, new ClickCallback() {
                    @Override
                    public void onClick() {

                        DialogManager.getInstance().dismiss();

                        boolean isModify =false;
                        // In this branch the stored coordinates are the bean's, not the
                        // parameters. The address falls back to the bean's address when the given
                        // one is empty.
                        if (StringUtils.isEmpty(address)){  //待修改的地址不存在
                            isModify= ContactDbManager.getInstance().updateLocation(
                                    submitBean.clientid, "1", submitBean.outlat, submitBean.outlng, submitBean.getOutclockaddress());

                        } else {
                            isModify= ContactDbManager.getInstance().updateLocation(
                                    submitBean.clientid, "1", submitBean.outlat, submitBean.outlng, address);
                        }

                       if(isModify){
                           ActivityRefresher.refresh(CheckingOutFragment.this.getmActivity());
                       }
                    }
                }, new CancelCallback() {
                    @Override
                    public void onClick() {

                        DialogManager.getInstance().dismiss();
                    }
                });
            }
            // Every path that reaches this line has set dialog. The early return above skips it.
            dialog.show();
    }

    /**
     * 查找当前城市，唯一匹配时开始下载其离线地图
     */
    private void searchOfflineCity(Bundle bundle) {

        // A download starts only for exactly one match. Two matches, or none, leave cityId
        // unchanged and start nothing.
        city =bundle.getString("city");
        if(StringUtils.isEmpty(city)){ return;}
        ArrayList<MKOLSearchRecord> records = offlineMap.searchCity(city);
        if (records != null) {
            if(records.size() ==1){
                cityId = records.get(0).cityID;
                offlineMap.start(cityId);
            }
        }
    }
    private void initOfflineMap() {

        offlineMap = new MKOfflineMap();
        // This registers the fragment so offline map events reach onGetOfflineMapState.
        offlineMap.init(CheckingOutFragment.this);
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {

        // For type 0, state is passed to getUpdateInfo, and a ratio of 100 closes the progress
        // dialog opened by promptOfflineDownload. Type 6 asks the user about downloading. Type 4
        // is only logged.
        MKOLUpdateElement update;
        switch (type) {
            case 0:
                update = offlineMap.getUpdateInfo(state);
                if (update != null) {
                    Log.d("OfflineDemo", update.cityName + update.ratio + String.format("add offlinemap num:%d", state));
                    DialogManager.getInstance().setProgressText(String.format("add offlinemap num:%d", state));
                    if(100 ==update.ratio){

                        DialogManager.getInstance().dismiss();
                    }
                }
                break;
            case 4:
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            case 6:
                promptOfflineDownload();
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            default:
                break;
        }
    }

    private void promptOfflineDownload() {


        DialogManager.getInstance().noticeDialog(getActivity(), new String[]{"离线地图下载", "是否下载当前城市的离线地图?"},
                new ClickCallback() {
                    @Override
                    public void onClick() {

                        // Confirming needs a fix that handler3 has already received. Before that
                        // it returns silently. Cancel is hidden, so confirm is the only button.
                        if (locationBundle == null) {
                            return;
                        }
                        DialogManager.getInstance().progressDialog(getActivity(),"下载中...").show();
                        searchOfflineCity(locationBundle);
                    }
                }).hideCancel().show();
    }
}
