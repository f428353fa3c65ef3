/*
 * Receives WeChat SDK callbacks. onCreate makes an API handle and passes the launching intent to
 * handleIntent with this activity as handler, which then gets onReq or onResp. A response code of
 * 0 records the share operation and shows a success toast, and -2 shows a cancel toast.
 */
package com.lorveno.project.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.utils.TextUtil;
import com.lorveno.project.utils.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case 0:
                TextUtil.recordOperation(OperationMethod.SHAREWX);
                ToastUtil.showDefaultToast("分享成功");
                break;
            case -2:
                ToastUtil.showDefaultToast("分享取消");
                break;
        }
        // Runs for every response code, including ones the switch ignores, so the activity closes
        // after each callback.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
        super.onCreate(bundle);
    }
}
