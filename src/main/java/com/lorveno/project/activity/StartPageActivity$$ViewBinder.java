/*
 * Binds the start page's image and countdown views into the activity's fields, and clears them
 * again on unbind. bind returns an InnerUnbinder whose constructor does both lookups at once.
 * unbind nulls both fields and its own target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.lorveno.project.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.CountDownProgressView;

/**
 * StartPageActivity
 */
public class StartPageActivity$$ViewBinder<T extends StartPageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends StartPageActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            // The quoted text names the field in the error that ButterKnife raises when the id is
            // absent or the view has a different type.
            target.startPageImg = finder.findRequiredViewAsType(source, R.id.start_page_img,
                    "field 'startPageImg'", ImageView.class);
            target.startPageSkip = finder.findRequiredViewAsType(source, R.id.start_page_skip,
                    "field 'startPageSkip'", CountDownProgressView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.startPageImg = null;
            target.startPageSkip = null;

            // Clearing target is what makes a repeated unbind hit the check above.
            this.target = null;
        }
    }
}
