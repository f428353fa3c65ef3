/*
 * Shows one day's outdoor attendance records as avatar markers on a Baidu map, with a horizontal
 * strip of names below it, and lets the user switch between one marker per record and one marker
 * per user. getOutAttendInfo fetches the records, draws them through setOutAttendInfos, then
 * groups them by user id and stores the groups for setOutAttendGroups. Both drawing methods clear
 * the map, add a marker for each checked item, centre the camera on the mean position and pick a
 * zoom from the north–south spread. Tapping a strip item toggles its check and redraws. Tapping a
 * marker opens an info window with the record's text and attachments; attachment taps can look up
 * a file size on a worker thread and then download the file through processMessage.
 */
package com.lorveno.project.fragment.attendance;

import android.content.Context;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.attendance.view.MapMarkerView;
import com.lorveno.project.fragment.attendance.view.OutAttendGroup;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.fragment.util.BasePictureFragment;
import com.lorveno.project.fragment.util.BitmapCacheUtil;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.logic.onclick.SimpleImageListener;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.MultiItemTypeAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;

import java.io.File;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 签到轨迹
 */
public class AttendanceFootPrintPagingFragment extends BasicFragment implements BaiduMap.OnMapLoadedCallback{

    /**
     * 签到轨迹
     */
    @BindView(R.id.footprint_paging_map)
    MapView mMapView;
    /**
     * 签到列表
     */
    @BindView(R.id.footprint_paging_list)
    RecyclerView mRecyclerView;
    /**
     * Taken from mMapView in initView; initData and every drawing method use it, so they depend on
     * initView having run first.
     */
    private BaiduMap baiduMap;
    /**
     * Only onMapLoaded writes this; nothing else reads it.
     */
    private MapStatus mapStatus;
    /**
     * Created on the first info window bind and reused afterwards; each bind clears its list
     * before adding the new record's pictures.
     */
    private GridAdapter gridAdapter;

    /**窗口*/
    private RelativeLayout infoWindowView;

    /**
     * Both lists are assigned only while still null, so the first list passed in is kept. The
     * title button and the strip clicks redraw from these kept lists.
     */
    private List<OutAttendGroup> groupList;
    private List<OutAttendInfo> infoList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragemtn_attendance_footprint_paging;
    }

    @Override
    protected void initView() {
        // One button toggles between the per-user view and the per-record view, and the current
        // title text decides which way it goes.
        setRightTextButton("最近足迹", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the title shows the text compared here, the view switches to one marker per
                // user. Otherwise it goes back to one marker per record, passing type 1 so the
                // strip is rebuilt with record items.
                if(getTopBarTitle().toString().equals("最近足迹")) {
                    setTitle2("所有足迹");
                    setOutAttendGroups(groupList,true);
                }else{
                    setTitle2("最近足迹");
                    setOutAttendInfos(infoList,1);
                }
            }
        });
        // The map object is fetched once here and kept in baiduMap for all later drawing.
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.showZoomControls(true);
        mMapView.showScaleControl(false);
    }

    @Override
    protected void initData() {
        // subscribe() requests today's records; the map and list listeners below are set up in the
        // same call.
        subscribe();
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes any open info window.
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
                // Both drawing methods store an OutAttendInfo under this key on every marker, so
                // the cast holds. For a grouped marker it is that user's first record.
                OutAttendInfo info = (OutAttendInfo) marker.getExtraInfo().get("OutAttendInfo");
                focusInfo(info);
                return false;
            }
        });
        // The strip scrolls horizontally, one item per record or per user depending on the current
        // view.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListeners() {
        // The screen title is looked up from YHDataManager by this fragment's class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceFootPrintPagingFragment.class));
    }

    @Override
    public void onPause() {
        // The Baidu MapView must receive the host's lifecycle calls; the null check skips
        // forwarding when the view was never bound.
        if(mMapView != null)
            mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        if(mMapView != null)
            mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Forwarding onDestroy lets the map view release its resources before the fragment is
        // destroyed.
        if(mMapView != null)
            mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void processMessage(Message msg) {
        // Two message codes are handled here. 1231 comes from fileClickListener's worker thread
        // with the file size in arg1 and the path in obj. 12321 comes from the download thread
        // below with its result in arg1.
        switch (msg.what){
            case 1231:
                final String path = (String) msg.obj;
                // The dialog shows the size formatted from arg1; when the size lookup failed, arg1
                // is 0 (or -1 if the server sent no length).
                DialogTool.getInstance().showTwoButtonDialog(getContext(), new String[]{"文件需要下载!","文件大小:"+ FileAccessor.FormetFileSize(msg.arg1),"下载","取消"},
                        new OnEnsureClickListener() {
                            @Override
                            public void onClick() {
                                DialogTool.getInstance().showLoadProgressBar(getContext(),getString(R.string.please_wait)).show();
                                // The download runs on its own thread. Its return value and the
                                // same path go back through getHandler() as message 12321.
                                new Thread(new Runnable() {
                                    public void run() {
                                        // The source URL is the approval base URL plus path, and
                                        // the file is saved under FileAccessor.APPROVAL_FILE with
                                        // path as its name.
                                        int retuenVal = FileAccessor.downLoadFile(GlobalConstants.getAppRovalUrl(getContext()) + path, FileAccessor.APPROVAL_FILE, path);
                                        Message message = new Message();
                                        message.what = 12321;
                                        message.arg1 = retuenVal;
                                        message.obj = path;
                                        getHandler().sendMessage(message);
                                    }
                                }).start();
                            }
                        }).show();
                break;
            case 12321:
                final String fileName = (String) msg.obj;
                // This closes the progress dialog opened when the download started.
                if(DialogTool.getInstance().isShowing())
                    DialogTool.getInstance().disMiss();
                // A result of 0 counts as success and opens the saved file from the approval
                // folder; any other value shows the failure message.
                if(msg.arg1 == 0)
                    UtilTool.openFile(getContext(),new File(FileAccessor.APPROVAL_FILE + "/" + fileName));
                else
                    showMsg("下载失败!");
                break;
        }

    }

    @Override
    public void onMapLoaded() {
        // Only the zoom is set, so the map keeps its current centre and animates to level 9.
        mapStatus = new MapStatus.Builder().zoom(9).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    /**
     * 定位
     * @param list 走访列表
     * @param isRefreshMap 是否刷新地图
     */
    public void setOutAttendGroups(List<OutAttendGroup> list,boolean isRefreshMap){
        // A final copy so the strip click listener below can reach the list passed to this call.
        final List<OutAttendGroup> groups = list;
        if(groupList == null){
            groupList = list;
        }
        // With isRefreshMap false, the list is only stored (on the first call) and neither the map
        // nor the strip changes; getOutAttendInfo relies on this to prepare the grouped view
        // without showing it.
        if(!isRefreshMap){
            return;
        }
        // Clearing first removes every marker and info window from the previous view before the
        // new set is drawn.
        baiduMap.clear();
        LatLng centerLatLng = null,tempLatLng,topLatLng = null,bottomLatLng = null;
        if(groups != null && groups.size() > 0){
            for(OutAttendGroup group : groups){
                // Unchecked groups get no marker and are left out of the bounds, but they stay in
                // the strip so they can be checked again.
                if(!group.isCheck()){
                    continue;
                }
                // Each user's group is placed at the position of its first record.
                LatLng point = new LatLng(group.getOutAttendInfos().get(0).getOutlat(), group.getOutAttendInfos().get(0).getOutlng());
                // These branches track the northernmost and southernmost checked points. For
                // latitudes 30, 31 and 29.5 in that order, the first sets both to 30, the second
                // raises top to 31, and the third lowers bottom to 29.5.
                if(topLatLng == null){
                    topLatLng = point;
                    bottomLatLng = topLatLng;
                }else if(point.latitude > topLatLng.latitude){
                    topLatLng = point;
                }else if(point.latitude < bottomLatLng.latitude){
                    bottomLatLng = point;
                }
                MapMarkerView headImgView = new MapMarkerView(getContext());
                // The marker shows an avatar chosen by the numeric user id and the first character
                // of the name, or an empty string when the name is empty.
                headImgView.setDisPlay(StringUtils.stringToInt(group.getOutAttendInfos().get(0).getUserId()),StringUtils.isEmpty(group.getOutAttendInfos().get(0).getName()) ? "" : group.getOutAttendInfos().get(0).getName().substring(0, 1));
                // The marker view is rendered into a bitmap icon for the overlay.
                final BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headImgView);
                MarkerOptions overlayOptions = new MarkerOptions().position(point)
                        .icon(bitmap);

                //添加定位图层
                Bundle bundle = new Bundle();
                bundle.putSerializable("OutAttendInfo",(Serializable) group.getOutAttendInfos().get(0));
                overlayOptions.extraInfo(bundle);
                baiduMap.addOverlay(overlayOptions);
            }
            // topLatLng is set only after at least one checked point, so the centre is computed
            // only when there is something to centre on.
            if(topLatLng != null) {
                tempLatLng = GetLatLngCoordinatesForGroup(groups);
                centerLatLng = tempLatLng;
                MapStatus.Builder builder = new MapStatus.Builder();
                // The zoom comes from the north–south distance alone; east–west spread is not
                // measured.
                builder.target(centerLatLng).zoom(getZoom(topLatLng,bottomLatLng));
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
        // A new group adapter is installed on every redraw. It lists groupList, while the click
        // toggles items in the list passed to this call.
        AttendanceFootPrintPagingGroupAdapter pagingInfoAdapter = new AttendanceFootPrintPagingGroupAdapter(getContext());
        mRecyclerView.setAdapter(pagingInfoAdapter);
        pagingInfoAdapter.setData4(groupList);
        pagingInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The click flips the item's check flag and redraws the map and strip from
                // groupList.
                groups.get(position).setCheck(!groups.get(position).isCheck());
                setOutAttendGroups(groupList, true);
            }
        });
    }

    /**
     * 定位
     * @param list 走访列表
     * @param type 为2时不刷新底部列表
     */
    public void setOutAttendInfos(List<OutAttendInfo> list,int type){
        final List<OutAttendInfo> infos = list;
        // Here the map is cleared before the stored list is checked, whereas the group method
        // returns early before clearing.
        baiduMap.clear();
        LatLng centerLatLng = null,tempLatLng,topLatLng = null,bottomLatLng = null;
        if(infoList == null){
            infoList = list;
        }
        if(infos != null && infos.size() > 0) {
            for (OutAttendInfo info : infos) {
                // Unchecked records get no marker but stay in the strip.
                if(!info.isCheck()){
                    continue;
                }
                LatLng point = new LatLng(info.getOutlat(), info.getOutlng());
                if(topLatLng == null){
                    topLatLng = point;
                    bottomLatLng = topLatLng;
                }else if(point.latitude > topLatLng.latitude){
                    topLatLng = point;
                }else if(point.latitude < bottomLatLng.latitude){
                    bottomLatLng = point;
                }

                MapMarkerView headImgView = new MapMarkerView(getContext());
                headImgView.setDisPlay(StringUtils.stringToInt(info.getUserId()),StringUtils.isEmpty(info.getName()) ? "" : info.getName().substring(0, 1));
                final BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(headImgView);
                MarkerOptions overlayOptions = new MarkerOptions().position(point)
                        .icon(bitmap);

                //添加定位图层
                Bundle bundle = new Bundle();
                // The whole record is stored on the marker, so a tap opens that record's own info
                // window.
                bundle.putSerializable("OutAttendInfo",info);
                overlayOptions.extraInfo(bundle);
                baiduMap.addOverlay(overlayOptions);
            }
            if(topLatLng != null) {
                tempLatLng = GetLatLngCoordinatesForInfo(infos);
                centerLatLng = tempLatLng;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(centerLatLng).zoom(getZoom(topLatLng,bottomLatLng));
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
        // Type 2 redraws only the map and leaves the current strip adapter in place; this class
        // calls with 0 or 1, which rebuild the strip.
        if(type != 2) {
            AttendanceFootPrintPagingInfoAdapter pagingInfoAdapter = new AttendanceFootPrintPagingInfoAdapter(getContext());
            mRecyclerView.setAdapter(pagingInfoAdapter);
            // Unlike the group view, the strip shows the list passed to this call, not the stored
            // infoList.
            pagingInfoAdapter.setData4(infos);
            pagingInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The click flips the record's check flag and redraws from infoList with type
                    // 0, which rebuilds the strip.
                    infos.get(position).setCheck(!infos.get(position).isCheck());
                    setOutAttendInfos(infoList, 0);
                }
            });
        }
    }

    /**
     * One strip item per user, labelled from the group's first record, with a blue background when
     * checked and a gray one when not.
     */
    private class AttendanceFootPrintPagingGroupAdapter extends CommonAdapter<OutAttendGroup>{

        public AttendanceFootPrintPagingGroupAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_checking_footprint_paging_item;
        }

        @Override
        protected void convert(ViewHolder holder, OutAttendGroup info, int position) {
            // An empty name leaves both the initial and the full name blank rather than calling
            // substring on it.
            if(!StringUtils.isEmpty(info.getOutAttendInfos().get(0).getName())) {
                holder.setText(R.id.footprint_paging_item_fname, info.getOutAttendInfos().get(0).getName().substring(0, 1));
                holder.setText(R.id.footprint_paging_item_name, info.getOutAttendInfos().get(0).getName());
            }else {
                holder.setText(R.id.footprint_paging_item_fname, "");
                holder.setText(R.id.footprint_paging_item_name, "");
            }
            holder.setBackgroundRes(R.id.footprint_paging_item_layout,info.isCheck() ? R.drawable.share_blue : R.drawable.share_gray);
        }
    }

    /**
     * One strip item per record, using the same item layout and colouring rules as the group
     * adapter.
     */
    private class AttendanceFootPrintPagingInfoAdapter extends CommonAdapter<OutAttendInfo>{

        public AttendanceFootPrintPagingInfoAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_checking_footprint_paging_item;
        }

        @Override
        protected void convert(ViewHolder holder, OutAttendInfo info, int position) {
            if(!StringUtils.isEmpty(info.getName())) {
                holder.setText(R.id.footprint_paging_item_fname, info.getName().substring(0, 1));
                holder.setText(R.id.footprint_paging_item_name, info.getName());
            }else {
                holder.setText(R.id.footprint_paging_item_fname, "");
                holder.setText(R.id.footprint_paging_item_name, "");
            }
            holder.setBackgroundRes(R.id.footprint_paging_item_layout,info.isCheck() ? R.drawable.share_blue : R.drawable.share_gray);
        }
    }

    /**
     * Caches the info window's child views; it is stored in infoWindowView's tag, so the lookups
     * happen once.
     */
    public class InfoWindowHolder{
        public TextView tv_checkdept;
        public GridView gridView;
        public EnclosureView enclosureView;
        public TextView time;
        public TextView tv_entname;
        public TextView tv_note;
        public TextView follow;
    }

    /**
     * Admins query with the post ids from their jurisdiction. Other users pass an empty string,
     * which getOutAttendInfo replaces with their own stored post ID.
     */
    public void subscribe() {
        if(GlobalPreference.getInstance(CIOApplication.getInstance()).getIsClientAdmin()){
            // The day sent to the server is DateUtil.getTimeInNumber of the current time.
            getOutAttendInfo(CIOApplication.getInstance(), DateUtil.getTimeInNumber(System.currentTimeMillis()),DBContacts.getInstance().getJurisdiction(CIOApplication.getInstance()));
        }else{
            getOutAttendInfo(CIOApplication.getInstance(),DateUtil.getTimeInNumber(System.currentTimeMillis()),"");
        }
    }

    /**
     * 通过InfoWindow展示外出签到信息
     * @param info 外出签到信息
     */
    private void bindInfoWindow(final OutAttendInfo info){
        InfoWindowHolder holder;
        if(infoWindowView == null) {
            infoWindowView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.activity_checking_footprint_main_marker_windows, null);
        }

        // The tag is null only on the first bind, so the views are found and the close listener is
        // attached only once.
        if(infoWindowView.getTag() == null){
            holder = new InfoWindowHolder();
            holder.tv_entname = (TextView) infoWindowView.findViewById(R.id.footprint_main_marker_windows_name);
            holder.tv_note = (TextView) infoWindowView.findViewById(R.id.footprint_main_marker_windows_note);
            holder.follow = (TextView) infoWindowView.findViewById(R.id.footprint_main_marker_windows_follow);
            holder.tv_checkdept = (TextView) infoWindowView.findViewById(R.id.footprint_main_marker_windows_address);
            holder.time = (TextView) infoWindowView.findViewById(R.id.footprint_main_marker_windows_time);
            holder.gridView = (GridView) infoWindowView.findViewById(R.id.footprint_main_marker_windows_grid);
            holder.enclosureView = (EnclosureView) infoWindowView.findViewById(R.id.footprint_main_marker_windows_enclosure);
            // Tapping the window's layout closes the info window.
            infoWindowView.findViewById(R.id.footprint_main_marker_windows_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baiduMap.hideInfoWindow();
                }
            });
            infoWindowView.setTag(holder);
        }else{
            holder = (InfoWindowHolder) infoWindowView.getTag();
        }

        holder.tv_entname.setText(info.getName());
        holder.tv_checkdept.setText(info.getOutclockaddress());
        holder.tv_note.setText(info.getOutclockcontent());
        holder.time.setText(info.getDaytime());

        // The single grid adapter is reused; clearing its list keeps the previous record's
        // pictures from carrying over.
        if(gridAdapter == null) {
            gridAdapter = new GridAdapter(getContext());
        }else
            gridAdapter.getList().clear();

        holder.gridView.setAdapter(gridAdapter);
        holder.gridView.setOnItemClickListener(fileClickListener);
        // Grid visibility depends on pic1 alone; pic2 and pic3 are still added below.
        if(StringUtils.isEmpty(info.getPic1())){
            holder.gridView.setVisibility(View.GONE);
        }else{
            holder.gridView.setVisibility(View.VISIBLE);
        }
        // Each non-empty picture path is appended as an image entry, and the grid is refreshed
        // after every call.
        addGridFile(info.getPic1());
        addGridFile(info.getPic2());
        addGridFile(info.getPic3());

        // The attachment view is shown only when voice1 is non-empty, then cleared and refilled
        // with up to three entries without edit controls.
        holder.enclosureView.setVisibility(StringUtils.isEmpty(info.getVoice1()) ? View.GONE : View.VISIBLE);
        holder.enclosureView.setModify(false);
        holder.enclosureView.clear();
        holder.enclosureView.setEnclosure(info.getVoice1(),info.getDisplayvoice1(),0);
        holder.enclosureView.setEnclosure(info.getVoice2(),info.getDisplayvoice2(),0);
        holder.enclosureView.setEnclosure(info.getVoice3(),info.getDisplayvoice3(),0);
        // The visit line appears only when there is a client name. Tapping it opens the contact
        // detail from the local contact if one is found by client id, otherwise from the id alone.
        if(!StringUtils.isEmpty(info.getClientName())){
            holder.follow.setVisibility(View.VISIBLE);
            holder.follow.setText("拜访对象:" + info.getClientName());
            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!StringUtils.isEmpty(info.getClientid())) {
                        UserInfoBean userInfoBean = DBContacts.getInstance().getContactByServerId(info.getClientid(), 1);
                        if(userInfoBean != null){
                            FragmentJumpUtil.jumpContactsDetailFragment(AttendanceFootPrintPagingFragment.this, userInfoBean);
                        }else {
                            FragmentJumpUtil.jumpContactsDetailFragment(AttendanceFootPrintPagingFragment.this, info.getClientid());
                        }
                    }
                }
            });
        }else{
            holder.follow.setVisibility(View.GONE);
        }
    }

    private void focusInfo(OutAttendInfo info){
        bindInfoWindow(info);

        // The window is anchored at the record's own position, and the camera then recentres there
        // while keeping the current zoom.
        LatLng point = new LatLng(info.getOutlat(), info.getOutlng());
        InfoWindow infoWindow = new InfoWindow(infoWindowView,point,-47);
        baiduMap.showInfoWindow(infoWindow);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(point);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Empty paths add nothing, but the adapter is still told its data changed.
     */
    private void addGridFile(String filePath){
        if(!StringUtils.isEmpty(filePath)) {
            AppRovalFlie flie = new AppRovalFlie();
            flie.fliePath = filePath;
            flie.setType(1);
            gridAdapter.getList().add(flie);
        }
        gridAdapter.notifyDataSetChanged();
    }

    private void getOutAttendInfo(Context context, String day, String postIds) {
        BaseObserver<List<OutAttendInfo>> observer = new BaseObserver<List<OutAttendInfo>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<OutAttendInfo>> t) {
                // The records are drawn first as one marker each; type 0 also fills the strip with
                // them.
                setOutAttendInfos(t.getData(),0);
                // This groups the records by user id. For records from users A, B, A, the result
                // is two groups: A's group gets the third record through addOutAttendInfos, and
                // B's group holds one record.
                List<OutAttendGroup> list = new ArrayList<>();
                for (OutAttendInfo info : t.getData()){
                    boolean isExit = false;
                    for(OutAttendGroup group : list){
                        if(group.getUserId().equals(info.getUserId())){
                            group.addOutAttendInfos(info);
                            isExit = true;
                        }
                    }
                    if(!isExit){
                        list.add(new OutAttendGroup(info.getUserId(),info));
                    }
                }
                // The groups are only stored, not drawn; they appear when the title button
                // switches views.
                setOutAttendGroups(list,false);
            }

            @Override
            public void onHandleError(int code, String msg) {
                // Error code 30004 shows a fixed no-records message; any other code shows the
                // server's text.
                if (code != 30004) {
                    showMsg(msg);
                } else {
                    showMsg("暂无考勤记录");
                }
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        };
        // An empty postIds falls back to the post ID saved in GlobalPreference.
        if(StringUtils.isEmpty(postIds)){
            postIds = GlobalPreference.getInstance(context.getApplicationContext()).getPostID();
        }
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getOutAttendInfo(context,"","",day,"",postIds,"",observer);
    }

    /**
     * 根据获取到的点集合，获取中心点坐标
     * @param dotPoints 点集合
     * @return 中心点坐标
     */
    public LatLng GetLatLngCoordinatesForGroup(List<OutAttendGroup> dotPoints) {
        // The mean position is found by turning each checked point into a 3D unit vector,
        // averaging the vectors and turning the result back into latitude and longitude.
        int total = dotPoints.size();
        double x = 0, y = 0, z = 0;
        for (OutAttendGroup point : dotPoints) {
            if(!point.isCheck()){
                continue;
            }
            double lat = point.getOutAttendInfos().get(0).getOutlat() * Math.PI / 180;
            double lng = point.getOutAttendInfos().get(0).getOutlng() * Math.PI / 180;

            x += Math.cos(lat) * Math.cos(lng);
            y += Math.cos(lat) * Math.sin(lng);
            z += Math.sin(lat);
        }
        // total counts every item, checked or not. Since x, y and z are divided alike, the angles
        // below depend only on their ratios. For checked points (0°, 0°) and (0°, 90°), x = 0.5, y
        // = 0.5 and z = 0, which gives longitude 45° and latitude 0°.
        x = x/total;
        y = y/total;
        z = z/total;
        double resultLng = Math.atan2(y, x);
        double resultHyp = Math.sqrt(x*x+y*y);
        double resultLat = Math.atan2(z, resultHyp);
        return new LatLng(resultLat*180/Math.PI, resultLng*180/Math.PI);
    }

    /**
     * 根据获取到的点集合，获取中心点坐标
     * @param dotPoints 点集合
     * @return 中心点坐标
     */
    public LatLng GetLatLngCoordinatesForInfo(List<OutAttendInfo> dotPoints) {
        // This uses the same vector-average method as GetLatLngCoordinatesForGroup, but reads each
        // record's own coordinates.
        int total = dotPoints.size();
        double x = 0, y = 0, z = 0;
        for (OutAttendInfo point : dotPoints) {
            if(!point.isCheck()){
                continue;
            }
            double lat = point.getOutlat() * Math.PI / 180;
            double lng = point.getOutlng() * Math.PI / 180;

            x += Math.cos(lat) * Math.cos(lng);
            y += Math.cos(lat) * Math.sin(lng);
            z += Math.sin(lat);
        }
        x = x/total;
        y = y/total;
        z = z/total;
        double resultLng = Math.atan2(y, x);
        double resultHyp = Math.sqrt(x*x+y*y);
        double resultLat = Math.atan2(z, resultHyp);
        return new LatLng(resultLat*180/Math.PI, resultLng*180/Math.PI);
    }

    /**
     * 根据两个经纬点之间的距离，获取地图缩放级别
     * @param topLatLng 最北的经纬点
     * @param bottomLatLng 最南的经纬点
     * @return 缩放级别
     */
    public int getZoom(LatLng topLatLng,LatLng bottomLatLng){
        int zoom;
        // The raw distance is divided by 10000 before the thresholds are compared, and a smaller
        // spread gives a larger zoom. A raw 30000 becomes 3 and gives zoom 12; 150000 becomes 15
        // and gives 10; 6000000 becomes 600 and gives 4. Identical points give distance 0 and zoom
        // 12.
        double distance = DistanceUtil.getDistance(topLatLng,bottomLatLng);
        distance = distance / 10000;
        if(distance < 5){
            zoom = 12;
        }else if(distance < 10){
            zoom = 11;
        }else if(distance < 20){
            zoom = 10;
        }else if(distance < 25){
            zoom = 9;
        }else if(distance < 50){
            zoom = 8;
        }else if(distance < 100){
            zoom = 7;
        }else if(distance < 200){
            zoom = 6;
        }else if(distance < 500){
            zoom = 5;
        }else{
            zoom = 4;
        }
        return zoom;
    }

    /**
     * 附件列表适配器
     */
    public class GridAdapter extends com.lorveno.project.widgets.basiclist.CommonAdapter<AppRovalFlie> {

        public GridAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        /**
         * Image entries (type 1) show a picture; any other type shows a file icon labelled with
         * its extension.
         */
        @Override
        public void convert(final com.lorveno.project.widgets.basiclist.ViewHolder holder, final AppRovalFlie flie, final int position) {
            // The fork view in the item layout is always hidden in this grid.
            holder.setVisible(R.id.approval_add_file_item_fork, View.GONE);
            if (dataList.get(position).getType() == 1) {
                // A remote image that has no bitmap yet is loaded with Glide. The callback stores
                // the bitmap on the entry, so later binds show it directly and fileClickListener
                // can open it.
                if ( !FileAccessor.isLocalStorage(context , dataList.get(position).fliePath) && dataList.get(position).bitmap == null) {
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    String url = dataList.get(position).fliePath;
                    // A path that does not start with "http" is treated as relative and prefixed
                    // with the missions base URL.
                    if(!StringUtils.startsWith(dataList.get(position).fliePath,"http")){
                        url = GlobalConstants.getMissionsUrl(AttendanceFootPrintPagingFragment.this.getContext()) + dataList.get(position).fliePath;
                    }
                    GlideWrapper.Instance().showImageAndGetBitmap(0, AttendanceFootPrintPagingFragment.this.getContext(), url, (ImageView) holder.getView(R.id.approval_add_file_item_img), new SimpleImageListener() {
                        @Override
                        public void onLoadComplete(String url, Bitmap bitmap) {
                            super.onLoadComplete(url, bitmap);
                            flie.bitmap = bitmap;
                        }
                    });
                } else {
                    // A local path or an already loaded bitmap is shown straight from the entry.
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap(R.id.approval_add_file_item_img, dataList.get(position).getBitmap());
                }
            } else {
                // The label is the uppercased text after the last dot, so "plan.docx" shows
                // "DOCX".
                String fileType = dataList.get(position).fliePath;
                fileType = fileType.substring(fileType.lastIndexOf(".")+1).toUpperCase();
                holder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisible(R.id.approval_add_file_item_type,View.VISIBLE);
                holder.setText(R.id.approval_add_file_item_type, fileType);
            }
        }
    }

    /**
     * 文件item监听
     */
    AdapterView.OnItemClickListener fileClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // An image opens only after GridAdapter has stored its bitmap; until then the user
            // sees a loading message.
            if ( gridAdapter.getList().get(position).getType() == 1) {
                if (gridAdapter.getList().get(position).bitmap != null) {
                    // The bitmap is handed over through BitmapCacheUtil before BasePictureFragment
                    // is started.
                    BitmapCacheUtil.getInstance().setmInsertPicture(gridAdapter.getList().get(position).getBitmap());
                    startFragment(new BasePictureFragment());
                } else
                    showMsg("加载中...");
            } else {
                final String path = gridAdapter.getList().get(position).fliePath;
                // A path containing "/" is opened directly as a local file.
                if(path.contains("/")){
                    UtilTool.openFile(getContext(),new File(gridAdapter.getList().get(position).fliePath));
                    return;
                }
                // A bare file name is looked for in the approval folder first, and that copy is
                // opened if present.
                if(FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + path)) {
                    UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + path));
                } else{
                    // When online, a worker thread asks the server for the file size and posts
                    // message 1231, so processMessage can ask before downloading.
                    if(UtilTool.isConnectInternet(getContext())) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // If the connection throws, contentLength stays 0 and the message
                                // is still sent.
                                int contentLength = 0;
                                try {
                                    // Absolute http paths are used as they are; other paths get
                                    // the missions base URL in front.
                                    URL url = new URL(StringUtils.startsWith(path,"http") ? path : GlobalConstants.getMissionsUrl(getContext()) + path);
                                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                                    conn.connect();
                                    contentLength = conn.getContentLength();
                                    conn.disconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Message message = new Message();
                                message.what = 1231;
                                message.arg1 = contentLength;
                                message.obj = path;
                                getHandler().sendMessage(message);
                            }
                        }).start();
                    }else
                        showMsg("文件需要下载,请打开网络!");
                }
            }
        }
    };

}
