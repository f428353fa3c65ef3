/*
 * Runs as its own thread that counts one-second ticks while a request is pending, reconnects with
 * the same packet at the seventh tick, and sends message 99 to the handler if setStop(true) has
 * not been called before the count reaches SocketConstants.REQUEST_TIMEOVER.
 */
package com.lorveno.project.socket.listener;

import android.os.Handler;

import com.lorveno.project.socket.common.SocketConstants;
import com.lorveno.project.socket.packet.Packet;
import com.lorveno.project.socket.utils.SocketHelp;
import com.lorveno.project.utils.UtilTool;

public class OverTimeListener extends Thread
{
    private Handler handler;

    private Packet packet;

    /**
     * Volatile, so a setStop call from another thread is seen on the next pass.
     */
    private volatile boolean isStop = false;

    public OverTimeListener(Handler handler,Packet packet)
    {
        this.handler = handler;
        this.packet = packet;
    }

    @Override
    public void run()
    {
        for (int i = 0; i < SocketConstants.REQUEST_TIMEOVER; i++) {
            try
            {
                UtilTool.showSocketLogcat("请求------------>i"+i);
                // This check runs before the stop check, so the reconnect still happens if stop
                // was set just then, and it never happens when REQUEST_TIMEOVER is 6 or less.
                if(i==6){
                	SocketHelp.reConnection(packet);
                }
                if(isStop)
                    return;
				Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        handler.sendEmptyMessage(99);
    }

    public boolean isStop()
    {
        return isStop;
    }

    public void setStop(boolean isStop)
    {
        this.isStop = isStop;
    }
}
