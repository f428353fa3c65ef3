/*
 * Posts one payload to the SDK service. The first start() argument is encrypted with
 * DataEncryptor, falling back to plain text if that throws, and is sent as "postdata" together
 * with a fixed "sdk_version" field. The reply is only logged, and onResponseReceived returns true
 * only when code is 0 and a context is set.
 */
package com.dalretec.miaodou.sdk.core.request;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.DataEncryptor;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothHelper;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SdkRequestTask extends BaseRequestTask<String,Void> {

    private String tag = getClass().getSimpleName();
    private final String url = "http://develop.lockservice.example/pservice/sdkService.aspx";

	public SdkRequestTask(Context context, BluetoothHelper device) {
		super(context, device);
	}

	@Override
	public String getUrl() {
		return url;
	}

    @Override
    public List<NameValuePair> buildParams(String[] params) {
        return buildSdkParams(params);
    }

    /**
     * Only args[0] is read and any further arguments are ignored; it is logged before encryption.
     */
    public List<NameValuePair> buildSdkParams(String[] args) {
        List<NameValuePair> params = createBaseParams();
        String postDataString = "";
        Logger.info(tag,args[0]);
        try {
            postDataString = DataEncryptor.encrypt(args[0]);
        } catch (Exception e) {
            postDataString = args[0];
        }
        params.add(new BasicNameValuePair("postdata", postDataString));
        params.add(new BasicNameValuePair("sdk_version", "1.1.4.160810_1"));
        return params;
    }
    @Override
    protected void handleResult(JSONObject result) {
        super.handleResult(result);
    }
    @Override
    public int getMethod() {
        return 1;
    }
    @Override
    protected boolean onResponseReceived(JSONObject jObject) {
        if(jObject==null){
            return false;
        }
        Logger.info(tag, "Response: "+jObject.toString());
        // A success takes no action beyond returning true below.
        if (isSuccess(jObject) && context != null) {
        } else {
            return super.onResponseReceived(jObject);
        }
        return true;
    }

    @Override
	protected void onPostExecute(JSONObject result) {
		handleResult(result);
	}
}
