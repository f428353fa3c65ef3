/*
 * Gives typed access to a ConstraintLayout item layout with an accessory frame, a spacer, a title
 * image, a container and two labels. Both inflate overloads end in bind. bind reuses the root as
 * clMain and looks up the other six views by ID, building a binding only if all are found.
 * Otherwise it throws with the name of the first missing ID. Callers reach the same root view
 * through both getRoot and clMain.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.user.R;

/**
 * 个人设置列表item
 */
public final class ViewUserInfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clMain;
    @NonNull
    public final FrameLayout flAccessory;
    /**
     * A Space takes room in the layout but draws nothing, so this field mostly matters for its
     * size or visibility.
     */
    @NonNull
    public final Space itemSpace;
    /**
     * Declared as AppCompatImageView, so the element with this ID must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivTitle;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the only way to get an instance is through bind, after every view has been
     * found.
     */
    private ViewUserInfoItemBinding(
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clMain,
            @NonNull FrameLayout flAccessory, @NonNull Space itemSpace,
            @NonNull AppCompatImageView ivTitle, @NonNull LinearLayout llContainer,
            @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clMain = clMain;
        this.flAccessory = flAccessory;
        this.itemSpace = itemSpace;
        this.ivTitle = ivTitle;
        this.llContainer = llContainer;
        this.tvDetail = tvDetail;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, leaving the caller to add getRoot to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserInfoItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // parent supplies layout params only. When attachToParent is true the view is added in the
        // next step, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.view_user_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserInfoItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // clMain is not searched for: it is the root cast, so it and getRoot are the same
            // object. A root of another type fails this cast before any lookup.
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            id = R.id.fl_accessory;
            FrameLayout flAccessory = ViewBindings.findChildViewById(rootView, id);
            if (flAccessory == null) {
                break missingId;
            }

            id = R.id.item_space;
            Space itemSpace = ViewBindings.findChildViewById(rootView, id);
            if (itemSpace == null) {
                break missingId;
            }

            id = R.id.iv_title;
            AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view, so no field of the binding is
            // null.
            return new ViewUserInfoItemBinding((ConstraintLayout) rootView, clMain, flAccessory,
                    itemSpace, ivTitle, llContainer, tvDetail, tvTitle);
        }
        // id holds the lookup that failed. For example, a layout missing tv_detail reaches here
        // after fl_accessory through ll_container were found, and the message names tv_detail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
