/*
 * Binds the Excel fragment's seven YHEditInfoView fields for Butter Knife. The constructor of
 * BindingUnbinder finds each required view in source. It stores the five picker views (sheet,
 * name, phone, company, job) in the target and keeps a reference to each here, and gives each a
 * debouncing listener that calls the same target.onClick. The file and row views are bound as
 * plain fields with no listener. unbind runs the base unbinder, nulls all seven target fields and
 * removes the five listeners.
 */
package com.lorveno.project.ui.dialspeed.excel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;

public class DialSpeedExcelFragment$$ViewBinder<T extends DialSpeedExcelFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        Unbinder unbinder = new DialSpeedExcelFragment$$ViewBinder.BindingUnbinder<>(target, finder, source);
        return unbinder;
    }

    protected static class BindingUnbinder<T extends DialSpeedExcelFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        /**
         * This field and the four below exist only so unbind can reach the views whose listeners
         * it set.
         */
        private View sheetView;

        private View nameView;

        private View phoneView;

        private View companyView;

        private View jobView;

        protected BindingUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            View view;
            // The description string is used in the error message that is raised if the id is
            // missing from the layout.
            view = finder.findRequiredView(source, R.id.assistant_excel_sheet, "field 'assistantExcelSheet' and method 'onClick'");
            // castView casts the view that was found to the field's declared type, YHEditInfoView.
            target.assistantExcelSheet = finder.castView(view, R.id.assistant_excel_sheet, "field 'assistantExcelSheet'");
            sheetView = view;
            // Each of the five listeners calls the same onClick with the clicked view, and onClick
            // picks the action from that view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.assistant_excel_name, "field 'assistantExcelName' and method 'onClick'");
            target.assistantExcelName = finder.castView(view, R.id.assistant_excel_name, "field 'assistantExcelName'");
            nameView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.assistant_excel_phone, "field 'assistantExcelPhone' and method 'onClick'");
            target.assistantExcelPhone = finder.castView(view, R.id.assistant_excel_phone, "field 'assistantExcelPhone'");
            phoneView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.assistant_excel_company, "field 'assistantExcelCompany' and method 'onClick'");
            target.assistantExcelCompany = finder.castView(view, R.id.assistant_excel_company, "field 'assistantExcelCompany'");
            companyView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.assistant_excel_job, "field 'assistantExcelJob' and method 'onClick'");
            target.assistantExcelJob = finder.castView(view, R.id.assistant_excel_job, "field 'assistantExcelJob'");
            jobView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // These two are only shown to the user and are not clickable, so no listener or stored
            // view is needed for unbind.
            target.assistantExcelFile = finder.findRequiredViewAsType(source, R.id.assistant_excel_file, "field 'assistantExcelFile'", YHEditInfoView.class);
            target.assistantExcelRow = finder.findRequiredViewAsType(source, R.id.assistant_excel_row, "field 'assistantExcelRow'", YHEditInfoView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The target is captured before super.unbind so the local can still be used to clear
            // the target's fields after the base unbinder has run.
            super.unbind();

            target.assistantExcelSheet = null;
            target.assistantExcelName = null;
            target.assistantExcelPhone = null;
            target.assistantExcelCompany = null;
            target.assistantExcelJob = null;
            target.assistantExcelFile = null;
            target.assistantExcelRow = null;
            // Removing each listener drops the reference it holds to the target.
            sheetView.setOnClickListener(null);
            sheetView = null;

            nameView.setOnClickListener(null);
            nameView = null;

            phoneView.setOnClickListener(null);
            phoneView = null;

            companyView.setOnClickListener(null);
            companyView = null;

            jobView.setOnClickListener(null);
            jobView = null;
        }
    }
}
