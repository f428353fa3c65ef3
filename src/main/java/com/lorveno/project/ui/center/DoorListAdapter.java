package com.lorveno.project.ui.center;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

/**
 * Lists door locks by name, each with an open button whose icon follows the current skin. A tap
 * checks the Bluetooth adapter: with no adapter it shows a toast, and when Bluetooth is off it
 * asks the user to turn it on. Once Bluetooth is on, the tap sends a message to the handler
 * supplied by the owner. That shared handler acts on the request and receives the row position in
 * arg1.
 */
public class DoorListAdapter extends LayoutAdapter<DoorInfo> {


    private Context context;

    /**
     * Supplied by the owner; it receives open requests and also runs the delayed send after
     * Bluetooth is switched on.
     */
    private Handler handler;


    public DoorListAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_item;
    }

    @Override
    public void convert(ViewHolder holder, final DoorInfo item, final int position) {
        holder.setText2(R.id.door_item_name, item.getLockName());

        holder.setImageResource2(R.id.door_item_open, getOpenIcon());
        // The listener is set on every bind, so a recycled row always opens the item and position
        // it currently shows.
        holder.findView(R.id.door_item_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryOpenDoor(item, position);
            }
        });

    }


    /**
     * 尝试开门
     */
    private void tryOpenDoor(final DoorInfo info, final int position) {
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if (mBluetoothAdapter == null) {
            // Device does not support Bluetooth
            ToastUtil.showDefaultToast("本机没有找到蓝牙硬件或驱动!");
        }else {
            if (!mBluetoothAdapter.isEnabled()) {
                DialogBuilder.getInstance().withTwoButtons(context, "蓝牙未开启", "是否开启蓝牙?", "开启", "取消",
                        new ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // enable() only starts switching Bluetooth on, so the send waits
                                // 2000 ms behind a loading dialog. The dialog is dismissed just
                                // before sending.
                                mBluetoothAdapter.enable();
                                DialogBuilder.getInstance().withLoading(context, context.getString(R.string.open_wait)).show();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogBuilder.getInstance().dismiss();
                                        sendOpenMessage(info, position);
                                    }
                                }, 2000);
                            }
                        }, new ConfirmCallback() {
                            // Cancel just closes the dialog; no open request is sent.
                            @Override
                            public void onConfirm() {

                            }
                        }).show();
            }else {
                sendOpenMessage(info, position);
            }
        }
    }


    public int getOpenIcon() {
        String skin = AppSettings.getInstance(context.getApplicationContext()).getSkin();

        // Names not matched below use the default icon; for example "green" picks door_open_green.
        if (skin.equals("red")) {
            return R.drawable.door_open_red;
        } else if (skin.equals("green")) {
            return  R.drawable.door_open_green;
        } else if (skin.equals("grassland")) {
            return R.drawable.door_open_grassland;
        } else if (skin.equals("city")) {
            return R.drawable.door_open_city;
        } else {
            return R.drawable.door_open_default;
        }

    }


    /**
     * 开门
     */
    private void sendOpenMessage(DoorInfo info, int position) {
        // The handler recognises this request by what 2020, and only the position travels, in
        // arg1, so the receiver maps it back to the list item.
        Message message = new Message();
        message.what = 2020;
        message.arg1 = position;
        handler.sendMessage(message);
    }

}
