/*
 * Finds the six child views of the view_ai_analysis_details_item layout and keeps them together
 * with the root ConstraintLayout. The six are two avatar images, two text views and two relative
 * layouts. inflate builds the tree from the layout and hands it to bind, which looks up each view
 * by id. bind either returns a binding holding all of them or throws an error naming the first id
 * it could not find.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.belvavio.apps.user.R;

public final class ViewAiAnalysisDetailsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RUIRadiusImageView2 ivLeftAvatar;

    @NonNull
    public final TextView ivLeftContent;

    @NonNull
    public final RUIRadiusImageView2 ivRightAvatar;

    @NonNull
    public final TextView ivRightContent;

    @NonNull
    public final RelativeLayout llLeft;

    @NonNull
    public final RelativeLayout llRight;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every view for null.
     */
    private ViewAiAnalysisDetailsItemBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RUIRadiusImageView2 ivLeftAvatar,
                                             @NonNull TextView ivLeftContent,
                                             @NonNull RUIRadiusImageView2 ivRightAvatar,
                                             @NonNull TextView ivRightContent,
                                             @NonNull RelativeLayout llLeft,
                                             @NonNull RelativeLayout llRight) {
        this.rootView = rootView;
        this.ivLeftAvatar = ivLeftAvatar;
        this.ivLeftContent = ivLeftContent;
        this.ivRightAvatar = ivRightAvatar;
        this.ivRightContent = ivRightContent;
        this.llLeft = llLeft;
        this.llRight = llRight;
    }

    /**
     * Returns the root that was passed to bind, cast to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAiAnalysisDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiAnalysisDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the returned View is the layout's own root
        // rather than parent; attaching happens separately below.
        View root = inflater.inflate(R.layout.view_ai_analysis_details_item, parent, false);

        // parent must be non-null when attachToParent is true, because with a null parent this
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ViewAiAnalysisDetailsItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when a lookup fails it still holds the id that was
        // missing.
        int id;
        // Any missing view breaks out of this block to the error path, and reaching the return
        // means all six views were found.
        missingId: {
            id = R.id.iv_left_avatar;
            // findChildViewById searches the views under rootView and returns null when none has
            // the id.
            RUIRadiusImageView2 ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftAvatar == null) {
                break missingId;
            }

            id = R.id.iv_left_content;
            TextView ivLeftContent = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftContent == null) {
                break missingId;
            }

            id = R.id.iv_right_avatar;
            RUIRadiusImageView2 ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRightAvatar == null) {
                break missingId;
            }

            id = R.id.iv_right_content;
            TextView ivRightContent = ViewBindings.findChildViewById(rootView, id);
            if (ivRightContent == null) {
                break missingId;
            }

            id = R.id.ll_left;
            RelativeLayout llLeft = ViewBindings.findChildViewById(rootView, id);
            if (llLeft == null) {
                break missingId;
            }

            id = R.id.ll_right;
            RelativeLayout llRight = ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            // The cast assumes rootView is a ConstraintLayout, and any other root throws
            // ClassCastException here.
            return new ViewAiAnalysisDetailsItemBinding((ConstraintLayout) rootView, ivLeftAvatar,
                    ivLeftContent, ivRightAvatar, ivRightContent, llLeft, llRight);
        }
        // getResourceName turns the numeric id into its resource name, so the exception message
        // shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
