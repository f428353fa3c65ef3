/*
 * Renders SystemReceiver items as rows of the message_sms_adapter layout, with convert called once
 * per bound position. Items whose display flag is nonzero get bold text in two fields and a
 * toggled reminder view. The content, sender, formatted service time and title fill the remaining
 * fields.
 */
package com.lorveno.project.ui.systemmsg;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class SmsAdapter extends LayoutAdapter<SystemReceiver> {

    public SmsAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.message_sms_adapter;
    }

    @Override
    public void convert(ViewHolder holder, SystemReceiver item, int position) {
       final TextView tv = (TextView) holder.getView().findViewById(R.id.nickname_tv);
        final TextView tv2 = (TextView) holder.getView().findViewById(R.id.phone);
        // Any display value other than 0, such as 1 or 2, selects bold, and only 0 gives normal
        // weight; the same flag then drives the reminder view.
        final int style = item.display == 0 ? Typeface.NORMAL : Typeface.BOLD;
        holder.setInvisible(R.id.reminder,style != Typeface.NORMAL);
        tv.setTypeface(Typeface.defaultFromStyle(style));
        tv2.setTypeface(Typeface.defaultFromStyle(style));
         holder.setText2(R.id.nickname_tv,item.content);
         holder.setText2(R.id.phone,item.sender);
        holder.setText2(R.id.update_time_tv, DateTimeUtils.formatSmartTime(item.getServiceTime()));
        holder.setText2(R.id.sms_context,item.title);
    }
}
