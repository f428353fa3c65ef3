/*
 * Binds the approval-template form's views onto an AppRovalTplAddFragment and clears them again.
 * bind creates a FragmentBindingHolder, whose constructor looks up each required view in the
 * source by resource id, casts it to the field's type and stores it on the target. Clicks on seven
 * of those views are routed to target.onViewClick through debouncing listeners. The holder keeps
 * its own reference to each clickable view, so unbind can null every target field and then detach
 * those listeners. The superclass binds first on construction, and super.unbind() runs before this
 * class clears its own fields.
 */
package com.lorveno.project.ui.approval.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

/**
 * Generic over the fragment type, so a subclass of AppRovalTplAddFragment is bound with the same
 * lookups; the base fragment's bindings come from BaseFragment$$ViewBinder.
 */
public class AppRovalTplAddFragment$$ViewBinder<T extends AppRovalTplAddFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a new holder, and the returned Unbinder is the only handle for undoing
        // that particular binding.
        return new FragmentBindingHolder<>(target, finder, source);
    }

    /**
     * Does the lookups in its constructor and undoes them in unbind. It extends the base unbinder,
     * so the base fragment's bindings are set and cleared in the same pass.
     */
    protected static class FragmentBindingHolder<T extends AppRovalTplAddFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        /**
         * Clickable views are kept apart from the target's fields because unbind nulls those
         * fields and still needs these references to remove the click listeners.
         */
        private View approval1ContentView;
        private View approval2ContentView;
        private View approval3ContentView;
        private View approvalAddToView;
        private View approvalAddDelView;
        private View approvalAddCcView;
        private View approvalAddSubmitView;

        protected FragmentBindingHolder(final T target, Finder finder, Object source) {
            // Runs the base bindings before any of this fragment's own fields are assigned.
            super(target, finder, source);

            // findRequiredViewAsType throws an exception naming the field when the id is absent
            // from the source, so the inflated layout must contain every id used here.
            target.approvalTplAddControl = finder.findRequiredViewAsType(source, R.id.approval_tpl_add_control, "field 'approvalTplAddControl'", LinearLayout.class);
            target.approval1Title = finder.findRequiredViewAsType(source, R.id.approval_add_approval1_title, "field 'approval1Title'", EditText.class);
            // A view that also gets a click handler is first found as a plain View and then cast
            // separately. This lets the same reference be stored for unbind and given the
            // listener. The description string names both the field and the method for error
            // messages.
            View view = finder.findRequiredView(source, R.id.approval_add_approval1_content, "field 'approval1Content' and method 'onViewClick'");
            target.approval1Content = (TextView) finder.castView(view, R.id.approval_add_approval1_content, "field 'approval1Content'");
            approval1ContentView = view;
            // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is
            // still being handled, so a quick double tap triggers onViewClick once.
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            target.approval1 = finder.findRequiredViewAsType(source, R.id.approval_add_approval1, "field 'approval1'", LinearLayout.class);
            target.approval2Title = finder.findRequiredViewAsType(source, R.id.approval_add_approval2_title, "field 'approval2Title'", EditText.class);
            view = finder.findRequiredView(source, R.id.approval_add_approval2_content, "field 'approval2Content' and method 'onViewClick'");
            target.approval2Content = (TextView) finder.castView(view, R.id.approval_add_approval2_content, "field 'approval2Content'");
            approval2ContentView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            target.approval2 = finder.findRequiredViewAsType(source, R.id.approval_add_approval2, "field 'approval2'", LinearLayout.class);
            target.approval3Title = finder.findRequiredViewAsType(source, R.id.approval_add_approval3_title, "field 'approval3Title'", EditText.class);
            view = finder.findRequiredView(source, R.id.approval_add_approval3_content, "field 'approval3Content' and method 'onViewClick'");
            target.approval3Content = (TextView) finder.castView(view, R.id.approval_add_approval3_content, "field 'approval3Content'");
            approval3ContentView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            target.approval3 = finder.findRequiredViewAsType(source, R.id.approval_add_approval3, "field 'approval3'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.approval_add_to, "field 'approvalAddTo' and method 'onViewClick'");
            target.approvalAddTo = (RelativeLayout) finder.castView(view, R.id.approval_add_to, "field 'approvalAddTo'");
            approvalAddToView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.approval_add_del, "field 'approvalAddDel' and method 'onViewClick'");
            target.approvalAddDel = (RelativeLayout) finder.castView(view, R.id.approval_add_del, "field 'approvalAddDel'");
            approvalAddDelView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.approval_add_cc, "field 'approvalAddCc' and method 'onViewClick'");
            target.approvalAddCc = (GlobalEditInfo) finder.castView(view, R.id.approval_add_cc, "field 'approvalAddCc'");
            approvalAddCcView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
            target.approvalAddSmsCheck = finder.findRequiredViewAsType(source, R.id.approval_add_sms_check, "field 'approvalAddSmsCheck'", CheckBox.class);
            target.approvalAddSmsLayout = finder.findRequiredViewAsType(source, R.id.approval_add_sms_layout, "field 'approvalAddSmsLayout'", LinearLayout.class);
            // The submit button goes through the same onViewClick switch, which calls the
            // fragment's submit for this id.
            view = finder.findRequiredView(source, R.id.approval_add_submit, "field 'approvalAddSubmit' and method 'onViewClick'");
            target.approvalAddSubmit = (GlobalThemeButton) finder.castView(view, R.id.approval_add_submit, "field 'approvalAddSubmit'");
            approvalAddSubmitView = view;
            view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind(), so the nulling below works on
            // the reference held when unbind was entered.
            T target = this.target;
            super.unbind();

            // After unbind, any code that touches these fragment fields sees null.
            target.approvalTplAddControl = null;
            target.approval1Title = null;
            target.approval1Content = null;
            target.approval1 = null;
            target.approval2Title = null;
            target.approval2Content = null;
            target.approval2 = null;
            target.approval3Title = null;
            target.approval3Content = null;
            target.approval3 = null;
            target.approvalAddTo = null;
            target.approvalAddDel = null;
            target.approvalAddCc = null;
            target.approvalAddSmsCheck = null;
            target.approvalAddSmsLayout = null;
            target.approvalAddSubmit = null;

            // Each listener is removed before its reference is dropped, so the view no longer
            // holds the anonymous listener that captures the target.
            approval1ContentView.setOnClickListener(null);
            approval1ContentView = null;
            approval2ContentView.setOnClickListener(null);
            approval2ContentView = null;
            approval3ContentView.setOnClickListener(null);
            approval3ContentView = null;
            approvalAddToView.setOnClickListener(null);
            approvalAddToView = null;
            approvalAddDelView.setOnClickListener(null);
            approvalAddDelView = null;
            approvalAddCcView.setOnClickListener(null);
            approvalAddCcView = null;
            approvalAddSubmitView.setOnClickListener(null);
            approvalAddSubmitView = null;
        }
    }
}
