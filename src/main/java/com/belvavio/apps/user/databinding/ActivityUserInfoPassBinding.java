/*
 * Holds the title bar and three password fields of the activity_user_info_pass layout and provides
 * inflate and bind factories for it. The shorter overloads add DataBindingUtil's default component
 * and forward to the component-taking ones, which inflate or bind the layout by id.
 * ActivityUserInfoPassBindingImpl supplies the view instances to the constructor.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.framework.view.TitleBar;
import com.belvavio.apps.user.R;

public abstract class ActivityUserInfoPassBinding extends ViewDataBinding {
    @NonNull
    public final EditText etNewPass1;

    @NonNull
    public final EditText etNewPass2;

    @NonNull
    public final EditText etOldPass;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Views arrive in a fixed order: etNewPass1, etNewPass2, etOldPass, then titleBar. The three
     * EditText parameters share a type, so swapping them would still compile but would silently
     * bind the wrong field.
     */
    protected ActivityUserInfoPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          EditText etNewPass1, EditText etNewPass2, EditText etOldPass,
                                          TitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etNewPass1 = etNewPass1;
        this.etNewPass2 = etNewPass2;
        this.etOldPass = etOldPass;
        this.titleBar = titleBar;
    }

    /**
     * Uses the default component, where root supplies layout params and becomes the parent only
     * when attachToRoot is true.
     */
    @NonNull
    public static ActivityUserInfoPassBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ActivityUserInfoPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already contains this layout's tree.
     */
    @NonNull
    public static ActivityUserInfoPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserInfoPassBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // This is the shared end point of the inflate overloads, fixed to
        // R.layout.activity_user_info_pass.
        return ViewDataBinding.<ActivityUserInfoPassBinding>inflateInternal(inflater, R.layout.activity_user_info_pass, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserInfoPassBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return ViewDataBinding.<ActivityUserInfoPassBinding>inflateInternal(inflater, R.layout.activity_user_info_pass, null, false, component);
    }

    /**
     * The binding is looked up by R.layout.activity_user_info_pass, so the cast depends on the
     * view having been inflated from that layout.
     */
    @Deprecated
    public static ActivityUserInfoPassBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserInfoPassBinding)bind(component, view, R.layout.activity_user_info_pass);
    }
}
