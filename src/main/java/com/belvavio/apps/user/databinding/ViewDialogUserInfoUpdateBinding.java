/*
 * Gives typed access to the four views of the view_dialog_user_info_update layout: an EditText,
 * its surrounding ConstraintLayout and two TextViews. It is built on the data binding base class.
 * Inflate and bind overloads without a component argument delegate to the deprecated ones with
 * DataBindingUtil's default component. Those in turn call the base class with this layout id, and
 * the base class creates the binding and fills the final fields through the protected constructor.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public abstract class ViewDialogUserInfoUpdateBinding extends ViewDataBinding {
  @NonNull
  public final EditText teEdit;

  @NonNull
  public final ConstraintLayout tlInput;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in the order declared here, not the layout order, so a subclass must pass
   * each view in its matching position; _localFieldCount goes to the base unchanged.
   */
  protected ViewDialogUserInfoUpdateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText teEdit, ConstraintLayout tlInput, TextView tvSize,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teEdit = teEdit;
    this.tlInput = tlInput;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewDialogUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, and root also supplies layout
    // parameters.
    return ViewDataBinding.<ViewDialogUserInfoUpdateBinding>inflateInternal(inflater, R.layout.view_dialog_user_info_update, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDialogUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDialogUserInfoUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without parent or attachment, so the root gets no container layout parameters.
    return ViewDataBinding.<ViewDialogUserInfoUpdateBinding>inflateInternal(inflater, R.layout.view_dialog_user_info_update, null, false, component);
  }

  public static ViewDialogUserInfoUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDialogUserInfoUpdateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind yields a general binding for this layout id, which is cast to this type.
    return (ViewDialogUserInfoUpdateBinding)bind(component, view, R.layout.view_dialog_user_info_update);
  }
}
