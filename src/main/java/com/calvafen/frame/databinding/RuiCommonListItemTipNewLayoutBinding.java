/*
 * Wraps the rui_common_list_item_tip_new layout, whose whole content is one ImageView root with no
 * child views. inflate creates it detached and optionally adds it to parent; bind only checks for
 * null and casts.
 */
package com.calvafen.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvafen.frame.R;

public final class RuiCommonListItemTipNewLayoutBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    private RuiCommonListItemTipNewLayoutBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static RuiCommonListItemTipNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RuiCommonListItemTipNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the ImageView itself, which bind casts; attaching is
        // left to addView.
        View root = inflater.inflate(R.layout.rui_common_list_item_tip_new_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RuiCommonListItemTipNewLayoutBinding bind(@NonNull View rootView) {
        // This null check is bind's only explicit failure, because there are no child IDs to look
        // up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not an ImageView throws ClassCastException here.
        return new RuiCommonListItemTipNewLayoutBinding((ImageView) rootView);
    }
}
