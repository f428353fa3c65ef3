/*
 * Handles Bluetooth pairing-request broadcasts: for a device not yet bonded, it passes a fixed PIN
 * to ClsUtils.setPin so that pairing can go ahead without user input.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PairingRequest extends BroadcastReceiver {
    static BluetoothDevice pairingDevice;
    String pin = "1234";
    final String pairingAction = "android.bluetooth.device.action.PAIRING_REQUEST";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(pairingAction)) {
            BluetoothDevice device = intent
                    .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Already-bonded devices are skipped, and a setPin failure is only logged.
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                try {
                    ClsUtils.setPin(device.getClass(), device, pin);
                } catch (Exception e) {
                    Log.e("PairingRequest", "setPin failed", e);
                }
            }
        }
    }
}
