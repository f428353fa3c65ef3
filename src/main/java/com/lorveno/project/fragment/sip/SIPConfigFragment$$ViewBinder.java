/*
 * Binds the views of a SIPConfigFragment to its fields, and sends clicks on the three availability
 * radio buttons and on their three enclosing layout rows to the fragment's onConfigClick. The
 * constructor does every lookup once the base binder has bound its own views. unbind() undoes this
 * work: it nulls the fragment fields, removes each click listener and drops the views kept here.
 * The six private View fields exist so that unbind() can reach every view that got a listener,
 * because the layout rows have no matching field on the fragment.
 */
package com.lorveno.project.fragment.sip;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class SIPConfigFragment$$ViewBinder<T extends SIPConfigFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The constructor of the returned unbinder does all the lookups, and the caller keeps the
    // object so it can release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SIPConfigFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View availableView;

    private View wifiAvailableView;

    private View neverAvailableView;

    private View availableLayoutView;

    private View wifiAvailableLayoutView;

    private View neverAvailableLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredView fails, naming the description string, when the id is absent from the
      // layout, so a missing view fails here and not later as a null field. A single lookup both
      // fills the fragment field and receives the listener.
      view = finder.findRequiredView(source, R.id.sip_set_available, "field 'sipSetAvailable' and method 'onConfigClick'");
      target.sipSetAvailable = finder.castView(view, R.id.sip_set_available, "field 'sipSetAvailable'");
      availableView = view;
      // DebouncingOnClickListener drops a second click that arrives before the first one has been
      // dispatched, so a quick double tap calls onConfigClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConfigClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_set_wifi_available, "field 'sipSetWifiAvailable' and method 'onConfigClick'");
      target.sipSetWifiAvailable = finder.castView(view, R.id.sip_set_wifi_available, "field 'sipSetWifiAvailable'");
      wifiAvailableView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConfigClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_set_never_available, "field 'sipSetNeverAvailable' and method 'onConfigClick'");
      target.sipSetNeverAvailable = finder.castView(view, R.id.sip_set_never_available, "field 'sipSetNeverAvailable'");
      neverAvailableView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConfigClick(v);
        }
      });
      // These five views are only stored on the fragment and get no listener here, so this class
      // keeps no reference to them for unbind().
      target.sipSetIntegration = finder.findRequiredViewAsType(source, R.id.sip_set_integration, "field 'sipSetIntegration'", CheckBox.class);
      target.sipSetTgAllowed = finder.findRequiredViewAsType(source, R.id.sip_set_tg_allowed, "field 'sipSetTgAllowed'", CheckBox.class);
      target.sipAutomaticRecording = finder.findRequiredViewAsType(source, R.id.android_automatic_recording, "field 'sipAutomaticRecording'", CheckBox.class);
      target.sipAutomaticRule = finder.findRequiredViewAsType(source, R.id.android_automatic_rule, "field 'sipAutomaticRule'", CheckBox.class);
      target.sipSetSndStream = finder.findRequiredViewAsType(source, R.id.sip_set_snd_stream, "field 'sipSetSndStream'", SeekBar.class);
      // Each layout row shares its radio button's handler. onConfigClick maps both ids of a pair
      // to the same profile, so tapping the row and tapping the button give the same selection.
      view = finder.findRequiredView(source, R.id.sip_set_available_layout, "method 'onConfigClick'");
      availableLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConfigClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_set_wifi_available_layout, "method 'onConfigClick'");
      wifiAvailableLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConfigClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.sip_set_never_available_layout, "method 'onConfigClick'");
      neverAvailableLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConfigClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Target is read into a local first. The base class then unbinds its own bindings, and this
      // class's fields are nulled through the local.
      T target = this.target;

      super.unbind();
      target.sipSetAvailable = null;
      target.sipSetWifiAvailable = null;
      target.sipSetNeverAvailable = null;
      target.sipSetIntegration = null;
      target.sipSetTgAllowed = null;
      target.sipAutomaticRecording = null;
      target.sipAutomaticRule = null;
      target.sipSetSndStream = null;

      // Each listener is removed before its view reference is dropped, so a view that outlives the
      // binding no longer holds the fragment through the anonymous listener.
      availableView.setOnClickListener(null);
      availableView = null;
      wifiAvailableView.setOnClickListener(null);
      wifiAvailableView = null;
      neverAvailableView.setOnClickListener(null);
      neverAvailableView = null;
      availableLayoutView.setOnClickListener(null);
      availableLayoutView = null;
      wifiAvailableLayoutView.setOnClickListener(null);
      wifiAvailableLayoutView = null;
      neverAvailableLayoutView.setOnClickListener(null);
      neverAvailableLayoutView = null;
    }
  }
}
