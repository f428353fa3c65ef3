/*
 * Runs the attendance punch screen: it shows the user, date and clock, the scheduled start and end
 * times with any recorded punches, and submits a punch together with the device's location.
 * onResume starts Baidu location updates and a minute-tick receiver. It then either submits at
 * once from the arguments (pid, pname, CheckingInfo) or loads the office address list and the
 * current CheckingInfo from the server. A tap on the punch layout sets checkingRequested, so the
 * next CheckingInfo response leads to setAddressObjectAndSubmitChecking instead of a plain redraw,
 * and a successful submit fetches the record again to redraw. location and addressList arrive
 * asynchronously from the listener and the address call, and are only read when a punch is
 * submitted.
 */
package com.lorveno.project.fragment.attendance;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingOfficeBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.manager.YHURLManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.NumberUtils;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.WifiUtils;
import com.lorveno.project.widgets.glide.GlideWrapper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.RUIRadiusImageView2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//考勤主界面
public class AttendanceFragment extends BasicFragment implements BDLocationListener {
    @BindView(R.id.attendance_main_info_name)
    TextView attendanceMainInfoName;
    @BindView(R.id.attendance_main_info_day)
    TextView attendanceMainInfoDay;
    @BindView(R.id.attendance_main_info_avatar)
    RUIRadiusImageView2 attendanceMainInfoAvatar;
    @BindView(R.id.attendance_main_inspire)
    TextView attendanceMainInspire;
    @BindView(R.id.attendance_main_start_icon)
    ImageView attendanceMainStartIcon;
    @BindView(R.id.attendance_main_start_set)
    TextView attendanceMainStartSet;
    @BindView(R.id.attendance_main_start_time)
    TextView attendanceMainStartTime;
    @BindView(R.id.attendance_main_start_state)
    TextView attendanceMainStartState;
    @BindView(R.id.attendance_main_end_icon)
    ImageView attendanceMainEndIcon;
    @BindView(R.id.attendance_main_end_set)
    TextView attendanceMainEndSet;
    @BindView(R.id.attendance_main_end_time)
    TextView attendanceMainEndTime;
    @BindView(R.id.attendance_main_end_state)
    TextView attendanceMainEndState;
    @BindView(R.id.attendance_main_click_time)
    TextView attendanceMainClickTime;
    @BindView(R.id.attendance_main_click_layout)
    LinearLayout attendanceMainClickLayout;
    @BindView(R.id.attendance_main_click_note)
    TextView attendanceMainClickNote;

    /**
     * Registered once in registerTimeTick and unregistered in onDestroy; the null check there
     * stops repeated onResume calls from registering a second receiver.
     */
    private TimeTickReceiver timeTickReceiver;
    /**
     * Replaced by server data or by the arguments and may become null, which requestSubmitChecking
     * treats as a reason to fetch the record before submitting.
     */
    private CheckingInfo checkingInfo = new CheckingInfo();
    /**
     * Decides in getCheckingInfoFromServer(CheckingInfo) whether a fetched record starts a submit;
     * it is cleared in onResume, onSubmitError and onSubmitSuccess.
     */
    private boolean checkingRequested = false; // 标记是否点击了打卡按钮
    private LocationClient locationClient;
    /**
     * Stays null until the first onReceiveLocation callback, then is overwritten on every fix.
     */
    private BDLocation location;    // 当前的地理位置信息
    private List<SubmitAddressBean> addressList;    // 网点地址信息
    private String pid = null;
    /**
     * Created only by submitFromArguments; onResume sets both of its error ranges to
     * Integer.MAX_VALUE on each resume.
     */
    private SubmitCheckingOfficeBean checkingOfficeBean;

    /**
     * Closes any open progress dialog first, so the notice does not appear alongside a loading
     * spinner.
     */
    private void showNotice(String error) {
        DialogTool.getInstance().disMiss();
        DialogTool.getInstance().showNoticeDialog(getActivity(), error).show();
    }

    private void startLocation() {
        //开始定位
        if (locationClient != null) {
            // onResume calls this on every resume, so the previous client is stopped and unhooked
            // first; otherwise several clients would keep calling onReceiveLocation.
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }
        locationClient = new LocationClient(getContext());
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        // The scan span is in milliseconds, so a new fix arrives about every 4 seconds while the
        // client runs.
        option.setScanSpan(4000);
        option.setIsNeedAddress(true); // 是否需要地址信息
        locationClient.setLocOption(option);  //把配置的定位参数设定到百度提供的LocationClient中去
        locationClient.start();
    }

    /**
     * Called only when arguments exist. The same pname is used for both the start and end address,
     * with a single space when it is empty, and a non-empty pid makes submitChecking open its own
     * progress dialog.
     */
    private void submitFromArguments() {
        Bundle bundle = this.getArguments();
        pid = bundle.getString("pid");
        checkingOfficeBean = new SubmitCheckingOfficeBean(getContext());
        checkingOfficeBean.pid = pid;
        checkingOfficeBean.setUpclockaddress(StringUtils.isEmpty(bundle.getString("pname"))
                ? " " : bundle.getString("pname"));
        checkingOfficeBean.setDownclockaddress(!StringUtils.isEmpty(bundle.getString("pname"))
                ? bundle.getString("pname") : " ");
        // The serialized record replaces checkingInfo and may be null, in which case
        // submitChecking sends status 1.
        checkingInfo = (CheckingInfo) bundle.getSerializable("CheckingInfo");
        submitChecking(getContext(), pid, checkingInfo, checkingOfficeBean);
    }

    private void registerTimeTick() {
        // The day and time are written at once so the screen has values before the first
        // ACTION_TIME_TICK, which arrives once a minute.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEEE");
        attendanceMainInfoDay.setText(sdf.format(new Date()));
        attendanceMainClickTime.setText(DateUtil.getTime6(System.currentTimeMillis()));
        if (this.timeTickReceiver == null) {
            this.timeTickReceiver = new TimeTickReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            // ACTION_TIME_TICK reaches only receivers registered in code, which is why
            // registerReceiver is used here.
            getContext().registerReceiver(this.timeTickReceiver, intentFilter);
        }
    }

    /**
     * Draws the schedule and punch state from checkingInfo; nothing changes when it is null.
     */
    private void updateCheckingViews() {
        if (null != checkingInfo) {
            String uptime = checkingInfo.getWorktime();
            if (StringUtils.isEmpty(uptime)) {
                uptime = "9:00";
            } else {
                // Times that include seconds are cut to hours and minutes: "09:00:00" splits into
                // three parts and becomes "09:00", while "9:30" has two parts and is kept as it
                // is.
                String[] split = uptime.split(":");
                if (null != split && split.length > 2) {
                    uptime = split[0] + ":" + split[1];
                }
            }
            this.attendanceMainStartSet.setText(String.format(getString(R.string.attendance_main_start), uptime));
            uptime = checkingInfo.getQuittime();
            if (StringUtils.isEmpty(uptime)) {
                uptime = "18:00";
            } else {
                String[] downtimes = uptime.split(":");
                if (null != downtimes && downtimes.length > 2) {
                    uptime = downtimes[0] + ":" + downtimes[1];
                }
            }
            attendanceMainEndSet.setText(String.format(getString(R.string.attendance_main_end), uptime));
            //上班已经打卡
            if (checkingInfo.getUpstatus() != 0) {
                // Punch times are treated as epoch seconds: appending "000" turns "1700000000"
                // into milliseconds before formatting as HH:mm. A value that isEmptyZero rejects
                // leaves the time text unchanged.
                if (!StringUtils.isEmptyZero(checkingInfo.getUpclocktime()))
                    this.attendanceMainStartTime.setText(String.format(getString(R.string.attendance_main_prefix),
                            DateUtil.getStringDate("HH:mm", Long.valueOf(checkingInfo.getUpclocktime() + "000"))));
                // Upstatus 1 shows blue with the normal label; any other non-zero status shows red
                // with the late label.
                int color = checkingInfo.getUpstatus() == 1 ? RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_blue) : RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_red);
                this.attendanceMainStartState.setTextColor(color);
                this.attendanceMainStartState.setText(checkingInfo.getUpstatus() == 1 ? "正常" : "迟到");
                //下班已经打卡
                if (checkingInfo.getDownstatus() != 0) {
                    // The end punch is only checked once a start punch exists, so with upstatus 0
                    // the button always offers the start punch, whatever downstatus holds.
                    if (!StringUtils.isEmptyZero(checkingInfo.getDownclocktime()))
                        this.attendanceMainEndTime.setText(String.format(getString(R.string.attendance_main_prefix),
                                DateUtil.getStringDate("HH:mm", Long.valueOf(checkingInfo.getDownclocktime() + "000"))));
                    color = checkingInfo.getDownstatus() == 1 ? RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_blue) : RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_red);
                    this.attendanceMainEndState.setTextColor(color);
                    this.attendanceMainEndState.setText(checkingInfo.getDownstatus() == 1 ? "正常" : "早退");
                    // Once both punches are recorded, the button offers an update and its
                    // background shows whether the end punch was normal.
                    this.attendanceMainClickNote.setText("更新打卡");
                    this.attendanceMainClickLayout.setBackgroundResource(checkingInfo.getDownstatus() == 1 ? R.drawable.attendance_click_back : R.drawable.attendance_click_back_unusual);
                } else {
                    this.attendanceMainClickNote.setText("下班打卡");
                }
            } else {
                this.attendanceMainClickNote.setText("上班打卡");
            }
        }
    }

    private void updateTimeDisplay() {
        // The first element of getCheckingTimeStyle goes to the day line and the second to the
        // clock; the null checks cover a tick that arrives after the views were unbound.
        String[] data = DateUtil.getCheckingTimeStyle();
        if (this.attendanceMainInfoDay != null && this.attendanceMainClickTime != null) {
            this.attendanceMainInfoDay.setText(data[0]);
            this.attendanceMainClickTime.setText(data[1]);
        }
    }

    private void requestSubmitChecking() {
        // Set before the branch, so when there is no record yet the fetch callback sees the flag
        // and goes on into the submit.
        checkingRequested = true;
        if (checkingInfo == null) {
            getCheckingInfoFromServer();
        } else {
            setAddressObjectAndSubmitChecking(getContext(), this.location, this.addressList, this.checkingInfo);
        }
    }

    public void checkingRank(Context context) {
        //检查网络
        if (UtilTool.isConnectInternet(context)) {

        }
    }

    /**
     * 考勤记录
     */
    public void checkingRecord(Context context) {
        if (UtilTool.isConnectInternet(context)) {
            String url = GlobalConstants.getInterfaceUrl(context, "company") + "Info/getCalendarInfo?url=";
            String id = GlobalPreference.getInstance(getContext()).getLoginID();
            String verify = GlobalPreference.getInstance(getContext()).getVerify();
            String src = "{\"id\":\"" + id + "\",\"verify\":\"" + verify + "\"}";
            Bundle bundle = new Bundle();
            bundle.putString("URL", url + BeanUtils.md532(src).substring(1, 9) + "&id=" + id + "&verify=" + verify);
            bundle.putBoolean("right", false);
            startActivity(new Intent(YHMainActivity.createWebExplorerIntent(getContext(), url, "")));
        }
    }

    /**
     * Picks the nearest office. For each address, the distance in metres from the bean's position
     * is compared with the bean's current uperrorrange, and a closer office overwrites both ranges
     * and both set addresses. For example, if the range starts above 120, offices at 120 m and
     * then 80 m leave range 80 and the second address. A distance of 0 is stored as 1.
     */
    public SubmitCheckingOfficeBean getCheckAddress(List<SubmitAddressBean> addressList, SubmitCheckingOfficeBean bean) {
        if (addressList != null && addressList.size() > 0 && addressList != null) {
            if (!StringUtils.isEmpty(bean.uplat + "")) {
                for (SubmitAddressBean checkingOfficeBean : addressList) {
                    double lat = bean.downlat; // 当前的纬度
                    double lng = bean.downlng;  // 当前的经度
                    //当前对应的经纬度
                    double ulat = NumberUtils.parseDouble(checkingOfficeBean.lat);  //签到的纬度
                    double ulng = NumberUtils.parseDouble(checkingOfficeBean.lng);   //签到的经度
                    // The cast truncates to whole metres, so 80.9 m becomes 80.
                    int distance = (int) DistanceUtil.getDistance(new LatLng(lat, lng), new LatLng(ulat, ulng));
                    // 能降低误差范围
                    if (distance < bean.uperrorrange) {
                        bean.downerrorrange = distance == 0 ? 1 : distance;
                        bean.uperrorrange = distance == 0 ? 1 : distance;
                        bean.downsetaddress = checkingOfficeBean.address;
                        bean.upsetaddress = checkingOfficeBean.address;
                    }
                }
            }
        }
        return bean;
    }

    /**
     * 从服务器获取打卡信息(上班已打卡、下班已打卡、打卡成功)
     */
    public void getCheckingInfoFromServer() {
        // On success the payload goes to the overload below, which either redraws or continues a
        // pending punch; on error onSubmitError also clears checkingRequested.
        BaseObserver<CheckingInfo> observer = new BaseObserver<CheckingInfo>() {
            @Override
            public void onHandleSuccess(BaseEntity<CheckingInfo> t) {
                getCheckingInfoFromServer(t.getData());
            }

            @Override
            public void onHandleError(int code, String message) {
                onSubmitError(message);
            }
        };
        HttpRetrofitHelper.getInstance(getContext())
                .getHttpRequestHelper()
                .getCheckingSituation(getContext(), observer);
    }

    /**
     * 入口: 从服务器获取打卡信息
     */
    public void getCheckingInfoFromServer(CheckingInfo checkingInfo) {
        // A null payload stops here with a message and leaves checkingRequested unchanged.
        if (checkingInfo == null) {
            DialogTool.getInstance().disMiss();
            showMsg("获取考勤信息失败,请重试!");
            return;
        }

        // The field is replaced before the branch, so both the submit path and the redraw read the
        // new record.
        this.checkingInfo = checkingInfo;
        if (checkingRequested) {
            // 正在打卡
            setAddressObjectAndSubmitChecking(getContext(), this.location, this.addressList, this.checkingInfo);
        } else {
            // 获取信息，更新界面
            DialogTool.getInstance().disMiss();
            updateCheckingViews();
        }
    }

    /**
     * 获取考勤地址列表
     */
    public void getChekingAddressList(Context context) {
        // The shared loading dialog is dismissed only by the overload and by
        // onGetAddressListError.
        BaseObserver<List<SubmitAddressBean>> observer = new BaseObserver<List<SubmitAddressBean>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitAddressBean>> t) {
                // An empty or missing list is skipped, so addressList keeps its previous value.
                if (null!=t.getData()&&t.getData().size()>0)
                getChekingAddressList(t.getData());
            }

            @Override
            public void onHandleError(int code, String message) {
                RLog.i("获取考勤地址列表失败，请重试!");
                onGetAddressListError("获取考勤地址列表失败，请重试!");
            }
        };
        HttpRetrofitHelper.getInstance(context)
                .getHttpRequestHelper()
                .getChekingAddress(context, observer);
    }

    /**
     * Stores the list that is read later at submit time; a null list leaves the old one in place.
     */
    public void getChekingAddressList(List<SubmitAddressBean> data) {
        DialogTool.getInstance().disMiss();
        if (data != null) {
            this.addressList = data;
        }
    }

    @Override
    protected void initData() {
        // The name and avatar come from the stored login, not from the attendance record.
        attendanceMainInfoName.setText(GlobalPreference.getInstance(getContext()).getUserName());
        GlideWrapper.Instance().showHeadIamge(getActivity(), attendanceMainInfoAvatar);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void initView() {
        // Without arguments the screen loads from the server, so the loading dialog opens here and
        // is closed by the address or record callbacks; the permission request covers location and
        // phone state.
        if (getArguments() == null) {
            //检查打卡状态 检查地址列表
            DialogTool.getInstance().showLoadProgressBar(getActivity(), "数据加载中...").show();
            //检查权限
            PermissionUtils.getPermission(
                    getActivity(),
                    22,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
            );
        }
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceFragment.class));
        setRightImageButton(R.mipmap.title_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当用户角色为管理员的时候使用
                if (GlobalPreference.getInstance(getContext()).isAttendAdmin()) {
                    // Only users flagged as attendance admins reach the settings screen; everyone
                    // else gets a message.
                    startFragment(new AttendanceSettingFragment());
                } else {
                    showMsg(getString(R.string.check_jurisdiction_null));
                }
            }
        });
    }

    @Override
    @OnClick({R.id.attendance_main_statistics,
            R.id.attendance_main_click_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attendance_main_click_layout: {
                // The progress dialog opens before the network check; showNotice closes it when
                // the device is offline.
                DialogTool.getInstance().showLoadProgressBar(getContext(), "打卡中...").show();
                boolean isInternet = NetworkUtil.checkNetwork(CIOApplication.getInstance());
                if (isInternet) {
                    // With no fix or no street address yet, the existing client is restarted, but
                    // the submit still goes ahead at once with whatever location is held.
                    if (location == null || location.getAddress().address == null) {
                        if (locationClient != null) locationClient.start();
                    }
                    requestSubmitChecking();
                } else {
                    showNotice("请打开网络");
                }
                break;
            }
            case R.id.attendance_main_statistics:
                // Opens the statistics page in the web explorer, with the URL taken from
                // YHURLManager under the "I" key.
                startActivity(YHMainActivity.createWebExplorerIntent(getContext(), YHURLManager.getCommonUrl(getContext(), "I"), "考勤统计"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The location client and receiver are released here rather than in a pause callback, so
        // updates and ticks continue while the fragment is paused but still alive.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }

        //注销监听时间的广播
        if (this.timeTickReceiver != null) {
            getContext().unregisterReceiver(this.timeTickReceiver);
        }
    }

    public void onGetAddressListError(String error) {
        DialogTool.getInstance().disMiss();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Each fix replaces the last one; nothing is redrawn, and the value is read only when a
        // punch is submitted.
        this.location = location;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A punch still pending from before the pause is dropped, so a record fetched now only
        // redraws the views.
        this.checkingRequested = false;

        if (this.checkingOfficeBean != null) {
            // Integer.MAX_VALUE makes any real distance compare as smaller.
            this.checkingOfficeBean.downerrorrange = Integer.MAX_VALUE;
            this.checkingOfficeBean.uperrorrange = Integer.MAX_VALUE;
        }
        registerTimeTick();

        //开启百度定位
        startLocation();

        // With arguments the punch is submitted straight away, without fetching the address list
        // or the current record.
        if (getArguments() != null) {
            //按传入的网点信息打卡
            submitFromArguments();
        } else {
            //获取打卡地址和打卡状态
            getChekingAddressList(getContext());
            // The address list and the record are requested in parallel, and either callback may
            // finish first.
            getCheckingInfoFromServer();
        }
    }

    /**
     * 服务器返回错误
     */
    public void onSubmitError(String error) {
        // Clearing the flag stops a later record fetch from submitting again.
        checkingRequested = false;
        DialogTool.getInstance().disMiss();
        showMsg(error);
    }

    /**
     * 服务器返回正确,打卡成功
     */
    public void onSubmitSuccess(int code, CheckingInfo data) {
        // The refetch below returns with the flag already cleared, so it only redraws the views.
        checkingRequested = false;
        DialogTool.getInstance().disMiss();
        showMsg("打卡成功");
        //刷新新的数据
        getCheckingInfoFromServer();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendance_main;
    }

    /**
     * 设置地址信息，并且提交打卡请求
     */
    public void setAddressObjectAndSubmitChecking(Context context, BDLocation location, List<SubmitAddressBean> addressList, CheckingInfo checkingInfo) {
        // Starts from an empty bean. The coordinates and nearest office are filled in only when
        // there is both a non-empty address list and a location; otherwise the bean is sent
        // without a position. The Wi-Fi MAC is added in both cases, and pid is passed as null so
        // that no second progress dialog opens.
        SubmitCheckingOfficeBean bean = new SubmitCheckingOfficeBean(context);
        if (addressList != null && addressList.size() > 0 && location != null) {
            bean = setSubmitCheckingOfficeBean(context, location);
            bean = getCheckAddress(addressList, bean);
        }
        //获取mac地址
        bean.mac = new WifiUtils(context).getConnectedMacAddress();
        submitChecking(context, null, checkingInfo, bean);
    }

    /**
     * 设置 打卡的基本设配
     */
    public SubmitCheckingOfficeBean setSubmitCheckingOfficeBean(Context context, BDLocation location) {
        SubmitCheckingOfficeBean bean = new SubmitCheckingOfficeBean(context);
        // Without a fix, both coordinates are zeroed and both addresses set to null after the
        // error message.
        if (location == null) {
            showMsg(R.string.error_get_location);
            bean.downlat = 0;
            bean.downlng = 0;
            bean.setDownclockaddress(null);
            bean.uplat = 0;
            bean.uplng = 0;
            bean.setUpclockaddress(null);
        } else {
            bean.downlat = location.getLatitude();
            bean.downlng = location.getLongitude();
            bean.setDownclockaddress(location.getAddrStr());
            bean.uplat = location.getLatitude();
            bean.uplng = location.getLongitude();
            bean.setUpclockaddress(location.getAddrStr());
        }
        return bean;
    }

    /**
     * 打卡
     */
    public void submitChecking(Context context, String pid, CheckingInfo checkingInfo, SubmitCheckingOfficeBean bean) {
        // A progress dialog opens here only for a non-empty pid, which comes from the argument
        // path; the tap path has already opened one.
        if (!StringUtils.isEmpty(pid)) {
            DialogTool.getInstance().showLoadProgressBar(context, "打卡中...").show();
        }

        BaseObserver<CheckingInfo> observer = new BaseObserver<CheckingInfo>() {
            @Override
            public void onHandleSuccess(BaseEntity<CheckingInfo> baseEntity) {
                onSubmitSuccess(baseEntity.getCode(), baseEntity.getData());
            }

            @Override
            public void onHandleError(int errorCode, String error) {
                DialogTool.getInstance().disMiss();
                // This one code starts a refetch of the record instead of showing a message. If a
                // tap set checkingRequested, the refetch leads to another submit; otherwise it
                // only redraws.
                if (errorCode == 60007) {
                    getCheckingInfoFromServer();
                } else {
                    onSubmitError(error);
                }
            }
        };
        // Status 1 is sent when the record is null or has no start punch, and status 2 once
        // upstatus is non-zero; for example, upstatus 1 gives 2.
        int status = (checkingInfo != null && checkingInfo.getUpstatus() != 0) ? 2 : 1;
        HttpRetrofitHelper.getInstance(context)
                .getHttpRequestHelper()
                .checking(context, status, bean, observer);
    }

    /**
     * 用定位信息填充打卡数据，并重新获取考勤地址列表
     */
    public void submitPid(Context context, String pid, SubmitCheckingOfficeBean checkingOfficeBean, BDLocation bind) {
        // Fills the start and end coordinates from the same fix and sets both error ranges to 0,
        // changing the bean in place, then starts an address-list fetch; nothing is submitted
        // here.
        checkingOfficeBean.mac = new WifiUtils(context).getConnectedMacAddress();
        checkingOfficeBean.downerrorrange = 0;
        checkingOfficeBean.uperrorrange = 0;
        checkingOfficeBean.downlat = bind.getLatitude();
        checkingOfficeBean.downlng = bind.getLongitude();
        checkingOfficeBean.uplat = bind.getLatitude();
        checkingOfficeBean.uplng = bind.getLongitude();
        getChekingAddressList(context);
    }

    private class TimeTickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the tick action is in the filter, so this check passes for every broadcast this
            // receiver gets.
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                updateTimeDisplay();
            }
        }
    }

}
