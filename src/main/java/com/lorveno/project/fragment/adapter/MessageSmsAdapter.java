/*
 * Fills each row of a list with one SystemReceiver: the layout is supplied to the CommonAdapter
 * base, which calls convert for each position to set the row's texts, typefaces and reminder view.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class MessageSmsAdapter extends CommonAdapter<SystemReceiver> {
    public MessageSmsAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_sms_adapter;
    }

    @Override
    public void convert(ViewHolder holder, SystemReceiver systemReceiver, int position) {
        TextView textView = holder.getConvertView().findViewById(R.id.nickname_tv);
        TextView tv_phone = holder.getConvertView().findViewById(R.id.phone);

        // A display of 0 maps to style 0 (Typeface.NORMAL), and any other value, e.g. 2, maps to 1
        // (Typeface.BOLD); the same flag drives the reminder view, which is passed true only when
        // display is nonzero.
        int type = systemReceiver.display == 0 ? 0 : 1;
        holder.setInVisible(R.id.reminder, type != 0);
        textView.setTypeface(Typeface.defaultFromStyle(type));
        tv_phone.setTypeface(Typeface.defaultFromStyle(type));
        holder.setText(R.id.nickname_tv, systemReceiver.content);
        holder.setText(R.id.phone, systemReceiver.sender);
        holder.setText(R.id.update_time_tv,
                DateUtil.getAHHDate(systemReceiver.getServiceTime()));
        holder.setText(R.id.sms_context, systemReceiver.title);
    }


}
