/*
 * Shows field check-in footprints for a chosen day on a map, with a list below it. A presenter,
 * which must be attached through setPresenter before initData runs, loads the data and calls back
 * showGroups or showAttendInfos. For managers, showGroups draws one marker per employee group, and
 * showAttendInfos draws each check-in record. displayMode records which of the two is on screen
 * and decides whether list taps drill down and whether record updates are accepted. Tapping a
 * marker fills a reused info window with the record's text, pictures, voice clips and visited
 * contact. Attachments not on disk are sized on a background thread, confirmed in handleMessage,
 * then downloaded on a second thread and opened once the handler gets the result.
 */
package com.lorveno.project.ui.outchecking.footprint;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.callback.BitmapLoadListener;
import com.lorveno.project.logic.callback.ViewClickCallback;
import com.lorveno.project.logic.callback.ClickCallback;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.base.ChangeObserver;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.Target.jurisdiction.ContactsCompanyJurisdictionActivity;
import com.lorveno.project.ui.Target.remark.RemarkActivity;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.utils.DateUtil2;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.FileOpenUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basiclist.BasicListAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.image.ImageLoader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class CheckingFootPrintMainFragment extends BaseFragment implements BaiduMap.OnMapLoadedCallback, ChangeObserver, FootPrintContract.FootPrintView {

    @BindView(R.id.footprint_main_map)
    MapView mMapView;
    @BindView(R.id.footprint_main_list)
    ListView mListView;
    @BindView(R.id.footprint_main_time)
    TextView time;
    @BindView(R.id.footprint_main_name)
    TextView name;
    private BaiduMap baiduMap;
    private MapStatus mapStatus;
    private RelativeLayout infoWindowView;
    // 1 显示员工列表   2 显示足迹列表
    private int displayMode = 0;
    /**
     * Request code for RemarkActivity. onActivityResult uses it to tell an edited remark apart
     * from a company switch.
     */
    private int remarkRequestCode = 1000;
    private FootPrintContract.FootPrintPresenter presenter;
    /**
     * Records currently drawn and listed in mode 2. onActivityResult writes edited remarks back
     * into it by list position.
     */
    private List<OutAttendInfo> attendInfos;
    /**
     * Groups drawn in mode 1. List row positions index straight into it because the group adapter
     * is built from this same list.
     */
    private List<FootPrintGroup> footPrintGroups;
    /**
     * Picture adapter shared by the reused info window. bindInfoWindow empties and refills it for
     * each tapped marker.
     */
    private FileAdapter fileAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checking_footprint_main;
    }

    @Override
    protected void initViews() {
        setTopTitle(R.string.footprin_title,true);
        setMainTitleRightTextAndClick(R.string.footprin_page_title, new CustomToolbar.ToolbarClickListener() {
            @Override
            public void onClick() {
                // The toolbar's right action opens the paging screen by its class name string
                // rather than by class reference.
                loadActivity("com.lorveno.project.ui.outchecking.footprintpaging.CheckingFootPrintPagingActivity");
            }
        });
        // Normal map type, with the built-in zoom and scale controls hidden.
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        String nameText;
        // Managers start with the label for all staff; other users see their own name because they
        // can only view themselves.
        if (AppSettings.getInstance(getContext().getApplicationContext()).isManager()) {
            nameText = getString(R.string.all);
        } else {
            nameText = AppSettings.getInstance(getContext().getApplicationContext()).getUserName();
        }
        setNameText(nameText);
        // Registers for local database change notifications so onChanged can redraw upload
        // progress; onDestroy removes this registration.
        OtherDbManager.registerObserver(this);
    }

    /**
     * Runs on the main thread and receives the messages that the background threads post for the
     * two download steps.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // 附件文件下载确认
            case fileMessageWhat: {
                final String approvalFie = (String) msg.obj;
                DialogManager.getInstance().showConfirmDialog(getmActivity(), new String[]{"文件需要下载!",
                        "文件大小:" + FileAccessor.FormetFileSize(msg.arg1), "下载", "取消"}, new ClickCallback() {
                    @Override
                    public void onClick() {
                        DialogManager.getInstance().showProgressDialog(getContext(), getString(R.string.please_wait)).show();
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // A name starting with http is used as a full URL; any other name
                                // is appended to the missions base URL. The file is saved under
                                // APPROVAL_FILE with the same name, and the result code goes back
                                // to the main thread, which owns dialogs and file opening.
                                int result = FileAccessor.downLoadFile(StringUtils.startsWith(approvalFie, "http") ? approvalFie : GlobalConstants.getMissionsUrl(getContext()) + approvalFie, FileAccessor.APPROVAL_FILE, approvalFie);
                                Message message = new Message();//传递消息
                                message.what = downloadMessageWhat;
                                message.arg1 = result;
                                message.obj = approvalFie;//附件名称或路径
                                getHandler().sendMessage(message);//发送消息
                            }
                        }).start();
                    }
                }).show();
                break;
            }
            // Final step. Closes the progress dialog, then opens the saved file when the download
            // result is 0 and shows a failure toast for any other result.
            case downloadMessageWhat: {
                String approvalFie = (String) msg.obj;
                if (DialogManager.getInstance().isShowing()) {
                    DialogManager.getInstance().dismiss();
                }
                if (msg.arg1 == 0) {
                    // The path is built the same way as the download target, so it points at the
                    // file just saved.
                    FileOpenUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + approvalFie));
                } else {
                    ToastUtil.showDefaultToast("下载失败!");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Without a Day argument the presenter loads its default data. With one, that day is
        // shown, and records for it and the PostID argument are loaded with the dashes stripped,
        // so the presenter receives digits only.
        if (getArguments() == null || StringUtils.isEmpty(getArguments().getString("Day"))) {
            presenter.subscribe();
        } else {
            time.setText(getArguments().getString("Day"));
            loadFootPrints(getArguments().getString("Day").replace("-", ""), getArguments().getString("PostID"));
        }
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open info window; POI taps are not consumed.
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
                // The record was stored under the key OutAttendInfo when the marker was created,
                // so both places must use the same key. Returning false keeps the map's default
                // marker handling.
                final OutAttendInfo info = (OutAttendInfo) marker.getExtraInfo().get("OutAttendInfo");
                showAttendInfo(info);
                return false;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only group rows (mode 1) drill down: the tapped group's records are drawn and
                // the name label takes the first record's name. In other modes a row tap does
                // nothing here.
                if (displayMode == 1) {
                    showAttendInfos(footPrintGroups.get(position).getAttendInfos());
                    setNameText(footPrintGroups.get(position).getAttendInfos().get(0).getName());
                }
            }
        });
        String nameText;
        if (AppSettings.getInstance(getContext().getApplicationContext()).isManager()) {
            AppSettings.getInstance(getContext().getApplicationContext()).getUpdateType().equals("0");
            nameText = getString(R.string.all);
        } else {
            nameText = AppSettings.getInstance(getContext().getApplicationContext()).getUserName();
        }
        setNameText(nameText);
        // Only the default load shows the current date; a passed Day was already written to the
        // label above.
        if (getArguments() == null || StringUtils.isEmpty(getArguments().getString("Day"))) {
            time.setText(DateUtil2.getCurrentDate());
        }
    }

    @OnClick(R.id.footprint_main_name_layout)
    void nameClick() {
        // Non-managers cannot switch company. A result that is not a remark result and carries
        // extras is handled in onActivityResult as a new pShare selection.
        if (!AppSettings.getInstance(getContext().getApplicationContext()).isManager()) {
            return;
        }
        loadActivityForResult(ContactsCompanyJurisdictionActivity.class, new Bundle());
    }


    @OnClick(R.id.footprint_main_time_layout)
    void timeClick() {
        DialogManager.getInstance().showDatePicker(getmActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                // The label shows month and day without padding, while the presenter gets a
                // zero-padded yyyyMMdd string. monthOfYear is 0-based, so month index 2 with day 5
                // yields the suffix 0305.
                time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                String date = year + "" + (monthOfYear + 1 >= 10 ? monthOfYear + 1 + "" : "0" + (monthOfYear + 1)) + "" + (dayOfMonth >= 10 ? dayOfMonth + "" : "0" + dayOfMonth);
                // 加载足迹
                presenter.loadFootPrints(getContext(), date, "");
            }
        }, time.getText().toString(), 0).show();
    }

    @Override
    public void onDestroy() {
        // The map view needs each host lifecycle call forwarded. The null checks cover calls made
        // while the bound view fields are cleared.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
        // Unregistering pairs with the registration in initViews, so a destroyed fragment no
        // longer receives onChanged.
        OtherDbManager.unregisterObserver(this);
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onMapLoaded() {
        // Animates to zoom level 9 while leaving the map centre unchanged.
        mapStatus = new MapStatus.Builder()
                .zoom(9)
                .build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(mapStatus));
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException if an object that is not a FootPrintPresenter is
        // passed.
        attachPresenter((FootPrintContract.FootPrintPresenter) presenter);
    }

    public void attachPresenter(FootPrintContract.FootPrintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAttendInfos(List<OutAttendInfo> list) {
        // A manager is shown per-employee groups first, so record lists are ignored while the mode
        // is still 0. Non-managers receive their records directly.
        if (AppSettings.getInstance(getContext().getApplicationContext()).isManager() && displayMode == 0) {
            return;
        }
        // Clearing all overlays first means no markers from the previous mode remain.
        baiduMap.clear();
        displayMode = 2;
        attendInfos = list;
        if (list != null && list.size() > 0) {
            // maxPoint and minPoint hold the northernmost and southernmost records, compared by
            // latitude only; with one record both are that point. They set the zoom, while
            // calcCenter works on the whole list.
            LatLng maxPoint = null, minPoint = null;
            for (OutAttendInfo info : list) {
                LatLng infoPoint = new LatLng(info.getOutlat(), info.getOutlng());
                if (maxPoint == null) {
                    maxPoint = minPoint = infoPoint;
                } else {
                    if (infoPoint.latitude > maxPoint.latitude) {
                        maxPoint = infoPoint;
                    } else if (infoPoint.latitude < minPoint.latitude) {
                        minPoint = infoPoint;
                    }
                }
                MapMarkerView markerView = new MapMarkerView(getmActivity());
                // The marker label uses the numeric user id and the first character of the name,
                // or an empty label when the name is empty.
                markerView.addMarkerLabel(StringUtils.toInt(info.getUserId()), StringUtils.isEmpty(info.getName()) ? "" : info.getName().substring(0, 1));
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromView(markerView);
                MarkerOptions option = new MarkerOptions().position(infoPoint).icon(bitmap);
                Bundle bundle = new Bundle();
                // The serialized record travels with the marker, so the marker click listener can
                // fill the info window without a lookup.
                bundle.putSerializable("OutAttendInfo", info);
                option.extraInfo(bundle);
                baiduMap.addOverlay(option);
            }
            LatLng center = presenter.calcCenter(list);
            MapStatus mapStatus = new MapStatus.Builder().target(center).zoom(presenter.calcZoomLevel(maxPoint, minPoint)).build();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
        // A new adapter is set even for a null or empty list, which replaces rows from the
        // previous mode. The field is kept for onActivityResult and onChanged.
        outAttendAdapter = new OutAttendAdapter(getmActivity());
        mListView.setAdapter(outAttendAdapter);
        outAttendAdapter.setListAndNotifyDataSetChanged(attendInfos);
    }

    OutAttendAdapter outAttendAdapter;

    @Override
    public void showGroups(List<FootPrintGroup> list) {
        // A null or empty group list, or a user who is not a manager, leaves the current display
        // untouched.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            return;
        }
        if (!AppSettings.getInstance(getContext().getApplicationContext()).isManager()) {
            return;
        }
        baiduMap.clear();
        displayMode = 1;
        this.footPrintGroups = list;
        if (list != null && list.size() > 0) {
            LatLng maxPoint = null, minPoint = null;
            for (FootPrintGroup group : list) {
                // Each group is drawn at its first record, so every group must hold at least one
                // record. That record is also what the info window shows when the marker is
                // tapped.
                LatLng infoPoint = new LatLng(group.getAttendInfos().get(0).getOutlat(), group.getAttendInfos().get(0).getOutlng());
                if (maxPoint == null) {
                    maxPoint = minPoint = infoPoint;
                } else {
                    if (infoPoint.latitude > maxPoint.latitude) {
                        maxPoint = infoPoint;
                    } else if (infoPoint.latitude < minPoint.latitude) {
                        minPoint = infoPoint;
                    }
                }
                MapMarkerView markerView = new MapMarkerView(getmActivity());
                markerView.addMarkerLabel(StringUtils.toInt(group.getAttendInfos().get(0).getUserId()), StringUtils.isEmpty(group.getAttendInfos().get(0).getName()) ? "" : group.getAttendInfos().get(0).getName().substring(0, 1));
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromView(markerView);
                MarkerOptions option = new MarkerOptions().position(infoPoint).icon(bitmap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("OutAttendInfo", group.getAttendInfos().get(0));
                option.extraInfo(bundle);
                baiduMap.addOverlay(option);
            }
            // The centre comes from the presenter's group calculation, and the zoom from the
            // latitude extremes gathered above.
            LatLng center = presenter.calcGroupCenter(list);
            MapStatus mapStatus = new MapStatus.Builder().target(center).zoom(presenter.calcZoomLevel(maxPoint, minPoint)).build();
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
        }
        FootPrintAdapter footPrintGroupAdapter = new FootPrintAdapter(getmActivity());
        if (mListView == null) {
            return;
        }
        mListView.setAdapter(footPrintGroupAdapter);
        // The group adapter is filled from footPrintGroups, so row positions match the indexes
        // used by the list click listener.
        footPrintGroupAdapter.setData3(footPrintGroups);
    }

    private void showAttendInfo(final OutAttendInfo info) {
        // 显示infowindow
        bindInfoWindow(info);
        // The negative y offset raises the window above the record's point so it sits over the
        // marker instead of covering it.
        LatLng point = new LatLng(info.getOutlat(), info.getOutlng());
        // 创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow mInfoWindow = new InfoWindow(infoWindowView, point, -47);
        // 显示InfoWindow
        baiduMap.showInfoWindow(mInfoWindow);
        // 移动地图到center
        MapStatus.Builder builder = new MapStatus.Builder();
        // Only the target is set, so the map pans to the record and keeps its current zoom.
        builder.target(point);
        // 改变地图状态
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
    }

    private void bindInfoWindow(final OutAttendInfo info) {
        // The window view is inflated once and reused for every marker. The holder cached in its
        // tag avoids repeated view lookups.
        if (infoWindowView == null) {
            infoWindowView = (RelativeLayout) LayoutInflater.from(getmActivity()).inflate(R.layout.activity_checking_footprint_main_marker_windows, null);
        }
        InfoWindowHolder holder;
        if (infoWindowView.getTag() == null) {
            holder = new InfoWindowHolder();
            holder.tv_entname = infoWindowView.findViewById(R.id.footprint_main_marker_windows_name);
            holder.tv_note = infoWindowView.findViewById(R.id.footprint_main_marker_windows_note);
            holder.follow = infoWindowView.findViewById(R.id.footprint_main_marker_windows_follow);
            holder.tv_checkdept = infoWindowView.findViewById(R.id.footprint_main_marker_windows_address);
            holder.time = infoWindowView.findViewById(R.id.footprint_main_marker_windows_time);
            holder.gridView = infoWindowView.findViewById(R.id.footprint_main_marker_windows_grid);
            holder.enclosureView = infoWindowView.findViewById(R.id.footprint_main_marker_windows_enclosure);
            // Tapping the window body hides it. The listener is attached once, together with the
            // holder.
            infoWindowView.findViewById(R.id.footprint_main_marker_windows_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baiduMap.hideInfoWindow();
                }
            });
            infoWindowView.setTag(holder);
        } else {
            holder = (InfoWindowHolder) infoWindowView.getTag();
        }
        holder.tv_entname.setText(info.getName());
        holder.tv_note.setText(info.getOutclockcontent());
        holder.tv_checkdept.setText(info.getOutclockaddress());
        holder.time.setText(info.getDaytime());
        // The shared adapter is emptied before refilling, so pictures from the previously tapped
        // record do not linger.
        if (fileAdapter == null) {
            fileAdapter = new FileAdapter(getContext());
        } else {
            fileAdapter.getData().clear();
        }
        holder.gridView.setAdapter(fileAdapter);
        holder.gridView.setOnItemClickListener(itemClickListener);
        // Grid visibility depends on the first picture only, although pictures two and three are
        // still added when present.
        if (StringUtils.isEmpty(info.getPic1())) {
            holder.gridView.setVisibility(View.GONE);
        } else {
            holder.gridView.setVisibility(View.VISIBLE);
        }
        addPicture(info.getPic1());
        addPicture(info.getPic2());
        addPicture(info.getPic3());
        // Visibility follows the first voice clip. clear() removes the previous record's clips
        // before up to three are added with progress 0.
        holder.enclosureView.setVisibility(StringUtils.isEmpty(info.getVoice1()) ? View.GONE : View.VISIBLE);
        holder.enclosureView.setModify(false);
        holder.enclosureView.clear();
        holder.enclosureView.addVoice(info.getVoice1(), info.getDisplayvoice1(), 0);
        holder.enclosureView.addVoice(info.getVoice2(), info.getDisplayvoice2(), 0);
        holder.enclosureView.addVoice(info.getVoice3(), info.getDisplayvoice3(), 0);
        if (!StringUtils.isEmpty(info.getClientName())) {
            holder.follow.setVisibility(View.VISIBLE);
            holder.follow.setText("拜访对象:" + info.getClientName());
            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(info.getClientid())) {
                        UserInfoBean userInfoBean;
                        // Looks up the visited contact in the local contact database. When found,
                        // the full bean is passed with Source 1; otherwise only its id is passed,
                        // with Type 1.
                        userInfoBean = ContactDbManager.getInstance().getUserInfo(info.getClientid(), 1);
                        if (userInfoBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("UserInfoBean", userInfoBean);
                            bundle.putInt("Source", 1);
                            getmActivity().startActivity(new Intent(getmActivity(), ContactsUserInfoActivity.class).putExtras(bundle));
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("Type", 1);
                            bundle.putString("id", info.getClientid());
                            getmActivity().startActivity(new Intent(getmActivity(), ContactsUserInfoActivity.class).putExtras(bundle));
                        }
                    }
                }
            });
        } else {
            holder.follow.setVisibility(View.GONE);
        }
    }

    /**
     * Empty paths are skipped, so a record with only pic1 and pic3 gives two grid items. Each item
     * is marked type 1 (image), and the adapter is refreshed on every call, even when nothing was
     * added.
     */
    private void addPicture(String pic1) {
        if (!StringUtils.isEmpty(pic1)) {
            AppRovalFlie modelN = new AppRovalFlie();
            modelN.fliePath = pic1;
            modelN.setType(1);
            fileAdapter.getData().add(modelN);
        }
        fileAdapter.notifyDataSetChanged();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // An image opens full screen only after FileAdapter's loader has stored its bitmap on
            // the item; until then a loading toast is shown.
            if (fileAdapter.getData().get(position).getType() == 1) {
                if (fileAdapter.getData().get(position).bitmap != null) {
                    ClipBitmapCache.getInstance().setBitmap(fileAdapter.getData().get(position).getBitmap());
                    loadActivity(BasePictureActivity.class);
                } else {
                    ToastUtil.showDefaultToast("加载中...");
                }
            } else {
                // 获取文件路径
                final String approvalFie = fileAdapter.getData().get(position).fliePath;
                // A path containing a slash is opened as a local file. A bare name is first looked
                // for in APPROVAL_FILE and otherwise downloaded after confirmation.
                if (approvalFie.contains("/")) {
                    // 打开本地文件
                    FileOpenUtils.openFile(getmActivity(), new File(fileAdapter.getData().get(position).fliePath));
                } else {// 打开线上文件
                    if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + approvalFie)) {
                        //打开本地文件
                        FileOpenUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + approvalFie));
                    } else { // 不存在就询问去 下载
                        if (FileOpenUtils.isNetworkAvailable(getmActivity())) {
                            // The size probe needs network access, which cannot run on the main
                            // thread. The result goes to the fileMessageWhat case of
                            // handleMessage, with the name in obj.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 需要提示下载
                                    URL url;
                                    HttpURLConnection conn = null;
                                    int fileLength = 0;
                                    try {
                                        // 计算文件大小
                                        url = new URL(StringUtils.startsWith(approvalFie, "http") ? approvalFie : GlobalConstants.getMissionsUrl(getContext()) + approvalFie);
                                        conn = (HttpURLConnection) url.openConnection();
                                        conn.connect();
                                        // getContentLength returns -1 when the server sends no
                                        // length, and the catch below turns any failure into 0;
                                        // either value is shown as the size.
                                        fileLength = conn.getContentLength();
                                        conn.disconnect();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        fileLength = 0;
                                    }
                                    Message message = new Message();
                                    message.what = fileMessageWhat;
                                    message.arg1 = fileLength;
                                    message.obj = approvalFie;
                                    getHandler().sendMessage(message);
                                }
                            }).start();
                        } else {
                            // 没网！
                            ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
                        }
                    }
                }
            }
        }
    };
    /**
     * Message codes for the two download steps in handleMessage; they must stay different from
     * each other.
     */
    private final int fileMessageWhat = 1231;
    private final int downloadMessageWhat = 12321;

    InfoWindow.OnInfoWindowClickListener infoWindowClickListener = new InfoWindow.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick() {
        }
    };

    /**
     * Rows for the records shown in mode 2. Each row expands and collapses in place and can open
     * the remark editor and the visited contact.
     */
    public class OutAttendAdapter extends BasicListAdapter<OutAttendInfo> {

        public OutAttendAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_checking_footprint_main_item;
        }

        @Override
        public void convert(ViewHolder holder, final OutAttendInfo info, final int position) {
            holder.setText(R.id.footprint_main_item_info_name, info.getName());
            holder.setText(R.id.footprint_main_item_info_time, DateUtil2.formatTime(StringUtils.toLong(info.getCtime())));
            holder.setText(R.id.footprint_main_item_info_address, info.getOutclockaddress());
            holder.setOnClickListener(R.id.layout_footprint_main_item_info_click, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isCheck true means collapsed: the extra section is hidden and the arrow
                    // points right. Toggling redraws every row.
                    info.setCheck(!info.isCheck());
                    notifyDataSetChanged();
                }
            });
            holder.setVisible(R.id.footprint_main_item_info_more, !info.isCheck());
            holder.setImageResource(R.id.footprint_main_item_info_arrow, info.isCheck() ? R.mipmap.icon_arrow_right : R.mipmap.icon_arrow_down);
            // 备注
            holder.setVisible(R.id.tv_footprint_main_item_info_note_remark_icon, AppSettings.getInstance(CheckingFootPrintMainFragment.this.getContext().getApplicationContext()).getUserId().equals("" + info.getPid()));
            holder.setOnClickListener(R.id.tv_footprint_main_item_info_note, new ViewClickCallback() {
                @Override
                public void onViewClick(View view) {
                    Bundle bundle = new Bundle();
                    // RemarkActivity returns this position, so onActivityResult knows which row to
                    // update.
                    bundle.putInt("position", position);
                    bundle.putString("id", info.getId());
                    bundle.putString("remarkAddress", info.getOutclockaddress());
                    bundle.putString("remark", info.getOutclockcontent());
                    loadActivityForResult(RemarkActivity.class, bundle, remarkRequestCode);
                }
            });
            // Details are filled only for expanded rows, so collapsed rows skip the database
            // lookup and grid setup.
            if (!info.isCheck()) {
                holder.setText(R.id.footprint_main_item_info_note, info.getOutclockcontent());
                holder.setVisible(R.id.footprint_main_item_info_grid, !StringUtils.isEmpty(info.getPic1()));
                if (!StringUtils.isEmpty(info.getClientName())) {
                    holder.setVisibility(R.id.footprint_main_item_info_follow, View.VISIBLE);
                    holder.setText(R.id.footprint_main_item_info_follow, "拜访对象:" + info.getClientName());
                } else {
                    holder.setVisibility(R.id.footprint_main_item_info_follow, View.GONE);
                }
                holder.setOnClickListener(R.id.footprint_main_item_info_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(info.getClientid())) {
                            UserInfoBean userInfoBean;
                            userInfoBean = ContactDbManager.getInstance().getUserInfo(info.getClientid(), 1);
                            if (userInfoBean != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("UserInfoBean", userInfoBean);
                                bundle.putInt("Source", 1);
                                context.startActivity(new Intent(context, ContactsUserInfoActivity.class).putExtras(bundle));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("user_type", 1);
                                bundle.putString("id", info.getClientid());
                                context.startActivity(new Intent(context, ContactsUserInfoActivity.class).putExtras(bundle));
                            }
                        }
                    }
                });
                EnclosureView enclosureView = (EnclosureView) holder.getView(R.id.footprint_main_item_info_enclosure);
                enclosureView.setModify(false);
                enclosureView.clear();
                // Clips come from the record when it has a first clip. Otherwise the locally
                // stored submission with the same id supplies them with their progress values,
                // which onChanged redraws.
                if (!StringUtils.isEmpty(info.getVoice1())) {
                    enclosureView.addVoice(info.getVoice1(), info.getDisplayvoice1(), 0);
                    enclosureView.addVoice(info.getVoice2(), info.getDisplayvoice2(), 0);
                    enclosureView.addVoice(info.getVoice3(), info.getDisplayvoice3(), 0);
                    holder.setVisibility(R.id.footprint_main_item_info_enclosure, View.VISIBLE);
                } else {
                    SubmitCheckingMissionsBean bean = OtherDbManager.getInstance().getSubmitCheckingMissions(info.getId());
                    if (bean == null || StringUtils.isEmpty(bean.getVoice1())) {
                        holder.setVisibility(R.id.footprint_main_item_info_enclosure, View.GONE);
                    } else {
                        enclosureView.addVoice(bean.getVoice1(), bean.getDisplayvoice1(), bean.getProgress1());
                        enclosureView.addVoice(bean.getVoice2(), bean.getDisplayvoice2(), bean.getProgress2());
                        enclosureView.addVoice(bean.getVoice3(), bean.getDisplayvoice3(), bean.getProgress3());
                        holder.setVisibility(R.id.footprint_main_item_info_enclosure, View.VISIBLE);
                    }
                }
                if (!StringUtils.isEmpty(info.getPic1())) {
                    holder.getView(R.id.footprint_main_item_info_grid);
                    GridView gridView = (GridView) holder.getView(R.id.footprint_main_item_info_grid);
                    // Each expanded row gets its own picture adapter, unlike the shared adapter in
                    // the info window.
                    final FileAdapter pictureAdapter = new FileAdapter(getmActivity());
                    addFileItem(pictureAdapter, info.getPic1());
                    addFileItem(pictureAdapter, info.getPic2());
                    addFileItem(pictureAdapter, info.getPic3());
                    pictureAdapter.notifyDataSetChanged();
                    gridView.setAdapter(pictureAdapter);
                    // 文件图片点击事件
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Same open, look-up or download steps as the info window grid; both
                            // post to the same handler messages.
                            if (pictureAdapter.getData().get(position).getType() == 1) {
                                if (pictureAdapter.getData().get(position).bitmap != null) {
                                    ClipBitmapCache.getInstance().setBitmap(pictureAdapter.getData().get(position).getBitmap());
                                    loadActivity(BasePictureActivity.class);
                                } else {
                                    ToastUtil.showDefaultToast("加载中...");
                                }
                            } else {
                                // 获取文件路径
                                final String approvalFie = pictureAdapter.getData().get(position).fliePath;
                                if (approvalFie.contains("/")) {
                                    // 打开本地文件
                                    FileOpenUtils.openFile(getmActivity(), new File(pictureAdapter.getData().get(position).fliePath));
                                } else {// 打开线上文件
                                    if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + approvalFie)) {
                                        //打开本地文件
                                        FileOpenUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + approvalFie));
                                    } else { // 不存在就询问去 下载
                                        if (FileOpenUtils.isNetworkAvailable(getmActivity())) {
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 需要提示下载
                                                    URL url;
                                                    HttpURLConnection conn = null;
                                                    int fileLength = 0;
                                                    try {
                                                        // 计算文件大小
                                                        url = new URL(StringUtils.startsWith(approvalFie, "http") ? approvalFie : GlobalConstants.getMissionsUrl(CheckingFootPrintMainFragment.this.getContext()) + approvalFie);
                                                        conn = (HttpURLConnection) url.openConnection();
                                                        conn.connect();
                                                        fileLength = conn.getContentLength();
                                                        conn.disconnect();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        fileLength = 0;
                                                    }
                                                    Message message = new Message();
                                                    message.what = fileMessageWhat;
                                                    message.arg1 = fileLength;
                                                    message.obj = approvalFie;
                                                    getHandler().sendMessage(message);
                                                }
                                            }).start();
                                        } else {
                                            // 没网！
                                            ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
                                        }
                                    }
                                }
                            }
                        }
                    });
                }
            }
        }

        /**
         * Same filtering and type marking as addPicture, but without a refresh; the caller
         * notifies once after all three calls.
         */
        private void addFileItem(FileAdapter pictureAdapter, String pic1) {
            if (!StringUtils.isEmpty(pic1)) {
                AppRovalFlie modelN = new AppRovalFlie();
                modelN.fliePath = pic1;
                modelN.setType(1);
                pictureAdapter.getData().add(modelN);
            }
        }
    }

    /**
     * Caches the info window's child views in its tag so bindInfoWindow finds them only once.
     */
    public class InfoWindowHolder {
        public TextView tv_entname;
        public TextView tv_note;
        public TextView tv_checkdept;
        public TextView time;
        public TextView follow;
        public EnclosureView enclosureView;
        public GridView gridView;
    }

    /**
     * Text longer than four characters is cut to four plus an ellipsis, so a six-character name
     * shows its first four. Null or empty text leaves the label unchanged.
     */
    private void setNameText(String nameText) {
        if (!StringUtils.isEmpty(nameText)) {
            if (nameText.length() > 4) {
                name.setText(nameText.substring(0, 4) + "…");
            } else {
                name.setText(nameText);
            }
        }
    }

    private void loadFootPrints(String time, String id) {
        // Records for the id are read from the local contact database and shown at once, then the
        // presenter is asked to load footprints for the same time and id. showAttendInfos ignores
        // the local records for a manager still in mode 0.
        showAttendInfos(ContactDbManager.getInstance().getOutAttendInfos("", id));
        presenter.loadFootPrints(getContext(), time, id);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The remark branch writes the edited remark into the row at the returned position. Any
        // other result with extras is a company switch, reloaded with the pShare id and an empty
        // date; a result without data changes nothing.
        if (requestCode == remarkRequestCode) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                final int position = bundle.getInt("position");
                // The adapter's record is updated in place, and the posted runnable then stores it
                // in attendInfos and redraws the list.
                final OutAttendInfo info = (OutAttendInfo) outAttendAdapter.getData().get(position);
                info.setOutclockcontent(bundle.getString("remark"));
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        attendInfos.set(position, info);
                        outAttendAdapter.setListAndNotifyDataSetChanged(attendInfos);
                    }
                });
            }
        } else if (data != null && data.getExtras() != null) {
            // 公司切换
            loadFootPrints("", data.getExtras().getString("pShare"));
        }
    }

    @Override
    public void onChanged(String uri) {
        // Only changes to the PROGRESS uri redraw the record list, which re-reads the progress
        // values of locally stored voice clips; other uris are ignored.
        if (uri.equals("content://com.lorveno.project.db/PROGRESS/")) {
            if (outAttendAdapter != null)
                outAttendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid cells for attachments. The delete fork is always hidden because nothing here can be
     * edited.
     */
    public class FileAdapter extends BasicListAdapter<AppRovalFlie> {

        public FileAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder holder, final AppRovalFlie elem, final int position) {
            holder.setVisibility(R.id.approval_add_file_item_fork, View.GONE);
            if (getData().get(position).getType() == 1) {
                // 本地还是外链
                if (!FileAccessor.isLocalStorage(context, getData().get(position).fliePath) && getData().get(position).bitmap == null) {
                    holder.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                    // 线上
                    String imagePath = getData().get(position).fliePath;
                    if (!StringUtils.startsWith(getData().get(position).fliePath, "http")) {
                        imagePath = GlobalConstants.getMissionsUrl(CheckingFootPrintMainFragment.this.getContext()) + getData().get(position).fliePath;
                    }
                    ImageLoader.getInstance().loadImage(0, CheckingFootPrintMainFragment.this.getContext(), imagePath, (ImageView) holder.getView(R.id.approval_add_file_item_img), new BitmapLoadListener() {
                        @Override
                        public void onLoaded(String url, Bitmap loadedImage) {
                            super.onLoaded(url, loadedImage);
                            elem.bitmap = loadedImage;
                        }
                    });
                } else {
                    // A local image, or one already loaded, is drawn from the bitmap stored on the
                    // item.
                    holder.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap(R.id.approval_add_file_item_img, getData().get(position).getBitmap());
                }
            } else {
                // A non-image item shows a generic icon and its extension in upper case, so
                // report.pdf shows PDF. A path with no dot shows the whole path in upper case,
                // because lastIndexOf returns -1.
                String st = getData().get(position).fliePath.substring(getData().get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                holder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisibility(R.id.approval_add_file_item_type, View.VISIBLE);
                holder.setText(R.id.approval_add_file_item_type, st);
            }
        }
    }
}
