/*
 * Binds the fragment's single ListView by id check_door_list on top of whatever the base fragment
 * binder handles, and clears it on unbind.
 */
package com.lorveno.project.fragment.attendance;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class AttendanceSettingDoorFragment$$ViewBinder<T extends AttendanceSettingDoorFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AttendanceSettingDoorFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AttendanceSettingDoorFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType fails with the given description if the view is missing or is
            // not a ListView.
            target.mListView = finder.findRequiredViewAsType(source, R.id.check_door_list, "field 'mListView'", ListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;

            super.unbind();

            // Cleared after super.unbind() so the fragment holds no view reference once unbound.
            target.mListView = null;
        }
    }
}
