/*
 * Fills each row of a person list with the vCard name and a phone text. The number is masked
 * through StringUtils.getHidePhoneNumber only when GlobalPreference reports a non-personal user
 * and says the bean's type hides numbers. Otherwise it is shown in full. Either way, an empty
 * phone shows "无号码".
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;

/**
 * 人员查看labelAdapter
 *
 */

public class ContactsClientShareAdapter extends CommonAdapter<UserInfoBean> {
    public ContactsClientShareAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contacts_client_label_item;
    }

    @Override
    protected void convert(ViewHolder holder, final UserInfoBean bean, int position) {
        // getVcard() must return non-null for every bean, or binding throws.
        holder.setText(R.id.contacts_client_label_item_name, bean.getVcard().getName());
        String phone;
        // Both preference reads happen on every bind, so a preference change takes effect on the
        // next bind. A personal user always falls to the else branch and sees the full number.
        if (GlobalPreference.getInstance(context.getApplicationContext()).getUserTypePerosnal() == false && GlobalPreference.getInstance(context.getApplicationContext()).isHidePhoneNumber(bean.getType())) {
            phone = "无号码";
            if (!StringUtils.isEmpty(bean.getPhone())) {
                phone = StringUtils.getHidePhoneNumber(bean.getPhone());
            }
        } else {
            phone = "无号码";
            if (!StringUtils.isEmpty(bean.getPhone())) {
                phone = bean.getPhone();
            }
        }
        holder.setText(R.id.contacts_client_label_item_tel, phone);
        // Visibility is set on every bind, so the phone field shows for every row, including rows
        // with no number.
        holder.setVisible(R.id.contacts_client_label_item_tel, true);
    }
}
