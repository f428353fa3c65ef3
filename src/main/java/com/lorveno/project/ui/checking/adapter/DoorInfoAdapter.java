/*
 * Binds door rows whose checkbox mirrors a bean's attendance flag and writes clicks back into that
 * bean, so the list data carries the user's choices.
 */
package com.lorveno.project.ui.checking.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.DoorInfoBean;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class DoorInfoAdapter extends LayoutAdapter<DoorInfoBean> {


    public DoorInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_door_item;
    }

    @Override
    public void convert(final ViewHolder holder, final DoorInfoBean bean, int position) {
        // The shown name falls back from lock name to name to install lock name, and each later
        // one is used only when the one before it is empty.
        holder.setText2(R.id.check_door_item_name, AppStringUtils.isEmpty(bean.getLockName()) ? (AppStringUtils.isEmpty(bean.getName()) ? bean.getInstall_lock_name() : bean.getName()) : bean.getLockName());
        holder.setChecked2(R.id.check_door_item_check, bean.getAttendance() == 1);
        holder.findView(R.id.check_door_item_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The click has already toggled the box, so its new state is stored as 1 or 0.
                bean.setAttendance(((CheckBox) holder.findView(R.id.check_door_item_check)).isChecked() ? 1 : 0);
            }
        });
    }
}
