/*
 * Declares public, non-null view fields for the activity_client_import layout and the static
 * factories that produce them. Each inflate overload ends in inflateInternal with this layout id.
 * bind attaches to a view that is already inflated. Both paths return the concrete implementation,
 * whose constructor hands the views into this class's constructor in parameter order. Once that
 * constructor has set the fields, callers read them directly; nothing here changes them
 * afterwards.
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

public abstract class ActivityClientImportBinding extends ViewDataBinding {

    /**
     * cl1Main through cl4Main are the four numbered containers; the implementation fills them from
     * slots 15, 22, 26 and 30 of its bindings array.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl1Main;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl2Main;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl3Main;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl4Main;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBottom;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clTop;

    /**
     * Typed as the library's RUIEmptyView rather than a plain View, so callers can use that
     * class's own methods without a cast.
     */
    @NonNull
    public final com.calvafen.frame.widget.RUIEmptyView emptyView;

    @NonNull
    public final android.widget.ImageView iv4Top;

    /**
     * Both of these are RUILinearLayout, not android.widget.LinearLayout; they differ in type from
     * ll2Label and ll4Top below.
     */
    @NonNull
    public final com.calvafen.frame.layout.RUILinearLayout ll1DdDuLayout;

    @NonNull
    public final com.calvafen.frame.layout.RUILinearLayout ll1DdObLayout;

    @NonNull
    public final android.widget.LinearLayout ll2Label;

    @NonNull
    public final android.widget.LinearLayout ll4Top;

    @NonNull
    public final androidx.core.widget.NestedScrollView nsv;

    /**
     * rb4Download, rbBack and rbNext share the RUIRoundButton type, so only their names tell them
     * apart.
     */
    @NonNull
    public final com.calvafen.frame.widget.roundwidget.RUIRoundButton rb4Download;

    @NonNull
    public final com.calvafen.frame.widget.roundwidget.RUIRoundButton rbBack;

    @NonNull
    public final com.calvafen.frame.widget.roundwidget.RUIRoundButton rbNext;

    /**
     * rc1DdDu and rc1DdOb are separate lists; each needs its own adapter and layout manager set by
     * the caller.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rc1DdDu;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rc1DdOb;

    @NonNull
    public final com.belvavio.apps.framework.view.TitleBar titleBar;

    @NonNull
    public final android.widget.TableLayout tl3;

    @NonNull
    public final android.widget.TextView tv1DdDu;

    @NonNull
    public final android.widget.TextView tv1DdOb;

    @NonNull
    public final android.widget.TextView tv2DdTop1;

    @NonNull
    public final android.widget.TextView tv2DdTop2;

    @NonNull
    public final android.widget.TextView tv3TopNote1;

    @NonNull
    public final android.widget.TextView tv3TopNote2;

    /**
     * The tv4Result fields come in Note, S and Size sets for All, Miss, Repeat and Success; Error
     * has only a Note.
     */
    @NonNull
    public final android.widget.TextView tv4ResultAllNote;

    @NonNull
    public final android.widget.TextView tv4ResultAllS;

    @NonNull
    public final android.widget.TextView tv4ResultAllSize;

    @NonNull
    public final android.widget.TextView tv4ResultErrorNote;

    @NonNull
    public final android.widget.TextView tv4ResultMissNote;

    @NonNull
    public final android.widget.TextView tv4ResultMissS;

    @NonNull
    public final android.widget.TextView tv4ResultMissSize;

    @NonNull
    public final android.widget.TextView tv4ResultRepeatNote;

    @NonNull
    public final android.widget.TextView tv4ResultRepeatS;

    @NonNull
    public final android.widget.TextView tv4ResultRepeatSize;

    @NonNull
    public final android.widget.TextView tv4ResultSuccessNote;

    @NonNull
    public final android.widget.TextView tv4ResultSuccessS;

    @NonNull
    public final android.widget.TextView tv4ResultSuccessSize;

    @NonNull
    public final android.widget.TextView tv4Top;

    /**
     * tvTop1Img to tvTop4Img are declared as TextView even though their names end in Img.
     */
    @NonNull
    public final android.widget.TextView tvTop1Img;

    @NonNull
    public final android.widget.TextView tvTop1Text;

    @NonNull
    public final android.widget.TextView tvTop2Img;

    @NonNull
    public final android.widget.TextView tvTop2Text;

    @NonNull
    public final android.widget.TextView tvTop3Img;

    @NonNull
    public final android.widget.TextView tvTop3Text;

    @NonNull
    public final android.widget.TextView tvTop4Img;

    @NonNull
    public final android.widget.TextView tvTop4Text;

    /**
     * v12, v23 and v34 are plain View, so only View methods are available on them without a cast.
     */
    @NonNull
    public final View v12;

    @NonNull
    public final View v23;

    @NonNull
    public final View v34;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 0. The parameters
   * include a run of 28 TextView parameters, so swapping two of them in the implementation's super
   * call still compiles but puts the wrong views into the fields. Change this order and that call
   * together.
   */
  protected ActivityClientImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout cl1Main,
        androidx.constraintlayout.widget.ConstraintLayout cl2Main,
        androidx.constraintlayout.widget.ConstraintLayout cl3Main,
        androidx.constraintlayout.widget.ConstraintLayout cl4Main,
        androidx.constraintlayout.widget.ConstraintLayout clBottom,
        androidx.constraintlayout.widget.ConstraintLayout clTop,
        com.calvafen.frame.widget.RUIEmptyView emptyView,
        android.widget.ImageView iv4Top,
        com.calvafen.frame.layout.RUILinearLayout ll1DdDuLayout,
        com.calvafen.frame.layout.RUILinearLayout ll1DdObLayout,
        android.widget.LinearLayout ll2Label,
        android.widget.LinearLayout ll4Top,
        androidx.core.widget.NestedScrollView nsv,
        com.calvafen.frame.widget.roundwidget.RUIRoundButton rb4Download,
        com.calvafen.frame.widget.roundwidget.RUIRoundButton rbBack,
        com.calvafen.frame.widget.roundwidget.RUIRoundButton rbNext,
        androidx.recyclerview.widget.RecyclerView rc1DdDu,
        androidx.recyclerview.widget.RecyclerView rc1DdOb,
        com.belvavio.apps.framework.view.TitleBar titleBar,
        android.widget.TableLayout tl3,
        android.widget.TextView tv1DdDu,
        android.widget.TextView tv1DdOb,
        android.widget.TextView tv2DdTop1,
        android.widget.TextView tv2DdTop2,
        android.widget.TextView tv3TopNote1,
        android.widget.TextView tv3TopNote2,
        android.widget.TextView tv4ResultAllNote,
        android.widget.TextView tv4ResultAllS,
        android.widget.TextView tv4ResultAllSize,
        android.widget.TextView tv4ResultErrorNote,
        android.widget.TextView tv4ResultMissNote,
        android.widget.TextView tv4ResultMissS,
        android.widget.TextView tv4ResultMissSize,
        android.widget.TextView tv4ResultRepeatNote,
        android.widget.TextView tv4ResultRepeatS,
        android.widget.TextView tv4ResultRepeatSize,
        android.widget.TextView tv4ResultSuccessNote,
        android.widget.TextView tv4ResultSuccessS,
        android.widget.TextView tv4ResultSuccessSize,
        android.widget.TextView tv4Top,
        android.widget.TextView tvTop1Img,
        android.widget.TextView tvTop1Text,
        android.widget.TextView tvTop2Img,
        android.widget.TextView tvTop2Text,
        android.widget.TextView tvTop3Img,
        android.widget.TextView tvTop3Text,
        android.widget.TextView tvTop4Img,
        android.widget.TextView tvTop4Text,
        View v12,
        View v23,
        View v34
  ) {
    // Java requires the ViewDataBinding constructor to run before any field is assigned, and it
    // records the root and component the binding uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.cl1Main = cl1Main;
    this.cl2Main = cl2Main;
    this.cl3Main = cl3Main;
    this.cl4Main = cl4Main;
    this.clBottom = clBottom;
    this.clTop = clTop;
    this.emptyView = emptyView;
    this.iv4Top = iv4Top;
    this.ll1DdDuLayout = ll1DdDuLayout;
    this.ll1DdObLayout = ll1DdObLayout;
    this.ll2Label = ll2Label;
    this.ll4Top = ll4Top;
    this.nsv = nsv;
    this.rb4Download = rb4Download;
    this.rbBack = rbBack;
    this.rbNext = rbNext;
    this.rc1DdDu = rc1DdDu;
    this.rc1DdOb = rc1DdOb;
    this.titleBar = titleBar;
    this.tl3 = tl3;
    this.tv1DdDu = tv1DdDu;
    this.tv1DdOb = tv1DdOb;
    this.tv2DdTop1 = tv2DdTop1;
    this.tv2DdTop2 = tv2DdTop2;
    this.tv3TopNote1 = tv3TopNote1;
    this.tv3TopNote2 = tv3TopNote2;
    this.tv4ResultAllNote = tv4ResultAllNote;
    this.tv4ResultAllS = tv4ResultAllS;
    this.tv4ResultAllSize = tv4ResultAllSize;
    this.tv4ResultErrorNote = tv4ResultErrorNote;
    this.tv4ResultMissNote = tv4ResultMissNote;
    this.tv4ResultMissS = tv4ResultMissS;
    this.tv4ResultMissSize = tv4ResultMissSize;
    this.tv4ResultRepeatNote = tv4ResultRepeatNote;
    this.tv4ResultRepeatS = tv4ResultRepeatS;
    this.tv4ResultRepeatSize = tv4ResultRepeatSize;
    this.tv4ResultSuccessNote = tv4ResultSuccessNote;
    this.tv4ResultSuccessS = tv4ResultSuccessS;
    this.tv4ResultSuccessSize = tv4ResultSuccessSize;
    this.tv4Top = tv4Top;
    this.tvTop1Img = tvTop1Img;
    this.tvTop1Text = tvTop1Text;
    this.tvTop2Img = tvTop2Img;
    this.tvTop2Text = tvTop2Text;
    this.tvTop3Img = tvTop3Img;
    this.tvTop3Text = tvTop3Text;
    this.tvTop4Img = tvTop4Img;
    this.tvTop4Text = tvTop4Text;
    this.v12 = v12;
    this.v23 = v23;
    this.v34 = v34;
  }

  /**
   * Uses the default component from DataBindingUtil, and through the overload below inflates with
   * no parent and attachToRoot false. The root's layout_ attributes are therefore not resolved
   * against a parent.
   */
  @NonNull
  public static ActivityClientImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClientImportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in; the returned root is
    // attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientImportBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. inflateInternal inflates R.layout.activity_client_import and
    // returns the binding for it.
    return ViewDataBinding.<ActivityClientImportBinding>inflateInternal(inflater, R.layout.activity_client_import, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityClientImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller is responsible for adding the
    // returned root to a hierarchy.
    return ViewDataBinding.<ActivityClientImportBinding>inflateInternal(inflater, R.layout.activity_client_import, null, false, component);
  }

  public static ActivityClientImportBinding bind(@NonNull View view) {
    // For a view tree that already exists, such as one inflated by setContentView, with the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClientImportBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind locates the binding for this layout id on the view; the result is cast to
    // this abstract type.
    return (ActivityClientImportBinding)bind(component, view, R.layout.activity_client_import);
  }
}
