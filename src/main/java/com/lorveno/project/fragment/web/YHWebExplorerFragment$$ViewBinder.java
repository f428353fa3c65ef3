/*
 * Binds the web explorer fragment's two views on top of the base fragment binder. The constructor
 * looks up the web view container and the progress bar by id and assigns them to the target's
 * fields. A required lookup fails if either view is absent or of another type. unbind runs the
 * base unbind first and then clears both fields.
 */
package com.lorveno.project.fragment.web;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.webview.RUIWebViewContainer;

public class YHWebExplorerFragment$$ViewBinder<T extends YHWebExplorerFragment> extends BasicFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends YHWebExplorerFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.mWebViewContainer = finder.findRequiredViewAsType(source, R.id.webview_container, "field 'mWebViewContainer'", RUIWebViewContainer.class);
            target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            super.unbind();
            target.mWebViewContainer = null;
            target.mProgressBar = null;
        }
    }
}
