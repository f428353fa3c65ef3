/*
 * Uploads one stored open-log record and deletes its local copy once the server accepts it.
 * start() takes the record text and its record id. The text is encrypted with DataEncryptor, or
 * sent as it is if encryption throws, and posted as the single "postdata" field. When the reply's
 * code is 0 and a context is available, the file for that record id is removed through FileHelper.
 */
package com.dalretec.miaodou.sdk.core.request;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.DataEncryptor;
import com.dalretec.miaodou.sdk.common.util.Logger;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothHelper;
import com.dalretec.miaodou.sdk.core.dao.FileHelper;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class OpenLogTask extends BaseRequestTask<String, Void> {
    private String recordId;

    public OpenLogTask(Context context, BluetoothHelper device) {
        super(context, device);
        url = "http://wx.accessserver.example/mdwxserver/pservice/regOpenLogService.aspx";
        tag = getClass().getSimpleName();
    }

    private String tag;
    private final String url;

    @Override
    public String getUrl() {
        return "http://develop.lockservice.example/pservice/regOpenLogService" +
                ".aspx";
    }

    @Override
    public List<NameValuePair> buildParams(String[] params) {
        return buildOpenLogParams(params);
    }

    /**
     * Runs on the background thread inside sendRequest; recordId is set here and read later by
     * onResponseReceived on the main thread, after the request has finished.
     */
    public List<NameValuePair> buildOpenLogParams(String[] args) {
        List<NameValuePair> params = createBaseParams();
        String postDataString = "";
        Logger.debug(tag,args[0]);
        try {
            postDataString = DataEncryptor.encrypt(args[0]);
        } catch (Exception e) {
            postDataString = args[0];
        }
        params.add(new BasicNameValuePair("postdata", postDataString));
        recordId = args[1];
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
        Logger.debug(tag, "Response: " + jObject.toString());
        // Any other reply, or a missing context, keeps the local file and returns false through
        // the base hook.
        if (isSuccess(jObject) && context != null) {
            FileHelper fileHelper = new FileHelper(context, recordId);
            fileHelper.deleteLocalFile();
            Logger.debug(tag, "Record " + recordId + " deleted.");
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
