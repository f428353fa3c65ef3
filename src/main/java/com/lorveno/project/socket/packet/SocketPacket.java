/*
 * Builds the JSON request and reply packets for the socket protocol with Gson. Each packet class
 * is a non-static inner class, so an outer SocketPacket must exist first; its Context supplies the
 * signed-in account when a packet is built. Request packets extend Global and set method, id and
 * timestamp in their constructors. Gson writes the packet's instance fields, so subclass fields
 * such as password or callee sit beside the shared ones. The id counter and the timestamp are
 * static and shared by every SocketPacket.
 */
package com.lorveno.project.socket.packet;

import android.content.Context;

import com.lorveno.project.common.GlobalPreference;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * new socket协议封包
 */

public class SocketPacket {

    private Context mContext;
    /**
     * Starts at 0, so the first getSendId call returns 0, the next 1, and so on across all
     * instances.
     */
    private static final AtomicInteger SEND_COUNTER = new AtomicInteger(0);
    /**
     * Stays 0 until setTimeStamp gets a positive value, so every packet built before then carries
     * timestamp 0.
     */
    private static long TimeStamp = 0;

    public SocketPacket(Context context) {
        this.mContext = context;
    }

    /**
     * Each constant carries the string written into a packet's method field, and constant names
     * differ from those strings: for example, beart yields "heartbeat" and dial yields "callback".
     */
    public enum RequestMethod{
        login("login"),//登录
        beart("heartbeat"),//心跳包
        dial("callback"),//回拨拨号
        message("message"),//收到消息回复
        loginout("loginout"),//注销
        pchat("pchat"),//个人聊天
        check("check"),//验证身份
        chat("chat"),//聊天
        cchange("cchange");//切换中心

        private String urlPath;
        RequestMethod(String v) {
            this.urlPath = v;
        }
        public String getUrlPath() {
            return urlPath;
        }
    }



    public class Global { //通用
        protected String version = "1219";
        protected String method;
        protected String user;
        protected int from;
        public int id;
        protected long timestamp;

        /**
         * Sets the fields every request shares; subclasses call it first and then assign method,
         * id and timestamp.
         */
        protected Global(){
            user = GlobalPreference.getInstance(mContext.getApplicationContext()).getAccount();
            from = 2;
        }

        public String getJson(){
            return new Gson().toJson(this);
        }
    }

    public class Heartbeat extends Global{

        public Heartbeat(){
            super();
            method = RequestMethod.beart.getUrlPath();
            // Heartbeats do not draw from SEND_COUNTER, so they leave the id sequence of other
            // packets unchanged.
            id = 1;//心跳包固定id为1
            timestamp = getTimeStamp();
        }

    }


    public class LoginOut extends Global{

        public LoginOut(){
            super();
            method = RequestMethod.loginout.getUrlPath();
            id = getSendId();
            timestamp = getTimeStamp();
        }

    }

    public class LoginForCheck extends Global{
        String power;

        public LoginForCheck(String power){
            super();
            method = RequestMethod.check.getUrlPath();
            id = getSendId();
            this.power = power;
            timestamp = getTimeStamp();
        }

    }

    public class LoginForPassword extends Global{
        String password;
        public LoginForPassword(String password){
            super();
            method = RequestMethod.login.getUrlPath();
            id = getSendId();
            this.password = password;
            timestamp = getTimeStamp();
        }
    }

    /**
     * 短信验证码登陆
     */
    public class LoginForSms extends Global{
        int sms;

        public LoginForSms(int sms){
            super();
            method = RequestMethod.login.getUrlPath();
            id = getSendId();
            this.sms = sms;
            timestamp = getTimeStamp();
        }
    }

    /**
     * 回拨
     */
    public class CallBack extends Global{
        String callee;
        String callsh;
        int type;

        public CallBack(String callee, int type){
            super();
            method = RequestMethod.dial.getUrlPath();
            this.callee = callee;
            // callsh comes from the same stored account as user, not from a parameter.
            callsh = GlobalPreference.getInstance(mContext.getApplicationContext()).getAccount();
            this.type = type;
            id = getSendId();
            timestamp = getTimeStamp();
        }
    }

    /**
     * 应答
     */
    public class Reply {
        /**
         * Reply does not extend Global: it has code and no timestamp, its method is fixed to
         * "Reply", and its id is passed in rather than drawn from the counter.
         */
        protected String version = "1219";
        protected String method;
        protected String user;
        protected int from;
        protected int id;
        protected int code;

        public Reply(int id,int code){
            this.method = "Reply";
            user = GlobalPreference.getInstance(mContext.getApplicationContext()).getAccount();
            from = 2;
            this.id = id;
            this.code = code;
        }

        public String getJson(){
            return new Gson().toJson(this);
        }
    }


    protected synchronized int getSendId(){
        // getAndIncrement returns the current value and then adds one in a single atomic step.
        return SEND_COUNTER.getAndIncrement();
    }

    public static long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        // Zero or negative values are ignored, so the last positive timestamp is kept.
        if(timeStamp > 0){
            TimeStamp = timeStamp;
        }
    }
}
