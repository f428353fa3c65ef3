package com.lorveno.project.ui.message.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.message.ui.sms.model.SMSBean;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class SMSListAdapter extends CommonAdapter<SMSBean> {

    public SMSListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_sms_adapter;
    }

    @Override
    public void convert(ViewHolder holder, SMSBean t, int position) {
        // A null item leaves whatever a recycled row last showed.
        if (t != null) {
            TextView tv_name = (TextView) holder.getConvertView().findViewById(R.id.nickname_tv);
            TextView tv_phone = (TextView) holder.getConvertView().findViewById(R.id.phone);
            // Both branches set visibility and typeface because rows are reused. Unread rows pass
            // true to setInVisible and use bold name and phone. Read rows pass false and use
            // normal text.
            if (t.isRead()) {
                holder.setInVisible(R.id.reminder , false);
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_phone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else {
                holder.setInVisible(R.id.reminder , true);
                tv_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_phone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            holder.setText(R.id.nickname_tv, t.getNickName());
            holder.setText(R.id.phone, t.getTophone());
            holder.setText(R.id.update_time_tv, DateUtil.getAHHDate(t.getEventtime()));
            holder.setText(R.id.sms_context , t.getContent());
        }
    }

}
