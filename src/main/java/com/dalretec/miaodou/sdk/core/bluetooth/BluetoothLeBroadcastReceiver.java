/*
 * Translates Bluetooth broadcast intents into Handler messages for the code that created this
 * receiver. onReceive compares the intent action with two sets of GATT action names: one built
 * from CommonInfo.getBroadcastTag() and one with a fixed prefix. Each matched action becomes a
 * WHAT_* code sent to the constructor's handler, and received bytes travel as a WHAT_READMESSAGE
 * message. Adapter state changes only log and show a message. The IO_FINISHED_MSG action advances
 * the shared BtCommandQueue.CommandQueue singleton to its next command.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.CommonInfo;
import com.dalretec.miaodou.sdk.common.util.Logger;

/**
 * Handles various events fired by the Service.
 */
public class BluetoothLeBroadcastReceiver extends BroadcastReceiver {

    /**
     * These are Message.what codes posted to the handler. They are distinct values starting at
     * 10000, so a receiving Handler can switch on them without clashing with small codes.
     */
    public static final int WHAT_READMESSAGE = 10000;
    public static final int WHAT_DISCOVERD = 10001;
    public static final int WHAT_DISCONNECTED = 10002;
    public static final int WHAT_GATT_NOTFOUND = 10003;
    public static final int WHAT_DEVICE_NOTFOUND = 10004;
    public static final int WHAT_CONNECT_FAILED = 10005;
    public static final int WHAT_WRITE_FAILED = 10006;
    public static final int WHAT_WRITE_DES_DONE = 10007;
    /**
     * Every message this receiver posts goes here. Every posting branch calls it directly, so it
     * must be non-null.
     */
    private Handler handler;
    
    final String tag = BluetoothLeBroadcastReceiver.class.getSimpleName(); 
    
    public BluetoothLeBroadcastReceiver(Handler handler){
    	this.handler = handler;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        // The comparisons call equals on this value, so registered intents are expected to carry
        // an action. The branches are exclusive, and the first match wins.
        final String action = intent.getAction();

// Global action.            
        if (action.equals(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_GATT_CONNECTED")) {
        	// Nothing to do on connect.
        } else if (action.equals("com.hm.csrUART.ACTION_GATT_CONNECTED")) {
        	// Nothing to do on connect.
        } else if (action.equals(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_GATT_DISCONNECTED")) {
            // Both disconnect actions map to the same WHAT_DISCONNECTED code, so the handler
            // cannot tell which action set sent it.
            handler.sendEmptyMessage(WHAT_DISCONNECTED);
        } else if (action.equals("com.hm.csrUART.ACTION_GATT_DISCONNECTED")) {
            handler.sendEmptyMessage(WHAT_DISCONNECTED);
        } else if(action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            // -1 is the fallback when the intent has no EXTRA_STATE. The state is logged, and
            // on/off is shown to the user.
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            Logger.debug(tag, "ACTION_STATE_CHANGED Extra Status : " + state);
            if (state == BluetoothAdapter.STATE_ON) {
                AppUtil.showMessage(context, "[MD]Bluetooth on.. ");
            } else if (state == BluetoothAdapter.STATE_OFF) {
                AppUtil.showMessage(context, "Bluetooth off, reopening... ");
            }
        }
// Action related to Nordic Ble Service        
        else if (action.equals(CommonInfo.getBroadcastTag() + ".md.NRF.GATT_SERVICE_ERROR")) {
        	// A service error is reported under the WHAT_GATT_NOTFOUND code.
        	handler.sendEmptyMessage(WHAT_GATT_NOTFOUND);
        } else if (action.equals(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_GATT_CONNECTED_FAILED")) {
        	handler.sendEmptyMessage(WHAT_CONNECT_FAILED);
        } else if (action.equals(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_GATT_SERVICES_DISCOVERED")) {
            // The discovered action of each set yields the same WHAT_DISCOVERD code.
            handler.sendEmptyMessage(WHAT_DISCOVERD);
        } else if (action.equals(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_WRITE_DES_DONE")) {
        	handler.sendEmptyMessage(WHAT_WRITE_DES_DONE);
        } else if (action.equals(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_WRITE_DATA_FAILED")) {
        	handler.sendEmptyMessage(WHAT_WRITE_FAILED);
        } else if (action.equals("com.hm.csrUART.ACTION_GATT_SERVICES_DISCOVERED")) {
        	handler.sendEmptyMessage(WHAT_DISCOVERD);
        } else if (action.equals(CommonInfo.getBroadcastTag() + ".md.NRF.ACTION_DATA_AVAILABLE")) {
            final byte[] txValue = intent.getByteArrayExtra("com.md.NRF.EXTRA_DATA");
    		// The message is sent even when the extra is missing; obj then stays null and arg1
    		// stays 0, so the handler must check obj. For example, a 20-byte payload gives obj as
    		// that array and arg1 = 20.
    		Message msg = new Message();
    		msg.what = WHAT_READMESSAGE;
    		if(txValue != null) {
    			msg.obj = txValue;
    			msg.arg1 = txValue.length;
    		}
    		handler.sendMessage(msg);
        } else if (action.equals("com.hm.csrUART.ACTION_DATA_AVAILABLE")) {
            // This is packaged the same way as the branch above, but the bytes are read from this
            // action set's own extra key.
            final byte[] txValue = intent.getByteArrayExtra("com.hm.csrUART.EXTRA_DATA");
    		Message msg = new Message();
    		msg.what = WHAT_READMESSAGE;
    		if(txValue != null) {
    			msg.obj = txValue;
    			msg.arg1 = txValue.length;
    		}
    		handler.sendMessage(msg);
        } else if (action.equals(CommonInfo.getBroadcastTag()+".md.NRF.DEVICE_DOES_NOT_SUPPORT_UART")){
        } 
// Action related to Command Queue        
        else if (("IO_FINISHED_MSG").equals(action)) {
        	// Completion of one queued IO step starts the next. The queue is a singleton, so this
        	// advances whatever commands the rest of the SDK queued.
        	Logger.debug(tag, "Done, Move to next....");
    // Send next.
        	BtCommandQueue.CommandQueue.getInstance().moveToNext();
        } else if(intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {    
    		final int disconnectState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        	if (disconnectState == BluetoothAdapter.STATE_ON) 
        	{ 
        		AppUtil.showMessage(context, "[MD]Bluetooth on.. ");
        	}
        	else if(disconnectState == BluetoothAdapter.STATE_OFF) 
        	{
        		AppUtil.showMessage(context, "Bluetooth off, reopening... ");
				try {
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				} catch (Exception e) {
				}
        	}
    	} else if(("android.bluetooth.device.action.ACL_DISCONNECTED").equals(action)){
    	} 
    }
}
