/*
 * Shows one person's location trace for a chosen day in two views: a Baidu map with markers and
 * polylines, and a timeline list, with a toolbar icon switching between them. loadTrace is the
 * single reload path: it records the user id, clears the map, updates the date and user labels,
 * hides the summary bar and asks the presenter for data. The presenter replies through
 * showAllPoints for the map, showSimplifiedPoints for the list, and showSummary or showEmptyState
 * for the summary bar. Picking a date or, for management users, another contact calls loadTrace
 * again. initData and loadTrace both use baiduMap, which initView sets.
 */
package com.lorveno.project.ui.trace.personal;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.ui.outchecking.footprint.CheckingFootPrintMainActivity;
import com.lorveno.project.ui.outchecking.footprint.MapMarkerView;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.DashLineView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.commonrecyclerview.CommonRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class TracePersonalFragment extends BaseFragment implements TracePersonalContract.View2 {
    /**
     * The centre the map animates to in initData before any trace arrives; addMarkers later
     * replaces it with the bounds of the trace.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(22.533474, 114.027166);

    /**
     * Taken from mapView in initView; every marker, polyline, info window and camera call in this
     * class goes through it.
     */
    private BaiduMap baiduMap;

    @BindView(R.id.trace_personal_map)
    MapView mapView;

    /**
     * Set through setPresenter or bindPresenter; loadTrace calls it with no null check, so it has
     * to be bound before the first load.
     */
    TracePersonalContract.Presenter presenter;

    @BindView(R.id.trace_personal_time)
    GlobalTextView tracePersonalTime;

    @BindView(R.id.trace_personal_user)
    GlobalTextView tracePersonalUser;

    @BindView(R.id.trace_personal_list)
    EmptyRecyclerView mRecyclerView;

    @BindView(R.id.trace_personal_list_layout)
    RelativeLayout tracePersonalListLayout;

    @BindView(R.id.trace_personal_offline)
    TextView tracePersonalOffline;

    @BindView(R.id.trace_personal_mileage)
    GlobalTextView tracePersonalMileage;
    @BindView(R.id.trace_personal_mileage_layout)
    LinearLayout tracePersonalMileageLayout;

    /**
     * The user whose trace is shown. loadTrace overwrites it on every request, and it is passed on
     * to the date reload, the contact picker and the footprint screen.
     */
    private String userId;

    /**
     * Created in initData; showSimplifiedPoints replaces its data.
     */
    private TraceAdapter adapter;

    /**
     * One handler for both header labels, chosen by view id; the binder wires both views to it
     * through debouncing listeners.
     */
    @OnClick({R.id.trace_personal_time, R.id.trace_personal_user})
    void onTitleClick(View view) {
        switch (view.getId()) {
            case R.id.trace_personal_time:
                DialogManager.getInstance().showDatePicker(getmActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so one is added, and month and day are
                        // zero-padded to two digits; for example month index 2 and day 5 become
                        // "03" and "05".
                        String date = year + "-" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                                + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        // Midnight of the chosen day is compared with now, so today is accepted. A
                        // later day shows a message and returns before the label or the trace
                        // change.
                        long time = DateTimeUtils.parseMinuteToMillis(date + " 00:00");
                        if (time > System.currentTimeMillis()) {
                            showMsg("必须小于当前时间");
                            return;
                        }
                        tracePersonalTime.setText(date);
                        loadTrace(date, userId);
                    }
                }, tracePersonalTime.getText().toString(), 0).show();
                break;
            case R.id.trace_personal_user:
                // Only management users can switch to another person; for other users a tap on the
                // user label does nothing.
                if (AppSettings.getInstance(getContext().getApplicationContext())
                        .isManagement()) {
                    Bundle bundle0 = new Bundle();
                    bundle0.putBoolean("Management", true);
                    // The current user id is sent under pShare, the same key onFragmentResult
                    // reads the chosen id back from.
                    bundle0.putString("pShare", userId);
                    loadActivityForResult(ContactsCompanyRadioActivity.class, bundle0);
                }
                break;
        }
    }

    @Override
    public void setPresenter(Object presenter) {
        // The untyped presenter is cast here, so passing any other type throws ClassCastException.
        bindPresenter((TracePersonalContract.Presenter) presenter);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.trace_personal_title);
        // Cached for all later map calls; initData, loadTrace and the drawing helpers depend on
        // this having run first.
        baiduMap = mapView.getMap();

        setMainTitleRightDrawableAndClick(R.mipmap.trace_personal_right_map, new CustomToolbar.ToolbarClickListener() {
            @Override
            public void onClick() {
                // The map and the list share the space and exactly one of them is visible. The
                // toolbar icon is swapped to the mode the next tap would show, and passing this
                // keeps the same listener for the next toggle.
                if (mapView.getVisibility() == View.GONE) {
                    mapView.setVisibility(View.VISIBLE);
                    tracePersonalListLayout.setVisibility(View.GONE);
                    setMainTitleRightDrawableAndClick(R.mipmap.trace_personal_right_list, this);
                } else {
                    mapView.setVisibility(View.GONE);
                    tracePersonalListLayout.setVisibility(View.VISIBLE);
                    setMainTitleRightDrawableAndClick(R.mipmap.trace_personal_right_map, this);
                }
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map closes any info window opened by a marker tap; a POI tap
                // returns false and does nothing here.
                baiduMap.hideInfoWindow();
            }
        });
    }

    public void bindPresenter(TracePersonalContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trace_personal;
    }

    @Override
    public void onDestroy() {
        // Unsubscribing the presenter stops its work for this screen, and the map view is
        // destroyed because MapView needs the host's lifecycle forwarded to it.
        super.onDestroy();
        if (null != presenter) {
            presenter.unSubscribe();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void initData() {
        // Without arguments no trace is requested here. With them, Time defaults to now and is
        // reduced to a date string, and PostID is passed on as it is, even when absent.
        if (null != getArguments()) {
            String time = DateTimeUtils.formatDateWithoutTime(getArguments().getLong("Time", System.currentTimeMillis()));
            String shareId = getArguments().getString("PostID");
            loadTrace(time, shareId);
        }
        // The zoom level is applied after loadTrace has started, and it stays in place until
        // addMarkers sets bounds from the trace.
        MapStatus mapStatus = new MapStatus.Builder()
                .zoom(16)
                .build();

        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));

        baiduMap.setMyLocationEnabled(true);
        mapView.showZoomControls(false);
        centerMap(DEFAULT_LOCATION);

        adapter = new TraceAdapter(getmActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The recycler shows this view with its image and no-record text whenever the adapter
        // holds no rows.
        EmptyView emptyView = new EmptyView(getActivity(), R.mipmap.empty, R.string.no_record);
        mRecyclerView.setEmptyView(emptyView);
        mRecyclerView.setAdapter(adapter);

        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Every marker from addMarkers carries its TracePoint under this key, which is
                // what lets the tap open an info window for that point.
                Bundle bundle = marker.getExtraInfo();
                TracePoint info = (TracePoint) bundle.get("TracePersonalBean");
                showInfoWindow(info);
                return false;
            }
        });
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        switch (requestCode) {
            case 2010:
                // For request code 2010 the result carries the chosen user id under pShare. An
                // empty or missing id keeps the current user; otherwise the trace reloads for the
                // date already shown in the label.
                if (!StringUtils.isEmpty(bundle.getString("pShare"))) {
                    userId = bundle.getString("pShare");
                    loadTrace(tracePersonalTime.getText().toString(), userId);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView has to get the fragment's pause and resume calls so that map rendering stops and
        // starts with the screen.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void showSimplifiedPoints(List<TracePoint> tracePersonalBeans) {
        // Any exception while filling the list is swallowed, so the list stays as it was.
        try {
            showList(tracePersonalBeans);
        } catch (Exception e) {

        }

    }

    @Override
    public void showAllPoints(List<TracePoint> tracePersonalBeans) {
        try {
            // An empty list makes addMarkers throw at get(0) after it has already cleared the map;
            // the catch swallows this, so the map stays empty.
            addMarkers(tracePersonalBeans);
        } catch (Exception e) {

        }
    }

    @Override
    public void showSummary(double mileage, int stayTime, int offlineTime) {
        try {
            tracePersonalMileageLayout.setVisibility(View.VISIBLE);
            // offlineTime of 0 selects the first colour, the first label and a text with zero
            // offline time. Any other value selects the second colour and label, and offlineTime
            // is formatted with the same duration formatter as stayTime.
            tracePersonalOffline.setBackgroundColor(Color.parseColor(offlineTime == 0 ? "#00CB00" : "#FD7F03"));
            tracePersonalOffline.setText(offlineTime == 0 ? "轨迹正常" : "轨迹不全");
            if (offlineTime == 0) {
                tracePersonalMileage.setText(String.
                        format("行程约%s,停留%s,离线0分钟",
                                AppStringUtils.formatDistance(mileage),
                                AppStringUtils.formatDuration(stayTime)));
            } else {
                tracePersonalMileage.setText(String.
                        format("行程约%s,停留%s,离线%s",
                                AppStringUtils.formatDistance(mileage),
                                AppStringUtils.formatDuration(stayTime),
                                AppStringUtils.formatDuration(offlineTime)));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showEmptyState() {
        try {
            // Used when the presenter has no points: the summary bar is shown with its own colour
            // and label and fixed zero figures.
            tracePersonalMileageLayout.setVisibility(View.VISIBLE);
            tracePersonalOffline.setBackgroundColor(Color.parseColor("#990000"));
            tracePersonalOffline.setText("无轨迹");
            tracePersonalMileage.setText("行程约0米,停留0分钟,离线0分钟");
        } catch (Exception e) {

        }
    }

    // 中心到指定位置
    private void centerMap(LatLng latLng) {
        // Only the target is set, so zoom and the other map status values stay as they are.
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void showList(List<TracePoint> beanList) {
        adapter.setData4(beanList);
    }

    // 显示标记
    private void addMarkers(List<TracePoint> beanList) {
        // Removes markers, polylines and any info window left from the previous load before
        // anything is drawn.
        baiduMap.clear();
        LatLng start = beanList.get(0).getLocation();
        LatLng end = beanList.get(beanList.size() - 1).getLocation();
        // The camera fits a box built from only the first and last points of the trace.
        LatLngBounds bounds = new LatLngBounds.Builder().include(start).include(end).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        MapMarkerView startView = new MapMarkerView(getmActivity());
        // The first point always gets the start marker, and its TracePoint travels in the extra
        // info for the marker click listener.
        startView.addMarkerLabel(10, "起");
        Bundle startBundle = new Bundle();
        startBundle.putSerializable("TracePersonalBean", beanList.get(0));
        BitmapDescriptor startBitmap = BitmapDescriptorFactory.fromView(startView);
        baiduMap.addOverlay(new MarkerOptions()
                .position(beanList.get(0).getLocation())
                .extraInfo(startBundle)
                .icon(startBitmap));
        // Collects the current run of points, which are drawn in the style given by the type of
        // the run's first point.
        List<TracePoint> result = new ArrayList<>();
        for (TracePoint bean : beanList) {
            // Marker choice: type 1 with a nonzero duration gets the stop label, type 2 the visit
            // label and type 3 the end label; type 1 with zero duration and every other type get
            // no marker.
            if (bean.getDuration() != 0 && bean.getType() == 1) {
                MapMarkerView stopView = new MapMarkerView(getmActivity());
                stopView.addMarkerLabel(5, "停");
                Bundle stopBundle = new Bundle();
                stopBundle.putSerializable("TracePersonalBean", bean);
                BitmapDescriptor stopBitmap = BitmapDescriptorFactory.fromView(stopView);
                baiduMap.addOverlay(new MarkerOptions()
                        .position(bean.getLocation())
                        .extraInfo(stopBundle)
                        .icon(stopBitmap));
            } else if (bean.getType() == 2) {
                MapMarkerView visitView = new MapMarkerView(getmActivity());
                visitView.addMarkerLabel(12, "访");
                Bundle visitBundle = new Bundle();
                visitBundle.putSerializable("TracePersonalBean", bean);
                BitmapDescriptor visitBitmap = BitmapDescriptorFactory.fromView(visitView);
                baiduMap.addOverlay(new MarkerOptions()
                        .position(bean.getLocation())
                        .extraInfo(visitBundle)
                        .icon(visitBitmap));
            } else if (bean.getType() == 3) {
                MapMarkerView visitView = new MapMarkerView(getmActivity());
                visitView.addMarkerLabel(13, "终");
                Bundle visitBundle = new Bundle();
                visitBundle.putSerializable("TracePersonalBean", bean);
                BitmapDescriptor visitBitmap = BitmapDescriptorFactory.fromView(visitView);
                baiduMap.addOverlay(new MarkerOptions()
                        .position(bean.getLocation())
                        .extraInfo(visitBundle)
                        .icon(visitBitmap));
            }
            // 类型变化（外勤签到除外）时结束当前段并绘制
            if (result.size() != 0 &&
                    (result.size() == 0 || result.get(0).getType() != bean.getType()) &&
                    (result.size() == 0 || bean.getType() != 2)) {
                // A point whose type differs from the run's first point, and which is not type 2,
                // closes the run. It is appended, the run is drawn, and the run restarts from that
                // same point, so neighbouring segments share their boundary point. Type 2 points
                // never close a run. Example: types 1,4,4,1 draw [p0,p1] as type 1, then
                // [p1,p2,p3] as type 4, and leave [p3].
                result.add(bean);
                drawTrack(result, result.get(0).getType());
                result.clear();
            }
            result.add(bean);
        }
        // A trailing run of a single point has no line to draw.
        if (result.size() > 1) {
            drawTrack(result, result.get(0).getType());
        }
    }

    // 无轨迹的段用虚线表示，其余用实线
    private void drawTrack(List<TracePoint> result, int type) {
        // A polyline needs at least two points; shorter runs are skipped silently.
        if (result.size() < 2)
            return;
        // 构造折线点坐标
        List<LatLng> points = new ArrayList<>();
        for (TracePoint bean : result) {
            points.add(bean.getLocation());
        }
        // The starting colour is replaced in both branches below, so only the width and the points
        // carry through.
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(15).color(0xFF00FF00).points(points);
        // Runs starting with type 0 are drawn dashed in the stop colour; runs of every other type
        // are drawn solid in the start colour.
        if (type == 0) { //无轨迹
            polylineOptions.dottedLine(true);
            polylineOptions.color(getResources().getColor(R.color.trace_personal_back_stop));
        } else {
            polylineOptions.color(getResources().getColor(R.color.trace_personal_back_start));
        }

        baiduMap.addOverlay(polylineOptions);
    }

    // 构造infoWindow(窗口)
    private void showInfoWindow(TracePoint bean) {
        InfoWindow mInfoWindow;
        // A new window view is built on each marker tap. The window is anchored at the point with
        // a fixed vertical offset, and the map then animates to centre on the point without
        // changing zoom.
        RelativeLayout contentView = createMarkerView(bean);
        //埋点窗口
        mInfoWindow = new InfoWindow(contentView, bean.getLocation(), -47);
        baiduMap.showInfoWindow(mInfoWindow);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(bean.getLocation());
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 加载轨迹列表
     */
    private void loadTrace(String time, String shareId) {
        // Storing the id here keeps userId matched to the last trace requested, including the one
        // taken from the fragment arguments.
        userId = shareId;
        baiduMap.clear();
        tracePersonalTime.setText(time);
        tracePersonalUser.setText(ContactDbManager.getInstance().findUserNameByKey(userId, 2, 0));
        // Hidden until the presenter calls showSummary or showEmptyState, so the previous figures
        // are not shown while the new request loads.
        tracePersonalMileageLayout.setVisibility(View.GONE);
        // Results come back asynchronously through the show methods of the view contract, not
        // through a return value.
        presenter.loadTrace(getContext(), time, userId);
    }

    public static TracePersonalFragment newInstance() {
        return new TracePersonalFragment();
    }

    /**
     * Adapter 列表---------------------------------------------------------------------------------------------------
     **/
    class TraceAdapter extends CommonRecyclerAdapter<TracePoint> {
        /**
         * Renders each TracePoint as one timeline row. How a row's connector line looks depends on
         * the types of its neighbours, so convert reads the rows around its position from getData.
         */
        public TraceAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.activity_trace_personal_item;
        }

        @Override
        protected void convert(CommonViewHolder holder, final TracePoint bean, int position) {
            // Neighbour codes passed to line.setLineStyle: 0 when there is no neighbour, 2 for a
            // type-0 neighbour, 1 for any other. For example, the first row followed by a type-0
            // row gets backType 0 and nextType 2.
            int nextType = 0;
            int backType = 0;
            holder.setText(R.id.trace_personal_item_time, DateTimeUtils.formatHourMinuteFromMillis(bean.getTime()));
            DashLineView line = (DashLineView) holder.findView(R.id.trace_personal_item_line);
            TextView lineText = (TextView) holder.findView(R.id.trace_personal_item_line_text);
            GlobalTextView title = (GlobalTextView) holder.findView(R.id.trace_personal_item_title);
            GlobalTextView content = (GlobalTextView) holder.findView(R.id.trace_personal_item_content);
            View dot = holder.findView(R.id.trace_personal_item_line_dot);

            // A listener is set on every row, but it acts only for type 2, opening the footprint
            // screen for the shown day and userId.
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getType() == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("Day", tracePersonalTime.getText().toString());
                        bundle.putString("PostID", userId);
                        TracePersonalFragment.this.loadActivityForResult(CheckingFootPrintMainActivity.class, bundle);
                    }
                }
            });
            // Title colour: type 0 uses the stop colour, type 2 the title colour, and every other
            // type the primary text colour.
            title.setTextColor(bean.getType() != 0 ?
                    (bean.getType() == 2 ? ContextCompat.getColor(getmActivity(), R.color.background_title) :
                            ContextCompat.getColor(getmActivity(), R.color.primary_textview)) :
                    ContextCompat.getColor(getmActivity(), R.color.trace_personal_back_stop));
            content.setTextColor(bean.getType() != 0 ?
                    ContextCompat.getColor(getmActivity(), R.color.secondary_textview) :
                    ContextCompat.getColor(getmActivity(), R.color.trace_personal_back_stop));
            // Content is hidden only for type-4 rows with a nonzero distance; every other row
            // shows it.
            if (bean.getType() == 4 && bean.getDistance() != 0) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
            }
            if (getData().size() - 1 > position) {
                nextType = getData().get(position + 1).getType() == 0 ? 2 : 1;
            }
            if (position > 0) {
                backType = getData().get(position - 1).getType() == 0 ? 2 : 1;
            }
            switch (bean.getType()) {
                case 0: //无轨迹
                    dot.setVisibility(View.VISIBLE);
                    dot.setBackgroundResource(R.drawable.trace_personal_item_stop_dot);
                    line.setLineStyle(2, 2);
                    // INVISIBLE rather than GONE keeps the time column's space, so no-track and
                    // moving rows stay aligned with timed rows.
                    holder.setVisibility(R.id.trace_personal_item_time, View.INVISIBLE);
                    holder.setSelected(R.id.trace_personal_item_line_back, false);
                    title.setVisibility(View.VISIBLE);
                    title.setText("该段无轨迹");
                    // A zero duration leaves out the duration suffix after the fixed text.
                    content.setText("已关闭定位服务" + (bean.getDuration() == 0 ? "" : AppStringUtils.formatDuration(bean.getDuration())));
                    break;
                case 1: //停留
                    dot.setVisibility(View.GONE);
                    line.setLineStyle(backType, nextType);
                    // A type-1 row at position 0 is drawn as the start with no title. Later type-1
                    // rows are drawn as stops, with the stay duration as the title and more
                    // vertical padding on the label.
                    if (position == 0) { //轨迹起点
                        title.setVisibility(View.GONE);
                        lineText.setText("起");
                        lineText.setPadding(10, 12, 10, 12);
                        holder.setSelected(R.id.trace_personal_item_line_back, true);
                        holder.setImageResource(R.id.trace_personal_item_line_back, R.drawable.trace_personal_item_start_circle);
                    } else {
                        title.setVisibility(View.VISIBLE);
                        title.setText("停留" + AppStringUtils.formatDuration(bean.getDuration()));
                        lineText.setText("停");
                        lineText.setPadding(10, 30, 10, 30);
                        holder.setSelected(R.id.trace_personal_item_line_back, true);
                        holder.setImageResource(R.id.trace_personal_item_line_back, R.drawable.trace_personal_item_stop_circle);
                    }
                    content.setText(bean.getAddress());
                    holder.setVisibility(R.id.trace_personal_item_time, View.VISIBLE);
                    break;
                case 2: //外勤签到
                    dot.setVisibility(View.GONE);
                    line.setLineStyle(backType, nextType);
                    holder.setVisibility(R.id.trace_personal_item_time, View.VISIBLE);
                    holder.setSelected(R.id.trace_personal_item_line_back, false);
                    title.setVisibility(View.VISIBLE);
                    // A count of 1 shows no count suffix; any other count is appended followed by
                    // its unit.
                    title.setText("外勤签到 " + (bean.getCount() == 1 ? "" : bean.getCount() + "次"));
                    content.setText(bean.getAddress());
                    lineText.setText("访");
                    lineText.setPadding(10, 12, 10, 12);
                    holder.setSelected(R.id.trace_personal_item_line_back, true);
                    holder.setImageResource(R.id.trace_personal_item_line_back, R.drawable.trace_personal_item_visit_circle);
                    break;
                case 3: //轨迹终点
                    dot.setVisibility(View.GONE);
                    // The end row passes 0 as the next style whatever follows it, so its line
                    // never continues below.
                    line.setLineStyle(backType, 0);
                    title.setVisibility(View.GONE);
                    lineText.setText("终");
                    lineText.setPadding(10, 12, 10, 12);
                    holder.setSelected(R.id.trace_personal_item_line_back, true);
                    holder.setImageResource(R.id.trace_personal_item_line_back, R.drawable.trace_personal_item_end_circle);
                    content.setText(bean.getAddress());
                    holder.setVisibility(R.id.trace_personal_item_time, View.VISIBLE);
                    break;
                case 4: //移动
                    // backType is 0 only at position 0, so a moving row at the top of the list
                    // gets the start dot in place of a connector from above.
                    if (backType == 0) {
                        dot.setVisibility(View.VISIBLE);
                        dot.setBackgroundResource(R.drawable.trace_personal_item_start_dot);
                    } else {
                        dot.setVisibility(View.GONE);
                    }
                    holder.setSelected(R.id.trace_personal_item_line_back, false);
                    line.setLineStyle(1, 1);
                    title.setVisibility(View.VISIBLE);
                    title.setText("移动  " + AppStringUtils.formatDuration(bean.getDuration()));
                    content.setText(bean.getAddress());
                    holder.setVisibility(R.id.trace_personal_item_time, View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * 地图标注页面-----------------------------------------------------------------------------------------
     **/
    private class TraceMarkerHolder {
        /**
         * Caches the info window's three child views on the inflated layout's tag.
         */
        public TextView addressView;
        public TextView timeView;
        public TextView buttonView;

    }

    private RelativeLayout createMarkerView(TracePoint tracePersonalBean) {
        RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(getmActivity()).
                inflate(R.layout.activity_trace_main_marker_windows, null);

        TraceMarkerHolder holder;

        // The holder is built and stored on the tag when none is present; otherwise the stored
        // holder is reused.
        if (contentView.getTag() == null) {
            holder = new TraceMarkerHolder();
            holder.addressView = (TextView) contentView.findViewById(R.id.trace_main_marker_windows_address);
            holder.timeView = (TextView) contentView.findViewById(R.id.trace_main_marker_windows_time);
            holder.buttonView = (TextView) contentView.findViewById(R.id.trace_main_marker_windows_btn);
            contentView.setTag(holder);
        } else {
            holder = (TraceMarkerHolder) contentView.getTag();
        }
        holder.addressView.setText(tracePersonalBean.getAddress());
        holder.timeView.setText(DateTimeUtils.formatHourMinuteFromMillis(tracePersonalBean.getTime()));
        // The button is hidden, so the window shows only the point's address and its hour and
        // minute.
        holder.buttonView.setVisibility(View.GONE);

        return contentView;
    }
}
