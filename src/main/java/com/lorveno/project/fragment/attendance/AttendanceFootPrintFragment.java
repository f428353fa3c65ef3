/*
 * Shows field attendance check-ins for one day on a Baidu map, with a list below it.
 * getOutAttendInfo fetches the day's records. Its success callback passes them to
 * setOutAttendInfos and then groups them by user for setOutAttendGroups. Both methods clear the
 * map, drop one marker per point, centre the camera on the points' spherical mean and pick a zoom
 * from the north–south spread. The shared displayMode field picks the list content: 0 before any
 * data, 1 for per-user groups (admins only) and 2 for single records, and tapping a group drills
 * from 1 to 2. Marker taps open a reused info window, and grid taps open images or fetch a file's
 * size to offer a download.
 */
package com.lorveno.project.fragment.attendance;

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
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.adapter.AttendanceFootPrintGroupAdapter;
import com.lorveno.project.fragment.attendance.view.MapMarkerView;
import com.lorveno.project.fragment.attendance.view.OutAttendGroup;
import com.lorveno.project.fragment.target.ContactsSelectAction;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.fragment.util.BasePictureFragment;
import com.lorveno.project.fragment.util.BitmapCacheUtil;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.bean.submit.SubmitCheckingMissionsBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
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
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.CommonDataAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.calvafen.frame.layout.NoDoubleOnClickListener;

import java.io.File;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 外勤考核足迹
 */
public class AttendanceFootPrintFragment extends BasicFragment implements BaiduMap.OnMapLoadedCallback {

    /**
     * Groups from the last admin fetch, kept so a list tap at position i can drill into the
     * records of group i.
     */
    private List<OutAttendGroup> outAttendGroups;

    /**
     * 赋值
     *
     * @param outAttendGroups 考勤
     */
    public void setOutAttendGroups(List<OutAttendGroup> outAttendGroups) {
        // An empty or null list leaves the map and list as they were.
        if (null == outAttendGroups || outAttendGroups.size() == 0)
            return;
        // Only admins see the grouped view. For other users this returns before displayMode
        // changes, so the per-record view set just before it stays in place.
        if (!GlobalPreference.getInstance(getContext()).getIsClientAdmin()) {
            return;
        }
        baiduMap.clear();
        // Mode 1 lets list taps drill into a group and lets the next setOutAttendInfos call pass
        // its admin check.
        displayMode = 1;
        this.outAttendGroups = outAttendGroups;
        /**
         * 获取经纬度列表
         */
        if (outAttendGroups != null && outAttendGroups.size() > 0) {
            // point1 ends as the northernmost marker and point2 as the southernmost. Only their
            // distance is used, to pick the zoom.
            LatLng point1 = null;
            LatLng point2 = null;
            for (OutAttendGroup group : outAttendGroups) {
                // Each group is shown by its first record. A group whose record list is empty
                // would throw here.
                LatLng latlng = new LatLng(group.getOutAttendInfos().get(0).getOutlat(), group.getOutAttendInfos().get(0).getOutlng());
                if (point1 == null) {
                    point1 = latlng;
                    point2 = latlng;
                } else {
                    if (latlng.latitude > point1.latitude) {
                        point1 = latlng;
                    } else if (latlng.latitude < point2.latitude) {
                        point2 = latlng;
                    }
                }
                MapMarkerView mapMarkerView = new MapMarkerView(getContext());
                // The marker view gets the user id as an int and the name's first character, or ""
                // when the name is empty.
                mapMarkerView.setDisPlay(StringUtils.stringToInt(group.getOutAttendInfos().get(0).getUserId()), StringUtils.isEmpty(group.getOutAttendInfos().get(0).getName()) ? "" : group.getOutAttendInfos().get(0).getName().substring(0, 1));
                BitmapDescriptor mCurrentMarke = BitmapDescriptorFactory.fromView(mapMarkerView);
                MarkerOptions option = new MarkerOptions()
                        .position(latlng)
                        .icon(mCurrentMarke);
                Bundle infoBundle = new Bundle();
                // The record rides on the marker under the key "OutAttendInfo", which the marker
                // click listener reads back.
                infoBundle.putSerializable("OutAttendInfo", (Serializable) group.getOutAttendInfos().get(0));
                option.extraInfo(infoBundle);
                // The map was cleared above, so only the group markers are shown.
                baiduMap.addOverlay(option);
            }
            // The camera centre is the spherical mean of the groups' first records, the same
            // points used for the markers.
            LatLng latlng = GetLatLngCoordinatesForGroup(outAttendGroups);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latlng).zoom(getZoom(point1, point2));
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        CommonDataAdapter<OutAttendGroup> attendanceFootPrintGroupAdapter = new AttendanceFootPrintGroupAdapter(getContext());
        // When the list view is not bound, the markers stay on the map but no list adapter is set.
        if (null == mListView) return;
        mListView.setAdapter(attendanceFootPrintGroupAdapter);
        attendanceFootPrintGroupAdapter.setListAndNotifyDataSetChanged(outAttendGroups);
    }

    /**
     * Records on display in mode 2. onFragmentResult writes edited remarks back into this list by
     * position.
     */
    private List<OutAttendInfo> outAttendInfos;

    /**
     * Draws one marker per record and lists the records. It is called on each fetch and when a
     * group row is tapped.
     */
    public void setOutAttendInfos(List<OutAttendInfo> outAttendInfos) {
        // Right after a fetch, an admin still in mode 0 skips this step, because
        // setOutAttendGroups runs next and draws groups. Once in mode 1 or 2, an admin passes
        // here, but the setOutAttendGroups call that follows redraws groups.
        if (GlobalPreference.getInstance(getContext()).getIsClientAdmin() && displayMode == 0) {
            return;
        }
        baiduMap.clear();
        displayMode = 2;
        // Unlike setOutAttendGroups, a null or empty list still clears the map, sets mode 2 and
        // empties the list.
        this.outAttendInfos = outAttendInfos;
        /**
         * 获取经纬度列表
         */
        if (outAttendInfos != null && outAttendInfos.size() > 0) {
            LatLng point1 = null;
            LatLng point2 = null;
            for (OutAttendInfo info : outAttendInfos) {
                LatLng latlng = new LatLng(info.getOutlat(), info.getOutlng());
                if (point1 == null) {
                    point1 = latlng;
                    point2 = latlng;
                } else {
                    // Same north/south tracking as in setOutAttendGroups. A later point can
                    // replace only one bound, because point1 is never south of point2.
                    if (latlng.latitude > point1.latitude) {
                        point1 = latlng;
                    } else if (latlng.latitude < point2.latitude) {
                        point2 = latlng;
                    }
                }
                MapMarkerView mapMarkerView = new MapMarkerView(getContext());
                mapMarkerView.setDisPlay(StringUtils.stringToInt(info.getUserId()), StringUtils.isEmpty(info.getName()) ? "" : info.getName().substring(0, 1));
                BitmapDescriptor mCurrentMarke = BitmapDescriptorFactory.fromView(mapMarkerView);
                MarkerOptions option = new MarkerOptions()
                        .position(latlng)
                        .icon(mCurrentMarke);
                Bundle infoBundle = new Bundle();
                infoBundle.putSerializable("OutAttendInfo", info);
                option.extraInfo(infoBundle);
                baiduMap.addOverlay(option);
            }

            LatLng latlng = GetLatLngCoordinatesForInfo(outAttendInfos);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(latlng).zoom(getZoom(point1, point2));
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        // A new adapter on each call, so row expand state is kept on the records themselves
        // (isCheck), not on the adapter.
        infoAdapter = new CheckingFootPrintMainInfoAdapter(getContext());
        mListView.setAdapter(infoAdapter);
        infoAdapter.setListAndNotifyDataSetChanged(outAttendInfos);
    }

    @BindView(R.id.footprint_main_map)
    MapView mMapView;

    @BindView(R.id.footprint_main_list)
    ListView mListView;

    @BindView(R.id.footprint_main_time)
    TextView time;

    @BindView(R.id.footprint_main_name)
    TextView name;

    /**
     * baidu地图
     */
    private BaiduMap baiduMap;

    /**
     * 缩放级别
     */
    private MapStatus mapStatus;

    /**
     * Adapter of the current records. onFragmentResult looks up the edited record in its list by
     * position.
     */
    CheckingFootPrintMainInfoAdapter infoAdapter;

    /**
     * Made once and shared by the single marker info window. fillInfoWindow clears its list before
     * each reuse.
     */
    private GridAdapter gridAdapter;

    /**
     * Last non-empty date sent to the server in compact numeric form. Calls with an empty date
     * reuse it.
     */
    private String date;

    /**
     * Last non-empty post id sent. When still null or empty, requests use the post id stored in
     * preferences.
     */
    private String postId;

    /**
     * Selection string from the company selector result (code 2009). nameClick passes it back so
     * the selector can restore it.
     */
    private String groupString;

    /**
     * Caches the views of the marker info window. It is stored as the window's tag, so
     * findViewById runs only once.
     */
    public class InfoWindowHolder {
        public TextView tv_entname;
        public EnclosureView enclosureView;
        public TextView time;
        public TextView tv_note;
        public TextView tv_checkdept;
        public GridView gridView;
        public TextView follow;
    }

    /**
     * Inflated once and reused for every marker tap. The map shows one info window at a time.
     */
    private RelativeLayout markerWindowView;

    /**
     * 0 = no data yet, 1 = per-user groups, 2 = single records. List taps act only in mode 1.
     */
    private int displayMode = 0;

    /**
     * The metre distance is divided by 5000 and compared with fixed steps. For example, 30 km
     * apart gives 6, which fails < 5 and passes < 10, so zoom 11. Identical points give 0 and zoom
     * 12. Anything from 2500 km up gives the widest zoom, 4.
     */
    public int getZoom(LatLng point1, LatLng point2) {
        double distance = DistanceUtil.getDistance(point1, point2) / 5000.0;
        if (distance < 5) {
            return 12;
        }
        if (distance < 10) {
            return 11;
        }
        if (distance < 20) {
            return 10;
        }
        if (distance < 25) {
            return 9;
        }
        if (distance < 50) {
            return 8;
        }
        if (distance < 100) {
            return 7;
        }
        if (distance < 200) {
            return 6;
        }
        if (distance < 500) {
            return 5;
        }
        return 4;
    }

    /**
     * Averages the points as unit vectors on a sphere and turns the mean vector back into latitude
     * and longitude, which avoids plain-average errors across the ±180° meridian. For example,
     * (0°, 0°) and (0°, 90°) give A = 0.5, B = 0.5 and C = 0, so the result is (0°, 45°). An empty
     * list makes every sum 0/0, which is NaN. Both callers check that the list is non-empty first.
     */
    public LatLng GetLatLngCoordinatesForInfo(List<OutAttendInfo> infos) {

        int nCount = infos.size();
        double A = 0.0;
        double B = 0.0;
        double C = 0.0;
        for (OutAttendInfo info : infos) {
            double lat = info.getOutlat() * Math.PI / 180;
            double lng = info.getOutlng() * Math.PI / 180;
            A += Math.cos(lat) * Math.cos(lng);
            B += Math.cos(lat) * Math.sin(lng);
            C += Math.sin(lat);
        }
        A = A / nCount;
        B = B / nCount;
        C = C / nCount;
        // atan2 keeps the longitude's quadrant. The latitude comes from the z part against the
        // length of the horizontal part.
        double lng = Math.atan2(B, A);
        double lat = Math.atan2(C, Math.sqrt(A * A + B * B));
        return new LatLng(lat * 180 / Math.PI, lng * 180 / Math.PI);
    }

    /**
     * Same spherical mean as GetLatLngCoordinatesForInfo, taken over the first record of each
     * group.
     */
    public LatLng GetLatLngCoordinatesForGroup(List<OutAttendGroup> groups) {
        int nCount = groups.size();
        double A = 0.0;
        double B = 0.0;
        double C = 0.0;
        for (OutAttendGroup info : groups) {
            double lat = info.getOutAttendInfos().get(0).getOutlat() * Math.PI / 180;
            double lng = info.getOutAttendInfos().get(0).getOutlng() * Math.PI / 180;
            A += Math.cos(lat) * Math.cos(lng);
            B += Math.cos(lat) * Math.sin(lng);
            C += Math.sin(lat);
        }
        A = A / nCount;
        B = B / nCount;
        C = C / nCount;
        double lng = Math.atan2(B, A);
        double lat = Math.atan2(C, Math.sqrt(A * A + B * B));
        return new LatLng(lat * 180 / Math.PI, lng * 180 / Math.PI);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendance_footprint;
    }

    @Override
    protected void initView() {
        // The map handle must be taken here, before initData adds the click listeners and any
        // fetch draws markers.
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Admins first see the "all" label, other users their own name, shortened by setNameText.
        setNameText(GlobalPreference.getInstance(getContext()).getIsClientAdmin() ? getString(R.string.all) : GlobalPreference.getInstance(getContext()).getUserName());
    }

    @Override
    protected void initData() {
        // When opened with a "Day" argument, that day and the "PostID" argument are fetched, with
        // the dashes removed to give the compact date. Otherwise today is fetched for the current
        // user's scope through subscribe.
        if (null != getArguments() && !StringUtils.isEmpty(getArguments().getString("Day"))) {
            time.setText(getArguments().getString("Day"));
            refreshAttendance(getArguments().getString("Day").replace("-", ""), getArguments().getString("PostID"));
        } else {
            time.setText(DateUtil.getNowDate());
            subscribe();
        }
        // A tap on empty map closes the info window. A POI tap is not consumed.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {

            @Override
            public boolean onMapPoiClick(MapPoi arg0) {
                return false;
            }

            @Override
            public void onMapClick(LatLng arg0) {
                baiduMap.hideInfoWindow();
            }
        });
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker arg0) {
                // Reads the record stored under the key set when the marker was built. Every
                // marker added here carries one.
                OutAttendInfo info = (OutAttendInfo) arg0.getExtraInfo().get("OutAttendInfo");
                showInfoWindow(info);
                return false;
            }
        });
        // In mode 1, a row is a group. Tapping it shows that user's records (mode 2) and puts the
        // user's name in the label. Taps in mode 2 do nothing.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (displayMode == 1) {
                    setOutAttendInfos(outAttendGroups.get(position).getOutAttendInfos());
                    setNameText(outAttendGroups.get(position).getOutAttendInfos().get(0).getName());
                }
            }
        });
        String nameText;
        if (GlobalPreference.getInstance(getContext()).getIsClientAdmin()) {
            GlobalPreference.getInstance(getContext()).getCompanyJurisdiction().equals("0");
            nameText = getString(R.string.all);
        } else {
            nameText = GlobalPreference.getInstance(getContext()).getUserName();
        }
        setNameText(nameText);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceFootPrintFragment.class));
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the result code from the remark editor, whose extras hold the row "position" and
        // the new "remark".
        if (resultCode == 1000) {
            if (null == data.getExtras()) return;
            Bundle extra = data.getExtras();
            int position = extra.getInt("position");
            // The record is taken from the adapter's list and its remark set. The post to the
            // handler then stores it in outAttendInfos at the same index and redraws the list.
            OutAttendInfo outAttendInfo = infoAdapter.getList().get(position);
            String remark = extra.getString("remark");
            outAttendInfo.setOutclockcontent(remark);
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    outAttendInfos.set(position, outAttendInfo);
                    infoAdapter.setListAndNotifyDataSetChanged(outAttendInfos);
                }
            });
        } else if (resultCode == 2009) {
            // 2009 comes from the company selector. The empty date makes getOutAttendInfo keep the
            // last date, and "AllString" becomes the new post id.
            refreshAttendance("", data.getStringExtra("AllString"));
            groupString = data.getStringExtra("GroupString");
        }
    }

    //填充
    private void fillInfoWindow(final OutAttendInfo info) {
        // Inflation uses a null parent because the view is handed to a Baidu InfoWindow, not to a
        // layout.
        if (null == markerWindowView) {
            LayoutInflater layout = LayoutInflater.from(getContext());
            markerWindowView = (RelativeLayout) layout.inflate(R.layout.activity_checking_footprint_main_marker_windows, null);
        }
        InfoWindowHolder infoWindowHolder;
        // The holder is stored as the tag on first use, so later calls skip the lookups and only
        // refresh the content.
        if (null == markerWindowView.getTag()) {
            infoWindowHolder = new InfoWindowHolder();
            infoWindowHolder.tv_entname = (TextView) markerWindowView.findViewById(R.id.footprint_main_marker_windows_name);
            infoWindowHolder.tv_note = (TextView) markerWindowView.findViewById(R.id.footprint_main_marker_windows_note);
            infoWindowHolder.follow = (TextView) markerWindowView.findViewById(R.id.footprint_main_marker_windows_follow);
            infoWindowHolder.tv_checkdept = (TextView) markerWindowView.findViewById(R.id.footprint_main_marker_windows_address);
            infoWindowHolder.time = (TextView) markerWindowView.findViewById(R.id.footprint_main_marker_windows_time);
            infoWindowHolder.gridView = (GridView) markerWindowView.findViewById(R.id.footprint_main_marker_windows_grid);
            infoWindowHolder.enclosureView = (EnclosureView) markerWindowView.findViewById(R.id.footprint_main_marker_windows_enclosure);
            // A tap anywhere on the window's layout closes it.
            markerWindowView.findViewById(R.id.footprint_main_marker_windows_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baiduMap.hideInfoWindow();
                }
            });
            markerWindowView.setTag(infoWindowHolder);
        } else {
            infoWindowHolder = (InfoWindowHolder) markerWindowView.getTag();
        }
        infoWindowHolder.tv_entname.setText(info.getName()); //设置名称
        infoWindowHolder.tv_note.setText(info.getOutclockcontent()); //设置外勤
        infoWindowHolder.tv_checkdept.setText(info.getOutclockaddress()); //设置地址
        //设置时间
        infoWindowHolder.time.setText(info.getDaytime());
        //设置图片
        if (null == gridAdapter)
            gridAdapter = new GridAdapter(getContext());
        else
            gridAdapter.getList().clear();
        // The adapter and the listener are set again on each fill. It is the same adapter, now
        // cleared, so the previous marker's pictures go away.
        infoWindowHolder.gridView.setAdapter(gridAdapter);
        infoWindowHolder.gridView.setOnItemClickListener(gridItemClickListener);
        // Visibility depends on pic1 only. pic2 and pic3 are added when non-empty but do not
        // change it.
        if (StringUtils.isEmpty(info.getPic1()))
            infoWindowHolder.gridView.setVisibility(View.GONE);
        else
            infoWindowHolder.gridView.setVisibility(View.VISIBLE);
        // Each non-empty path adds one image item. Each call also redraws the grid.
        addPicture(info.getPic1());
        addPicture(info.getPic2());
        addPicture(info.getPic3());

        // The voice view is cleared before the three clips are set, so clips from the previous
        // marker never remain.
        infoWindowHolder.enclosureView.setVisibility(StringUtils.isEmpty(info.getVoice1()) ? View.GONE : View.VISIBLE);
        infoWindowHolder.enclosureView.setModify(false);
        infoWindowHolder.enclosureView.clear();
        infoWindowHolder.enclosureView.setEnclosure(info.getVoice1(), info.getDisplayvoice1(), 0);
        infoWindowHolder.enclosureView.setEnclosure(info.getVoice2(), info.getDisplayvoice2(), 0);
        infoWindowHolder.enclosureView.setEnclosure(info.getVoice3(), info.getDisplayvoice3(), 0);

        // The visit target line and its tap show only when the record names a client.
        if (!StringUtils.isEmpty(info.getClientName())) {
            infoWindowHolder.follow.setVisibility(View.VISIBLE);
            infoWindowHolder.follow.setText("拜访对象:" + info.getClientName());
            infoWindowHolder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page opens with a local contact when one matches the client id.
                    // Otherwise it gets the raw id.
                    if (!StringUtils.isEmpty(info.getClientid())) {
                        UserInfoBean userInfoBean = DBContacts.getInstance().getContactByServerId(info.getClientid(), 1);
                        if (null != userInfoBean) {
                            FragmentJumpUtil.jumpContactsDetailFragment(AttendanceFootPrintFragment.this, userInfoBean);
                        } else {
                            FragmentJumpUtil.jumpContactsDetailFragment(AttendanceFootPrintFragment.this, info.getClientid());
                        }
                    }
                }
            });
        } else {
            infoWindowHolder.follow.setVisibility(View.GONE);
        }
    }

    //显示覆盖物
    private void showInfoWindow(OutAttendInfo info) {
        fillInfoWindow(info);
        final LatLng ll = new LatLng(info.getOutlat(), info.getOutlng());
        // -47 is passed as the InfoWindow's vertical offset from the record's point.
        InfoWindow mInfoWindow = new InfoWindow(markerWindowView, ll, -47);
        baiduMap.showInfoWindow(mInfoWindow);
        // The camera pans to the tapped point without changing the zoom.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void refreshAttendance(String date, String postId) {
        // The name label shows the result of the company lookup for this post id before the fetch
        // starts. An empty lookup result keeps the old text.
        setNameText(DBContacts.getInstance().queryCompanyShare("", postId));
        getOutAttendInfo(getContext(), date, postId);
    }

    public void getOutAttendInfo(Context context, String date, String postID) {

        // Empty arguments keep the stored date and post id, so callers can change just one of
        // them.
        if (!StringUtils.isEmpty(date)) {
            this.date = date;
        }
        if (!StringUtils.isEmpty(postID)) {
            this.postId = postID;
        }
        // The progress dialog closes in onComplete or onHandleError.
        showLoadProgressBar(R.string.please_wait);
        BaseObserver baseObserver = new BaseObserver<List<OutAttendInfo>>() {

            @Override
            public void onComplete() {
                dismiss();
            }

            @Override
            public void onHandleError(int code, String msg) {
                // Error code 30004 shows a fixed "no attendance records" message. Other errors
                // show the server's message.
                if (code == 30004) {
                    showMsg("暂无考勤记录");
                } else
                    showMsg(msg);
                dismiss();
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<OutAttendInfo>> t) {
                // The raw records are drawn first. setOutAttendGroups then replaces them with
                // groups for admins only (see setOutAttendInfos).
                setOutAttendInfos(t.getData());
                // Groups by userId in order of first appearance, with each later record added to
                // its user's group. For example, users A, B, A give two groups, [A1, A2] and [B1].
                // Each check walks all groups, so the cost is records × groups.
                List<OutAttendGroup> groups = new ArrayList<>();
                for (OutAttendInfo info : t.getData()) {
                    boolean isFind = false;
                    for (OutAttendGroup group : groups) {
                        if (group.getUserId().equals(info.getUserId())) {
                            group.addOutAttendInfos(info);
                            isFind = true;
                        }
                    }
                    if (!isFind) {
                        groups.add(new OutAttendGroup(info.getUserId(), info));
                    }
                }
                // Non-admins return from this call at its admin check, so their per-record view
                // stays.
                setOutAttendGroups(groups);
            }
        };
        // The stored date and post id are sent. The post id falls back to the saved one when none
        // has been chosen. Other filters are sent as "".
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getOutAttendInfo(context, "", "", this.date, "", StringUtils.isEmpty(this.postId) ? GlobalPreference.getInstance(context).getPostID() : this.postId, "", baseObserver);
    }

    /**
     * Fetches today: admins for the scope from the contacts database, others with "" so their own
     * saved post id is used.
     */
    public void subscribe() {
        if (GlobalPreference.getInstance(CIOApplication.getInstance()).getIsClientAdmin()) {
            getOutAttendInfo(CIOApplication.getInstance(), DateUtil.getTimeInNumber(System.currentTimeMillis()), DBContacts.getInstance().getJurisdiction(CIOApplication.getInstance()));
        } else {
            getOutAttendInfo(CIOApplication.getInstance(), DateUtil.getTimeInNumber(System.currentTimeMillis()), "");
        }
    }

    /**
     * A change on the PROGRESS uri redraws the rows, so the progress values read from DBOther for
     * local voice clips are refreshed.
     */
    public void onChanged(String uri) {
        if (uri.equals("content://com.lorveno.project.db/PROGRESS/")) {
            if (null != infoAdapter)
                infoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void processMessage(Message msg) {
        switch (msg.what) {
            // 1231 is posted by a grid tap's worker thread, with the remote content length in arg1
            // and the file name in obj. The user is asked to confirm the download first.
            case 1231:
                final int size = msg.arg1;
                final String fliePath = (String) msg.obj;
                DialogTool.getInstance().showTwoButtonDialog(getContext(), new String[]{"文件需要下载!", "文件大小:" + FileAccessor.FormetFileSize(size), "下载", "取消"}, new OnEnsureClickListener() {
                    @Override
                    public void onClick() {
                        DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
                        // The download runs off the main thread. Its result comes back as message
                        // 12321 with the same file name, so the handler can open it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int result = FileAccessor.downLoadFile(GlobalConstants.getAppRovalUrl(getContext()) + fliePath, FileAccessor.APPROVAL_FILE, fliePath);
                                Message message = new Message();
                                message.what = 12321;
                                message.arg1 = result;
                                message.obj = fliePath;
                                getHandler().sendMessage(message);
                            }
                        }).start();
                    }
                }).show();
                break;
            // 12321 closes the progress dialog. A result of 0 opens the saved file from the
            // approval folder, and any other value shows a failure message.
            case 12321:
                String name = (String) msg.obj;
                if (DialogTool.getInstance().isShowing()) {
                    DialogTool.getInstance().disMiss();
                }
                if (msg.arg1 == 0) {
                    UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + name));
                } else {
                    showMsg("下载失败!");
                }
                break;
        }
    }

    /**
     * Handles taps in the info window's grid. Images open full screen only after Glide has given
     * them a bitmap. Other files open from a local path or the approval folder, or else their size
     * is fetched to ask for a download.
     */
    AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (gridAdapter.getList().get(i).getType() == 1) {
                // The bitmap is set by GridAdapter's load callback. Until then the tap only shows
                // a "loading" message.
                if (gridAdapter.getList().get(i).bitmap != null) {
                    BitmapCacheUtil.getInstance().setmInsertPicture(gridAdapter.getList().get(i).getBitmap());
                    startFragment(new BasePictureFragment());
                } else {
                    showMsg("加载中...");
                }
            } else {
                final String fliePath = gridAdapter.getList().get(i).fliePath;
                // A path containing "/" is taken as a local file. Bare names are looked up in the
                // approval folder.
                if (fliePath.contains("/")) {
                    UtilTool.openFile(getContext(), new File(gridAdapter.getList().get(i).fliePath));
                } else {
                    if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + fliePath)) {
                        UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + fliePath));
                    } else {
                        if (UtilTool.isConnectInternet(getContext())) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // size stays 0 when the connection fails. getContentLength
                                    // gives -1 when the server sends no length. Either value is
                                    // passed on to the confirm dialog.
                                    int size = 0;
                                    HttpURLConnection urlConnection = null;
                                    try {
                                        // 根据URL地址创建URL对象
                                        URL url = new URL(StringUtils.startsWith(fliePath, "http") ? fliePath : (GlobalConstants.getMissionsUrl(getContext()) + fliePath));
                                        // 根据URL对象打开链接
                                        urlConnection = (HttpURLConnection) url.openConnection();
                                        urlConnection.connect();
                                        // 获得响应的长度
                                        size = urlConnection.getContentLength();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (urlConnection != null) {
                                            urlConnection.disconnect();
                                        }
                                    }
                                    // The result goes back through the handler because the dialog
                                    // must be built on the main thread.
                                    Message message = new Message();
                                    message.what = 1231;
                                    message.arg1 = size;
                                    message.obj = fliePath;
                                    getHandler().sendMessage(message);
                                }
                            }).start();
                        } else {
                            showMsg("文件需要下载,请打开网络!");
                        }
                    }
                }
            }
        }
    };

    /**
     * Adds an image item for a non-empty path and always redraws, so it needs gridAdapter to exist
     * (fillInfoWindow makes it first).
     */
    private void addPicture(String path) {
        if (!StringUtils.isEmpty(path)) {
            AppRovalFlie flie = new AppRovalFlie();
            flie.fliePath = path;
            flie.setType(1);
            gridAdapter.getList().add(flie);
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMapLoaded() {
        // Animates the map to zoom 9. No target is set.
        mapStatus = new MapStatus.Builder().zoom(9).build();
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    public void onResume() {
        // Baidu's MapView must get the fragment's resume, pause and destroy calls to manage its
        // rendering. Each is guarded in case the view was never bound.
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Shows at most four characters and then an ellipsis, so "ABCDEF" becomes "ABCD…". Null or
     * empty input keeps the current text.
     */
    private void setNameText(String companyName) {
        if (!StringUtils.isEmpty(companyName)) {
            if (companyName.length() > 4) {
                name.setText(companyName.substring(0, 4) + "…");
            } else
                name.setText(companyName);
        }
    }

    @OnClick(R.id.footprint_main_name_layout)
    void nameClick() {
        // Only admins can change the company scope. The selector returns result code 2009, handled
        // in onFragmentResult.
        if (GlobalPreference.getInstance(getContext()).getIsClientAdmin()) {
            ContactsSelectAction.startCompanyJurisdictionSelect(this, groupString, postId, 2);
        }
    }

    @OnClick(R.id.footprint_main_time_layout)
    void timeClick() {
        // The picker opens at the label's current date.
        DialogTool.getInstance().getMonPickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                // Month is zero-based in the picker, so 1 is added. Month and day are zero-padded
                // to two digits for the query, giving yyyyMMdd. For example, month index 8 and day
                // 7 give "09" and "07", while the label shows 9 and 7.
                String date = year + "" + ((month + 1) >= 10 ? (month + 1) + "" : "0" + (month + 1)) + (dayOfMonth >= 10 ? "" + dayOfMonth : "0" + dayOfMonth);
                // Passing "" for the post id keeps the one already chosen.
                getOutAttendInfo(getContext(), date, "");
            }
        }, time.getText().toString(), 0).show();
    }

    /**
     * Record list rows. A tap on a row's header flips the record's isCheck flag. false shows the
     * details (note, pictures, voice, visit target) and true hides them behind a right arrow.
     */
    public class CheckingFootPrintMainInfoAdapter extends CommonAdapter<OutAttendInfo> {

        public CheckingFootPrintMainInfoAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_checking_footprint_main_item;
        }

        @Override
        public void convert(ViewHolder holder, final OutAttendInfo attendInfo, final int position) {

            holder.setText(R.id.footprint_main_item_info_name, attendInfo.getName());
            // ctime is parsed as a long and shown as hours and minutes. The date itself is not
            // shown.
            holder.setText(R.id.footprint_main_item_info_time, DateUtil.getTimeInHM(StringUtils.stringToLong(attendInfo.getCtime())));
            holder.setText(R.id.footprint_main_item_info_address, attendInfo.getOutclockaddress());
            //设置事件
            holder.setOnClickListener(R.id.layout_footprint_main_item_info_click, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is kept on the record, so it lasts through view recycling and the
                    // whole list is redrawn.
                    attendInfo.setCheck(!attendInfo.isCheck());
                    notifyDataSetChanged();
                }
            });
            holder.setVisible(R.id.footprint_main_item_info_more, !attendInfo.isCheck());
            holder.setImageResource(R.id.footprint_main_item_info_arrow, attendInfo.isCheck() ? R.mipmap.icon_arrow_right : R.mipmap.icon_arrow_down);


            // The remark-edit icon shows only when the login id equals the record's pid.
            holder.setVisible(R.id.tv_footprint_main_item_info_note_remark_icon, GlobalPreference.getInstance(getContext()).getLoginID().equals(attendInfo.getPid() + ""));
            // Opens the remark editor with request code 1000. The "position" and "remark" keys are
            // the ones onFragmentResult reads back.
            holder.setOnClickListener(R.id.tv_footprint_main_item_info_note, new NoDoubleOnClickListener() {
                @Override
                public void noDoubleOnClick(View v) {
                    Bundle bt = new Bundle();
                    bt.putInt("position", position);
                    bt.putString("id", attendInfo.getId());
                    bt.putString("remarkAddress", attendInfo.getOutclockaddress());
                    bt.putString("remark", attendInfo.getOutclockcontent());
                    AttendanceFootPrintRemarkFragment baseFragment = new AttendanceFootPrintRemarkFragment();
                    baseFragment.setArguments(bt);
                    startFragmentForResult(baseFragment, 1000);
                }
            });
            // Detail views are filled only for expanded rows. Collapsed rows hide them with the
            // "more" view and keep stale content.
            if (!attendInfo.isCheck()) {
                holder.setText(R.id.footprint_main_item_info_note, attendInfo.getOutclockcontent());
                holder.setVisible(R.id.footprint_main_item_info_grid, !StringUtils.isEmpty(attendInfo.getPic1()));
                if (!StringUtils.isEmpty(attendInfo.getClientName())) {
                    holder.setVisible(R.id.footprint_main_item_info_follow, View.VISIBLE);
                    holder.setText(R.id.footprint_main_item_info_follow, "拜访对象:" + attendInfo.getClientName());
                } else {
                    holder.setVisible(R.id.footprint_main_item_info_follow, View.GONE);
                }
                holder.setOnClickListener(R.id.footprint_main_item_info_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!StringUtils.isEmpty(attendInfo.getClientid())) {
                            UserInfoBean userInfoBean = DBContacts.getInstance().getContactByServerId(attendInfo.getClientid(), 1);
                            if (null != userInfoBean) {
                                FragmentJumpUtil.jumpContactsDetailFragment(AttendanceFootPrintFragment.this, userInfoBean);
                            } else {
                                FragmentJumpUtil.jumpContactsDetailFragment(AttendanceFootPrintFragment.this, attendInfo.getClientid());
                            }
                        }
                    }
                });

                EnclosureView enclosureView = (EnclosureView) holder.getView(R.id.footprint_main_item_info_enclosure);
                enclosureView.setModify(false);
                // Cleared before filling, because recycled rows would otherwise keep clips from an
                // earlier record.
                enclosureView.clear();
                // Server voice clips are used when voice1 is set. Otherwise the clips, with their
                // progress values, come from the local DBOther record with this id, and the view
                // is hidden when none exists.
                if (!StringUtils.isEmpty(attendInfo.getVoice1())) {
                    enclosureView.setEnclosure(attendInfo.getVoice1(), attendInfo.getDisplayvoice1(), 0);
                    enclosureView.setEnclosure(attendInfo.getVoice2(), attendInfo.getDisplayvoice2(), 0);
                    enclosureView.setEnclosure(attendInfo.getVoice3(), attendInfo.getDisplayvoice3(), 0);
                    holder.setVisible(R.id.footprint_main_item_info_enclosure, View.VISIBLE);
                } else {
                    SubmitCheckingMissionsBean bean = DBOther.getInstance().queryCheckingFootPrint(attendInfo.getId());
                    if (null == bean || StringUtils.isEmpty(bean.getVoice1())) {
                        holder.setVisible(R.id.footprint_main_item_info_enclosure, View.GONE);
                    } else {
                        enclosureView.setEnclosure(bean.getVoice1(), bean.getDisplayvoice1(), bean.getProgress1());
                        enclosureView.setEnclosure(bean.getVoice2(), bean.getDisplayvoice2(), bean.getProgress2());
                        enclosureView.setEnclosure(bean.getVoice3(), bean.getDisplayvoice3(), bean.getProgress3());
                        holder.setVisible(R.id.footprint_main_item_info_enclosure, View.VISIBLE);
                    }
                }


                // A new grid adapter is built on each bind, so each row's grid holds only its own
                // record's pictures.
                if (!StringUtils.isEmpty(attendInfo.getPic1())) {
                    holder.getView(R.id.footprint_main_item_info_grid);
                    GridView gridView = (GridView) holder.getView(R.id.footprint_main_item_info_grid);
                    final GridAdapter adapter = new GridAdapter(getContext());
                    addPicture(adapter, attendInfo.getPic1());
                    addPicture(adapter, attendInfo.getPic2());
                    addPicture(adapter, attendInfo.getPic3());
                    adapter.notifyDataSetChanged();

                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Same open, view or download rules as gridItemClickListener, applied
                            // to this row's own adapter.
                            if (adapter.getList().get(i).getType() == 1) {
                                if (adapter.getList().get(i).bitmap != null) {
                                    BitmapCacheUtil.getInstance().setmInsertPicture(adapter.getList().get(i).getBitmap());
                                    startFragment(new BasePictureFragment());
                                } else {
                                    showMsg("加载中...");
                                }
                            } else {
                                final String fliePath = adapter.getList().get(i).fliePath;
                                if (fliePath.contains("/")) {
                                    UtilTool.openFile(getContext(), new File(adapter.getList().get(i).fliePath));
                                } else {
                                    if (FileAccessor.isFileExist(FileAccessor.APPROVAL_FILE + "/" + fliePath)) {
                                        UtilTool.openFile(getContext(), new File(FileAccessor.APPROVAL_FILE + "/" + fliePath));
                                    } else {
                                        if (UtilTool.isConnectInternet(getContext())) {
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // size stays 0 if the connection fails. The handler
                                                    // then shows the confirm dialog with that size.
                                                    int size = 0;
                                                    try {
                                                        // 根据URL地址创建URL对象
                                                        URL url = new URL(StringUtils.startsWith(fliePath, "http") ? fliePath : (GlobalConstants.getMissionsUrl(getContext()) + fliePath));
                                                        // 根据URL对象打开链接
                                                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                                                        urlConnection.connect();
                                                        // 获得响应的长度
                                                        size = urlConnection.getContentLength();
                                                        urlConnection.disconnect();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    Message message = new Message();
                                                    message.what = 1231;
                                                    message.arg1 = size;
                                                    message.obj = fliePath;
                                                    getHandler().sendMessage(message);
                                                }
                                            }).start();
                                        } else {
                                            showMsg("文件需要下载,请打开网络!");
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
         * Unlike the outer addPicture, this one does not redraw. The caller calls
         * notifyDataSetChanged once after adding all three.
         */
        private void addPicture(GridAdapter adapter, String path) {
            if (!StringUtils.isEmpty(path)) {
                AppRovalFlie flie = new AppRovalFlie();
                flie.fliePath = path;
                flie.setType(1);
                adapter.getList().add(flie);
            }
        }
    }

    /**
     * Sends the record through the outClockTime request. The dialog closes in both callbacks, and
     * success is shown only when the response code is 0.
     */
    public void updateRemark(Context context, final int position, final OutAttendInfo info) {
        BaseObserver observer = new BaseObserver<SubmitCheckingMissionsBean>() {
            @Override
            public void onHandleError(int code, String msg) {
                DialogTool.getInstance().disMiss();
                showMsg("修改失败");
            }

            @Override
            public void onHandleSuccess(BaseEntity<SubmitCheckingMissionsBean> t) {
                DialogTool.getInstance().disMiss();
                if (t.getCode() == 0) {
                    showMsg("修改成功");
                }
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().outClockTime(context, info, null, observer);
    }

    /**
     * Grid of attachment items. Type 1 items are images shown as thumbnails, and other types show
     * a file icon and extension.
     */
    public class GridAdapter extends CommonAdapter<AppRovalFlie> {


        public GridAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_approval_add_file_item;
        }

        @Override
        public void convert(ViewHolder holder, final AppRovalFlie flie, final int position) {
            // The remove mark is hidden because these grids are read-only.
            holder.setVisible(R.id.approval_add_file_item_fork, View.GONE);
            if (dataList.get(position).getType() == 1) {
                // Local files, and items whose bitmap is already loaded, show the item's bitmap
                // directly without a network load.
                if (FileAccessor.isLocalStorage(context, dataList.get(position).fliePath) || dataList.get(position).bitmap != null) {
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    holder.setImageBitmap(R.id.approval_add_file_item_img, dataList.get(position).getBitmap());
                } else {
                    holder.setVisible(R.id.approval_add_file_item_type, View.GONE);
                    // Relative paths get the missions base URL in front. Paths starting with
                    // "http" are used as they are.
                    String fliePath = dataList.get(position).fliePath;
                    if (!StringUtils.startsWith(dataList.get(position).fliePath, "http")) {
                        fliePath = GlobalConstants.getMissionsUrl(getContext()) + dataList.get(position).fliePath;
                    }
                    GlideWrapper.Instance().showImageAndGetBitmap(0, getContext(), fliePath, (ImageView) holder.getView(R.id.approval_add_file_item_img), new SimpleImageListener() {
                        @Override
                        public void onLoadComplete(String url, Bitmap bitmap) {
                            super.onLoadComplete(url, bitmap);
                            // The loaded bitmap is stored on the item, so a later tap can open it
                            // full screen.
                            flie.bitmap = bitmap;
                        }
                    });
                }
            } else {
                // The text after the last dot, upper-cased, is shown as the type, so "report.pdf"
                // gives "PDF". A name without a dot shows the whole path upper-cased.
                String type = dataList.get(position).fliePath.substring(dataList.get(position).fliePath.lastIndexOf(".") + 1).toUpperCase();
                holder.setImageResource(R.id.approval_add_file_item_img, R.drawable.icon_file);
                holder.setVisible(R.id.approval_add_file_item_type, View.VISIBLE);
                holder.setText(R.id.approval_add_file_item_type, type);
            }
        }
    }
}
