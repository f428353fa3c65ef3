/*
 * Binds call-record entries (CalendarLabelBean) into a RecyclerView list showing the name or
 * number, the location, the time and a direction icon. convert splits the entry's title into
 * number and name with DBContentUtils.getCalendarTitle. It masks the number when settings hide
 * numbers for that user type and looks up the location only when none is stored, writing these
 * results back onto the bean. The details button opens ContactsUserInfoActivity with a serialized
 * UserInfoBean: the one attached to the entry, or one built from the call's name and number.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.DBContentUtils;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;

public class DialRecordAdapter extends CommonAdapter< CalendarLabelBean > {


    public DialRecordAdapter(Context context) {
        super(context);
    }

    /**
     * Tags 3, 4, 9, 10, 31 and 32 give the outgoing icon, and 5 and 33 the green incoming icon.
     * Every other tag, unknown ones included, keeps the missed icon.
     */
    private int getRecordIcon(CalendarLabelBean calendarLabelBean) {
        int resource = R.drawable.record_missed_icon;
        switch (calendarLabelBean.task_tag) {
            case 3:
            case 4:
            case 9:
            case 10:
            case 31:
            case 32:
                resource = R.drawable.record_outgoing_icon;
                break;
            case 5:
            case 33:
                resource = R.drawable.record_incoming_green_icon;
                break;
        }
        return resource;
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_record_item;
    }

    @Override
    public void convert(CommonViewHolder holder, final CalendarLabelBean calendarLabelBean, int position) {
        if (calendarLabelBean == null) return;



        String[] record;
        record = DBContentUtils.getCalendarTitle(calendarLabelBean.getTitle());

        // A two-element result is read as number at index 0 and name at index 1; any other length
        // leaves the bean's stored name and targetTel untouched.
        if (record.length == 2) {
            calendarLabelBean.setUserName(record[1]);
            calendarLabelBean.targetTel = record[0];
            // 号码是否隐藏按用户类型判断，类型4按类型1处理
            switch (calendarLabelBean.userType) {
                case 4:
                    // Masking changes only targetTel, the displayed number; record[0] keeps the
                    // full number, which the location lookup below uses.
                    if(AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(1)){
                        calendarLabelBean.targetTel = AppStringUtils.maskSensitive(record[0]);
                    }else {
                        calendarLabelBean.targetTel = record[0];
                    }
                    break;
                default:
                    if(AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(calendarLabelBean.userType)){
                        calendarLabelBean.targetTel = AppStringUtils.maskSensitive(record[0]);
                    }else {
                        calendarLabelBean.targetTel = record[0];
                    }
                    break;


            }
            // The location is looked up once and stored on the bean, so rebinding the same entry
            // skips the lookup.
            if(AppStringUtils.isEmpty(calendarLabelBean.attribution)) {
                calendarLabelBean.attribution = KeyboardUtils.getAttribution(context, record[0]);
            }
        } else {
            // Without a parsed title, the lookup uses targetTel as already stored on the bean.
            if(AppStringUtils.isEmpty(calendarLabelBean.attribution)) {
                calendarLabelBean.attribution = KeyboardUtils.getAttribution(context, calendarLabelBean.targetTel);
            }
        }
        // With no name, the number becomes the title and the second line shows the null_phone
        // string plus the location. With a name, the second line shows the possibly masked number
        // plus the location.
        holder.setText(R.id.dial_record_name,
                AppStringUtils.isEmpty(calendarLabelBean.getUserName()) ? calendarLabelBean.targetTel :
                calendarLabelBean.getUserName());
        holder.setText(R.id.dial_record_phone,
                AppStringUtils.isEmpty(calendarLabelBean.getUserName()) ? context.getString(R.string.null_phone) +
                        "  " + calendarLabelBean.attribution : calendarLabelBean.targetTel +
                        "  " + calendarLabelBean.attribution);

        holder.setText(R.id.dial_record_time, DateTimeUtils.formatSmartTime(calendarLabelBean.begin_time));
        holder.setImageResource(R.id.dial_record_icon, getRecordIcon(calendarLabelBean));

        // The source label comes from GlobalParameter.getFromSource keyed by userType, except that
        // a type-4 entry without a name shows the null_name string; both get a " | " prefix.
        holder.setText(R.id.dial_record_from, calendarLabelBean.userType == 4 && AppStringUtils.isEmpty(calendarLabelBean.getUserName()) ? " | " + context.getString(R.string.null_name) : " | " + GlobalParameter.getFromSource.get(calendarLabelBean.userType));

        holder.setOnClickListener(R.id.dial_record_details, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 entries open nothing when the settings disallow CRM access.
                if (calendarLabelBean.getUserType() == 1 && !AppSettings.getInstance(context.getApplicationContext()).isCanSetCrm()) {
                    return;
                }
                if (calendarLabelBean.getUserType() != 4) {
                    // An attached UserInfoBean is passed as is, with Source 1.
                    if (calendarLabelBean.getUserInfoBean() != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("UserInfoBean", calendarLabelBean.getUserInfoBean());
                            bundle.putInt("Source", 1);
                            context.startActivity(new Intent(context, ContactsUserInfoActivity.class).putExtras
                                    (bundle));
                    } else {
                        // Otherwise a new profile is built with the target customer id, the name
                        // and the call number as phone type 2, and is marked type 4.
                        UserInfoBean userInfoBean = new UserInfoBean();
                        userInfoBean.setId(calendarLabelBean.getTarget_customer());
                        userInfoBean.getVcard().setName(calendarLabelBean.getUserName());
                        // The title is parsed again instead of reading targetTel, so the full
                        // number is passed even when the list shows it masked.
                        String[] record = DBContentUtils.getCalendarTitle(calendarLabelBean.getTitle());
                        if (record.length == 2) {
                            userInfoBean.mobilePhone = record[0];
                            userInfoBean.getVcard().addUserPhone(2,
                                    record[0]);
                        } else {
                            userInfoBean.mobilePhone = calendarLabelBean.targetTel;
                            userInfoBean.getVcard().addUserPhone(2,
                                    calendarLabelBean.targetTel);
                        }
                        userInfoBean.type = 4;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("UserInfoBean", userInfoBean);
                        bundle.putInt("Source", 1);
                        context.startActivity(new Intent(context, ContactsUserInfoActivity.class).putExtras(bundle));
                    }
                } else {
                    // Type 4 entries get the same built profile, except that no customer id is
                    // set.
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.getVcard().setName(calendarLabelBean.getUserName());
                    String[] record = DBContentUtils.getCalendarTitle(calendarLabelBean.getTitle());
                    if (record.length == 2) {
                        userInfoBean.mobilePhone = record[0];
                        userInfoBean.getVcard().addUserPhone(2,
                                record[0]);
                    } else {
                        userInfoBean.mobilePhone = calendarLabelBean.targetTel;
                        userInfoBean.getVcard().addUserPhone(2,
                                calendarLabelBean.targetTel);
                    }
                    userInfoBean.type = 4;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserInfoBean", userInfoBean);
                    bundle.putInt("Source", 1);
                    context.startActivity(new Intent(context, ContactsUserInfoActivity.class).putExtras(bundle));
                }
            }
        });

    }
}
