/*
 * Binds the fragment's header, list, top bar and title views, plus a click handler on the header
 * back view, and later clears those bindings. bind only creates an InnerUnbinder. Its constructor
 * looks up each required view by id in the source and writes it into the matching fragment field.
 * It then attaches a debouncing listener that forwards clicks to the fragment's onClick. The
 * unbinder holds the fragment and the back view until unbind nulls them, so unbind can succeed
 * only once.
 */
package com.lorveno.project.fragment.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIAppBarLayout;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.RUITopBar;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class CenterFragment$$ViewBinder<T extends CenterFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder is the only handle that can later clear these bindings, so the
        // caller must keep it.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CenterFragment>
            implements Unbinder {
        protected T fragment;
        private View backView;

        /**
         * findRequiredViewAsType fails when an id is absent from the source or the view has
         * another type. The quoted string names the field in that error.
         */
        protected InnerUnbinder(final T fragment, final Finder finder, Object source) {
            this.fragment = fragment;
            fragment.mRuiAppBarLayout = finder.findRequiredViewAsType(source, R.id.contacts_details_bar_layout, "field 'mRuiAppBarLayout'", RUIAppBarLayout.class);
            fragment.tabCenterHeadImgView = finder.findRequiredViewAsType(source, R.id.tab_center_head_icon, "field 'tabCenterHeadImgView'", RUIRadiusImageView2.class);
            fragment.mGroupListView = finder.findRequiredViewAsType(source, R.id.tab_center_group, "field 'mGroupListView'", RUIGroupListView.class);
            fragment.titleName = finder.findRequiredViewAsType(source, R.id.tab_center_head_name, "field 'titleName'", TextView.class);
            fragment.titleAcount = finder.findRequiredViewAsType(source, R.id.tab_center_head_account, "field 'titleAcount'", TextView.class);
            fragment.topbar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RUITopBar.class);
            // The back view is kept in a field so unbind can detach its listener later.
            backView = finder.findRequiredView(source, R.id.tab_center_head_back, "method 'onClick'");
            // The debouncing listener drops taps that arrive too close together, so a double tap
            // on the header cannot open the user info screen twice.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    fragment.onClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            // A null fragment means unbind has already run, so a second call throws instead of
            // touching released views.
            T fragment = this.fragment;
            if (fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            fragment.mRuiAppBarLayout = null;
            fragment.tabCenterHeadImgView = null;
            fragment.mGroupListView = null;
            fragment.titleName = null;
            fragment.titleAcount = null;
            fragment.topbar = null;

            // The listener is detached before the reference is dropped, so the view can no longer
            // call into a fragment that is going away.
            backView.setOnClickListener(null);
            backView = null;
            // This is cleared last because it is the marker checked at the top of unbind.
            this.fragment = null;
        }
    }
}
