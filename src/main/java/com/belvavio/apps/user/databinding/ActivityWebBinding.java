/*
 * Holds the root constraint layout, title bar and web view of the activity_web layout and offers
 * inflate and bind factories for it. Overloads without a component add DataBindingUtil's default
 * and forward to the component-taking versions, which inflate or bind by layout id.
 * ActivityWebBindingImpl creates the instances.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.framework.base.BaseWebView;
import com.belvavio.apps.framework.view.TitleBar;
import com.belvavio.apps.user.R;

public abstract class ActivityWebBinding extends ViewDataBinding {
    /**
     * baseMain is the layout's root view, filled from slot 0 in ActivityWebBindingImpl, so callers
     * can reach it as a typed ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout baseMain;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final BaseWebView webView;

    /**
     * Views come by position in the order baseMain, titleBar, webView, and the subclass must match
     * that order.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ConstraintLayout baseMain, TitleBar titleBar, BaseWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseMain = baseMain;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    /**
     * Uses the default component, where root supplies layout params and becomes the parent only
     * when attachToRoot is true.
     */
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view tree built from activity_web.
     */
    @NonNull
    public static ActivityWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        // This is the common end of the inflate overloads, bound to R.layout.activity_web.
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable Object component) {
        return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
    }

    /**
     * The binding is looked up by R.layout.activity_web and cast to this type.
     */
    @Deprecated
    public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
    }
}
