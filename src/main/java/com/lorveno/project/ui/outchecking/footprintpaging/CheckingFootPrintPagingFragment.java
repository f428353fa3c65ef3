/*
 * Shows out-of-office check-in footprints on a map above a horizontal list, in two modes fed by
 * the presenter: individual attendance records and footprint groups. Each show method redraws
 * markers for the selected items, centers and zooms with values from the presenter, and installs a
 * list adapter whose clicks toggle the selection and redraw. Tapping a marker fills a single
 * reused info window with the record's text, images, voice clips and visit target. Attachments
 * that are not local are sized on a worker thread and downloaded after confirmation, with both
 * results returned through the fragment handler as message codes 1231 and 12321.
 */
package com.lorveno.project.ui.outchecking.footprintpaging;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.callback.BitmapSaver;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.callback.IntCallback;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.picture.BasePictureActivity;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.ui.outchecking.footprint.FootPrintGroup;
import com.lorveno.project.ui.outchecking.footprint.MapMarkerView;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.clicpimage.ClipBitmapCache;
import com.lorveno.project.widgets.commonrecyclerview.BaseRecyclerAdapter;
import com.lorveno.project.widgets.image.ImageLoader;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class CheckingFootPrintPagingFragment extends BaseFragment implements FootprintPagingContract.FootprintPagingView, BaiduMap.OnMapLoadedCallback {

    /**
     * Grid adapter for the info window's attachments; type 1 entries are images, and any other
     * type is drawn as a generic file icon with its extension.
     */
    public class FileListAdapter extends LayoutAdapter<AppRovalFlie> {
        public FileListAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder viewHolder, AppRovalFlie appRovalFlie, final int position) {
            viewHolder.setVisibility(R.id.approval_add_file_item_fork, View.GONE);
            if (this.data.get(position).getType() == 1) {
                // Remote images are loaded once and cached on the entry
                if (!FileAccessor.isLocalStorage(this.context, this.data.get(position).fliePath) && this.data.get(position).bitmap == null) {
                    viewHolder.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                    // Relative paths are prefixed with the missions base URL; a path already
                    // starting with http in any case is used as is.
                    String imageUrl = this.data.get(position).fliePath;
                    if (!StringUtil.startsWithIgnoreCase(this.data.get(position).fliePath, "http")) {
                        imageUrl = GlobalConstants.getMissionsUrl(CheckingFootPrintPagingFragment.this.getContext()) + this.data.get(position).fliePath;
                    }
                    // The entry is captured so the loaded bitmap is cached on it; later
                    // conversions and the grid click handler then see bitmap set and skip the
                    // network load.
                    final AppRovalFlie entry = this.data.get(position);
                    ImageLoader.getInstance().display(0, CheckingFootPrintPagingFragment.this.getContext(), imageUrl, (ImageView) viewHolder.findView(R.id.approval_add_file_item_img), new BitmapSaver() {
                        @Override
                        public void saveBitmap(String url, Bitmap bitmap) {
                            super.saveBitmap(url, bitmap);
                            entry.bitmap = bitmap;
                        }
                    });
                    return;
                }
                // Reached for local paths or for remote images whose bitmap is already cached; the
                // stored bitmap is shown directly.
                viewHolder.setVisibility(R.id.approval_add_file_item_type, View.GONE);
                viewHolder.setImageBitmap(R.id.approval_add_file_item_img, this.data.get(position).getBitmap());
                return;
            }
            // The extension is the text after the last dot, e.g. "plan.docx" gives "DOCX"; a name
            // with no dot yields the whole name, since lastIndexOf returns -1.
            String extension = this.data.get(position).fliePath.substring(this.data.get(position).fliePath.lastIndexOf(".") + 1);
            viewHolder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
            viewHolder.setVisibility(R.id.approval_add_file_item_type, View.VISIBLE);
            viewHolder.setText(R.id.approval_add_file_item_type, extension.toUpperCase());
        }
    }

    /**
     * Holds the info window's child views; it is stored as the window view's tag so the
     * findViewById calls run only on the first bind.
     */
    public class InfoWindowHolder {
        public EnclosureView enclosureView;
        public TextView follow;
        public GridView gridView;
        public TextView time;
        public TextView tv_checkdept;
        public TextView tv_entname;
        public TextView tv_note;
    }

    public CheckingFootPrintPagingFragment() {
        // These equal the message.what values the worker threads send and handleMessage switches
        // on.
        this.fileInfoWhat = 1231;
        this.fileDownloadWhat = 12321;
    }

    /**
     * Adds an image entry for a non-empty path; the grid is refreshed even when nothing was added.
     */
    private void addFileEntry(String path) {
        if (!StringUtil.isEmpty(path)) {
            AppRovalFlie appRovalFlie = new AppRovalFlie();
            appRovalFlie.fliePath = path;
            appRovalFlie.setType(1);
            this.adapter.getData().add(appRovalFlie);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Fills the one shared info window view for a record: the view is inflated once, its holder
     * kept in the tag, and the attachment adapter reused with its data cleared, so only the latest
     * record's content remains.
     */
    private void bindInfoWindow(final OutAttendInfo outAttendInfo) {
        InfoWindowHolder infoWindowHolder;
        if (this.infoWindowView == null) {
            this.infoWindowView = (RelativeLayout) LayoutInflater.from(getmActivity()).inflate(R.layout.activity_checking_footprint_main_marker_windows, null);
        }
        if (this.infoWindowView.getTag() == null) {
            InfoWindowHolder newHolder = new InfoWindowHolder();
            newHolder.tv_entname = (TextView) this.infoWindowView.findViewById(R.id.footprint_main_marker_windows_name);
            newHolder.tv_note = (TextView) this.infoWindowView.findViewById(R.id.footprint_main_marker_windows_note);
            newHolder.follow = (TextView) this.infoWindowView.findViewById(R.id.footprint_main_marker_windows_follow);
            newHolder.tv_checkdept = (TextView) this.infoWindowView.findViewById(R.id.footprint_main_marker_windows_address);
            newHolder.time = (TextView) this.infoWindowView.findViewById(R.id.footprint_main_marker_windows_time);
            newHolder.gridView = (GridView) this.infoWindowView.findViewById(R.id.footprint_main_marker_windows_grid);
            newHolder.enclosureView = (EnclosureView) this.infoWindowView.findViewById(R.id.footprint_main_marker_windows_enclosure);
            // Tapping the window body hides the window again.
            this.infoWindowView.findViewById(R.id.footprint_main_marker_windows_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CheckingFootPrintPagingFragment.this.baiduMap.hideInfoWindow();
                }
            });
            this.infoWindowView.setTag(newHolder);
            infoWindowHolder = newHolder;
        } else {
            infoWindowHolder = (InfoWindowHolder) this.infoWindowView.getTag();
        }
        infoWindowHolder.tv_entname.setText(outAttendInfo.getName());
        infoWindowHolder.tv_checkdept.setText(outAttendInfo.getOutclockaddress());
        infoWindowHolder.tv_note.setText(outAttendInfo.getOutclockcontent());
        infoWindowHolder.time.setText(outAttendInfo.getDaytime());
        FileListAdapter fileListAdapter = this.adapter;
        if (fileListAdapter == null) {
            this.adapter = new FileListAdapter(getContext());
        } else {
            fileListAdapter.getData().clear();
        }
        // The grid lists images only, and its visibility follows pic1 alone; pic2 and pic3 are
        // still added to the adapter.
        infoWindowHolder.gridView.setAdapter(this.adapter);
        infoWindowHolder.gridView.setOnItemClickListener(this.itemClickListener);
        if (StringUtil.isEmpty(outAttendInfo.getPic1())) {
            infoWindowHolder.gridView.setVisibility(View.GONE);
        } else {
            infoWindowHolder.gridView.setVisibility(View.VISIBLE);
        }
        addFileEntry(outAttendInfo.getPic1());
        addFileEntry(outAttendInfo.getPic2());
        addFileEntry(outAttendInfo.getPic3());
        infoWindowHolder.enclosureView.setVisibility(StringUtil.isEmpty(outAttendInfo.getVoice1()) ? View.GONE : View.VISIBLE);
        infoWindowHolder.enclosureView.setModify(false);
        // Cleared before up to three voice clips are added, so clips from a previously shown
        // record do not remain.
        infoWindowHolder.enclosureView.clear();
        infoWindowHolder.enclosureView.setVoice(outAttendInfo.getVoice1(), outAttendInfo.getDisplayvoice1(), 0);
        infoWindowHolder.enclosureView.setVoice(outAttendInfo.getVoice2(), outAttendInfo.getDisplayvoice2(), 0);
        infoWindowHolder.enclosureView.setVoice(outAttendInfo.getVoice3(), outAttendInfo.getDisplayvoice3(), 0);
        // Without a visit target the link is hidden and no click handler is set.
        if (StringUtil.isEmpty(outAttendInfo.getClientName())) {
            infoWindowHolder.follow.setVisibility(View.GONE);
            return;
        }
        infoWindowHolder.follow.setVisibility(View.VISIBLE);
        infoWindowHolder.follow.setText("拜访对象:" + outAttendInfo.getClientName());
        infoWindowHolder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtil.isEmpty(outAttendInfo.getClientid())) {
                    // Looks up the contact locally by client id; when found the full bean is
                    // passed with Source 1, otherwise the contact screen receives only Type 1 and
                    // the id.
                    UserInfoBean client = ContactDbManager.getInstance().queryUserById(outAttendInfo.getClientid(), 1);
                    if (client != null) {
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("UserInfoBean", client);
                        bundle2.putInt("Source", 1);
                        CheckingFootPrintPagingFragment.this.getmActivity().startActivity(new Intent(CheckingFootPrintPagingFragment.this.getmActivity(), ContactsUserInfoActivity.class).putExtras(bundle2));
                    } else {
                        // Contact not stored locally, open it by id
                        Bundle bundle = new Bundle();
                        bundle.putInt("Type", 1);
                        bundle.putString("id", outAttendInfo.getClientid());
                        CheckingFootPrintPagingFragment.this.getmActivity().startActivity(new Intent(CheckingFootPrintPagingFragment.this.getmActivity(), ContactsUserInfoActivity.class).putExtras(bundle));
                    }
                }
            }
        });
    }

    /**
     * Binds first so infoWindowView exists, then anchors the window at the record's coordinates
     * with a vertical offset of -47 and pans the map there without changing the zoom.
     */
    private void showMarkerInfo(OutAttendInfo outAttendInfo) {
        bindInfoWindow(outAttendInfo);
        LatLng latLng = new LatLng(outAttendInfo.getOutlat(), outAttendInfo.getOutlng());
        InfoWindow infoWindow = new InfoWindow(this.infoWindowView, latLng, -47);
        this.baiduMap.showInfoWindow(infoWindow);
        MapStatus.Builder newMapStatus = new MapStatus.Builder();
        newMapStatus.target(latLng);
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(newMapStatus.build()));
    }
    /**
     * Attachment adapter of the info window, created on the first bind and reused afterwards.
     */
    private FileListAdapter adapter;
    @BindView(R.id.footprint_paging_map)
    MapView mMapView;
    private MapStatus mapStatus;
    private RelativeLayout infoWindowView;
    /**
     * Opens an attachment from the info window grid. Images open in the picture viewer through
     * ClipBitmapCache once their bitmap has loaded; until then a loading toast shows. Other files
     * are tried as a local path, then in the local approval folder, and only then checked online.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (CheckingFootPrintPagingFragment.this.adapter.getData().get(position).getType() == 1) {
                if (CheckingFootPrintPagingFragment.this.adapter.getData().get(position).bitmap != null) {
                    ClipBitmapCache.getInstance().setBitmap(CheckingFootPrintPagingFragment.this.adapter.getData().get(position).getBitmap());
                    CheckingFootPrintPagingFragment.this.loadActivity(BasePictureActivity.class);
                    return;
                }
                ToastUtil.showDefaultToast("加载中...");
                return;
            }
            final String filePath = CheckingFootPrintPagingFragment.this.adapter.getData().get(position).fliePath;
            // A path containing a slash is treated as a local file path; a bare name is looked up
            // in APPROVAL_FILE, the folder downloads are saved to.
            if (filePath.contains("/")) {
                KeyboardUtils.openFile(CheckingFootPrintPagingFragment.this.getmActivity(), new File(CheckingFootPrintPagingFragment.this.adapter.getData().get(position).fliePath));
            } else if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + filePath)) {
                KeyboardUtils.openFile(CheckingFootPrintPagingFragment.this.getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + filePath));
            } else if (KeyboardUtils.isNetworkConnected(CheckingFootPrintPagingFragment.this.getmActivity())) {
                // Query the remote file size before asking to download it
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the content length is read here; HttpURLConnection reports -1 when
                        // the header is absent, and any exception sets the size to 0.
                        int contentLength;
                        HttpURLConnection httpURLConnection = null;
                        try {
                            String url;
                            if (StringUtil.startsWithIgnoreCase(filePath, "http")) {
                                url = filePath;
                            } else {
                                url = GlobalConstants.getMissionsUrl(CheckingFootPrintPagingFragment.this.getContext()) + filePath;
                            }
                            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                            httpURLConnection.connect();
                            contentLength = httpURLConnection.getContentLength();
                            httpURLConnection.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                            contentLength = 0;
                        } finally {
                            if (httpURLConnection != null) {
                                httpURLConnection.disconnect();
                            }
                        }
                        // The result goes to the fragment handler so the dialog is built in
                        // handleMessage, not on this worker thread; arg1 carries the size and obj
                        // the file name.
                        Message message = new Message();
                        message.what = 1231;
                        message.arg1 = contentLength;
                        message.obj = filePath;
                        CheckingFootPrintPagingFragment.this.getHandler().sendMessage(message);
                    }
                }).start();
            } else {
                ToastUtil.showDefaultToast("文件需要下载,请打开网络!");
            }
        }
    };
    private final int fileInfoWhat;
    private final int fileDownloadWhat;
    private BaiduMap baiduMap;
    /**
     * Set through setPresenter and used for subscribe, center points and zoom levels.
     */
    private FootprintPagingContract.FootprintPagingPresenter presenter;
    /**
     * Keeps the first list passed in; the list click handler and the custom bar callback redraw
     * from it, so later calls with another list do not replace it.
     */
    private List<OutAttendInfo> attendList;
    /**
     * Caches the first group list passed in; the group adapter and every redraw use it.
     */
    private List<FootPrintGroup> groupList;
    @BindView(R.id.footprint_paging_list)
    RecyclerView mRecyclerView;

    public void setFootPrintPresenter(FootprintPagingContract.FootprintPagingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showAttendInfoList(final List<OutAttendInfo> attendInfos, int mode) {
        this.baiduMap.clear();
        if (this.attendList == null) {
            this.attendList = attendInfos;
        }
        if (attendInfos != null && attendInfos.size() > 0) {
            // Northernmost and southernmost checked points, used for the zoom level
            LatLng point1 = null;
            LatLng point2 = null;
            for (OutAttendInfo attendInfo : attendInfos) {
                if (attendInfo.isCheck()) {
                    LatLng location = new LatLng(attendInfo.getOutlat(), attendInfo.getOutlng());
                    if (point2 == null) {
                        point2 = point1 = location;
                    } else if (location.latitude > point2.latitude) {
                        point2 = location;
                    } else if (location.latitude < point1.latitude) {
                        point1 = location;
                    }
                    MapMarkerView mapMarkerView = new MapMarkerView(getmActivity());
                    // The label is the first character of the name, or empty for an empty name.
                    mapMarkerView.addMarkerLabel(StringUtil.toInt(attendInfo.getUserId()), StringUtil.isEmpty(attendInfo.getName()) ? "" : attendInfo.getName().substring(0, 1));
                    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(mapMarkerView);
                    MarkerOptions markerOptions = new MarkerOptions().position(location);
                    markerOptions.icon(markerIcon);
                    Bundle bundle = new Bundle();
                    // The record is stored under "OutAttendInfo" so the marker click listener in
                    // initViews can read it back.
                    bundle.putSerializable("OutAttendInfo", attendInfo);
                    markerOptions.extraInfo(bundle);
                    this.baiduMap.addOverlay(markerOptions);
                }
            }
            LatLng centerPoint = this.presenter.getCenterPoint(attendInfos);
            MapStatus.Builder builder = new MapStatus.Builder();
            // When no record is checked, both points are still null when passed to getZoomLevel.
            builder.target(centerPoint).zoom(this.presenter.getZoomLevel(point2, point1));
            this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        if (mode != 2) {
            OutAttendInfoAdapter outAttendInfoAdapter = new OutAttendInfoAdapter(getmActivity());
            this.mRecyclerView.setAdapter(outAttendInfoAdapter);
            outAttendInfoAdapter.setData(attendInfos);
            outAttendInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // Toggles the record's check flag and redraws with mode 0, rebuilding both map
                    // and adapter from attendList.
                    attendInfos.get(position).setCheck(!attendInfos.get(position).isCheck());
                    CheckingFootPrintPagingFragment.this.showAttendInfoList(CheckingFootPrintPagingFragment.this.attendList, 0);
                }
            });
        }
    }

    @Override
    public void showFootprintGroups(final List<FootPrintGroup> groups, boolean changeFlag) {
        if (this.groupList == null) {
            this.groupList = groups;
        }
        if (!changeFlag) {
            return;
        }
        this.baiduMap.clear();
        if (groups != null && groups.size() > 0) {
            LatLng point1 = null;
            LatLng point2 = null;
            for (FootPrintGroup footPrintGroup : groups) {
                if (footPrintGroup.isExpanded()) {
                    LatLng location = new LatLng(footPrintGroup.getAttendInfos().get(0).getOutlat(), footPrintGroup.getAttendInfos().get(0).getOutlng());
                    if (point2 == null) {
                        point2 = point1 = location;
                    } else if (location.latitude > point2.latitude) {
                        point2 = location;
                    } else if (location.latitude < point1.latitude) {
                        point1 = location;
                    }
                    MapMarkerView mapMarkerView = new MapMarkerView(getmActivity());
                    mapMarkerView.addMarkerLabel(StringUtil.toInt(footPrintGroup.getAttendInfos().get(0).getUserId()), StringUtil.isEmpty(footPrintGroup.getAttendInfos().get(0).getName()) ? "" : footPrintGroup.getAttendInfos().get(0).getName().substring(0, 1));
                    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(mapMarkerView);
                    MarkerOptions markerOptions = new MarkerOptions().position(location);
                    markerOptions.icon(markerIcon);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("OutAttendInfo", footPrintGroup.getAttendInfos().get(0));
                    markerOptions.extraInfo(bundle);
                    this.baiduMap.addOverlay(markerOptions);
                }
            }
            // The whole group list is passed for the center, while the zoom span comes only from
            // expanded groups.
            LatLng groupCenterPoint = this.presenter.getGroupCenterPoint(groups);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(groupCenterPoint).zoom(this.presenter.getZoomLevel(point2, point1));
            this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        FootprintGroupAdapter footprintGroupAdapter = new FootprintGroupAdapter(getmActivity());
        this.mRecyclerView.setAdapter(footprintGroupAdapter);
        // The adapter shows the cached groupList, not the groups argument.
        footprintGroupAdapter.setData(this.groupList);
        footprintGroupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // Toggles the clicked group in the list given to this call, then redraws from
                // groupList.
                groups.get(i).setExpanded(!groups.get(i).isExpanded());
                CheckingFootPrintPagingFragment.this.showFootprintGroups(CheckingFootPrintPagingFragment.this.groupList, true);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checking_footprint_paging;
    }

    @Override
    protected void handleMessage(Message message) {
        final String fileName;
        switch (message.what) {
            case 1231:
                fileName = (String) message.obj;
                DialogBuilder.getInstance().withArrayItemsCallback(getmActivity(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(message.arg1), "下载", "取消"}, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        DialogBuilder.getInstance().withMessage(CheckingFootPrintPagingFragment.this.getContext(), CheckingFootPrintPagingFragment.this.getString(R.string.please_wait)).show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Downloads from the approval base URL into APPROVAL_FILE under
                                // the same name, so the local lookup in the grid click finds the
                                // file next time.
                                int result = FileAccessor.downLoadFile(GlobalConstants.getAppRovalUrl(CheckingFootPrintPagingFragment.this.getContext()) + fileName, FileAccessor.APPROVAL_FILE, fileName);
                                Message message2 = new Message();
                                message2.what = 12321;
                                message2.arg1 = result;
                                message2.obj = fileName;
                                CheckingFootPrintPagingFragment.this.getHandler().sendMessage(message2);
                            }
                        }).start();
                    }
                }).show();
                return;
            case 12321:
                fileName = (String) message.obj;
                if (DialogBuilder.getInstance().isShowing()) {
                    DialogBuilder.getInstance().dismiss();
                }
                if (message.arg1 == 0) {
                    KeyboardUtils.openFile(getmActivity(), new File(FileAccessor.APPROVAL_FILE + "/" + fileName));
                    return;
                }
                ToastUtil.showDefaultToast("下载失败!");
                return;
            default:
                return;
        }
    }

    @Override
    protected void initView() {
        // Custom bar callback: index 0 redraws the record list with mode 1, index 1 redraws the
        // groups.
        setisCusctomBarVisible(false, new IntCallback() {
            @Override
            public void onSelected(int i) {
                switch (i) {
                    case 0:
                        CheckingFootPrintPagingFragment.this.showAttendInfoList(CheckingFootPrintPagingFragment.this.attendList, 1);
                        return;
                    case 1:
                        CheckingFootPrintPagingFragment.this.showFootprintGroups(CheckingFootPrintPagingFragment.this.groupList, true);
                        return;
                    default:
                        return;
                }
            }
        });
        // baiduMap is assigned before super.initView(); initViews(), both show methods and the
        // info window all dereference it.
        this.baiduMap = this.mMapView.getMap();
        this.baiduMap.setMapType(1);
        this.mMapView.showZoomControls(true);
        this.mMapView.showScaleControl(false);
        super.initView();
    }

    @Override
    protected void initViews() {
        // presenter must already have been set through setPresenter at this point.
        this.presenter.subscribe();
        this.baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                CheckingFootPrintPagingFragment.this.baiduMap.hideInfoWindow();
            }
        });
        this.baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Each marker carries its record under "OutAttendInfo"; returning false leaves the
                // click event unconsumed.
                CheckingFootPrintPagingFragment.this.showMarkerInfo((OutAttendInfo) marker.getExtraInfo().get("OutAttendInfo"));
                return false;
            }
        });
        // Horizontal list below the map; each show method replaces its adapter.
        this.mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getmActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onDestroy() {
        // MapView lifecycle calls are forwarded from the fragment, guarded because the binder
        // nulls mMapView on unbind.
        if (this.mMapView != null) {
            this.mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onMapLoaded() {
        // Resets the zoom to 9 without a target and keeps that status in mapStatus.
        MapStatus mapStatus = new MapStatus.Builder().zoom(9.0f).build();
        this.mapStatus = mapStatus;
        this.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    public void onPause() {
        if (this.mMapView != null) {
            this.mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.mMapView != null) {
            this.mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void setPresenter(Object obj) {
        // Casts to FootprintPagingPresenter, so any other type throws ClassCastException.
        setFootPrintPresenter((FootprintPagingContract.FootprintPagingPresenter) obj);
    }
}
