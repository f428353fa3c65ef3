/*
 * Binds CheckingOfficeFragment's views to its fields by id, routes clicks on the sign, record and
 * ranking views to isCheckWork, and undoes all of this on unbind. The base binder covers the base
 * fragment's part; FragmentBinder does the rest in its constructor and keeps the three clicked
 * views so their listeners can be removed later.
 */
package com.lorveno.project.ui.checking.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

/**
 * The returned binder is the Unbinder the fragment later calls to release its views.
 */
public class CheckingOfficeFragment$$ViewBinder<T extends CheckingOfficeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentBinder(target, finder, source);
    }

    protected static class FragmentBinder<T extends CheckingOfficeFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        /**
         * These three references are held only so unbind can clear the click listeners.
         */
        private View viewCheckMainSignText;
        private View viewCheckMainRecord;
        private View viewCheckMainRanking;

        protected FragmentBinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has
            // another type; the quoted string names the field in that error.
            target.ivInWork = ((ImageView) finder.findRequiredViewAsType(source, R.id.check_in_state, "field 'ivInWork'", ImageView.class));
            target.tvInWorkTime = ((TextView) finder.findRequiredViewAsType(source, R.id.tv_check_in_time, "field 'tvInWorkTime'", TextView.class));
            target.ivAfterWork = ((ImageView) finder.findRequiredViewAsType(source, R.id.check_out_state, "field 'ivAfterWork'", ImageView.class));
            target.tvOutWorkTime = ((TextView) finder.findRequiredViewAsType(source, R.id.tv_check_out_time, "field 'tvOutWorkTime'", TextView.class));
            // This view is both a field and a click target, so it is found once, cast for the
            // field and then given the listener.
            View view = finder.findRequiredView(source, R.id.check_main_sign_text, "field 'tvCheck' and method 'isCheckWork'");
            target.tvCheck = ((TextView) finder.castView(view, R.id.check_main_sign_text, "field 'tvCheck'"));
            this.viewCheckMainSignText = view;
            // Butterknife's debouncing listener filters clicks that arrive in quick succession
            // before it calls isCheckWork.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.isCheckWork(p0);
                }
            });
            target.tvDay = ((TextView) finder.findRequiredViewAsType(source, R.id.check_office_date_day, "field 'tvDay'", TextView.class));
            target.tvTime = ((TextView) finder.findRequiredViewAsType(source, R.id.check_office_date_time, "field 'tvTime'", TextView.class));
            view = finder.findRequiredView(source, R.id.check_main_record, "method 'isCheckWork'");
            this.viewCheckMainRecord = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.isCheckWork(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.check_main_ranking, "method 'isCheckWork'");
            this.viewCheckMainRanking = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.isCheckWork(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is read before super.unbind() runs and is then used to clear the fields.
            T target = this.target;
            super.unbind();
            target.ivInWork = null;
            target.tvInWorkTime = null;
            target.ivAfterWork = null;
            target.tvOutWorkTime = null;
            target.tvCheck = null;
            target.tvDay = null;
            target.tvTime = null;
            // The listeners are removed so the views no longer call into the fragment after
            // unbinding.
            this.viewCheckMainSignText.setOnClickListener(null);
            this.viewCheckMainSignText = null;
            this.viewCheckMainRecord.setOnClickListener(null);
            this.viewCheckMainRecord = null;
            this.viewCheckMainRanking.setOnClickListener(null);
            this.viewCheckMainRanking = null;
        }
    }
}
