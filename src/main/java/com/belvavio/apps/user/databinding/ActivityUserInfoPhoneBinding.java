/*
 * Holds the title bar and four text views of the activity_user_info_phone layout and exposes
 * static inflate and bind factories for it. The default-component overloads fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated component-taking versions.
 * Those versions do the actual inflating or binding against the layout id, and
 * ActivityUserInfoPhoneBindingImpl builds the instances.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.framework.view.TitleBar;
import com.belvavio.apps.user.R;

public abstract class ActivityUserInfoPhoneBinding extends ViewDataBinding {
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Views are passed by position, so the subclass must pass titleBar, tvPhone, tvText1, tvText2
     * and tvUpdate in this order. The four TextView parameters could be swapped without a compile
     * error, which is why the order matters.
     */
    protected ActivityUserInfoPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TitleBar titleBar, TextView tvPhone, TextView tvText1, TextView tvText2,
                                           TextView tvUpdate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvPhone = tvPhone;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvUpdate = tvUpdate;
    }

    /**
     * Delegates with the default component, and attachToRoot decides whether root becomes the
     * parent or only supplies layout params.
     */
    @NonNull
    public static ActivityUserInfoPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent: root is null and attaching is off.
     */
    @NonNull
    public static ActivityUserInfoPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this for a view whose subtree was already inflated from this layout.
     */
    @NonNull
    public static ActivityUserInfoPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserInfoPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // Every inflate overload reaches this call with R.layout.activity_user_info_phone.
        return ViewDataBinding.<ActivityUserInfoPhoneBinding>inflateInternal(inflater, R.layout.activity_user_info_phone, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserInfoPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        return ViewDataBinding.<ActivityUserInfoPhoneBinding>inflateInternal(inflater, R.layout.activity_user_info_phone, null, false, component);
    }

    /**
     * The binding is looked up by R.layout.activity_user_info_phone, so the view passed in must
     * come from that layout.
     */
    @Deprecated
    public static ActivityUserInfoPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserInfoPhoneBinding)bind(component, view, R.layout.activity_user_info_phone);
    }
}
