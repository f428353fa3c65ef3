/*
 * Binds the views of EnterpriseSmsMainFragment's layout to its fields and routes clicks on the
 * template field and the send button to the fragment's onClick, then undoes all of it on unbind.
 * bind creates an InnerUnbinder, whose constructor first lets the base binder bind the inherited
 * views, then looks up each required view in source and assigns it to target. Both click listeners
 * are DebouncingOnClickListener instances, so a burst of quick taps reaches onClick once. The two
 * clickable views are kept in fields because unbind needs them to detach the listeners.
 */
package com.lorveno.project.fragment.other.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHContactsChoiceView;

public class EnterpriseSmsMainFragment$$ViewBinder<T extends EnterpriseSmsMainFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // All binding happens in the InnerUnbinder constructor; the returned object is what
        // releases the views later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends EnterpriseSmsMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        private View view2131297278;
        private View view2131297280;
        protected InnerUnbinder(final T target, final Finder finder, Object source) {
            super(target, finder, source);
            View view;
            // findRequiredViewAsType throws if the id is absent from source or the view is not of
            // the given class; the quoted text names the field in that error.
            target.company = finder.findRequiredViewAsType(source, R.id.enterprisesms_main_company, "field 'company'", RadioButton.class);
            target.client = finder.findRequiredViewAsType(source, R.id.enterprisesms_main_client, "field 'client'", RadioButton.class);
            target.personal = finder.findRequiredViewAsType(source, R.id.enterprisesms_main_personal, "field 'personal'", RadioButton.class);
            target.choise = finder.findRequiredViewAsType(source, R.id.enterprisesms_main_choise, "field 'choise'", RadioGroup.class);
            target.mContactsChoiceView = finder.findRequiredViewAsType(source, R.id.enterprisesms_main_choice, "field 'mContactsChoiceView'", YHContactsChoiceView.class);
            // The template view is both a field and a click target, so it is looked up once as a
            // plain View and then cast, letting the same reference receive the listener.
            view = finder.findRequiredView(source, R.id.enterprisesms_main_template, "field 'mTemplateText' and method 'onClick'");
            target.mTemplateText = (EditText) finder.castView(view, R.id.enterprisesms_main_template, "field 'mTemplateText'");
            view2131297278 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // The send button has no field on the fragment; it is held here only so unbind can
            // detach its listener.
            view = finder.findRequiredView(source, R.id.enterprisesms_main_send, "method 'onClick'");
            view2131297280 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Target is captured before super.unbind runs so the fields below can still be cleared
            // through it.
            T target = this.target;
            super.unbind();

            target.company = null;
            target.client = null;
            target.personal = null;
            target.choise = null;
            target.mContactsChoiceView = null;
            target.mTemplateText = null;

            // Removing the listeners drops the anonymous classes' references to target, so the
            // views no longer keep the fragment reachable.
            view2131297278.setOnClickListener(null);
            view2131297278 = null;
            view2131297280.setOnClickListener(null);
            view2131297280 = null;
        }
    }
}
