/*
 * Wires an AIImportFragment to the views of its inflated layout by resource id and routes taps on
 * four of them to the fragment's onViewClicked. The base binder runs first for inherited fields.
 * Each required view is then looked up, cast and stored in the matching fragment field, and the
 * clickable ones are also kept in this binder. unbind reverses the work: it nulls every field it
 * set and detaches the four click listeners, so it relies on the constructor having completed.
 */
package com.lorveno.project.fragment.other.ai;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

/**
 * bind creates a new InnerUnbinder on every call, and the returned object is the only handle for
 * releasing the views it bound.
 */
public class AIImportFragment$$ViewBinder<T extends AIImportFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AIImportFragment$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AIImportFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * The template, client, timing and submit views are held here only so unbind can remove
         * their click listeners, because the target's own fields are already nulled by then.
         */
        private View templateView;
        private View clientView;
        private View timingView;
        private View submitView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The base binder runs first so inherited fields are bound before this class's own;
            // unbind also calls the base version before clearing anything here.
            super(target, finder, source);

            // findRequiredView fails with the quoted description if the layout lacks the id, so
            // every id listed in this constructor must exist in the fragment's layout.
            target.aiImportName = finder.findRequiredViewAsType(source, R.id.ai_import_name, "field 'aiImportName'", GlobalEditInfo.class);
            // For a clickable view, the plain View is fetched once, cast for the field, and then
            // reused as both the listener host and the stored reference.
            View view = finder.findRequiredView(source, R.id.ai_import_template, "field 'aiImportTemplate' and method 'onViewClicked'");
            target.aiImportTemplate = finder.castView(view, R.id.ai_import_template, "field 'aiImportTemplate'");
            this.templateView = view;
            // DebouncingOnClickListener ignores further taps until clicks are re-enabled on the
            // main looper, so a rapid double tap reaches onViewClicked once; all four handlers
            // forward there and let it switch on the view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.aiImportMatch = finder.findRequiredViewAsType(source, R.id.ai_import_match, "field 'aiImportMatch'", LinearLayout.class);
            target.aiImportEmpty = finder.findRequiredViewAsType(source, R.id.ai_import_empty, "field 'aiImportEmpty'", EmptyView.class);
            target.aiImportMain = finder.findRequiredViewAsType(source, R.id.ai_import_main, "field 'aiImportMain'", LinearLayout.class);
            target.aiImportTitle = finder.findRequiredViewAsType(source, R.id.ai_import_title, "field 'aiImportTitle'", LinearLayout.class);
            View view1 = finder.findRequiredView(source, R.id.ai_import_client, "field 'aiImportClient' and method 'onViewClicked'");
            target.aiImportClient = finder.castView(view1, R.id.ai_import_client, "field 'aiImportClient'");
            this.clientView = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.aiImportAutoGroup = finder.findRequiredViewAsType(source, R.id.ai_import_auto_group, "field 'aiImportAutoGroup'", RadioGroup.class);
            target.aiImportAutoOpen = finder.findRequiredViewAsType(source, R.id.ai_import_auto_open, "field 'aiImportAutoOpen'", RadioButton.class);
            target.aiImportAutoClose = finder.findRequiredViewAsType(source, R.id.ai_import_auto_close, "field 'aiImportAutoClose'", RadioButton.class);
            View view2 = finder.findRequiredView(source, R.id.ai_import_timing, "field 'aiImportTiming' and method 'onViewClicked'");
            target.aiImportTiming = finder.castView(view2, R.id.ai_import_timing, "field 'aiImportTiming'");
            this.timingView = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.aiImportTimingHint = finder.findRequiredViewAsType(source, R.id.ai_import_timing_hint, "field 'aiImportTimingHint'", GlobalTextView.class);
            View view3 = finder.findRequiredView(source, R.id.ai_import_submit, "field 'aiImportSubmit' and method 'onViewClicked'");
            target.aiImportSubmit = finder.castView(view3, R.id.ai_import_submit, "field 'aiImportSubmit'");
            this.submitView = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is read into a local before the base unbind runs, and the fields below
            // are cleared through that local.
            T target = (T) this.target;
            super.unbind();

            target.aiImportName = null;
            target.aiImportTemplate = null;
            target.aiImportMatch = null;
            target.aiImportEmpty = null;
            target.aiImportMain = null;
            target.aiImportTitle = null;
            target.aiImportClient = null;
            target.aiImportAutoGroup = null;
            target.aiImportAutoOpen = null;
            target.aiImportAutoClose = null;
            target.aiImportTiming = null;
            target.aiImportTimingHint = null;
            target.aiImportSubmit = null;

            // Listeners are detached as well as references dropped, so a view that outlives the
            // binding no longer calls into the fragment.
            this.templateView.setOnClickListener(null);
            this.templateView = null;
            this.clientView.setOnClickListener(null);
            this.clientView = null;
            this.timingView.setOnClickListener(null);
            this.timingView = null;
            this.submitView.setOnClickListener(null);
            this.submitView = null;
        }
    }
}
