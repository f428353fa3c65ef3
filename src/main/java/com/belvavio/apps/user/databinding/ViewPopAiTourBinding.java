package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public abstract class ViewPopAiTourBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnNext;

  @NonNull
  public final android.widget.Button btnSkip;

  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final android.widget.LinearLayout llMain;

  @NonNull
  public final android.widget.LinearLayout llText;

  @NonNull
  public final android.widget.TextView tvNote;

  @NonNull
  public final android.widget.TextView tvTitle;

  protected ViewPopAiTourBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNext,
      android.widget.Button btnSkip,
      android.widget.ImageView ivArrow,
      android.widget.LinearLayout llMain,
      android.widget.LinearLayout llText,
      android.widget.TextView tvNote,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.ivArrow = ivArrow;
    this.llMain = llMain;
    this.llText = llText;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewPopAiTourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPopAiTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPopAiTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPopAiTourBinding>inflateInternal(inflater, R.layout.view_pop_ai_tour, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPopAiTourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPopAiTourBinding>inflateInternal(inflater, R.layout.view_pop_ai_tour, null, false, component);
  }

  public static ViewPopAiTourBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPopAiTourBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewPopAiTourBinding)bind(component, view, R.layout.view_pop_ai_tour);
  }
}
