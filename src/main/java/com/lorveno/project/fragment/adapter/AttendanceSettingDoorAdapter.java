/*
 * Shows doors that can count for attendance, each with a checkbox. The checkbox state is kept in
 * the bean's attendance flag, 1 for checked and 0 for unchecked, so the owner reads the selection
 * back from its own list after the user edits it.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.DoorInfoBean;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class AttendanceSettingDoorAdapter extends CommonAdapter<DoorInfoBean> {

    public AttendanceSettingDoorAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_door_item;
    }

    @Override
    public void convert(final ViewHolder holder, final DoorInfoBean doorbena, int position) {
        // The label falls back in order: lock name, then name, then installed-lock name. Each is
        // used only when the ones before it are empty.
        String name;
        if (!StringUtils.isEmpty(doorbena.getLockName())) {
            name = doorbena.getLockName();
        } else {
            if (!StringUtils.isEmpty(doorbena.getName())) {
                name = doorbena.getName();
            } else {
                name = doorbena.getInstall_lock_name();
            }
        }
        holder.setText(R.id.check_door_item_name, name);

        holder.setChecked(R.id.check_door_item_check, doorbena.getAttendance() == 1);
        holder.getView(R.id.check_door_item_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox has already toggled itself when its click listener runs, so isChecked
                // gives the new state. Writing it to the bean keeps the choice when the row is
                // recycled and rebound from the bean.
                boolean isselect = ((CheckBox) holder.getView(R.id.check_door_item_check)).isChecked();
                doorbena.setAttendance(isselect ? 1 : 0);
            }
        });
    }
}
