/*
 * Connects the detail fragment's eight view fields to the views found through a ButterKnife
 * Finder, and wires the content row's click to editContent. bind creates a holder whose
 * constructor looks up every required view, casts it to the field's type and assigns it. The
 * holder keeps the content view so that unbind can detach its listener. unbind clears every field
 * that was assigned, so the fragment must not touch these views after unbinding.
 */
package com.lorveno.project.ui.workCircle.check;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

/**
 * The type parameter lets subclasses of the detail fragment reuse this binder, and the base
 * binder's logic still runs through the superclass.
 */
public class CircleCheckDetailsFragment$$ViewBinder<T extends CircleCheckDetailsFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the holder's constructor, so a missing required view fails here at
    // bind time rather than on first use.
    return new ViewBinderHolder<>(target, finder, source);
  }

  /**
   * Extends FragmentUnbinder so the base class's own bindings are set up first in the super call
   * and torn down in unbind.
   */
  protected static class ViewBinderHolder<T extends CircleCheckDetailsFragment> extends FragmentUnbinder<T> {
    /**
     * Held only so unbind can remove the click listener it set; the other views need no cleanup
     * beyond nulling the fields.
     */
    private View contentView;

    protected ViewBinderHolder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      target.circleCheckDetailsUser = finder.findRequiredViewAsType(source,
              R.id.circle_check_details_user, "field 'circleCheckDetailsUser'", GlobalEditInfo.class);
      target.circleCheckDetailsFollow = finder.findRequiredViewAsType(source,
              R.id.circle_check_details_follow, "field 'circleCheckDetailsFollow'", GlobalEditInfo.class);
      target.circleCheckDetailsTime = finder.findRequiredViewAsType(source,
              R.id.circle_check_details_time, "field 'circleCheckDetailsTime'", GlobalEditInfo.class);
      target.circleCheckDetailsAddrss = finder.findRequiredViewAsType(source,
              R.id.circle_check_details_addrss, "field 'circleCheckDetailsAddrss'", GlobalEditInfo.class);
      // The content row needs both a field and a click handler, so it is found as a plain View
      // first and then cast, instead of using findRequiredViewAsType.
      View view = finder.findRequiredView(source,
              R.id.circle_check_details_content, "field 'circleCheckDetailsContent' and method 'editContent'");
      target.circleCheckDetailsContent = (GlobalEditInfo) finder.castView(view,
              R.id.circle_check_details_content, "field 'circleCheckDetailsContent'");
      // Keeps the same view instance that receives the listener, so unbind detaches it from the
      // exact view it was attached to.
      this.contentView = view;
      // DebouncingOnClickListener ignores rapid repeat taps, so one tap on the content row opens
      // the remark screen once.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.editContent();
        }
      });
      target.circleCheckDetailsGrid = finder.findRequiredViewAsType(source,
              R.id.circle_check_details_grid, "field 'circleCheckDetailsGrid'", GridView.class);
      target.footprintMainMarkerWindowsEnclosure = finder.findRequiredViewAsType(source,
              R.id.footprint_main_marker_windows_enclosure, "field 'footprintMainMarkerWindowsEnclosure'", EnclosureView.class);
      target.circleCheckDetailsReply = finder.findRequiredViewAsType(source,
              R.id.circle_check_details_reply, "field 'circleCheckDetailsReply'", GlobalReplyView.class);
    }

    @Override
    public void unbind() {
      // Keeps a local copy of target so the clearing below does not depend on the field after
      // super.unbind() runs.
      T target = this.target;
      super.unbind();
      target.circleCheckDetailsUser = null;
      target.circleCheckDetailsFollow = null;
      target.circleCheckDetailsTime = null;
      target.circleCheckDetailsAddrss = null;
      target.circleCheckDetailsContent = null;
      target.circleCheckDetailsGrid = null;
      target.footprintMainMarkerWindowsEnclosure = null;
      target.circleCheckDetailsReply = null;

      // Removing the listener drops the anonymous class's reference to the fragment, which would
      // otherwise stay alive while the view exists.
      contentView.setOnClickListener(null);
      contentView = null;
    }
  }
}
