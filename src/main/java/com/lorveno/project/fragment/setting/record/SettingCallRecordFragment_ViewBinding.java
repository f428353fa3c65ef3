package com.lorveno.project.fragment.setting.record;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

/**
 * Binds mGroupListView and simEmpty for SettingCallRecordFragment; unbind sets them back to null.
 */
public class SettingCallRecordFragment_ViewBinding extends BasicFragment_ViewBinding {
    private SettingCallRecordFragment target;

    public SettingCallRecordFragment_ViewBinding(SettingCallRecordFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.setting_record_list, "field 'mGroupListView'", RUIGroupListView.class);
        target.simEmpty = Utils.findRequiredViewAsType(source, R.id.setting_record_list_empty_view, "field 'simEmpty'", RUIEmptyView.class);
    }

    @Override
    public void unbind() {
        SettingCallRecordFragment target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupListView = null;
        target.simEmpty = null;

        // Base bindings are released after this class's fields.
        super.unbind();
    }
}
