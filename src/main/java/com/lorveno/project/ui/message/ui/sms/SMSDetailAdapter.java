package com.lorveno.project.ui.message.ui.sms;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.ui.message.ui.sms.model.SMSBean;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

/**
 * Rows for one SMS: the event time is shown twice, as a yyyy/MM/dd date and in the getAHHTime
 * form.
 */
public class SMSDetailAdapter extends CommonAdapter<SMSBean> {
    public SMSDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_sms_detail_adapter;
    }

    @Override
    public void convert(ViewHolder holder, SMSBean t, int position) {
        // A null item leaves the row's earlier texts in place.
        if (t != null) {
            holder.setText(R.id.sms_time_tv, DateUtil.timeStamp2Date(t.getEventtime(), "yyyy/MM/dd"));
            holder.setText(R.id.sms_date_text, DateUtil.getAHHTime(t.getEventtime()));
            holder.setText(R.id.sms_content_itv,t.getContent());
        }
    }
}
