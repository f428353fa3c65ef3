package com.belvavio.apps.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.call.R;

public final class ViewBatchSmsDetailItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvReason;

  @NonNull
  public final android.widget.TextView tvReasonT;

  @NonNull
  public final android.widget.TextView tvReceiver;

  @NonNull
  public final android.widget.TextView tvTime;

  private ViewBatchSmsDetailItemBinding(@NonNull android.widget.LinearLayout rootView,
      @NonNull android.widget.TextView tvContent,
      @NonNull android.widget.TextView tvReason,
      @NonNull android.widget.TextView tvReasonT,
      @NonNull android.widget.TextView tvReceiver,
      @NonNull android.widget.TextView tvTime) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvReason = tvReason;
    this.tvReasonT = tvReasonT;
    this.tvReceiver = tvReceiver;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatchSmsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatchSmsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_batch_sms_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatchSmsDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      android.widget.TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_reason_t;
      android.widget.TextView tvReasonT = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonT == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      android.widget.TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tv_time;
      android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ViewBatchSmsDetailItemBinding((android.widget.LinearLayout) rootView, tvContent, tvReason, tvReasonT, tvReceiver, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
