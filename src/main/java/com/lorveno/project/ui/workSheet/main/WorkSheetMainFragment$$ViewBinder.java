/*
 * Wires the nine category rows of WorkSheetMainFragment. For each row, the binding finds the
 * required view by id, casts it to SettingItem, stores it in the matching fragment field and keeps
 * its own reference. It then sets a debouncing click listener that forwards to the fragment's
 * onItemClick. Unbind reverses this: the base binding runs, the fragment fields are cleared, and
 * each kept view loses its listener and is dropped. ButterKnife's required-view lookup throws when
 * an id is missing from the layout or the view has the wrong type, and the description string
 * names the field.
 */
package com.lorveno.project.ui.workSheet.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.SettingItem;

public class WorkSheetMainFragment$$ViewBinder<T extends WorkSheetMainFragment> extends BaseFragment$$ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T fragment, Object source) {
        return new WorkSheetMainFragmentBinding<>(fragment, finder, source);
    }

    protected static class WorkSheetMainFragmentBinding<T extends WorkSheetMainFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        /**
         * Kept only so unbind can remove each row's click listener; there is one per row, in the
         * same order as the fragment fields.
         */
        private View allView;
        private View tbcView;
        private View createdView;
        private View inchargeView;
        private View helpedView;
        private View followView;
        private View timeoutView;
        private View unassignedView;
        private View crashView;

        protected WorkSheetMainFragmentBinding(T fragment, Finder finder, Object source) {
            super(fragment, finder, source);

            // The local variable shadows the field of the same name, so the explicit this.allView
            // assignment is what unbind later relies on; without it, unbind would dereference
            // null.
            View allView = finder.findRequiredView(source, R.id.worksheet_main_all, "field 'worksheetMainAll' and method 'onItemClick'");
            fragment.worksheetMainAll = (SettingItem) finder.castView(allView, R.id.worksheet_main_all, "field 'worksheetMainAll'");
            this.allView = allView;
            // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
            // has run its re-enable step, so a quick double tap opens only one list screen.
            allView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    fragment.onItemClick(v);
                }
            });
            // The tbc row; onItemClick sends type "tobeconfirm" for it.
            View viewView = finder.findRequiredView(source, R.id.worksheet_main_tbc, "field 'worksheetMainTbc' and method 'onItemClick'");
            fragment.worksheetMainTbc = (SettingItem) finder.castView(viewView, R.id.worksheet_main_tbc, "field 'worksheetMainTbc'");
            // The tbc view is held in a local named viewView, so the copy into tbcView is done by
            // position, not by a matching name.
            this.tbcView = viewView;
            viewView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    fragment.onItemClick(v);
                }
            });
            // The created row; onItemClick maps it to type "icreated".
            View createdView = finder.findRequiredView(source, R.id.worksheet_main_created, "field 'worksheetMainCreated' and method 'onItemClick'");
            fragment.worksheetMainCreated = (SettingItem) finder.castView(createdView, R.id.worksheet_main_created, "field 'worksheetMainCreated'");
            this.createdView = createdView;
            createdView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    fragment.onItemClick(v);
                }
            });
            // The incharge row maps to type "iresponsible".
            View inchargeView = finder.findRequiredView(source, R.id.worksheet_main_incharge, "field 'worksheetMainIncharge' and method 'onItemClick'");
            fragment.worksheetMainIncharge = (SettingItem) finder.castView(inchargeView, R.id.worksheet_main_incharge, "field 'worksheetMainIncharge'");
            this.inchargeView = inchargeView;
            inchargeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    fragment.onItemClick(v);
                }
            });
            // The helped row maps to type "ihelp".
            View helpedView = finder.findRequiredView(source, R.id.worksheet_main_helped, "field 'worksheetMainHelped' and method 'onItemClick'");
            fragment.worksheetMainHelped = (SettingItem) finder.castView(helpedView, R.id.worksheet_main_helped, "field 'worksheetMainHelped'");
            this.helpedView = helpedView;
            helpedView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    fragment.onItemClick(v);
                }
            });
            // The follow row maps to type "icare".
            View followView = finder.findRequiredView(source, R.id.worksheet_main_follow, "field 'worksheetMainFollow' and method 'onItemClick'");
            fragment.worksheetMainFollow = (SettingItem) finder.castView(followView, R.id.worksheet_main_follow, "field 'worksheetMainFollow'");
            this.followView = followView;
            followView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    fragment.onItemClick(v);
                }
            });
            // The timeout row maps to type "overtime".
            View timeoutView = finder.findRequiredView(source, R.id.worksheet_main_timeout, "field 'worksheetMainTimeout' and method 'onItemClick'");
            fragment.worksheetMainTimeout = (SettingItem) finder.castView(timeoutView, R.id.worksheet_main_timeout, "field 'worksheetMainTimeout'");
            this.timeoutView = timeoutView;
            timeoutView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    fragment.onItemClick(v);
                }
            });
            // The unassigned row maps to type "unassigned".
            View unassignedView = finder.findRequiredView(source, R.id.worksheet_main_unassigned, "field 'worksheetMainUnassigned' and method 'onItemClick'");
            fragment.worksheetMainUnassigned = (SettingItem) finder.castView(unassignedView, R.id.worksheet_main_unassigned, "field 'worksheetMainUnassigned'");
            this.unassignedView = unassignedView;
            unassignedView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    fragment.onItemClick(v);
                }
            });
            // The crash row maps to type "abnormal". Every listener here calls the same
            // onItemClick, which tells the rows apart by view id.
            View crashView = finder.findRequiredView(source, R.id.worksheet_main_crash, "field 'worksheetMainCrash' and method 'onItemClick'");
            fragment.worksheetMainCrash = (SettingItem) finder.castView(crashView, R.id.worksheet_main_crash, "field 'worksheetMainCrash'");
            this.crashView = crashView;
            crashView.setOnClickListener(new DebouncingOnClickListener() {
                @Override public void doClick(View v) {
                    fragment.onItemClick(v);
                }
            });
        }

        @Override public void unbind() {
            // The target is copied to a local first. The fragment fields are then set to null so
            // the fragment holds no views after its layout is released.
            T target = this.target;

            super.unbind();

            target.worksheetMainAll = null;
            target.worksheetMainTbc = null;
            target.worksheetMainCreated = null;
            target.worksheetMainIncharge = null;
            target.worksheetMainHelped = null;
            target.worksheetMainFollow = null;
            target.worksheetMainTimeout = null;
            target.worksheetMainUnassigned = null;
            target.worksheetMainCrash = null;

            // Removing the listeners drops their references to the fragment, so no click reaches
            // onItemClick after unbind. Each kept view is non-null here because every lookup in
            // the constructor is a required one.
            allView.setOnClickListener(null);
            allView = null;
            tbcView.setOnClickListener(null);
            tbcView = null;
            createdView.setOnClickListener(null);
            createdView = null;
            inchargeView.setOnClickListener(null);
            inchargeView = null;
            helpedView.setOnClickListener(null);
            helpedView = null;
            followView.setOnClickListener(null);
            followView = null;
            timeoutView.setOnClickListener(null);
            timeoutView = null;
            unassignedView.setOnClickListener(null);
            unassignedView = null;
            crashView.setOnClickListener(null);
            crashView = null;
        }
    }
}
