/*
 * Binds wifi entries to checkable list rows and reports which ones the user has ticked. Each row
 * shows the wifi name, a check box and a text colour picked by wifistatus. toggleCheck flips a
 * bean's own check flag and redraws the whole list. getSelectedItems then gathers the ticked
 * beans, leaving out any with wifistatus 3.
 */
package com.lorveno.project.ui.checking.wifi;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.submit.SubmitWifiBean;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WifiChoiceAdapter extends LayoutAdapter<SubmitWifiBean> {

    public WifiChoiceAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_wifi_choise_item;
    }

    /**
     * The flag is flipped only once the adapter holds data, and the bean is not looked up in it;
     * the list is redrawn either way.
     */
    public void toggleCheck(SubmitWifiBean bean) {
        if (data != null) {
            bean.check = !bean.check;
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, SubmitWifiBean submitWifiBean, int position) {
        holder.setText2(R.id.check_wifi_choise_item_name, submitWifiBean.getwifi());
        // Entries with status 3 are always shown as checked and greyed out
        holder.setChecked2(R.id.check_wifi_choise_item_check, submitWifiBean.wifistatus == 3 ? true : submitWifiBean.check);
        holder.setTextColorRes(R.id.check_wifi_choise_item_name, submitWifiBean.wifistatus == 3 ? R.color.secondary_textview : R.color.primary_textview);
    }

    /**
     * Returns a new list each call, empty when data is null. A status-3 bean is skipped even if
     * its check flag is true.
     */
    public List<SubmitWifiBean> getSelectedItems() {
        List<SubmitWifiBean> list = new ArrayList<>();
        if (data != null) {
            for (SubmitWifiBean bean : data) {
                if (bean.wifistatus == 3) continue;
                if (bean.check) {
                    list.add(bean);
                }
            }
        }
        return list;
    }


}
