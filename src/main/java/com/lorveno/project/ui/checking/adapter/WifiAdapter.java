/*
 * Binds saved Wi-Fi rows showing a label, the entry's name and its wifi value, with a skin-tinted
 * menu icon. Clicks on that icon go to the owning Handler as a Message carrying the row position.
 */
package com.lorveno.project.ui.checking.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.submit.SubmitWifiBean;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class WifiAdapter extends LayoutAdapter<SubmitWifiBean> {
    private Handler handler;

    public WifiAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_wifi_item;
    }

    @Override
    public void convert(ViewHolder holder, final SubmitWifiBean bean, final int position) {

        holder.setTextRes(R.id.check_wifi_ssid_name, R.string.check_wifi_ssid);
        holder.setText2(R.id.check_wifi_nickname, bean.name);
        holder.setText2(R.id.check_wifi_ssid, bean.getwifi());
        // The icon is tinted again on every bind rather than cached.
        holder.setImageDrawable2(R.id.check_wifi_menu, SkinUtilsMethod.SetSkinTint(context, R.drawable.check_wifi_choise_select));
        // A fresh listener on each bind captures this row's position, so a recycled view reports
        // its current row. Without a handler the click does nothing.
        holder.findView(R.id.check_wifi_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handler != null) {
                    Message msg = new Message();
                    // menu click message for the owning handler
                    msg.what = -1342177265;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            }
        });
    }
}
