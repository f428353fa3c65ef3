package com.belvavio.apps.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.framework.R;

public abstract class ActivityCrashBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView errorImage;

  @NonNull
  public final android.widget.TextView moreInfo;

  @NonNull
  public final android.widget.TextView restart;

  protected ActivityCrashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView errorImage,
      android.widget.TextView moreInfo,
      android.widget.TextView restart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorImage = errorImage;
    this.moreInfo = moreInfo;
    this.restart = restart;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCrashBinding>inflateInternal(inflater, R.layout.activity_crash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCrashBinding>inflateInternal(inflater, R.layout.activity_crash, null, false, component);
  }

  public static ActivityCrashBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCrashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCrashBinding)bind(component, view, R.layout.activity_crash);
  }
}
