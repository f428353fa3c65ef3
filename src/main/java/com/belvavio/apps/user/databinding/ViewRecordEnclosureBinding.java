package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public abstract class ViewRecordEnclosureBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clMain;

  @NonNull
  public final android.widget.ImageView ivDel;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivType;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.RelativeLayout rlLayout;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvSize;

  @NonNull
  public final android.widget.TextView tvText;

  protected ViewRecordEnclosureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clMain,
      android.widget.ImageView ivDel,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivType,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.RelativeLayout rlLayout,
      android.widget.TextView tvName,
      android.widget.TextView tvSize,
      android.widget.TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.ivDel = ivDel;
    this.ivIcon = ivIcon;
    this.ivType = ivType;
    this.recyclerView = recyclerView;
    this.rlLayout = rlLayout;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvText = tvText;
  }

  @NonNull
  public static ViewRecordEnclosureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRecordEnclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewRecordEnclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRecordEnclosureBinding>inflateInternal(inflater, R.layout.view_record_enclosure, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewRecordEnclosureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRecordEnclosureBinding>inflateInternal(inflater, R.layout.view_record_enclosure, null, false, component);
  }

  public static ViewRecordEnclosureBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRecordEnclosureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewRecordEnclosureBinding)bind(component, view, R.layout.view_record_enclosure);
  }
}
