/*
 * Singleton Binder stub that receives JSON responses through the IResponseData interface and
 * forwards them to Handlers registered under integer keys. Callers register a Handler with
 * addHandlerToMap before responses arrive and drop it with removeHandlerFormMap when done.
 * disposeResponseData parses the JSON and reads its "method" field. For the dial method it posts
 * the parsed map to the Handler stored under PHONEUTILS_KET.
 */
package com.lorveno.project.socket.utils;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.lorveno.project.socket.aidls.IResponseData;
import com.lorveno.project.socket.packet.Packet;
import com.lorveno.project.utils.HttpJsonTool;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DisposeResponseData extends IResponseData.Stub implements IResponseData {
    private static volatile DisposeResponseData disposeResponseData;
    private static String lock = "";

    public final static int PHONEUTILS_KET = 2;
    public final static int LOGIN_KET = 3;

    /**
     * Synchronized because registration happens from app code while disposeResponseData may be
     * called on a Binder thread; each key holds one Handler, so a second put under the same key
     * replaces the first.
     */
    private Map<Integer, Handler> mapHandlers = Collections.synchronizedMap(new HashMap<Integer, Handler>());

    private DisposeResponseData() {

    }

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a partly built
     * instance.
     */
    public static DisposeResponseData getInstance() {
        if (disposeResponseData == null) {
            synchronized (lock) {
                if (disposeResponseData == null) {
                    disposeResponseData = new DisposeResponseData();
                }
            }
        }
        return disposeResponseData;
    }

    public Handler getHandler(int key) {
        return mapHandlers.get(key);
    }


    public void addHandlerToMap(int key, Handler handler) {
        mapHandlers.put(key, handler);
    }

    public void removeHandlerFormMap(int key) {
        mapHandlers.remove(key);
    }

    @Override
    public void disposeResponseData(String jsonString) throws RemoteException {
        Map<String, Object> map = null;
        if (!TextUtils.isEmpty(jsonString)) {
            map = HttpJsonTool.jsonToHashMap(jsonString);
        }
        if (map == null) return;
        if (map.get("method") == null) return;
        String method = map.get("method").toString();
        if (Packet.RequestMethod.dial.getUrlPath().equals(method)) {
            // The whole parsed map travels in obj, with what set to PHONEUTILS_KET so the
            // receiving Handler can tell this message apart.
            Message msg = new Message();
            msg.obj = map;
            msg.what = PHONEUTILS_KET;
            Handler handler = getHandler(PHONEUTILS_KET);
            if (handler != null) {
                handler.sendMessage(msg);
            }
        } else if (Packet.RequestMethod.login.getUrlPath().equals(method)) {

        } else if (Packet.RequestMethod.message.getUrlPath().equals(method)) {

        }
    }
}
