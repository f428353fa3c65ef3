package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.call.R;

public final class ViewOnlineCallMainItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clTopTime;

  @NonNull
  public final android.widget.ProgressBar pbBar;

  @NonNull
  public final android.widget.TextView tvFrom;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvState;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvTopTime;

  private ViewOnlineCallMainItemBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clMain,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout clTopTime,
      @NonNull android.widget.ProgressBar pbBar,
      @NonNull android.widget.TextView tvFrom,
      @NonNull android.widget.TextView tvSize,
      @NonNull android.widget.TextView tvState,
      @NonNull android.widget.TextView tvTime,
      @NonNull android.widget.TextView tvTitle,
      @NonNull android.widget.TextView tvTopTime) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.clTopTime = clTopTime;
    this.pbBar = pbBar;
    this.tvFrom = tvFrom;
    this.tvSize = tvSize;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopTime = tvTopTime;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOnlineCallMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOnlineCallMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_online_call_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnlineCallMainItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_main;
      androidx.constraintlayout.widget.ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_top_time;
      androidx.constraintlayout.widget.ConstraintLayout clTopTime = ViewBindings.findChildViewById(rootView, id);
      if (clTopTime == null) {
        break missingId;
      }

      id = R.id.pb_bar;
      android.widget.ProgressBar pbBar = ViewBindings.findChildViewById(rootView, id);
      if (pbBar == null) {
        break missingId;
      }

      id = R.id.tv_from;
      android.widget.TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_size;
      android.widget.TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_state;
      android.widget.TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_time;
      android.widget.TextView tvTopTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTime == null) {
        break missingId;
      }

      return new ViewOnlineCallMainItemBinding((android.widget.LinearLayout) rootView, clMain, clTopTime, pbBar, tvFrom, tvSize, tvState, tvTime, tvTitle, tvTopTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
