/*
 * Asks the advertisement service, by POST, for content for one user. start() takes the user id,
 * community and timestamp in that order, and the base class sends them as form fields. The JSON
 * reply is parsed into AdvertisementModel objects and handed to the callback, and a
 * ServerException during parsing sends null to the callback instead.
 */
package com.dalretec.miaodou.sdk.core.request;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.ErrorType;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.common.util.ServerException;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothHelper;
import com.dalretec.miaodou.sdk.core.model.AdvertisementModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AdvertisementTask extends BaseRequestTask<String,Void> {
    private final String tag = getClass().getSimpleName();
    private final String url = "http://203.0.113.10:18080/mdserver/service/advertisement";
    private AdvertisementCallback callback;


	public AdvertisementTask(Context context, BluetoothHelper device, AdvertisementCallback callback) {
		super(context, device);
        this.callback = callback;
	}

	@Override
	public String getUrl() {
		return url;
	}

    @Override
    public List<NameValuePair> buildParams(String[] params) {
        return buildAdParams(params);
    }

    /**
     * Needs at least three arguments; the array positions fix which field each value is sent as.
     */
    public List<NameValuePair> buildAdParams(String[] args) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId",args[0]));
        params.add(new BasicNameValuePair("community",args[1]));
        params.add(new BasicNameValuePair("timestamp",args[2]));
        return params;
    }
    @Override
    protected void handleResult(JSONObject result) {
        super.handleResult(result);
    }
    @Override
    public int getMethod() {
        // 1 makes BaseRequestTask.sendRequest POST the form-encoded fields as the request body.
        return 1;
    }

    @Override
    protected boolean onResponseReceived(JSONObject jObject) {
        Logger.info(tag,"Response : "+jObject);
        try {
            List<AdvertisementModel> model = AdvertisementModel.parse(jObject);
            if (callback != null) {
                callback.onResult(model);
            }else{
                Logger.warn(tag, "Null mtaskuicallback ");
            }
        } catch (ServerException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(null);
            }
            ErrorType errorType = new ErrorType(e.getCode(), e.getMessage());
        }
        // Always returns false; callers learn the outcome only through the callback.
        return false;
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // Goes through the base handleResult, which skips onResponseReceived when a device was
        // given and the reply is null.
        handleResult(result);
    }

    public interface AdvertisementCallback {
        public void onResult(Object result);
    }
}
