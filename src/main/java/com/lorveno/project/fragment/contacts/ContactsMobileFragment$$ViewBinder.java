/*
 * Wires ContactsMobileFragment's views to its fields and its click handler. bind builds an
 * InnerUnbinder whose constructor looks up six views in source, assigns them to the target and
 * routes clicks on the bottom button and the check-all text to target.onClick. unbind reverses
 * this by nulling the fields and removing both listeners.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

public class ContactsMobileFragment$$ViewBinder<T extends ContactsMobileFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens entirely in the InnerUnbinder constructor, and the returned object is
        // what later undoes it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsMobileFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * Kept so that unbind can detach the click listeners, since the target fields themselves
         * are only nulled.
         */
        private View bottomButtonView;
        private View bottomCheckView;

        /**
         * super runs first so the base fragment's views are bound before this fragment's own. Each
         * findRequired call throws if its id is absent, and the quoted description goes into the
         * message.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            target.contactsMobileBottomText = finder.findRequiredViewAsType(source, R.id.contacts_mobile_bottom_text, "field 'contactsMobileBottomText'", TextView.class);
            View view;
            view = finder.findRequiredView(source, R.id.contacts_mobile_bottom_button, "field 'contactsMobileBottomButton' and method 'onClick'");
            target.contactsMobileBottomButton = finder.castView(view, R.id.contacts_mobile_bottom_button, "field 'contactsMobileBottomButton'");
            bottomButtonView = view;
            // DebouncingOnClickListener filters rapid repeated clicks. The button and the check
            // text both forward to target.onClick, which switches on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.contacts_mobile_bottom_check, "field 'bottomCheckText' and method 'onClick'");
            target.bottomCheckText = finder.castView(view, R.id.contacts_mobile_bottom_check, "field 'bottomCheckText'");
            bottomCheckView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.contactsMobileBottomLayout = finder.findRequiredViewAsType(source, R.id.contacts_mobile_bottom_layout, "field 'contactsMobileBottomLayout'", LinearLayout.class);
            target.mClearEditText = finder.findRequiredViewAsType(source, R.id.contacts_mobile_edit, "field 'mClearEditText'", ClearEditText.class);
            target.mList = finder.findRequiredViewAsType(source, R.id.contacts_mobile_list, "field 'mList'", ListView.class);
        }

        @Override
        public void unbind() {
            // Read into a local before super.unbind() runs, so the fields can still be cleared
            // afterwards.
            T target = this.target;
            super.unbind();
            target.contactsMobileBottomText = null;
            target.contactsMobileBottomButton = null;
            target.bottomCheckText = null;
            target.contactsMobileBottomLayout = null;
            target.mClearEditText = null;
            target.mList = null;

            // Removing the listeners keeps the anonymous classes, which hold target, from keeping
            // the fragment reachable through the views.
            bottomButtonView.setOnClickListener(null);
            bottomButtonView = null;
            bottomCheckView.setOnClickListener(null);
            bottomCheckView = null;
        }
    }
}
