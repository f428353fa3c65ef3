/*
 * Implements MINA's IoServiceListener by writing the name of each service and session lifecycle
 * event to the socket error log under a fixed prefix, and no callback changes any state or acts on
 * the service or session.
 */
package com.lorveno.project.socket.listener;

import com.lorveno.project.utils.UtilTool;

import org.apache.mina.core.service.IoService;
import org.apache.mina.core.service.IoServiceListener;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class IoListener implements IoServiceListener {
    private NioSocketConnector connection;
    
    /**
     * Keeps the connector that is passed in, though none of the callbacks below read it.
     */
    public IoListener(NioSocketConnector connection){
        this.connection = connection;
    }
    
    @Override
    public void serviceActivated(IoService session) throws Exception {
        UtilTool.showSocketLogcat_e("---------监听类---------"+"IoListener-->serviceActivated");

    }

    @Override
    public void serviceDeactivated(IoService session) throws Exception {
        UtilTool.showSocketLogcat_e("---------监听类---------"+"IoListener-->serviceDeactivated");
        
    }

    /**
     * Logs only the event name; the idle status that is passed in is left out of the message.
     */
    @Override
    public void serviceIdle(IoService session, IdleStatus statu) throws Exception {
        UtilTool.showSocketLogcat_e("---------监听类---------"+"IoListener-->serviceIdle");

    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
    	UtilTool.showSocketLogcat_e("---------监听类---------"+"IoListener-->sessionCreated");
        
    }

    /**
     * Like the other callbacks, it only logs and does not touch the session.
     */
    @Override
    public void sessionDestroyed(IoSession session) throws Exception {
    	UtilTool.showSocketLogcat_e("---------监听类---------"+"IoListener-->sessionDestroyed");
    }

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		UtilTool.showSocketLogcat_e("---------监听类---------"+"IoListener-->sessionClosed");
	}

}
