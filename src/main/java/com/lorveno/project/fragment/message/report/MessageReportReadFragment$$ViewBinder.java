package com.lorveno.project.fragment.message.report;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHContactsChoiceView;

/**
 * Binds the already-read and never-read contact views. No clicks are wired, so unbind only nulls
 * the two fields after the base unbind.
 */
public class MessageReportReadFragment$$ViewBinder<T extends MessageReportReadFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageReportReadFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.messageReportDetailsReadAlready = finder.findRequiredViewAsType(source, R.id.message_report_details_read_already, "field 'messageReportDetailsReadAlready'", YHContactsChoiceView.class);
            target.messageReportDetailsReadNever = finder.findRequiredViewAsType(source, R.id.message_report_details_read_never, "field 'messageReportDetailsReadNever'", YHContactsChoiceView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The base unbind clears target, so a second call throws.
            super.unbind();

            target.messageReportDetailsReadAlready = null;
            target.messageReportDetailsReadNever = null;
        }
    }
}
