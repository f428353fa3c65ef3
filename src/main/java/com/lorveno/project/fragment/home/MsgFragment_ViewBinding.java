/*
 * Binds the message fragment's dial pad, two pull-refresh lists, dial action layouts, search edit
 * text, zoom toggle and socket error view from the inflated source. Only the zoom image gets a
 * listener, which forwards to the fragment's onClick. Its view is kept both on the fragment and in
 * padZoomView. unbind nulls ten fields, detaches that one listener, then calls the parent's
 * unbind.
 */
package com.lorveno.project.fragment.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHSocketErrorView;
import com.lorveno.project.widgets.Dialpad;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class MsgFragment_ViewBinding extends BasicFragment_ViewBinding {
  private MsgFragment target;

  /**
   * A second reference to the zoom view, needed because unbind nulls target.pad_zoom before it
   * removes the click listener.
   */
  private View padZoomView;

  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    super(target, source);

    this.target = target;

    target.dialpad = Utils.findRequiredViewAsType(source, R.id.dialPad, "field 'dialpad'", Dialpad.class);
    target.callSearchListView = Utils.findRequiredViewAsType(source, R.id.callSearchListView, "field 'callSearchListView'", PullRefreshRecyclerView.class);
    target.call_record_listView = Utils.findRequiredViewAsType(source, R.id.call_record_listView, "field 'call_record_listView'", PullRefreshRecyclerView.class);
    target.dial_del = Utils.findRequiredViewAsType(source, R.id.dial_del, "field 'dial_del'", LinearLayout.class);
    target.dial_tel = Utils.findRequiredViewAsType(source, R.id.dial_tel, "field 'dial_tel'", LinearLayout.class);
    target.dial_add = Utils.findRequiredViewAsType(source, R.id.dial_add, "field 'dial_add'", LinearLayout.class);
    // The lookup uses R.id.layout rather than an id named after the field, so whatever
    // LinearLayout carries that id in this layout becomes dial_layout.
    target.dial_layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'dial_layout'", LinearLayout.class);
    target.toBarEditText = Utils.findRequiredViewAsType(source, R.id.toBarEditText, "field 'toBarEditText'", EditText.class);
    View view;
    // The description names both the field and onClick, so a missing pad_zoom reports that both
    // bindings failed.
    view = Utils.findRequiredView(source, R.id.pad_zoom, "field 'pad_zoom' and method 'onClick'");
    target.pad_zoom = Utils.castView(view, R.id.pad_zoom, "field 'pad_zoom'", ImageView.class);
    padZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.socketErrorView = Utils.findRequiredViewAsType(source, R.id.call_socket_error, "field 'socketErrorView'", YHSocketErrorView.class);
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialpad = null;
    target.callSearchListView = null;
    target.call_record_listView = null;
    target.dial_del = null;
    target.dial_tel = null;
    target.dial_add = null;
    target.dial_layout = null;
    target.toBarEditText = null;
    target.pad_zoom = null;
    target.socketErrorView = null;

    // Removing the listener releases the anonymous class that captured the fragment.
    padZoomView.setOnClickListener(null);
    padZoomView = null;

    super.unbind();
  }
}
