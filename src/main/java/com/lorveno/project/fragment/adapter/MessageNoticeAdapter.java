/*
 * Binds notice records (SystemReceiver) into rows with time, an action prompt, title, HTML
 * content, and an unread marker and divider that only modular 3 shows. getPromptText picks the
 * prompt from modular and, for modular 1, from type. The bind uses the service time, not sentTime.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

/**
 * 通知列表adapter
 *
 */

public class MessageNoticeAdapter extends CommonAdapter<SystemReceiver> {

    public MessageNoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_systemmessage_item;
    }

    @Override
    public void convert(ViewHolder holder, SystemReceiver receiver, int position) {
        // Only getServiceTime() is shown here; sentTime is ignored for notices.
        long sentTime = receiver.getServiceTime();
        holder.setText(R.id.systemmessage_item_time, DateUtil.getAHHDate(sentTime));
        holder.setText(R.id.systemmessage_item_see, getPromptText(receiver));
        holder.setTextColorRes(R.id.systemmessage_item_see, R.color.background_title);
        holder.setText(R.id.systemmessage_item_title, receiver.title);

        // content must be non-null; it is trimmed and then parsed as HTML, so tags render as
        // styled text.
        holder.setText(R.id.systemmessage_item_content, Html.fromHtml(receiver.content.trim()));
        // Only modular 3 shows the unread marker (display 1) and the divider. Other modules hide
        // both the marker and the divider.
        if (receiver.modular == 3) {
            holder.setVisible(R.id.systemmessage_item_new, receiver.display == 1);
            holder.setVisible(R.id.systemmessage_item_line, View.VISIBLE);
        } else {
            holder.setVisible(R.id.systemmessage_item_new, View.GONE);
            holder.setVisible(R.id.systemmessage_item_line, View.GONE);
        }
    }

    /**
     * For example, modular 1 with type 10001 or 10002 gives "前往打卡", modular 3 gives "查看全文", and
     * every other case gives "查看详情".
     */
    public String getPromptText(SystemReceiver receiver) {
        String Stringprompt;
        switch (receiver.modular) {
            case 1:
                switch (receiver.type) {
                    case 10001:
                    case 10002:
                        Stringprompt = "前往打卡";
                        break;
                    case 10003:
                        Stringprompt = "查看详情";
                        break;
                    default:
                        Stringprompt = "查看详情";
                        break;
                }
                break;
            case 2:
                Stringprompt = "查看详情";
                break;
            case 3:
                Stringprompt = "查看全文";
                break;
            default:
                Stringprompt = "查看详情";
                break;
        }
        return Stringprompt;
    }

}
