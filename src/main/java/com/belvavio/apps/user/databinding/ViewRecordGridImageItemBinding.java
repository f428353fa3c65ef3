/*
 * Gives typed access to the views of the record grid image item layout. Its root is a SquareLayout
 * with three required children. Both inflate overloads end in bind. bind looks up del, image and
 * type under the root and builds a binding only when all three are found.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.framework.weights.SquareLayout;
import com.belvavio.apps.user.R;

public final class ViewRecordGridImageItemBinding implements ViewBinding {
    @NonNull
    private final SquareLayout rootView;
    @NonNull
    public final ImageView del;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView type;

    private ViewRecordGridImageItemBinding(
            @NonNull SquareLayout rootView, @NonNull ImageView del,
            @NonNull ImageView image, @NonNull TextView type) {
        this.rootView = rootView;
        this.del = del;
        this.image = image;
        this.type = type;
    }

    @Override
    @NonNull
    public SquareLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecordGridImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // XML layout attributes stay unapplied until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecordGridImageItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Passing parent while attach is false lets the inflater build layout params suited to
        // parent without adding the view. The add happens below, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_record_grid_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecordGridImageItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.del;
            ImageView del = ViewBindings.findChildViewById(rootView, id);
            if (del == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // The root must be a SquareLayout, or this cast throws ClassCastException after all
            // three lookups have succeeded.
            return new ViewRecordGridImageItemBinding((SquareLayout) rootView, del, image, type);
        }
        // id still holds the lookup that failed, so the message names it. For example, a layout
        // that has del and image but no type reaches here naming R.id.type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
