/*
 * Builds the work-report list rows that SentFragment and ReceivedFragment use. convert fills the
 * name and type labels, the sent time, the reporting period and an unread-style dot, and picks an
 * avatar. The typeAsName flag moves the bracketed title or type into the name slot and hides the
 * separate type label.
 */
package com.lorveno.project.ui.workreport;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.lorveno.project.widgets.image.ImageLoader;

/**
 * 工作报表
 *
 */
public class WorkReportMainAdapter extends LayoutAdapter<SystemReceiver> {
    private Context adapterContext;
    /**
     * When true, the bracketed title or type replaces the user name and the type label is hidden.
     */
    private boolean typeAsName = false;

    public WorkReportMainAdapter(Context c) {
        super(c);
        this.adapterContext = c;
    }

    public WorkReportMainAdapter(Context c, boolean typeAsName) {
        super(c);
        this.adapterContext = c;
        this.typeAsName = typeAsName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_workreport_main_item;
    }

    @Override
    public void convert(ViewHolder helper, SystemReceiver item, int position) {
        // A non-empty title is shown in brackets; otherwise the numeric type is shown in brackets
        // instead.
        if (!AppStringUtils.isEmpty(item.title)) {
            helper.setVisible(R.id.workreport_main_item_type, true);
            if (!typeAsName) {
                helper.setText(R.id.workreport_main_item_name, item.getUserName());
                // In this branch the type label was made visible just above, so it shows the
                // bracketed title.
                helper.setText(R.id.workreport_main_item_type, "[" + item.title + "]");
            } else {
                helper.setText(R.id.workreport_main_item_name, "[" + item.title + "]");
                helper.setVisible(R.id.workreport_main_item_type, false);
            }
        } else {
            if (!typeAsName) {
                helper.setText(R.id.workreport_main_item_name, item.getUserName());
                // The type label's visibility is not set in this branch, so it keeps whatever
                // state the recycled row last had.
                helper.setText(R.id.workreport_main_item_type, "[" + item.type + "]");
            } else {
                helper.setText(R.id.workreport_main_item_name, "[" + item.type + "]");
                helper.setVisible(R.id.workreport_main_item_type, false);
            }
        }
        helper.setText(R.id.workreport_main_item_time, DateTimeUtils.formatSmartTime(item.sentTime));
        String format;
        // Type 3 shows only the start month, such as yyyy/MM. Types 2 and 4 show a start-end day
        // range. Every other type shows the start day.
        if (item.type == 3) {
            format = DateTimeUtils.formatTimeWithPatternOrEmpty(item.starttime, "yyyy/MM");
        } else if (item.type == 2 || item.type == 4) {
            format = DateTimeUtils.formatTimeWithPatternOrEmpty(item.endTime, "yyyy/MM/dd");
            // The end date is formatted first, then the start date is put in front of it with a
            // dash.
            format = DateTimeUtils.formatTimeWithPatternOrEmpty(item.starttime, "yyyy/MM/dd") + "-" + format;
        } else {
            format = DateTimeUtils.formatTimeWithPatternOrEmpty(item.starttime, "yyyy/MM/dd");
        }
        helper.setText(R.id.workreport_main_item_count, format);//报表时段
        // display equal to 1 shows the dot; otherwise the dot is INVISIBLE, so it still takes up
        // space and rows stay aligned.
        if (item.display == 1)
        {
            helper.setVisibility(R.id.workreport_main_item_dot, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.workreport_main_item_dot, View.INVISIBLE);
        }

        ImageView imageView = (ImageView) helper.findView(R.id.workreport_main_item_avatar);

        AppSettings appSettings = AppSettings.getInstance(context.getApplicationContext());
        // Rows whose sender matches the stored post id value get the built-in default avatar;
        // other rows load the sender's avatar from the head-image base URL plus the avatar path.
        if (appSettings.getPostIdValue().equals(item.getSender())) {
            ImageLoader.loadResource(adapterContext, R.mipmap.default_avatar, imageView);
        } else {
            String imageUrl = GlobalConstants.getHeadUrl(context) + item.getAvatar();
            ImageLoader.loadAvatar(context, imageUrl, imageView);
        }
    }
}
