/*
 * Carries out the check-in screen's requests: it builds a check request from a location fix and
 * the company address list, posts it, loads the user's status and address list, and opens the
 * calendar and ranking screens. Each network call uses a BaseObserver that reports back through
 * View2 and is added to one CompositeDisposable, which unSubscribe clears. A submit runs
 * createBean, then applyNearestAddress, then postCheckRequest; a success, or error code 60007,
 * ends in a status reload.
 */
package com.lorveno.project.ui.checking.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingOfficeBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.request.BeanUtils;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.ui.checking.ranking.CheckingRankingActivity;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.Logger;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.WifiUtils;

import java.util.List;

public class CheckingPresenter implements CheckingContract.Presenter{


    private CheckingContract.View2 view;
    private io.reactivex.disposables.CompositeDisposable disposables;
    private String cachedText = null;

    /**
     * Registers itself on the view at once, so the view holds its presenter from construction on.
     */
    public CheckingPresenter(CheckingContract.View2 view){
        this.view = view;
        this.view.setPresenter(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Fills the up and down coordinates and addresses from the same fix; with no fix it shows a
     * toast and uses 0.0 coordinates and null addresses.
     */
    public SubmitCheckingOfficeBean createBean(Context context, BDLocation location){

        SubmitCheckingOfficeBean createBean = new SubmitCheckingOfficeBean(context);

        if(location == null) {

            ToastUtil.showDefaultToast(context, R.string.error_get_location);
            createBean.downlat = 0.0d;
            createBean.downlng = 0.0d;
            createBean.setDownclockaddress(null);
            createBean.uplat = 0.0d;
            createBean.uplng = 0.0d;
            createBean.setUpclockaddress(null);
        }else {

            createBean.downlat = location.getLatitude();
            createBean.downlng = location.getLongitude();
            createBean.setDownclockaddress(location.getAddrStr());
            createBean.uplat = location.getLatitude();
            createBean.uplng = location.getLongitude();
            createBean.setUpclockaddress(location.getAddrStr());
        }

        return createBean;
    }


    /**
     * Picks the company address nearest the bean's down coordinates and stores its address and
     * distance in both the up and down fields. An address wins only if it is strictly closer than
     * the current uperrorrange, and a distance of 0 is stored as 1. For example, with a large
     * starting range and distances 120, 0 and 50, the range becomes 120 and then 1; 50 is not
     * below 1, so the second address stays.
     */
    public SubmitCheckingOfficeBean applyNearestAddress(List<SubmitAddressBean> systeAddrList, SubmitCheckingOfficeBean checkingBean) {

        if(systeAddrList == null || systeAddrList.size() <= 0 ||
              systeAddrList == null || AppStringUtils.isEmpty(checkingBean.uplat + ""))
            return checkingBean;

        for(SubmitAddressBean addressBean : systeAddrList) {

            // The up and down coordinates are equal after createBean, so the down pair covers
            // both.
            LatLng sourceLatLng = new LatLng(checkingBean.downlat, checkingBean.downlng);
            LatLng desLatLng = new LatLng(NumberUtils.parseDouble(addressBean.lat), NumberUtils.parseDouble(addressBean.lng));
            //计算当前位置与考勤地址的距离
            int distance = (int)DistanceUtil.getDistance(sourceLatLng, desLatLng);

            if(distance < checkingBean.uperrorrange) {

                checkingBean.downerrorrange = (distance == 0) ? 1 : distance;
                checkingBean.uperrorrange = (distance == 0) ? 1 : distance;
                checkingBean.downsetaddress = addressBean.address;
                checkingBean.upsetaddress = addressBean.address;
            }
        }

        return checkingBean;
    }


    /**
     * 重新获取最新打卡情况
     *
     * @param context
     */
    @Override
    public void refresh(Context context) {
        loadCheckingSituation(context);
    }


    @Override
    public void submitCheckInWithLocation(Context context, BDLocation location, List<SubmitAddressBean> addressList, CheckingInfo checkingInfo) {

        // Without addresses or a fix, this fresh bean is sent with no coordinates set here;
        // otherwise it is replaced by the located bean.
        SubmitCheckingOfficeBean mCheckingOfficeBean = new SubmitCheckingOfficeBean(context);
        if (addressList != null && addressList.size() > 0 && location != null) {
            mCheckingOfficeBean = applyNearestAddress(addressList, createBean(context, location));
        }
        WifiUtils wifiUtils = new WifiUtils(context);
        // Adds the BSSID reported by WifiUtils for the current Wi-Fi connection.
        mCheckingOfficeBean.mac = wifiUtils.getBssid();

        // A null pid keeps postCheckRequest from showing its own dialog, because the fragment has
        // already shown one.
        postCheckRequest(context, null, checkingInfo, mCheckingOfficeBean);
    }


    @Override
    public void postCheckRequest(Context context, String pid, CheckingInfo checkingInfo, SubmitCheckingOfficeBean bean){

        if(!AppStringUtils.isEmpty(pid))
            DialogBuilder.getInstance().withMessage(context, "打卡中...").show();

        BaseObserver baseObserver = new BaseObserver<CheckingInfo>() {
            @Override
            public void onHandleSuccess(BaseEntity<CheckingInfo> baseEntity) {
                // The response code is passed to the view as the state argument.
                view.onCheckSuccess(baseEntity.getCode(), baseEntity.getData());
            }

            @Override
            public void onHandleError(int code, String msg) {

                DialogBuilder.getInstance().dismiss();
                // For this code the status is reloaded instead of showing msg; the dialog is
                // dismissed either way.
                if(code == 60007) {
                    refresh(context);
                }else {
                    view.onCheckError(msg);
                }
            }
        };

        // 已上班打卡则为下班打卡(2)，否则为上班打卡(1)
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().checking(context, checkingInfo != null && checkingInfo.getUpstatus() != 0 ? 2 : 1, bean, baseObserver);
        // Added so unSubscribe cancels the request if the screen goes away first.
        disposables.add(baseObserver);
    }


    @Override
    public void openCalendar(Context context){

        // Does nothing when KeyboardUtils.isReady reports false.
        if(!KeyboardUtils.isReady(context)) return;

        String url = GlobalConstants.getInterfaceUrl(context, "company") + "Info/getCalendarInfo?url=";
        String param = "{\"id\":\"" + getUserId(context) + "\",\"verify\":\"" + getVerifyCode(context)
                + "\",\"check_time\":\"" + getCheckTimeParam(context) + "\"}";
        // Takes characters 1 to 8 of BeanUtils.md532's result for the JSON string above, puts them
        // after url=, and follows them with id, verify and check_time as plain query parameters.
        String md5Code = BeanUtils.md532(param).substring(1,9);
        Bundle bundle = new Bundle();
        bundle.putString("URL", url + md5Code + "&id=" + getUserId(context) + "&verify=" + getVerifyCode(context) + "&check_time=" + getCheckTimeParam(context));
        bundle.putBoolean("right", false);
        context.startActivity(new Intent().setClass(context, BaseWebViewActivity.class).putExtras(bundle));
    }


    @Override
    public void openRanking(Context context){

        if(!KeyboardUtils.isReady(context)) return;

        context.startActivity(new Intent().setClass(context, CheckingRankingActivity.class));
    }


    /**
     * 加载本人的考勤状态
     * @param context
     */
    @Override
    public void loadCheckingSituation(Context context) {

        BaseObserver baseObserver = new BaseObserver<CheckingInfo>() {
            @Override
            public void onHandleSuccess(BaseEntity<CheckingInfo> baseEntity) {
                // The data may be null; the view treats that as a failed load.
                view.onCheckingInfoLoaded(baseEntity.getData());
            }

            @Override
            public void onHandleError(int code, String msg) {
                view.onCheckError(msg);
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getCheckingSituation(context, baseObserver);
        disposables.add(baseObserver);
    }


    /**
     * 获取考勤地址列表
     * @param context
     */
    @Override
    public void loadCheckingAddresses(Context context) {

        BaseObserver<List<SubmitAddressBean>> baseObserver = new BaseObserver<List<SubmitAddressBean>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitAddressBean>> baseEntity) {

                // A null or empty list sends no callback, so the view keeps any list it already
                // has.
                if(baseEntity.getData() != null && baseEntity.getData().size()>0) {
                    view.onAddressesLoaded(baseEntity.getData());
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                Logger.info("==", "获取考勤地址列表失败，请重试!");
                view.onAddressError("获取考勤地址列表失败，请重试!");
            }
        };

        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getChekingAddress(context, baseObserver);
        disposables.add(baseObserver);
    }



    @Override
    public void subscribe() { }


    @Override
    public void unSubscribe() {
        // Disposes every observer added so far; clear leaves the composite usable, so later
        // requests can still be added.
        disposables.clear();
    }


    public String getUserId(Context context) {
        return AppSettings.getInstance(context.getApplicationContext()).getLoginId();
    }

    public String getVerifyCode(Context context) {
        return AppSettings.getInstance(context.getApplicationContext()).getVerify();
    }

    /**
     * Turns the stored check time into a string for the calendar URL.
     */
    public String getCheckTimeParam(Context context) {
        return "" + AppSettings.getInstance(context.getApplicationContext()).getCheckTime();
    }
}
