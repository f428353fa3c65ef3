/*
 * Binds the views of the AI details fragment's layout into its fields and clears them again. bind
 * creates an AIDetailsBinder. Its constructor first runs the base fragment binding and then looks
 * up seven required views by id in source, so the layout must already exist. unbind reverses this:
 * the base class clears its part, and then these seven fields are set to null.
 */
package com.lorveno.project.ui.contacts.record;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.RecordStripView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

public class ContactsUserInfoAIDetailsFragment$$ViewBinder<T extends ContactsUserInfoAIDetailsFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AIDetailsBinder<>(target, finder, source);
    }

    protected static class AIDetailsBinder<T extends ContactsUserInfoAIDetailsFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected AIDetailsBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // Each lookup throws an exception naming the quoted field if the id is absent from
            // source or the view is not of the given class, so a layout missing any of these ids
            // cannot be bound.
            target.aiDetailsUser = finder.findRequiredViewAsType(source, R.id.ai_details_user, "field 'aiDetailsUser'", GlobalEditInfo.class);
            target.aiDetailsFollow = finder.findRequiredViewAsType(source, R.id.ai_details_follow, "field 'aiDetailsFollow'", GlobalEditInfo.class);
            target.aiDetailsTime = finder.findRequiredViewAsType(source, R.id.ai_details_time, "field 'aiDetailsTime'", GlobalEditInfo.class);
            target.aiDetailsBasicContent = finder.findRequiredViewAsType(source, R.id.ai_details_basic_content, "field 'aiDetailsBasicContent'", TextView.class);
            target.aiDetailsBasic = finder.findRequiredViewAsType(source, R.id.ai_details_basic, "field 'aiDetailsBasic'", LinearLayout.class);
            target.aiDetailsChat = finder.findRequiredViewAsType(source, R.id.ai_details_chat, "field 'aiDetailsChat'", LinearLayout.class);
            target.aiDetailsBasicRecord = finder.findRequiredViewAsType(source, R.id.ai_details_basic_record, "field 'aiDetailsBasicRecord'", RecordStripView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local and cast before super.unbind runs, and the field
            // clearing below writes through that local.
            ContactsUserInfoAIDetailsFragment target = (ContactsUserInfoAIDetailsFragment) this.target;
            super.unbind();
            target.aiDetailsUser = null;
            target.aiDetailsFollow = null;
            target.aiDetailsTime = null;
            target.aiDetailsBasicContent = null;
            target.aiDetailsBasic = null;
            target.aiDetailsChat = null;
            target.aiDetailsBasicRecord = null;
        }
    }
}
