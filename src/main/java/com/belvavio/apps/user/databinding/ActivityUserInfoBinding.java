/*
 * Holds typed references to the views of the user-info screen and offers static factories that
 * either inflate R.layout.activity_user_info or attach to a view tree that already exists. The
 * short factories fill in DataBindingUtil's default component. They then forward to the
 * component-taking overloads, which call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with this layout id. This abstract type only stores the views; ActivityUserInfoBindingImpl maps
 * the inflated tree onto them and passes them to the constructor.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvafen.frame.widget.RUIEmptyView;
import com.belvavio.apps.framework.view.TitleBar;
import com.belvavio.apps.user.R;
import com.belvavio.apps.user.ui.info.view.UserInfoItemView;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clInfo;

    @NonNull
    public final RUIEmptyView empty;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final TextView tvHint;

    /**
     * This is the first of the fourteen UserInfoItemView rows, and their order here follows the
     * constructor parameters rather than their position on screen.
     */
    @NonNull
    public final UserInfoItemView userAddress;

    @NonNull
    public final UserInfoItemView userAvatar;

    @NonNull
    public final UserInfoItemView userCompany;

    @NonNull
    public final UserInfoItemView userDepartment;

    @NonNull
    public final UserInfoItemView userEmail;

    @NonNull
    public final UserInfoItemView userFax;

    @NonNull
    public final UserInfoItemView userIndustry;

    @NonNull
    public final UserInfoItemView userMobile;

    @NonNull
    public final UserInfoItemView userName;

    @NonNull
    public final UserInfoItemView userPhone;

    @NonNull
    public final UserInfoItemView userPost;

    @NonNull
    public final UserInfoItemView userQq;

    @NonNull
    public final UserInfoItemView userWebsite;

    @NonNull
    public final UserInfoItemView userWx;

    /**
     * Views are passed by position, and the subclass supplies them in exactly this sequence.
     * Reordering two UserInfoItemView parameters would still compile but would swap the views, so
     * that userEmail could end up pointing at the phone row.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout clInfo, RUIEmptyView empty, TitleBar titleBar, TextView tvBottom,
                                      TextView tvHint, UserInfoItemView userAddress, UserInfoItemView userAvatar,
                                      UserInfoItemView userCompany, UserInfoItemView userDepartment,
                                      UserInfoItemView userEmail, UserInfoItemView userFax,
                                      UserInfoItemView userIndustry, UserInfoItemView userMobile,
                                      UserInfoItemView userName, UserInfoItemView userPhone,
                                      UserInfoItemView userPost, UserInfoItemView userQq,
                                      UserInfoItemView userWebsite, UserInfoItemView userWx) {
        // The super call has to come first because it records the binding component, the root view
        // and the count of observed local fields, which the subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.clInfo = clInfo;
        this.empty = empty;
        this.titleBar = titleBar;
        this.tvBottom = tvBottom;
        this.tvHint = tvHint;
        this.userAddress = userAddress;
        this.userAvatar = userAvatar;
        this.userCompany = userCompany;
        this.userDepartment = userDepartment;
        this.userEmail = userEmail;
        this.userFax = userFax;
        this.userIndustry = userIndustry;
        this.userMobile = userMobile;
        this.userName = userName;
        this.userPhone = userPhone;
        this.userPost = userPost;
        this.userQq = userQq;
        this.userWebsite = userWebsite;
        this.userWx = userWx;
    }

    /**
     * Inflates with the default component, and when attachToRoot is false the root only supplies
     * layout params.
     */
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the result gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already contains this layout's tree, for example one set with
     * setContentView.
     */
    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object component) {
        // Every inflate path ends here: inflateInternal inflates the layout id and returns its
        // binding, and the explicit type argument types that binding to this class.
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
    }

    /**
     * The binding is looked up by R.layout.activity_user_info and cast to this type, so the view
     * must have been inflated from that layout.
     */
    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
    }
}
