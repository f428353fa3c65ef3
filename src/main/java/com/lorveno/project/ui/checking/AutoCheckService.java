/*
 * Runs one automatic attendance submission per start. onStartCommand clears the address flag, asks
 * the server for attendance addresses and starts a location client, and both callbacks lead into
 * submitIfReady. That gate goes ahead only after the address request has ended, with success or
 * error, and a location fix is held, so whichever of the two arrives second triggers the upload.
 * The upload result raises a notification and stops the service, and onDestroy then stops the
 * location client.
 */
package com.lorveno.project.ui.checking;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.logic.bean.submit.SubmitAddressBean;
import com.lorveno.project.logic.bean.submit.SubmitCheckingTimeBean;
import com.lorveno.project.logic.broadCast.NotificationReceiver;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.DeviceInfoHelper;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.WifiUtils;

import java.util.List;

public class AutoCheckService extends Service {

    private BDLocation location;
    private LocationClient locationClient;
    /**
     * Addresses from the server, or null when the reply held none; in that case no distance search
     * runs.
     */
    private List<SubmitAddressBean> addresses;
    private boolean addressesLoaded = false;

    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cleared first so this start waits for a fresh address reply; because of this, the
        // submitIfReady call just below returns without submitting.
        addressesLoaded = false;
        submitIfReady();
        requestAddresses();
        startLocating();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopLocating();
    }

    /**
     * The flag check skips the request once addresses are loaded, but onStartCommand clears the
     * flag first, so each start fetches again.
     */
    private void requestAddresses() {
        if (addressesLoaded) {
            return;
        }
        BaseObserver<List<SubmitAddressBean>> observer = new BaseObserver<List<SubmitAddressBean>>() {

            @Override
            public void onHandleError(int code, String msg) {
                // An error still marks loading as done, so the check-in goes out with no address
                // match instead of waiting forever.
                addressesLoaded = true;
                submitIfReady();
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<SubmitAddressBean>> listBaseEntity) {
                // A null or empty list counts as no addresses, and the submission still goes ahead.
                if (listBaseEntity.getData() != null && listBaseEntity.getData().size() > 0) {
                    addresses = listBaseEntity.getData();
                } else {
                    addresses = null;
                }
                addressesLoaded = true;
                submitIfReady();
            }
        };
        HttpRetrofitHelper.getInstance(getApplicationContext()).getHttpRequestHelper().getChekingAddress(getApplicationContext(), observer);
    }

    /**
     * The null check means the client is built and its listener registered once per service
     * instance, and later starts reuse it. The options ask for gcj02 coordinates and a street
     * address, which submitCheckIn sends as text.
     */
    private void startLocating() {
        if (locationClient != null) {
            return;
        }
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("gcj02");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private void stopLocating() {
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
    }

    private void submitIfReady() {
        // Both inputs must be present. The address callbacks and the location listener each call
        // this, so the later of the two does the submission.
        if (!addressesLoaded || location == null) {
            return;
        }
        // Reset before each search so an earlier result cannot carry over; with no addresses the
        // upload carries Integer.MAX_VALUE as the distance.
        minDistance = Integer.MAX_VALUE;
        nearestAddress = "";
        if (addresses != null && addresses.size() > 0) {
            findNearestDistance();
        }
        submitCheckIn();
    }

    private void submitCheckIn() {
        BaseObserver<SubmitCheckingTimeBean> observer = new BaseObserver<SubmitCheckingTimeBean>() {
            @Override
            public void onHandleError(int i, String msg) {
                Intent intent = new Intent(AutoCheckService.this, NotificationReceiver.class);
                intent.putExtra("title", "自动考勤");
                intent.putExtra("content", "自动考勤失败," + msg);
                // The current time in seconds, cast to int, serves as the notification id, so
                // notifications raised in different seconds do not replace each other.
                NotificationReceiver.showNotification(AutoCheckService.this, intent, (int) DateTimeUtils.getCurrentSeconds());
                stopSelf();
            }

            @Override
            public void onHandleSuccess(BaseEntity<SubmitCheckingTimeBean> checkingTimeBean) {
                // A success notification appears only for result code 0, but the service stops on
                // any reply.
                if (checkingTimeBean.getCode() == 0) {
                    Intent intent = new Intent(AutoCheckService.this, NotificationReceiver.class);
                    intent.putExtra("title", "自动考勤");
                    intent.putExtra("content", "自动考勤成功!");
                    NotificationReceiver.showNotification(AutoCheckService.this, intent, (int) DateTimeUtils.getCurrentSeconds());
                }
                stopSelf();
            }
        };

        WifiUtils wifiUtils = new WifiUtils(this);
        // Coordinates are sent as decimal strings, and an empty address from the fix is replaced
        // by fixed fallback text.
        HttpRetrofitHelper.getInstance(this).getHttpRequestHelper().checkAutoForWifi(this, wifiUtils.getBssid(), location.getLatitude() + "",
                location.getLongitude() + "", AppStringUtils.isEmpty(location.getAddrStr()) ? "未知地址" : location.getAddrStr(),
                minDistance, nearestAddress, DeviceInfoHelper.getDeviceId2(getApplicationContext()), observer);
    }

    /**
     * Stores every fix and retries submission, so a fix that arrives before the address reply is
     * kept until that reply comes.
     */
    BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(final BDLocation bdLocation) {
            location = bdLocation;
            submitIfReady();
        }
    };

    private int minDistance = Integer.MAX_VALUE;
    private String nearestAddress = "";

    /**
     * Scans all addresses for the smallest distance to the current fix and updates the shared
     * fields. Each distance is cast to int, which drops its fraction, and the strict comparison
     * keeps the first of equal distances. Example: distances 120.7 and 85.2 give 120 and then 85,
     * so the second address wins with 85.
     */
    public int findNearestDistance() {
        for (SubmitAddressBean bean : addresses) {
            int distance = (int) DistanceUtil.getDistance(new LatLng(location.getLatitude(), location.getLongitude()),
                    new LatLng(NumberUtils.parseDouble(bean.lat), NumberUtils.parseDouble(bean.lng)));
            if (distance < minDistance) {
                minDistance = distance;
                nearestAddress = bean.address;
            }
        }
        return minDistance;
    }

}
