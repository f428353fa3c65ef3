/*
 * Holds the 23 child views of one inflated view_ai_analysis_main_item layout as typed final
 * fields. inflate creates the layout and hands its root to bind. bind finds 22 of the views by id
 * in a fixed order, takes clMain as the root itself, and then passes everything to the private
 * constructor. A single absent view aborts the whole bind with an exception naming it, so a partly
 * filled binding is never returned. getRoot() and clMain return the same ConstraintLayout.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.user.R;
import com.belvavio.apps.user.ui.ai.main.view.DottedLineView;

public final class ViewAiAnalysisMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clContent1;

  @NonNull
  public final ConstraintLayout clContent2;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final DottedLineView dlBottom;

  @NonNull
  public final DottedLineView dlTop;

  /**
   * Typed LinearLayout, unlike hsView, which is the HorizontalScrollView.
   */
  @NonNull
  public final LinearLayout hsMain;

  @NonNull
  public final HorizontalScrollView hsView;

  @NonNull
  public final ImageView ivPurpose;

  @NonNull
  public final TextView tv2Ic;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvHitText;

  @NonNull
  public final TextView tvIc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPool;

  @NonNull
  public final TextView tvPoolText;

  @NonNull
  public final TextView tvPurpose;

  @NonNull
  public final TextView tvPurposeText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Called only from bind once all 22 lookups have succeeded; it stores each view as given.
   */
  private ViewAiAnalysisMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clContent1,
      @NonNull ConstraintLayout clContent2, @NonNull ConstraintLayout clMain,
      @NonNull DottedLineView dlBottom, @NonNull DottedLineView dlTop, @NonNull LinearLayout hsMain,
      @NonNull HorizontalScrollView hsView, @NonNull ImageView ivPurpose, @NonNull TextView tv2Ic,
      @NonNull TextView tvAdd, @NonNull TextView tvDay, @NonNull TextView tvDetails,
      @NonNull TextView tvHitText, @NonNull TextView tvIc, @NonNull TextView tvName,
      @NonNull TextView tvPool, @NonNull TextView tvPoolText, @NonNull TextView tvPurpose,
      @NonNull TextView tvPurposeText, @NonNull TextView tvTime, @NonNull TextView tvType,
      @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clContent1 = clContent1;
    this.clContent2 = clContent2;
    this.clMain = clMain;
    this.dlBottom = dlBottom;
    this.dlTop = dlTop;
    this.hsMain = hsMain;
    this.hsView = hsView;
    this.ivPurpose = ivPurpose;
    this.tv2Ic = tv2Ic;
    this.tvAdd = tvAdd;
    this.tvDay = tvDay;
    this.tvDetails = tvDetails;
    this.tvHitText = tvHitText;
    this.tvIc = tvIc;
    this.tvName = tvName;
    this.tvPool = tvPool;
    this.tvPoolText = tvPoolText;
    this.tvPurpose = tvPurpose;
    this.tvPurposeText = tvPurposeText;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAnalysisMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_* attributes from the XML are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiAnalysisMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand below means bind always receives the layout's
    // own root, never the parent, while the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.view_ai_analysis_main_item, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiAnalysisMainItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out here with id left on the absent view's id, which the code after
    // the block turns into the error message.
    missingId: {
      // Views are looked up in this order, so when several are absent only the first is named, for
      // example with tv_pool and tv_update both gone the error reports tv_pool.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_content_1;
      ConstraintLayout clContent1 = ViewBindings.findChildViewById(rootView, id);
      if (clContent1 == null) {
        break missingId;
      }

      id = R.id.cl_content_2;
      ConstraintLayout clContent2 = ViewBindings.findChildViewById(rootView, id);
      if (clContent2 == null) {
        break missingId;
      }

      // clMain is the root cast directly, not a lookup; a root that is not a ConstraintLayout
      // throws ClassCastException here, but only after the three cl_content views were found.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.dl_bottom;
      DottedLineView dlBottom = ViewBindings.findChildViewById(rootView, id);
      if (dlBottom == null) {
        break missingId;
      }

      id = R.id.dl_top;
      DottedLineView dlTop = ViewBindings.findChildViewById(rootView, id);
      if (dlTop == null) {
        break missingId;
      }

      id = R.id.hs_main;
      // findChildViewById returns the requested type through an unchecked cast, so a view with
      // this id of another class throws ClassCastException at this assignment instead of giving
      // null.
      LinearLayout hsMain = ViewBindings.findChildViewById(rootView, id);
      if (hsMain == null) {
        break missingId;
      }

      id = R.id.hs_view;
      HorizontalScrollView hsView = ViewBindings.findChildViewById(rootView, id);
      if (hsView == null) {
        break missingId;
      }

      id = R.id.iv_purpose;
      ImageView ivPurpose = ViewBindings.findChildViewById(rootView, id);
      if (ivPurpose == null) {
        break missingId;
      }

      id = R.id.tv2_ic;
      TextView tv2Ic = ViewBindings.findChildViewById(rootView, id);
      if (tv2Ic == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_details;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tv_hit_text;
      TextView tvHitText = ViewBindings.findChildViewById(rootView, id);
      if (tvHitText == null) {
        break missingId;
      }

      id = R.id.tv_ic;
      TextView tvIc = ViewBindings.findChildViewById(rootView, id);
      if (tvIc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pool;
      TextView tvPool = ViewBindings.findChildViewById(rootView, id);
      if (tvPool == null) {
        break missingId;
      }

      id = R.id.tv_pool_text;
      TextView tvPoolText = ViewBindings.findChildViewById(rootView, id);
      if (tvPoolText == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      TextView tvPurpose = ViewBindings.findChildViewById(rootView, id);
      if (tvPurpose == null) {
        break missingId;
      }

      id = R.id.tv_purpose_text;
      TextView tvPurposeText = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposeText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field; it is the same object already
      // passed as clMain.
      return new ViewAiAnalysisMainItemBinding((ConstraintLayout) rootView, clContent, clContent1,
          clContent2, clMain, dlBottom, dlTop, hsMain, hsView, ivPurpose, tv2Ic, tvAdd, tvDay,
          tvDetails, tvHitText, tvIc, tvName, tvPool, tvPoolText, tvPurpose, tvPurposeText, tvTime,
          tvType, tvUpdate);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view surfaces as NullPointerException, so a layout edit that drops or renames
    // one of these ids fails here at bind time rather than later when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
