/*
 * Binds the fragment's emptyTv field to the tv_check_wifi view, on top of the bindings done by the
 * base fragment binder, and clears it again on unbind. bind only creates the unbinder; the lookup
 * itself runs in that unbinder's constructor. The field is package-private in the fragment so this
 * class can assign it.
 */
package com.lorveno.project.ui.checking.map;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.DrawableCenterTextView;

public class CheckingMapFragment$$ViewBinder<T extends CheckingMapFragment> extends BaseFragment$$ViewBinder<T> {

    protected static class CheckingMapViewBinderImpl<T extends CheckingMapFragment> extends FragmentUnbinder<T> {
        protected CheckingMapViewBinderImpl(T target, Finder finder, Object source) {
            super(target, finder, source);

            // Being a required lookup, ButterKnife fails here if the layout lacks this view,
            // rather than leaving the field null.
            target.emptyTv = finder.findRequiredViewAsType(source, R.id.tv_check_wifi, "field 'emptyTv'", DrawableCenterTextView.class);
        }

        @Override
        public void unbind() {
            // Reading the target into a local first keeps it usable for the reset below, even if
            // the base unbind clears this.target.
            T target = this.target;
            super.unbind();
            target.emptyTv = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new CheckingMapViewBinderImpl<>(target, finder, source);
    }
}
