/*
 * Binds each door entry to a list row that shows its lock name and an open button whose image
 * follows the stored skin. Tapping the button first checks Bluetooth. With no Bluetooth hardware
 * it shows a toast and stops. If Bluetooth is off it asks the user to turn it on, then waits two
 * seconds behind a progress dialog before going on. Otherwise it goes on at once. Going on means
 * sending a message with what 2020 and the row position to the handler the caller passed in.
 */
package com.lorveno.project.ui.center;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class DoorAdapter extends CommonAdapter<DoorInfo> {

    Handler handler;
    Context context;
    public DoorAdapter(Context mContext, Handler handler) {
        super(mContext);
        this.handler=handler;
        this.context = mContext;
    }

    /**
     * Every branch either ends here or reaches sendOpenMessage: at once when Bluetooth is already
     * on, or later from the dialog's confirm button.
     */
    private void checkBluetoothAndOpen(final DoorInfo doorInfo, final int position) {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                .getDefaultAdapter();
        if (bluetoothAdapter == null) {
            ToastUtil.showDefaultToast("本机没有找到蓝牙硬件或驱动!");
            return;
        }
        // 打开蓝牙
        if (!bluetoothAdapter.isEnabled()) {
            DialogTool instance = DialogTool.getInstance();
            instance.DialogView(context, "蓝牙未开启", "是否开启蓝牙?", "开启", "取消",
                    new OnEnsureClickListener() {

                        @Override
                        public void onClick() {
                            bluetoothAdapter.enable();
                            DialogTool.getInstance().showLoadProgressBar
                                    (context,context.getString(R.string.open_wait)).show();
                            // enable() returns before the radio is actually on, so the fixed
                            // two-second wait gives it time; the message is sent after the wait
                            // without checking the adapter state again.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DialogTool.getInstance().disMiss();
                                    sendOpenMessage(doorInfo, position);
                                }
                            },2*1000);
                        }
                    }, new OnEnsureClickListener() {

                        // Cancelling does nothing, so no open message is sent for this tap.
                        @Override
                        public void onClick() {

                        }
                    }).show();
            // Returning here stops the message from going out before the user answers the dialog.
            return;
        }
        sendOpenMessage(doorInfo, position);

    }

    /**
     * Only the row position travels, in arg1; the handler owner must look up the door by that
     * index in its own list.
     */
    final void sendOpenMessage(final DoorInfo doorInfo, final int position){
        Message message = new Message();
        message.what = 2020;
        message.arg1 = position;
        handler.sendMessage(message);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_door_item;
    }

    @Override
    public void convert(ViewHolder holder, final DoorInfo doorInfo, final int position) {
        holder.setText(R.id.door_item_name, doorInfo.getLockName());



        // The image is resolved again on every bind, so a skin change shows up as rows are
        // redrawn.
        holder.setImageResource(R.id.door_item_open, getOpenDrawable());
        holder.getView(R.id.door_item_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBluetoothAndOpen(doorInfo, position);
            }
        });

    }


    /**
     * Maps the stored skin name to its open-button drawable; any name not listed, for example
     * "blue", falls back to the default drawable.
     */
    public int getOpenDrawable() {
        String style = GlobalPreference.getInstance(context.getApplicationContext()).getSkin();

        if (style.equals("red"))
            return R.drawable.door_open_red;
        else if (style.equals("green"))
            return R.drawable.door_open_green;
        else if(style.equals("grassland"))
            return R.drawable.door_open_grassland;
        else if(style.equals("city"))
            return R.drawable.door_open_city;
        else
            return R.drawable.door_open_default;
    }
}
