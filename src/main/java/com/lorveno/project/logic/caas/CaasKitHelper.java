/*
 * Wraps the CaaS call service as a single shared helper bound to the application context.
 * caasKitInit creates the service manager once and hands it the caller's callback. The handler
 * that actually places calls is stored separately through setHwCaasHandler, and IsCaasKitInit
 * reports ready only when both steps have happened. makeCall builds caller and callee display
 * labels from local contacts and preferences, places a voice call, then records the dial;
 * caasKitRelease resets everything so init can run again.
 */
package com.lorveno.project.logic.caas;

import android.content.Context;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.huawei.caas.caasservice.CustomDisplayInfo;
import com.huawei.caas.caasservice.HwCaasHandler;
import com.huawei.caas.caasservice.HwCaasServiceCallBack;
import com.huawei.caas.caasservice.HwCaasServiceManager;
import com.huawei.caas.caasservice.HwCaasUtils;
import com.huawei.caas.caasservice.HwCallAbilityCallBack;
import com.huawei.caas.caasservice.HwMakeCallCallBack;

public class CaasKitHelper {

    public static final String TAG = "CaasKitHelper";

    private static CaasKitHelper instance;

    private Context context;

    private HwCaasServiceManager serviceManager;

    /**
     * Set as soon as initHandler is requested, not when a handler is delivered, so a second
     * caasKitInit call does nothing even while caasHandler is still null.
     */
    private boolean initialized = false;

    /**
     * Null until setHwCaasHandler is called; every call-related method below silently does nothing
     * while it is null.
     */
    private HwCaasHandler caasHandler;

    private CaasKitHelper() {
        this.context = CIOApplication.getInstance();
    }

    public static CaasKitHelper getInstance() {
        if (instance == null) {
            synchronized (CaasKitHelper.class) {
                if (instance == null) {
                    instance = new CaasKitHelper();
                }
            }
        }
        return instance;
    }

    public boolean IsCaasKitInit() {
        if (initialized && caasHandler != null) {
            return true;
        }
        return false;
    }

    /**
     * 服务初始化
     */
    public void caasKitInit(final HwCaasServiceCallBack back) {
        if (!initialized) {
            // initHandler receives the application context, the value 1 and the callback passed in
            // by the caller.
            serviceManager = HwCaasServiceManager.init();
            serviceManager.initHandler(context, 1, back);
            initialized = true;
        }
    }

    /**
     * 服务销毁
     */
    public void caasKitRelease() {
        // The service manager and caasHandler are both dropped here. A new handler arrives
        // through setHwCaasHandler.
        if (initialized) {
            if (null != serviceManager) {
                serviceManager.release();
                serviceManager = null;
            }
            caasHandler = null;
            initialized = false;
        }
    }

    /**
     * Returns -1 when no handler is set, otherwise the handler's result code; the toast is shown
     * in both cases.
     */
    public int makeCall(Context appContext, String customDisplay, String phoneNumber, int dialType) {
        ToastUtil.showDefaultToast("正在唤起畅连通话");
        int retCode = -1;
        if (null != caasHandler) {
            // The contact is looked up by customDisplay, not by phoneNumber, so the label shown
            // and the number dialled can differ.
            UserInfoBean userInfoBean = DBContacts.getInstance().queryUserInfoForPhone(appContext, customDisplay);
            String myCompanyName;
            // Own label falls back from company name to company card name to the app name, then
            // gets two spaces and the user name appended, e.g. company "A" and user "B" give "A
            // B".
            if (StringUtils.isEmpty(GlobalPreference.getInstance(appContext).getCompanyName()))
                myCompanyName = GlobalPreference.getInstance(appContext).getCompanyCardName();
            else
                myCompanyName = GlobalPreference.getInstance(appContext).getCompanyName();

            if (StringUtils.isEmpty(myCompanyName))
                myCompanyName = appContext.getString(R.string.app_name);

            myCompanyName = myCompanyName + "  " + GlobalPreference.getInstance(appContext).getUserName();
            CustomDisplayInfo customDisplayInfo;
            // For a known contact the callee side shows the contact's name with their company as a
            // second caller line; otherwise the middle field is empty and the raw customDisplay
            // text is used.
            if (userInfoBean != null) {
                customDisplayInfo = new CustomDisplayInfo.Builder(myCompanyName, GlobalPreference.getInstance(appContext).getUserName(), userInfoBean.getUserName()).setCallerDisplayInfo2(userInfoBean.getCompanyName()).build();
            } else {
                customDisplayInfo = new CustomDisplayInfo.Builder(myCompanyName, "", customDisplay).build();
            }
            // The dial record and speed-dial update below run whatever retCode the handler
            // returns.
            retCode = caasHandler.makeCall(phoneNumber, HwCaasUtils.CallType.VOICE_CALL, customDisplayInfo);

            //添加拨号记录
            DBCalendar.getInstance().addDialNumber(customDisplay, null, DateUtil.Date_Conversion_10(System.currentTimeMillis()));
            //如果是快速拨打
            if (dialType == 2) {
                // dialType 2 marks the entry in the speed-dial list; any other value only records
                // the dial.
                DBContacts.getInstance().updateDialSpeedSign(customDisplay);
            }

        }
        return retCode;
    }

    public void queryHiCallAbility(String number) {
        if (caasHandler != null) {
            caasHandler.queryCallAbility(number, HwCaasUtils.CallAbilityType.HIDE_NUMBER);
        }
    }

    /**
     * Callbacks are only registered when a handler exists, so call this after setHwCaasHandler or
     * the callback is dropped.
     */
    public void setCallAbilityCallBack(HwCallAbilityCallBack callAbilityCallBack){
        if(caasHandler != null){
            caasHandler.setCallAbilityCallBack(callAbilityCallBack);
        }
    }

    /**
     * Passing null here makes IsCaasKitInit report false again even while initialized stays true.
     */
    public void setHwCaasHandler(HwCaasHandler handler) {
        this.caasHandler = handler;
    }

    public void setMakeCallCallBack(HwMakeCallCallBack makeCallCallBack) {
        if (caasHandler != null) {
            caasHandler.setMakeCallCallBack(makeCallCallBack);
        }
    }
}
