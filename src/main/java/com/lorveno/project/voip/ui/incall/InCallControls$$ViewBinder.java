/*
 * Connects an InCallControls instance to the views of its inflated layout and routes their events
 * back into it. bind creates an InnerUnbinder. Its constructor looks up each required view by
 * resource id and stores it in the matching field of the target. It also installs listeners that
 * forward checked changes to the target's onCheckedChanged and clicks to its onClick. Every view
 * that got a listener is also kept in the unbinder, so unbind can later detach those listeners
 * before it nulls the target's fields and its own target reference.
 */
package com.lorveno.project.voip.ui.incall;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.voip.widgets.Dialpad;

/**
 * Bound to InCallControls or a subclass, so the listeners can call the target's package-level
 * handlers directly, without casts.
 */
public class InCallControls$$ViewBinder<T extends InCallControls> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookup and listener work happens in the InnerUnbinder constructor, so the returned
    // Unbinder is the only handle for undoing it. The source here is the inflated layout root that
    // InCallControls passes to ButterKnife.bind.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus one reference for each view that received a listener; views bound only
   * as fields are not kept here because they have nothing to detach.
   */
  protected static class InnerUnbinder<T extends InCallControls> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign it has already
     * run.
     */
    protected T target;

    /**
     * holdView, recordView, speakView and muteView are check boxes, and unbind casts them back to
     * CompoundButton to clear their checked-change listeners.
     */
    private View holdView;

    private View recordView;

    private View speakView;

    private View muteView;

    /**
     * From here down, the kept views carry click listeners only, which unbind clears with
     * setOnClickListener(null).
     */
    private View backspaceView;

    private View dialSwitchView;

    private View endView;

    private View functionSwitchView;

    private View transferView;

    private View endSmallView;

    /**
     * settingView, transferCheckView and transferSwitchView have no matching field in the target,
     * so these are the only references the binding keeps to them.
     */
    private View settingView;

    private View transferCheckView;

    private View transferSwitchView;

    /**
     * findRequiredView fails with an exception when an id is absent from source. Its description
     * string names the field and method that needed the view, so a layout that drops one of these
     * ids breaks at bind time rather than later in a click handler.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener: findRequiredView returns a
      // plain View, and castView then checks and narrows its type for the field.
      View view;
      // Views that need no listener are found and typed in one step by findRequiredViewAsType.
      target.controls_FunctionLayout = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_function_layout, "field 'controls_FunctionLayout'", LinearLayout.class);
      target.controls_Connecting = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_connecting, "field 'controls_Connecting'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_hold, "field 'controls_Hold' and method 'onCheckedChanged'");
      target.controls_Hold = (CheckBox) finder.castView(view, R.id.sip_in_call_controls_hold, "field 'controls_Hold'");
      holdView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onCheckedChanged(button, checked);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_record, "field 'controls_Record' and method 'onCheckedChanged'");
      target.controls_Record = (CheckBox) finder.castView(view, R.id.sip_in_call_controls_record, "field 'controls_Record'");
      recordView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onCheckedChanged(button, checked);
        }
      });
      target.controls_Basic = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_basic, "field 'controls_Basic'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_speak, "field 'controls_Speak' and method 'onCheckedChanged'");
      target.controls_Speak = (CheckBox) finder.castView(view, R.id.sip_in_call_controls_speak, "field 'controls_Speak'");
      speakView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onCheckedChanged(button, checked);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_mute, "field 'controls_Mute' and method 'onCheckedChanged'");
      target.controls_Mute = (CheckBox) finder.castView(view, R.id.sip_in_call_controls_mute, "field 'controls_Mute'");
      muteView = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onCheckedChanged(button, checked);
        }
      });
      target.controls_DialPadEdit = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_dial_pad_edit, "field 'controls_DialPadEdit'", EditText.class);
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_backspace, "field 'controls_Backspace' and method 'onClick'");
      target.controls_Backspace = (ImageView) finder.castView(view, R.id.sip_in_call_controls_backspace, "field 'controls_Backspace'");
      backspaceView = view;
      // DebouncingOnClickListener ignores clicks that follow another in quick succession, so a
      // fast double tap on one of these views produces a single onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.controls_DialPad = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_dial_pad, "field 'controls_DialPad'", Dialpad.class);
      target.controls_DialPadLayout = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_dial_pad_layout, "field 'controls_DialPadLayout'", LinearLayout.class);
      target.controls_DialSwitchImg = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_dial_switch_img, "field 'controls_DialSwitchImg'", ImageView.class);
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_dial_switch, "field 'controls_DialSwitch' and method 'onClick'");
      target.controls_DialSwitch = (RelativeLayout) finder.castView(view, R.id.sip_in_call_controls_dial_switch, "field 'controls_DialSwitch'");
      dialSwitchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_end, "field 'controls_End' and method 'onClick'");
      target.controls_End = (LinearLayout) finder.castView(view, R.id.sip_in_call_controls_end, "field 'controls_End'");
      endView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.controls_FunctionSwitchImg = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_function_switch_img, "field 'controls_FunctionSwitchImg'", ImageView.class);
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_function_switch, "field 'controls_FunctionSwitch' and method 'onClick'");
      target.controls_FunctionSwitch = (RelativeLayout) finder.castView(view, R.id.sip_in_call_controls_function_switch, "field 'controls_FunctionSwitch'");
      functionSwitchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_transfer, "field 'controls_Transfer' and method 'onClick'");
      target.controls_Transfer = (LinearLayout) finder.castView(view, R.id.sip_in_call_controls_transfer, "field 'controls_Transfer'");
      transferView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_end_small, "field 'controls_EndSmall' and method 'onClick'");
      target.controls_EndSmall = (LinearLayout) finder.castView(view, R.id.sip_in_call_controls_end_small, "field 'controls_EndSmall'");
      endSmallView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.controls_EndDialLayout = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_end_dial_layout, "field 'controls_EndDialLayout'", ConstraintLayout.class);
      target.controls_EndTransferLayout = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_end_transfer_layout, "field 'controls_EndTransferLayout'", ConstraintLayout.class);
      target.controls_BottomLayout = finder.findRequiredViewAsType(source, R.id.sip_in_call_controls_bottom_layout, "field 'controls_BottomLayout'", RelativeLayout.class);
      // The setting, transfer-check and transfer-switch views are looked up only to receive click
      // listeners, so their description names just the method.
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_setting, "method 'onClick'");
      settingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_transfer_check, "method 'onClick'");
      transferCheckView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_in_call_controls_transfer_switch, "method 'onClick'");
      transferSwitchView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Reverses the constructor in two passes: it first nulls every field set on the target, then
     * detaches each stored listener and drops the view reference.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws here, because the first call already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.controls_FunctionLayout = null;
      target.controls_Connecting = null;
      target.controls_Hold = null;
      target.controls_Record = null;
      target.controls_Basic = null;
      target.controls_Speak = null;
      target.controls_Mute = null;
      target.controls_DialPadEdit = null;
      target.controls_Backspace = null;
      target.controls_DialPad = null;
      target.controls_DialPadLayout = null;
      target.controls_DialSwitchImg = null;
      target.controls_DialSwitch = null;
      target.controls_End = null;
      target.controls_FunctionSwitchImg = null;
      target.controls_FunctionSwitch = null;
      target.controls_Transfer = null;
      target.controls_EndSmall = null;
      target.controls_EndDialLayout = null;
      target.controls_EndTransferLayout = null;
      target.controls_BottomLayout = null;

      ((CompoundButton) holdView).setOnCheckedChangeListener(null);
      holdView = null;
      ((CompoundButton) recordView).setOnCheckedChangeListener(null);
      recordView = null;
      ((CompoundButton) speakView).setOnCheckedChangeListener(null);
      speakView = null;
      ((CompoundButton) muteView).setOnCheckedChangeListener(null);
      muteView = null;
      // Click-listener views need no cast, since setOnClickListener is defined on View.
      backspaceView.setOnClickListener(null);
      backspaceView = null;
      dialSwitchView.setOnClickListener(null);
      dialSwitchView = null;
      endView.setOnClickListener(null);
      endView = null;
      functionSwitchView.setOnClickListener(null);
      functionSwitchView = null;
      transferView.setOnClickListener(null);
      transferView = null;
      endSmallView.setOnClickListener(null);
      endSmallView = null;
      settingView.setOnClickListener(null);
      settingView = null;
      transferCheckView.setOnClickListener(null);
      transferCheckView = null;
      transferSwitchView.setOnClickListener(null);
      transferSwitchView = null;

      // Cleared last; from here on, a repeat call fails the null check above instead of touching
      // views that have already been released.
      this.target = null;
    }
  }
}
