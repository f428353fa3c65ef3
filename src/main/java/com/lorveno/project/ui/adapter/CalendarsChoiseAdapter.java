/*
 * Shows a list of CalenderChoise entries as checkboxes in which the entry with id 0 acts as a
 * select-all switch. convert binds each row from the item's flags, and a click flips the item's
 * check flag directly in the shared list, then refreshes the adapter so other rows redraw from the
 * changed flags.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalenderChoise;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class CalendarsChoiseAdapter extends CommonAdapter<CalenderChoise> {
    /**
     * When false, rows are bound read-only and no click listener is attached; it only affects rows
     * bound after the change.
     */
    private boolean checkBoxClickable = true;

    public CalendarsChoiseAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calender_choise_pop_item;
    }

    @Override
    public void convert(ViewHolder holder, final CalenderChoise item, int position) {
        final CheckBox checkBox = holder.getView(R.id.calender_choise_item_check);
        checkBox.setText(item.name);
        checkBox.setChecked(item.check);
        checkBox.setClickable(checkBoxClickable);
        if (checkBoxClickable) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item.check = !item.check;
                    // Id 0 copies its new state to every entry, so with four entries ticking it
                    // checks all four.
                    if (item.id == 0) {//全选
                        for (CalenderChoise calenderChoise : getList()) {
                            calenderChoise.check = item.check;
                        }
                    } else {//单选
                        // Unchecking an ordinary entry also clears the first entry in the list;
                        // checking one returns early with no refresh, since only the clicked box
                        // changed and it already shows its new state.
                        if (item.id != 0 && !item.check) {
                            getList().get(0).check = false;
                        } else {
                            return;
                        }

                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void setCheckBoxClickable(boolean checkBoxClickable) {
        this.checkBoxClickable = checkBoxClickable;
    }
}
