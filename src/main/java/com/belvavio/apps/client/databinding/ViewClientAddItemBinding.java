package com.belvavio.apps.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.client.R;

public final class ViewClientAddItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.EditText teEdit;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tlInput;

  @NonNull
  public final android.widget.TextView tvRequired;

  @NonNull
  public final android.widget.TextView tvTitle;

  private ViewClientAddItemBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clMain,
      @NonNull android.widget.ImageView ivArrow,
      @NonNull android.widget.EditText teEdit,
      @NonNull com.google.android.material.textfield.TextInputLayout tlInput,
      @NonNull android.widget.TextView tvRequired,
      @NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivArrow = ivArrow;
    this.teEdit = teEdit;
    this.tlInput = tlInput;
    this.tvRequired = tvRequired;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClientAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClientAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_client_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClientAddItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_main;
      androidx.constraintlayout.widget.ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      android.widget.ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.te_edit;
      android.widget.EditText teEdit = ViewBindings.findChildViewById(rootView, id);
      if (teEdit == null) {
        break missingId;
      }

      id = R.id.tl_input;
      com.google.android.material.textfield.TextInputLayout tlInput = ViewBindings.findChildViewById(rootView, id);
      if (tlInput == null) {
        break missingId;
      }

      id = R.id.tv_required;
      android.widget.TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewClientAddItemBinding((android.widget.LinearLayout) rootView, clMain, ivArrow, teEdit, tlInput, tvRequired, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
