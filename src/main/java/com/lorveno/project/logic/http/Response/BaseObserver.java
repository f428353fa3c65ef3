/*
 * Turns a stream of BaseEntity responses into two subclass hooks, onHandleSuccess and
 * onHandleError. onNext treats an entity as failed only when its code is not 0 and its data is
 * null, and sends it through onOffSiteLogin. Otherwise it calls onHandleSuccess and reports
 * anything that throws as error 4022. onError reports 4022 when the device is offline and 4021
 * with a built message for any other throwable.
 */
package com.lorveno.project.logic.http.Response;

import android.content.Intent;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.utils.NetworkUtil;
import com.google.gson.JsonParseException;

import io.reactivex.observers.DisposableObserver;

import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

//访问网络成功 且发生异常 在此处捕捉并解决
public abstract class BaseObserver<T> extends DisposableObserver<BaseEntity<T>> {
    private final int SUCCESS_CODE = 0;
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;


    /**
     * Code 20005 never reaches onHandleError; the application instance sends a broadcast with
     * action "com.lorveno.project.BC" and extra Code 1004 instead.
     */
    private  void onOffSiteLogin(int code, String message){
        if(code == 20005){
            Intent intent = new Intent("com.lorveno.project.BC");
            intent.putExtra("Code", 1004);
            CIOApplication.getInstance().sendBroadcast(intent);
        }else{
            onHandleError(code,message);
        }
    }

    @Override
    public void onNext(BaseEntity<T> baseEntity) {
       // An entity with a nonzero code but non-null data still goes to onHandleSuccess.
       if (baseEntity.getCode() != SUCCESS_CODE && null==baseEntity.getData()) {
            onOffSiteLogin(baseEntity.getCode(),baseEntity.getMessage());
        } else {
            try {
                // Catching here stops a subclass exception from escaping onNext; it is reported
                // with its message appended.
                onHandleSuccess(baseEntity);
            } catch (Exception e) {
                onHandleError(4022,"解析异常! \n"+e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        String errorMsg;
        // Connectivity is checked first, so an offline failure skips the cause inspection below.
        if (!NetworkUtil.isNetworkConnected(CIOApplication.getInstance().getApplicationContext())){
            onHandleError(4022,"服务器访问异常,请连接网络后再试!");
            return;
        }
        // walk down to the throwable that directly wraps the root cause
        Throwable throwable = e;
        // Example: a RuntimeException wrapping a cause-less HttpException runs the loop once and
        // leaves e as the RuntimeException, while a lone HttpException with no cause stays as e.
        while (throwable.getCause() != null) {
            e = throwable;
            throwable = throwable.getCause();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            errorMsg = "网络连接异常 " + code;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {

            errorMsg = "网络连接异常 " + e.getMessage();
        } else {
            errorMsg = "网络连接异常 " + e.getMessage();
        }
        onHandleError(4021,errorMsg);
    }

    public abstract void onHandleSuccess(BaseEntity<T> entity);

    public abstract void onHandleError(int errorCode,String errorMsg);

    /**
     * Does nothing; results arrive only through onNext and onError.
     */
    @Override
    public void onComplete() {
    }

}
