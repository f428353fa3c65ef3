/*
 * Binds MsgFragment's dial-screen widgets for ButterKnife. bind creates a FragmentUnbinder, and
 * its constructor first lets the base fragment binder bind its own views. It then looks up each of
 * ten widgets by resource id and stores each one in the matching fragment field. unbind runs the
 * base unbind and then sets every one of those fields back to null.
 */
package com.lorveno.project.ui.dial;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.voip.widgets.Dialpad;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class MsgFragment$$ViewBinder<T extends MsgFragment> extends BaseFragment$$ViewBinder<T> {

    @Override public Unbinder bind(Finder finder,
        T target, Object source) {
        // Binding happens inside the constructor, so the returned object is the only handle for
        // undoing it.
        return new FragmentUnbinder<>(target, finder, source);
    }

    protected static class FragmentUnbinder<T extends MsgFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected FragmentUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType throws an exception naming the quoted field when the id is
            // absent from the source or the view is not of the given class, so the layout must
            // contain all ten ids.
            target.edit = finder.findRequiredViewAsType(source, R.id.dial_edit, "field 'edit'", EditText.class);
            target.dialpad = finder.findRequiredViewAsType(source, R.id.dial_dialpad, "field 'dialpad'", Dialpad.class);
            target.dial_search_listView = finder.findRequiredViewAsType(source, R.id.dial_listview, "field 'dial_search_listView'", PullRefreshRecyclerView.class);
            target.call_record_listView = finder.findRequiredViewAsType(source, R.id.call_log_listview, "field 'call_record_listView'", PullRefreshRecyclerView.class);
            target.dial_del = finder.findRequiredViewAsType(source, R.id.dial_del, "field 'dial_del'", LinearLayout.class);
            target.dial_tel = finder.findRequiredViewAsType(source, R.id.dial_tel, "field 'dial_tel'", LinearLayout.class);
            target.dial_add = finder.findRequiredViewAsType(source, R.id.dial_add, "field 'dial_add'", LinearLayout.class);
            target.dial_layout = finder.findRequiredViewAsType(source, R.id.dial_layout, "field 'dial_layout'", TableLayout.class);
            target.dial_edit_layout = finder.findRequiredViewAsType(source, R.id.dial_edit_layout, "field 'dial_edit_layout'", RelativeLayout.class);
            target.dial_edit_icon = finder.findRequiredViewAsType(source, R.id.dial_edit_icon, "field 'dial_edit_icon'", ImageView.class);
        }

        @Override public void unbind() {
            MsgFragment target = (MsgFragment) this.target;

            super.unbind();

            // Dropping these references means the fragment no longer holds widgets from its
            // destroyed view hierarchy.
            target.edit = null;
            target.dialpad = null;
            target.dial_search_listView = null;
            target.call_record_listView = null;
            target.dial_del = null;
            target.dial_tel = null;
            target.dial_add = null;
            target.dial_layout = null;
            target.dial_edit_layout = null;
            target.dial_edit_icon = null;
        }
    }
}
