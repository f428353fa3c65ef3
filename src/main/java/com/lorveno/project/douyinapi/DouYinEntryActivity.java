/*
 * Receives the result of a share or authorization request made through the open-platform SDK,
 * shows it to the user in a toast, then closes itself. onCreate passes the launching intent to the
 * SDK. The SDK then calls onErrorIntent when the intent can't be handled, or onReq and onResp with
 * the decoded payload. Every callback that does work ends with finish, so the activity lasts for a
 * single result.
 */
package com.lorveno.project.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.lorveno.project.utils.RLog;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    DouYinOpenApi openApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is bound to this activity and must exist before handleIntent, which
        // passes the intent's payload to the callbacks below with this activity as the handler.
        openApi = DouYinOpenApiFactory.create(this);
        openApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        Toast.makeText(this, "Intent出错", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        String result = null;
        // type 4: share response
        if (resp.getType() == 4) {
            Share.Response shareResp = (Share.Response) resp;
            // The share error code picks the message: -1 adds the SDK's error text, -2 reports
            // that the user cancelled, 0 reports success, and any other code shows both the raw
            // code and the raw text.
            switch (shareResp.errorCode) {
                case -1:
                    result = "分享错误," + shareResp.errorMsg;
                    break;
                case -2:
                    result = "抖音分享取消";
                    break;
                case 0:
                    result = "抖音分享成功";
                    break;
                default:
                    result = " code：" + shareResp.errorCode + " 文案：" + shareResp.errorMsg;
                    break;
            }
            Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
            // Every share result is logged at error level, including successful ones.
            RLog.e(" code：" + shareResp.errorCode + " 文案：" + shareResp.errorMsg);
        } else if (resp.getType() == 2) {
            // type 2: authorization response
            Authorization.Response authResp = (Authorization.Response) resp;
            // Only a successful authorization is reported; a failed one closes without a message.
            if (resp.isSuccess()) {
                Toast.makeText(this, "授权成功，获得权限：" + authResp.grantedPermissions, Toast.LENGTH_LONG).show();
            }
        }
        // Reached for every response type, including types handled by neither branch, so the
        // activity never stays open after a result.
        finish();
    }
}
