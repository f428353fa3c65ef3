/*
 * Butter Knife binder for StartPageActivity. bind finds the image and the countdown view by id and
 * stores them in the activity's fields; the returned unbinder sets both fields to null.
 */
package com.lorveno.project.ui.login;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.CountDownProgressView;

public class StartPageActivity$$ViewBinder<T extends StartPageActivity> implements ViewBinder<T> {

    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        return new BoundViewsUnbinder<T>(target, finder, source);
    }

    protected static class BoundViewsUnbinder<T extends StartPageActivity> implements Unbinder {
        protected T target;

        protected BoundViewsUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Required lookups: a layout missing either id fails at bind, naming the field in the
            // error.
            target.startPageImg = finder.findRequiredViewAsType(source, R.id.start_page_img, "field 'startPageImg'", ImageView.class);
            target.startPageSkip = finder.findRequiredViewAsType(source, R.id.start_page_skip, "field 'startPageSkip'", CountDownProgressView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // target is nulled at the end, so a second unbind throws instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.startPageImg = null;
            target.startPageSkip = null;

            this.target = null;
        }
    }
}
