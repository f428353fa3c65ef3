/*
 * 替身：华为畅连（CaaS）SDK 的替身：本机没有畅连服务，能力查询回报不可用。
 */
package com.huawei.caas.caasservice;

/** 畅连呼叫句柄：本机没有畅连服务，呼叫返回不可用，能力查询回报 0（不支持） */
public class HwCaasHandler {
    private HwCallAbilityCallBack abilityCallBack;
    private HwMakeCallCallBack makeCallCallBack;

    public void setCallAbilityCallBack(HwCallAbilityCallBack callBack) {
        abilityCallBack = callBack;
    }

    public void setMakeCallCallBack(HwMakeCallCallBack callBack) {
        makeCallCallBack = callBack;
    }

    public int makeCall(String number, int callType, CustomDisplayInfo info) {
        if (makeCallCallBack != null) {
            makeCallCallBack.makeCallResult(HwCaasUtils.ERROR_SERVICE_UNAVAILABLE);
        }
        return HwCaasUtils.ERROR_SERVICE_UNAVAILABLE;
    }

    public void queryCallAbility(String number, int abilityType) {
        if (abilityCallBack != null) {
            abilityCallBack.callAbilityResult(number, 0);
        }
    }
}
