/*
 * Drives the check-in screen: it shows the date and time, keeps the latest location fix, shows the
 * morning and evening check status, and sends check requests through the presenter. With arguments
 * it works in project mode and posts a check for the given pid on every resume; without them, each
 * resume loads the address list and the current status. A check-in press sets checkPending, so if
 * the status must be loaded first, onCheckingInfoLoaded sees the flag and submits. Presenter
 * callbacks reset the flag, dismiss the shared progress dialog and reload the status, which is
 * then drawn by showClockStatus.
 */
package com.lorveno.project.ui.checking.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingOfficeBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.settting.CheckingSettingActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.PermissionUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 描述：打卡界面
 */
public class CheckingOfficeFragment extends BaseFragment implements
        BDLocationListener ,CheckingContract.View2 {


    /**
     * Request bean used only in project mode; initFromArguments builds it from the arguments.
     */
    private SubmitCheckingOfficeBean checkingBean;
    /**
     * Check-in addresses from the server; this stays null until onAddressesLoaded receives a
     * non-null list.
     */
    private List<SubmitAddressBean> addressList;
    @BindView(R.id.check_in_state)
    ImageView ivInWork;
    @BindView(R.id.tv_check_in_time)
    TextView tvInWorkTime;
    @BindView(R.id.check_out_state)
    ImageView ivAfterWork;
    @BindView(R.id.tv_check_out_time)
    TextView tvOutWorkTime;
    @BindView(R.id.check_main_sign_text)
    TextView tvCheck;
    @BindView(R.id.check_office_date_day)
    TextView tvDay;
    @BindView(R.id.check_office_date_time)
    TextView tvTime;

    private CheckingContract.Presenter presenter;

    private LocationClient locationClient;
    /**
     * Latest fix from the location client, replaced on every onReceiveLocation; it may still be
     * null when a check-in starts.
     */
    private BDLocation location;
    /**
     * This starts non-null, so doCheckIn normally submits at once; it becomes null only when the
     * project arguments carry no CheckingInfo.
     */
    private CheckingInfo checkingInfo = new CheckingInfo();
    /**
     * True from a check-in press until its result arrives; it tells onCheckingInfoLoaded to submit
     * instead of only redrawing.
     */
    private boolean checkPending = false;
    private String pid = null;
    private TimeTickReceiver timeTickReceiver;
    private boolean permissionsGranted = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_office_new;
    }

    @Override
    protected void initViews() { }


    @Override
    protected void initData() {
        setTopTitle(R.string.check_main_title, true);
        // Only checking admins open the settings screen; everyone else gets a toast.
        setMainTitleRightDrawableAndClick(R.drawable.setting_white, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                //管理员权限跳转
                if(getIsCheckingAdmin())
                    loadActivity(CheckingSettingActivity.class);
                else
                    ToastUtil.showDefaultToast(getmActivity(), R.string.check_jurisdiction_null);
            }
        });

        //非项目
        if(getArguments() == null) {
            // Shows a loading dialog that a later presenter callback dismisses; PermissionUtils'
            // result is kept in permissionsGranted.
            DialogBuilder.getInstance().withMessage(getContext(), "数据加载中...").show();
            permissionsGranted = PermissionUtils.requestPermissions(getmActivity(), 352321537,
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS");
        }
    }


    @Override
    public void setPresenter(Object presenter) {
        this.presenter = (CheckingContract.Presenter) presenter;
    }

    @Override
    public void onCheckingInfoLoaded(CheckingInfo checkingInfo) {

        // A null status is reported as a failure, and the old status stays on screen.
        if(checkingInfo == null){
            DialogBuilder.getInstance().dismiss();
            ToastUtil.showDefaultToast("获取考勤信息失败,请重试!");

        } else{
            this.checkingInfo = checkingInfo;
            //如果正在等待打卡，则重新发起通信
            if(checkPending) {
                // The status was loaded for a pending check-in, so the progress dialog stays up
                // until the check result arrives.
                presenter.submitCheckInWithLocation(getmActivity(), location, addressList, this.checkingInfo);

            } else {
                DialogBuilder.getInstance().dismiss();
                showClockStatus();
            }
        }
    }


    @Override
    public void onAddressesLoaded(List<SubmitAddressBean> addressBeans) {

        DialogBuilder.getInstance().dismiss();

        if(addressBeans != null) {
          this.addressList = addressBeans;
        }
    }


    @Override
    public void onCheckSuccess(int state, CheckingInfo checkingInfo) {

        // The flag is cleared first, so the status reload started below only redraws and does not
        // submit again.
        checkPending = false;
        //提示成功
        DialogBuilder.getInstance().dismiss();
        ToastUtil.showDefaultToast("打卡成功");
        if(tvCheck != null)
            tvCheck.setText("打卡成功");

        presenter.refresh(getActivity());
    }


    @Override
    public void onCheckError(String error) {

        checkPending = false;
        DialogBuilder.getInstance().dismiss();
        ToastUtil.showDefaultToast(error);
    }

    @Override
    public void onAddressError(String error) {

        // An address failure only closes the dialog; a later check-in goes ahead with whatever
        // addressList is held.
        DialogBuilder.getInstance().dismiss();
    }


    /**
     * 考勤记录、排行榜和打卡按钮的点击处理
     */
    @OnClick({R.id.check_main_record, R.id.check_main_ranking, R.id.check_main_sign_text})
    void isCheckWork(View v){

        switch (v.getId()){

            case R.id.check_main_record:
                presenter.openCalendar(getmActivity());
                break;

            case R.id.check_main_ranking:
                presenter.openRanking(getmActivity());
                break;

            case R.id.check_main_sign_text:

                // Ignores rapid repeated presses, so one tap sends one request.
                if(isFastDoubleClick()) return;

                DialogBuilder.getInstance().withMessage(getContext(), "打卡中...").show();
                // With no network, showMessage replaces the progress dialog with a message and
                // nothing is sent.
                if (!NetworkUtil.isNetworkConnected(CIOApplication.getInstance())){
                    showMessage("请打开网络");
                    return;
                }

                // Restarts the client when no fix or address is held yet; the check-in below still
                // uses the location held right now.
                if((location == null) || (location.getAddress().address == null)) {
                    if (locationClient != null)
                        locationClient.start();
                }

                doCheckIn();
                break;
        }
    }


    private void showMessage(String msg) {
        DialogBuilder.getInstance().dismiss();
        DialogBuilder.getInstance().withSimpleMessage(getActivity(), msg).show();
    }


    /**
     * Project mode builds the bean from the arguments, uses a single space for both addresses when
     * pname is empty, and posts the check right away.
     */
    private void initFromArguments() {
        //项目
        Bundle bundle =getArguments();
        pid = bundle.getString("pid");
        checkingBean = new SubmitCheckingOfficeBean(getmActivity());
        checkingBean.pid = pid;
        checkingBean.setUpclockaddress(AppStringUtils.isEmpty(bundle.getString("pname"))? " " : bundle.getString("pname"));
        checkingBean.setDownclockaddress(AppStringUtils.isEmpty(bundle.getString("pname"))? " " : bundle.getString("pname"));
        checkingInfo = (CheckingInfo) bundle.getSerializable("CheckingInfo");

        presenter.postCheckRequest(getmActivity(), pid, checkingInfo, checkingBean);

    }


    /**
     * 显示考勤情况
     */
    private void showClockStatus() {
        // Nothing is drawn until the morning check is done; the evening part is drawn only after
        // both checks are done.
        if(checkingInfo == null || checkingInfo.getUpstatus() == 0) return;

        // Appending "000" multiplies the stored time by 1000 before it is formatted as HH:mm; for
        // example, 1500 becomes 1500000.
        if(!AppStringUtils.isEmptyOrZero(checkingInfo.getUpclocktime()))
            tvInWorkTime.setText(DateTimeUtils.formatMillisWithPattern("HH:mm",
                    Long.valueOf(checkingInfo.getUpclocktime() + "000")));

        ivInWork.setImageResource(R.drawable.checking_already_check);
        // After the morning check, the button offers the evening check.
        tvCheck.setText("下班打卡");

        if(checkingInfo.getDownstatus() == 0) return;

        if(!AppStringUtils.isEmptyOrZero(checkingInfo.getDownclocktime()))
            tvOutWorkTime.setText(DateTimeUtils.formatMillisWithPattern("HH:mm",
                    Long.valueOf(checkingInfo.getDownclocktime() + "000")));
        ivAfterWork.setImageResource(R.drawable.checking_already_check);
    }


    /**
     * When no status is held, it is loaded first; onCheckingInfoLoaded then submits because
     * checkPending is set.
     */
    private void doCheckIn() {

        checkPending = true;
        if(checkingInfo == null)
            presenter.loadCheckingSituation(getContext());
        else
            presenter.submitCheckInWithLocation(getmActivity(), location, addressList, this.checkingInfo);
    }



    private void startTimeTicker() {

        // Shows the date and time at once; after that, the system's per-minute TIME_TICK broadcast
        // keeps them current through refreshDateTime.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd EEEE");
        tvDay.setText(sdf.format(new Date()));
        tvTime.setText(DateTimeUtils.formatHourMinuteSpaced(System.currentTimeMillis()));
        // Registered only once even though every resume calls this; onDestroy unregisters it.
        if(timeTickReceiver == null) {
            timeTickReceiver = new TimeTickReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.TIME_TICK");
            getmActivity().registerReceiver(timeTickReceiver, filter);
        }
    }


    private void refreshDateTime() {

        String[] displays = DateTimeUtils.getCurrentDisplayStrings();
        // A tick can arrive after the views are unbound, so they are checked before use.
        if(tvDay != null && tvTime != null) {
            tvDay.setText(displays[0]);
            tvTime.setText(displays[1]);
        }
    }


    private void startLocation() {

        // Stops and detaches any client from an earlier resume, so only one client reports to this
        // fragment.
        if(locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }
        locationClient = new LocationClient(getmActivity().getApplicationContext());		 //声明LocationClient类
        locationClient.registerLocationListener(this);										 //注册监听函数

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);           //设置定位模式
        option.setCoorType("gcj02");                                                        //设置百度定位的坐标系
        option.setScanSpan(4000);                                                           //设置发起定位请求的间隔时间
        option.setIsNeedAddress(true);                                                      //设置是否返回定位结果中包含地址信息
        locationClient.setLocOption(option);
        locationClient.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests so no callback reaches this fragment after it is destroyed.
        if(presenter != null)presenter.unSubscribe();
        if(locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(this);
        }

        if(timeTickReceiver != null)
            getmActivity().unregisterReceiver(timeTickReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A check left pending when the screen was left is dropped, so a later status load only
        // redraws.
        checkPending = false;
        if(checkingBean != null) {
            checkingBean.downerrorrange = Integer.MAX_VALUE;
            checkingBean.uperrorrange = Integer.MAX_VALUE;
        }
        startTimeTicker();
        startLocation();

        // Project mode posts a check on every resume; otherwise the addresses and the status are
        // reloaded.
        if(getArguments() != null) {
            initFromArguments();

        } else{
            presenter.loadCheckingAddresses(getmActivity());
            presenter.refresh(getmActivity());
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // Only stores the fix; it is read when the next check-in is sent.
        this.location = location;
    }


    private class TimeTickReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action so that only minute ticks redraw the clock.
            if(intent.getAction().equals("android.intent.action.TIME_TICK")) {
                refreshDateTime();
            }
        }
    }
}
