/*
 * Lists saved Wi-Fi entries in the attendance settings. Each row shows a fixed SSID label, the
 * entry's nickname, its SSID and a tinted menu icon. Tapping the icon tells the owner which row
 * was tapped through a Handler message; the adapter changes no data itself.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.submit.SubmitWifiBean;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class AttendanceSettingWifiAdapter extends CommonAdapter<SubmitWifiBean> {

    public AttendanceSettingWifiAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_wifi_item;
    }

    @Override
    public void convert(ViewHolder holder, final SubmitWifiBean submitWifiBean, final int position) {
        holder.setTextRes(R.id.check_wifi_ssid_name, R.string.check_wifi_ssid);
        holder.setText(R.id.check_wifi_nickname, submitWifiBean.name);
        holder.setText(R.id.check_wifi_ssid, submitWifiBean.getwifi());
        // The icon is re-tinted through SkinUtilsMethod on every bind, so it follows the current
        // skin.
        holder.setImageDrawable(R.id.check_wifi_menu, SkinUtilsMethod.SetSkinTint(context, R.drawable.check_wifi_choise_select));
        holder.getView(R.id.check_wifi_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row index is sent, in arg1. The receiver must match this what value and
                // look the entry up in its own list, so that list has to stay in step with this
                // adapter's data.
                if (handler != null) {
                    Message message = new Message();
                    message.what = -1342177265;
                    message.arg1 = position;
                    handler.sendMessage(message);
                }
            }
        });
    }

    private Handler handler;

}
