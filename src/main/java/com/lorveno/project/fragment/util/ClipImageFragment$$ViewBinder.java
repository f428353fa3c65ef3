package com.lorveno.project.fragment.util;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.clippic.ClipImageView;
import com.belvavio.apps.user.widgets.clippic.ClipView;

public class ClipImageFragment$$ViewBinder<T extends ClipImageFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ClipImageFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // Both lookups throw when a view is absent or not of the named type, so the bound layout
            // needs both.
            target.clippicImage = finder.findRequiredViewAsType(source, R.id.clippic_image, "field 'clippicImage'", ClipImageView.class);
            target.clippicView = finder.findRequiredViewAsType(source, R.id.clippic_view, "field 'clippicView'", ClipView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The base unbind clears target, so any repeat unbind fails there instead of clearing
            // twice.
            super.unbind();

            target.clippicImage = null;
            target.clippicView = null;
        }
    }
}
