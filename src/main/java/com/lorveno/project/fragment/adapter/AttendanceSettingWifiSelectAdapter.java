/*
 * Binds a pick list of Wi-Fi networks with checkboxes. Entries with wifistatus 3 are always drawn
 * checked in the secondary text colour and are never returned as a selection. Other entries follow
 * their check flag, which setRidioCheck toggles and getRidioCheck collects.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.submit.SubmitWifiBean;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AttendanceSettingWifiSelectAdapter extends CommonAdapter<SubmitWifiBean> {

    public AttendanceSettingWifiSelectAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_wifi_choise_item;
    }

    @Override
    public void convert(ViewHolder holder, SubmitWifiBean bean, int position) {
        holder.setText(R.id.check_wifi_choise_item_name, bean.getwifi());
        holder.setChecked(R.id.check_wifi_choise_item_check, (bean.wifistatus == 3) || bean.check);
        holder.setTextColorRes(R.id.check_wifi_choise_item_name, (bean.wifistatus == 3) ? R.color.secondary_textview : R.color.primary_textview);
    }

    /**
     * 选中的
     */
    public List<SubmitWifiBean> getRidioCheck() {
        // Example: the entries (status 3, checked), (status 1, checked) and (status 1, unchecked)
        // yield a list holding only the second one. A null data list yields an empty list, not
        // null.
        List<SubmitWifiBean> submitWifiBeans = new ArrayList<>();
        if (dataList != null) {
            for (SubmitWifiBean submitWifiBean : dataList) {
                if ((submitWifiBean.wifistatus != 3) && submitWifiBean.check) {
                    submitWifiBeans.add(submitWifiBean);
                }
            }
        }
        return submitWifiBeans;
    }

    public void setRidioCheck(SubmitWifiBean bean) {
        if (dataList != null) {
            // Flips the bean that was passed in, without looking it up in the list. The redraw
            // below runs even when the list is null.
            bean.check = !bean.check;
        }
        notifyDataSetChanged();
    }
}
