/*
 * Plain view binding for view_dialpad_sip. It inflates or accepts a TableLayout root and finds
 * twelve LinearLayout children by id: ten numbered layouts, 0 to 9, plus the star and wei layouts.
 * Each is kept as a non-null field. Both inflate overloads end in bind, which checks the children
 * one by one in a fixed order and, on the first missing one, throws a NullPointerException naming
 * its resource. Nothing changes after construction, so a binding is only a set of fixed view
 * references.
 */
package com.belvavio.apps.sip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.sip.R;

/**
 * Final and built only through bind, so every field is non-null once an instance exists.
 */
public final class ViewDialpadSipBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the given view to this type.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final LinearLayout dialPadBigLayout0;

  @NonNull
  public final LinearLayout dialPadBigLayout1;

  @NonNull
  public final LinearLayout dialPadBigLayout2;

  @NonNull
  public final LinearLayout dialPadBigLayout3;

  @NonNull
  public final LinearLayout dialPadBigLayout4;

  @NonNull
  public final LinearLayout dialPadBigLayout5;

  @NonNull
  public final LinearLayout dialPadBigLayout6;

  @NonNull
  public final LinearLayout dialPadBigLayout7;

  @NonNull
  public final LinearLayout dialPadBigLayout8;

  @NonNull
  public final LinearLayout dialPadBigLayout9;

  @NonNull
  public final LinearLayout dialPadBigLayoutStar;

  @NonNull
  public final LinearLayout dialPadBigLayoutWei;

  /**
   * Private so that only bind, after checking every child, can create an instance.
   */
  private ViewDialpadSipBinding(@NonNull TableLayout rootView,
      @NonNull LinearLayout dialPadBigLayout0, @NonNull LinearLayout dialPadBigLayout1,
      @NonNull LinearLayout dialPadBigLayout2, @NonNull LinearLayout dialPadBigLayout3,
      @NonNull LinearLayout dialPadBigLayout4, @NonNull LinearLayout dialPadBigLayout5,
      @NonNull LinearLayout dialPadBigLayout6, @NonNull LinearLayout dialPadBigLayout7,
      @NonNull LinearLayout dialPadBigLayout8, @NonNull LinearLayout dialPadBigLayout9,
      @NonNull LinearLayout dialPadBigLayoutStar, @NonNull LinearLayout dialPadBigLayoutWei) {
    this.rootView = rootView;
    this.dialPadBigLayout0 = dialPadBigLayout0;
    this.dialPadBigLayout1 = dialPadBigLayout1;
    this.dialPadBigLayout2 = dialPadBigLayout2;
    this.dialPadBigLayout3 = dialPadBigLayout3;
    this.dialPadBigLayout4 = dialPadBigLayout4;
    this.dialPadBigLayout5 = dialPadBigLayout5;
    this.dialPadBigLayout6 = dialPadBigLayout6;
    this.dialPadBigLayout7 = dialPadBigLayout7;
    this.dialPadBigLayout8 = dialPadBigLayout8;
    this.dialPadBigLayout9 = dialPadBigLayout9;
    this.dialPadBigLayoutStar = dialPadBigLayoutStar;
    this.dialPadBigLayoutWei = dialPadBigLayoutWei;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialpadSipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialpadSipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent supplies only layout parameters,
    // then adds the root by hand when asked. attachToParent set to true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_dialpad_sip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookup as for a view inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static ViewDialpadSipBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing child can be reported by name.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error path,
    // with id still set to the view that was not found.
    missingId: {
      // Each lookup sets id before searching. For example, if dial_pad_big_layout_3 is absent,
      // layouts 0 to 2 are found, the break leaves id equal to R.id.dial_pad_big_layout_3, and the
      // error names that resource.
      id = R.id.dial_pad_big_layout_0;
      LinearLayout dialPadBigLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout0 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_1;
      LinearLayout dialPadBigLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout1 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_2;
      LinearLayout dialPadBigLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout2 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_3;
      LinearLayout dialPadBigLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout3 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_4;
      LinearLayout dialPadBigLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout4 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_5;
      LinearLayout dialPadBigLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout5 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_6;
      LinearLayout dialPadBigLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout6 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_7;
      LinearLayout dialPadBigLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout7 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_8;
      LinearLayout dialPadBigLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout8 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_9;
      LinearLayout dialPadBigLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayout9 == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_star;
      LinearLayout dialPadBigLayoutStar = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayoutStar == null) {
        break missingId;
      }

      id = R.id.dial_pad_big_layout_wei;
      LinearLayout dialPadBigLayoutWei = ViewBindings.findChildViewById(rootView, id);
      if (dialPadBigLayoutWei == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast assumes the root is a TableLayout
      // and throws ClassCastException otherwise.
      return new ViewDialpadSipBinding((TableLayout) rootView, dialPadBigLayout0, dialPadBigLayout1,
          dialPadBigLayout2, dialPadBigLayout3, dialPadBigLayout4, dialPadBigLayout5,
          dialPadBigLayout6, dialPadBigLayout7, dialPadBigLayout8, dialPadBigLayout9,
          dialPadBigLayoutStar, dialPadBigLayoutWei);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException instead of a null result, so callers
    // never hold a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
