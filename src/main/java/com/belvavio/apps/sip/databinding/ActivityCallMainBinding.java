/*
 * Exposes each view with an id in the activity_call_main layout as a typed, non-null field. Static
 * factories either inflate that layout or wrap a view already inflated from it. Every inflate and
 * bind overload passes the activity_call_main layout id to the data binding library, which builds
 * the concrete subclass that fills the fields. The overloads without a component argument supply
 * the library's default binding component, so callers normally never pass one themselves.
 */
package com.belvavio.apps.sip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;
import com.belvavio.apps.sip.R;
import com.belvavio.apps.sip.widgets.CallDialpad;

/**
 * Abstract so that only the generated subclass, which knows where each view sits in the inflated
 * tree, can construct it; callers get instances through the static factories below.
 */
public abstract class ActivityCallMainBinding extends ViewDataBinding {
  /**
   * Root container of the layout: the subclass passes the root view itself here rather than a
   * child found by id.
   */
  @NonNull
  public final ConstraintLayout baseMain;

  @NonNull
  public final Button btnAnswer;

  @NonNull
  public final Button btnHangUp;

  @NonNull
  public final CallDialpad callPad;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clControls;

  @NonNull
  public final ConstraintLayout clPadLayout;

  /**
   * Edit field on the dial pad panel. The panel's views (clPadLayout, callPad, padBottomLayout and
   * its buttons) are fields separate from the in-call controls, so code can reach either group
   * directly.
   */
  @NonNull
  public final EditText etPad;

  @NonNull
  public final ImageView ivCenterImg;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final ConstraintLayout llInfoLayout;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final Button padBottomCancel;

  @NonNull
  public final ConstraintLayout padBottomLayout;

  @NonNull
  public final Button padBottomOk;

  @NonNull
  public final Button padHangUp;

  @NonNull
  public final RUISpanTouchFixTextView rfInfoAttribution;

  @NonNull
  public final ImageView sipCallMainPadEditBack;

  @NonNull
  public final LinearLayout sipCallMainPadEditLayout;

  @NonNull
  public final LinearLayout sipCallMic;

  @NonNull
  public final ImageView sipCallMicImg;

  @NonNull
  public final TextView sipCallMicText;

  @NonNull
  public final LinearLayout sipCallSpeaker;

  @NonNull
  public final ImageView sipCallSpeakerImg;

  @NonNull
  public final TextView sipCallSpeakerText;

  @NonNull
  public final LinearLayout sipCallTransfer;

  @NonNull
  public final ImageView sipCallTransferImg;

  @NonNull
  public final TextView tvCenterText;

  @NonNull
  public final TextView tvInfoName;

  @NonNull
  public final TextView tvInfoPhone;

  @NonNull
  public final TextView tvInfoState;

  /**
   * Receives views the subclass has already found and cast, in exactly this parameter order. The
   * fields are final, so they cannot be reassigned after construction. _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected ActivityCallMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout baseMain, Button btnAnswer, Button btnHangUp, CallDialpad callPad,
      ConstraintLayout clBottom, ConstraintLayout clControls, ConstraintLayout clPadLayout,
      EditText etPad, ImageView ivCenterImg, ImageView ivZoom, LinearLayout llCenter,
      ConstraintLayout llInfoLayout, LinearLayout llPhone, Button padBottomCancel,
      ConstraintLayout padBottomLayout, Button padBottomOk, Button padHangUp,
      RUISpanTouchFixTextView rfInfoAttribution, ImageView sipCallMainPadEditBack,
      LinearLayout sipCallMainPadEditLayout, LinearLayout sipCallMic, ImageView sipCallMicImg,
      TextView sipCallMicText, LinearLayout sipCallSpeaker, ImageView sipCallSpeakerImg,
      TextView sipCallSpeakerText, LinearLayout sipCallTransfer, ImageView sipCallTransferImg,
      TextView tvCenterText, TextView tvInfoName, TextView tvInfoPhone, TextView tvInfoState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMain = baseMain;
    this.btnAnswer = btnAnswer;
    this.btnHangUp = btnHangUp;
    this.callPad = callPad;
    this.clBottom = clBottom;
    this.clControls = clControls;
    this.clPadLayout = clPadLayout;
    this.etPad = etPad;
    this.ivCenterImg = ivCenterImg;
    this.ivZoom = ivZoom;
    this.llCenter = llCenter;
    this.llInfoLayout = llInfoLayout;
    this.llPhone = llPhone;
    this.padBottomCancel = padBottomCancel;
    this.padBottomLayout = padBottomLayout;
    this.padBottomOk = padBottomOk;
    this.padHangUp = padHangUp;
    this.rfInfoAttribution = rfInfoAttribution;
    this.sipCallMainPadEditBack = sipCallMainPadEditBack;
    this.sipCallMainPadEditLayout = sipCallMainPadEditLayout;
    this.sipCallMic = sipCallMic;
    this.sipCallMicImg = sipCallMicImg;
    this.sipCallMicText = sipCallMicText;
    this.sipCallSpeaker = sipCallSpeaker;
    this.sipCallSpeakerImg = sipCallSpeakerImg;
    this.sipCallSpeakerText = sipCallSpeakerText;
    this.sipCallTransfer = sipCallTransfer;
    this.sipCallTransferImg = sipCallTransferImg;
    this.tvCenterText = tvCenterText;
    this.tvInfoName = tvInfoName;
    this.tvInfoPhone = tvInfoPhone;
    this.tvInfoState = tvInfoState;
  }

  @NonNull
  public static ActivityCallMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component, which is whatever was registered globally and
    // may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the first overload, but the caller can supply a parent for layout parameters and choose
    // whether the inflated root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_call_main through the library, which returns the binding class it maps to
    // that layout id with the views already assigned.
    return ViewDataBinding.<ActivityCallMainBinding>inflateInternal(inflater, R.layout.activity_call_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCallMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return ViewDataBinding.<ActivityCallMainBinding>inflateInternal(inflater, R.layout.activity_call_main, null, false, component);
  }

  public static ActivityCallMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCallMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The library selects the binding class by layout id and returns it as a ViewDataBinding,
    // hence the cast to this type.
    return (ActivityCallMainBinding)bind(component, view, R.layout.activity_call_main);
  }
}
