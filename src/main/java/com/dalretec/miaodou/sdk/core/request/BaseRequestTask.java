/*
 * Runs an HTTP form request off the main thread as an AsyncTask and hands the JSON reply to
 * subclasses. start() queues the task, and doInBackground calls requestJson, which calls
 * sendRequest. There the subclass's buildParams supplies the fields, encodeParams form-encodes
 * them, and getMethod picks either a GET with the fields in the query string or a POST with them
 * as the body, sent to getUrl through HttpRequester. The reply text is parsed into a JSONObject,
 * and onPostExecute on the main thread passes it through handleResult to the onResponseReceived
 * hook.
 */
package com.dalretec.miaodou.sdk.core.request;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.dalretec.miaodou.sdk.common.http.HttpRequester;
import com.dalretec.miaodou.sdk.common.http.HttpResult;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequestTask<Params, Progress>
		extends AsyncTask<Params, Progress, JSONObject> {
	protected Context context;
	protected BluetoothHelper device;

    public abstract List<NameValuePair> buildParams(Params... paramses);

	public BaseRequestTask(Context context, BluetoothHelper device) {
		this.context = context;
		this.device = device;
	}

	/**
	 * Joins the fields as name=value pairs separated by "&", with each side URL-encoded as UTF-8,
	 * so name "a b" with value "x&y" becomes "a+b=x%26y". A pair with a null value is not written.
	 * Every name and value that is written is logged.
	 */
	private String encodeParams(List<NameValuePair> params)
			throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		boolean first = true;
		for (NameValuePair pair : params) {
			if (first) {
				first = false;
			} else {
				result.append("&");
			}
            if(pair.getValue()==null){
                continue;
            }
			result.append(URLEncoder.encode(pair.getName(), "UTF-8"));
			result.append("=");
            String thevalue = pair.getValue();
            if(pair.getValue()!=null){
                thevalue = pair.getValue();
            }
			result.append(URLEncoder.encode(thevalue, "UTF-8"));
			Logger.info(BaseRequestTask.class.getSimpleName(), "Name: "
                    + pair.getName() + " Value: " + thevalue);
		}
		return result.toString();
	}

	@TargetApi(11)
	@SafeVarargs
	private final void executeOnThreadPool(Params... params) {
		executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}

	public abstract String getUrl();

    // 0 = GET, 1 = POST
    public abstract int getMethod();

	/**
	 * The framework onPostExecute is called first. With a device set, a null reply stops here;
	 * without a device, onResponseReceived also receives null, so subclasses check for it.
	 */
	protected void handleResult(JSONObject result) {
		super.onPostExecute(result);
        if (device != null && result == null) {
            return;
        }
        onResponseReceived(result);
	}

	/**
	 * Reads the integer "code" field; isSuccess treats 0 as success.
	 */
	protected int getResultCode(JSONObject jObject) {
		return AppUtil.getInt(jObject, "code");
	}

	@Override
    protected JSONObject doInBackground(Params... params){
		return requestJson(params);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleResult(result);
	}

    /**
     * Returns null for an empty or missing reply and for text that is not valid JSON.
     */
    protected JSONObject requestJson(Params... paramses) {
        JSONObject jObject;
        try {
            String response = sendRequest(paramses);
            if (!TextUtils.isEmpty(response)) {
                jObject = new JSONObject(response);
                return jObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If building or encoding the fields throws an IOException, content stays empty and the
     * request is still sent. GET adds a form content-type header, while POST sends an empty header
     * map. A getMethod value other than 0 or 1 sends nothing, and like a null HttpResult or any
     * exception, it returns null.
     */
    @SafeVarargs
    protected final String sendRequest(Params... paramses) {
        String content = "";
        try {
            List<NameValuePair> params = buildParams(paramses);
            content = encodeParams(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.debug(BaseRequestTask.class.getSimpleName(), "Content: "
                + content);
        String targetUrl = getUrl();
        HttpRequester httpclient = new HttpRequester();
        try {
            if (getMethod()==0) {
                targetUrl = targetUrl + "?" + content;
            }
            HttpResult response = null;
            Map<String, String> httpheader = new HashMap();
            switch (getMethod()) {
            case 0:
                Logger.debug(BaseRequestTask.class.getSimpleName(),
                        "Http Get begin");
                httpheader.put("Content-Type",
                        "application/x-www-form-urlencoded");
                response = httpclient.get(targetUrl, httpheader, null);
                break;
            case 1:
                Logger.debug(BaseRequestTask.class.getSimpleName(),
                        "Http Post begin");
                response = httpclient.post(targetUrl, httpheader, content);
                break;
            }
            String responsetext = "";
            if (response != null) {
                responsetext = response.getText();
            } else {
                responsetext = null;
                Logger.debug(BaseRequestTask.class.getSimpleName(),
                        "Network error!");
                return responsetext;
            }
            Logger.debug(BaseRequestTask.class.getSimpleName(),
                    responsetext);

            return responsetext;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	protected boolean onResponseReceived(JSONObject jObject) {
		return false;
	}

	@SafeVarargs
	public final void start(Params... params) {
		// Below API 14 the task uses execute() directly; from API 14 on it goes to the thread pool
		// explicitly.
		if (Build.VERSION.SDK_INT < 14) {
			execute(params);
		} else {
			executeOnThreadPool(params);
		}
	}

	public final boolean isSuccess(JSONObject result) {
		return result != null && getResultCode(result) == 0;
	}

    /**
     * Returns a new empty list on each call for subclasses to add to.
     */
    protected List<NameValuePair> createBaseParams() {
        List<NameValuePair> params = new ArrayList();
        return params;
    }
}
