/*
 * Declares the four typed view fields of the activity_clippic layout and the static factories that
 * produce them. Both inflate routes end in inflateInternal with this layout id, and bind attaches
 * to a view already inflated. The concrete implementation supplies the views through the
 * constructor, which stores them in parameter order.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavio.apps.user.R;

public abstract class ActivityClippicBinding extends ViewDataBinding {

    /**
     * Receives slot 0, which is the layout's root itself; no separate root field exists.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout baseMain;

    @NonNull
    public final com.belvavio.apps.user.widgets.clippic.ClipImageView clippicImage;

    @NonNull
    public final com.belvavio.apps.user.widgets.clippic.ClipView clippicView;

    @NonNull
    public final com.belvavio.apps.framework.view.TitleBar titleBar;

  /**
   * The implementation passes views by position, so this parameter order must match its super
   * call.
   */
  protected ActivityClippicBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout baseMain,
        com.belvavio.apps.user.widgets.clippic.ClipImageView clippicImage,
        com.belvavio.apps.user.widgets.clippic.ClipView clippicView,
        com.belvavio.apps.framework.view.TitleBar titleBar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.clippicImage = clippicImage;
    this.clippicView = clippicView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityClippicBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload with a null parent and attachToRoot false, so the caller
    // must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClippicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClippicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument inflate ends here, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityClippicBinding>inflateInternal(inflater, R.layout.activity_clippic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityClippicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityClippicBinding>inflateInternal(inflater, R.layout.activity_clippic, null, false, component);
  }

  public static ActivityClippicBinding bind(@NonNull View view) {
    // For an existing tree, with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClippicBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind finds the binding registered for R.layout.activity_clippic on the view
    // and casts it to this type.
    return (ActivityClippicBinding)bind(component, view, R.layout.activity_clippic);
  }
}
