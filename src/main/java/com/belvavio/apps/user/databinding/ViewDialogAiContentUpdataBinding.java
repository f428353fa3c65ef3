/*
 * Gives typed access to the teEdit and tvTitle views of the view_dialog_ai_content_updata layout
 * on top of the data binding base class. Each inflate or bind overload either supplies
 * DataBindingUtil's default component or takes one explicitly. All of them end in the base class,
 * which creates the binding for this layout id and fills the two final fields through the
 * protected constructor.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public abstract class ViewDialogAiContentUpdataBinding extends ViewDataBinding {
  @NonNull
  public final EditText teEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks; it goes straight to the
   * base constructor with the component and root.
   */
  protected ViewDialogAiContentUpdataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText teEdit, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teEdit = teEdit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewDialogAiContentUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so behaviour matches the deprecated overload called with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogAiContentUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so when attachToRoot is true the new
    // tree is added to root during inflation.
    return ViewDataBinding.<ViewDialogAiContentUpdataBinding>inflateInternal(inflater, R.layout.view_dialog_ai_content_updata, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDialogAiContentUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogAiContentUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the root gets no layout parameters from a container.
    return ViewDataBinding.<ViewDialogAiContentUpdataBinding>inflateInternal(inflater, R.layout.view_dialog_ai_content_updata, null, false, component);
  }

  public static ViewDialogAiContentUpdataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDialogAiContentUpdataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for the layout id, hence the cast to this type.
    return (ViewDialogAiContentUpdataBinding)bind(component, view, R.layout.view_dialog_ai_content_updata);
  }
}
