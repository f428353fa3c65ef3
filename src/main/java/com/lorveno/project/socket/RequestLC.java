/*
 * Builds outgoing request packets through one shared RequestLC instance. Each getter makes a fresh
 * packet from its arguments and keeps no state, so callers never share a packet object.
 */
package com.lorveno.project.socket;

import com.lorveno.project.socket.packet.BeartPacket;
import com.lorveno.project.socket.packet.ChatPacket;
import com.lorveno.project.socket.packet.CheckchangePacket;
import com.lorveno.project.socket.packet.DialPacket;
import com.lorveno.project.socket.packet.LoginPacket;
import com.lorveno.project.socket.packet.LoginoutPacket;
import com.lorveno.project.socket.packet.MessagePacket;
import com.lorveno.project.socket.packet.PchatPacket;

/**
 * 類描述：　请求数据包封装<br/>
 * 類名稱：RequestLC<br/>
 */
public class RequestLC {
	
	private static RequestLC requstLC = null;
	private static String lock = "";
	private RequestLC(){}
	
	/**
     * 创建实例
     */
    public static RequestLC getInstance() {
        // The check outside the lock avoids locking once the instance exists, and the second check
        // inside the lock keeps two threads that both saw null from each building an instance.
        if (requstLC == null) {
            synchronized (RequestLC.lock) {
                if (requstLC == null) {
                    requstLC = new RequestLC();
                }
            }
        }
        return requstLC;
    }
	
    /**
     * BackService sends the packet from this no-argument form after a connect when
     * isEmptyForUsernameOrPassword() is false.
     */
    public LoginPacket getLoginPacket(){
    	return new LoginPacket();
    }
    
    public LoginPacket getLoginPacket(String account, String password){
    	return new LoginPacket(account,password);
    }

    public MessagePacket getMessagePacket(String content, String toPhone){
    	return new MessagePacket(content, toPhone);
    }
    
    public DialPacket getDialPacket(String callee, String callsh, int callType){
    	return new DialPacket(callee, callsh, callType);
    }
    
    /**
     * BackService's heartbeat calls this each time a beat is due, getting a new packet for every
     * beat.
     */
    public BeartPacket getBeartPacket(){
    	return new BeartPacket();
    }
    
    public LoginoutPacket getLoginoutPacket(){
    	return new LoginoutPacket();
    }
    
    public PchatPacket getPchatPacket(String toPhone){
    	return new PchatPacket(toPhone);
    }
    
    public ChatPacket getChatPacket(String toPhone, int toType, String content){
    	return new ChatPacket(toPhone, toType, content);
    }
    
    public CheckchangePacket getCheckchangePacket(String lastChangeTime){
    	return new CheckchangePacket(lastChangeTime);
    }
    
}
