/*
 * Binds every form view of MessageReportAddFragment into the fragment's fields after the base
 * fragment binder runs, and routes clicks on the type, start, end and submit views to the
 * fragment's onClick. The unbinder keeps those four views in its own fields so unbind can detach
 * their listeners, while the other views are only looked up by type. unbind clears all the
 * fragment fields, then removes the listeners and drops the kept views.
 */
package com.lorveno.project.fragment.message.report;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.fragment.home.business.WorkReportCountView;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.EnclosureView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class MessageReportAddFragment$$ViewBinder<T extends MessageReportAddFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageReportAddFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * Kept only so unbind can remove the click listener set on each; they are the same objects
         * assigned to the fragment fields.
         */
        private View typeView;
        private View startView;
        private View endView;
        private View submitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            View view;
            // findRequiredView fails when the id is absent from the layout, and castView then fits
            // the view to the field's declared type, so a view of another type also fails here.
            view = finder.findRequiredView(source, R.id.message_report_add_type, "field 'messageReportAddType' and method 'onClick'");
            target.messageReportAddType = finder.castView(view, R.id.message_report_add_type, "field 'messageReportAddType'");
            typeView = view;
            // Butter Knife's DebouncingOnClickListener collapses rapid repeated taps into a single
            // doClick, which forwards to the fragment's onClick.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // target is the final constructor parameter, so each listener holds a
                    // reference to the fragment until unbind removes it.
                    target.onClick(p0);
                }
            });
            // Views without a click handler are found and cast in a single call.
            target.messageReportAddTitle = finder.findRequiredViewAsType(source, R.id.message_report_add_title, "field 'messageReportAddTitle'", YHEditInfoView.class);
            view = finder.findRequiredView(source, R.id.message_report_add_start, "field 'messageReportAddStart' and method 'onClick'");
            target.messageReportAddStart = finder.castView(view, R.id.message_report_add_start, "field 'messageReportAddStart'");
            startView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.message_report_add_end, "field 'messageReportAddEnd' and method 'onClick'");
            target.messageReportAddEnd = finder.castView(view, R.id.message_report_add_end, "field 'messageReportAddEnd'");
            endView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mWorkReportCountView = finder.findRequiredViewAsType(source, R.id.message_report_add_work, "field 'mWorkReportCountView'", WorkReportCountView.class);
            target.messageReportAddContent = finder.findRequiredViewAsType(source, R.id.message_report_add_content, "field 'messageReportAddContent'", EditText.class);
            target.mEnclosureView = finder.findRequiredViewAsType(source, R.id.message_report_add_enclosureView, "field 'mEnclosureView'", EnclosureView.class);
            target.messageReportAddCc = finder.findRequiredViewAsType(source, R.id.message_report_add_cc, "field 'messageReportAddCc'", YHContactsChoiceView.class);
            view = finder.findRequiredView(source, R.id.message_report_add_submit, "field 'messageReportAddSubmit' and method 'onClick'");
            target.messageReportAddSubmit = finder.castView(view, R.id.message_report_add_submit, "field 'messageReportAddSubmit'");
            submitView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Read before super.unbind() so the fields below can still be cleared after the base
            // binder has run.
            T target = this.target;
            super.unbind();
            target.messageReportAddType = null;
            target.messageReportAddTitle = null;
            target.messageReportAddStart = null;
            target.messageReportAddEnd = null;
            target.mWorkReportCountView = null;
            target.messageReportAddContent = null;
            target.mEnclosureView = null;
            target.messageReportAddCc = null;
            target.messageReportAddSubmit = null;
            // Removing the listeners drops the views' references to the fragment that each
            // listener captured.
            typeView.setOnClickListener(null);
            typeView = null;
            startView.setOnClickListener(null);
            startView = null;
            endView.setOnClickListener(null);
            endView = null;
            submitView.setOnClickListener(null);
            submitView = null;
        }
    }
}
