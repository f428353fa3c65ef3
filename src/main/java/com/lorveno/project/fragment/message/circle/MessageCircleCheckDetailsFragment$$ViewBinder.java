/*
 * Wires the check-details fragment's views to its fields. After the base binder has run, the
 * constructor looks up eight views by resource id and stores them in the target's package-visible
 * fields. The content row also gets a debouncing click listener that calls the target's
 * editContent, and that view is remembered so unbind can detach the listener again. unbind
 * releases the base bindings first, then nulls the eight fields and drops the listener, so it
 * relies on the constructor having completed.
 */
package com.lorveno.project.fragment.message.circle;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalEditInfo;

/**
 * bind only creates an InnerUnbinder, whose constructor does all the lookups, so the same object
 * later undoes them.
 */
public class MessageCircleCheckDetailsFragment$$ViewBinder<T extends com.lorveno.project.fragment.message.circle.MessageCircleCheckDetailsFragment>
    extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.message.circle.MessageCircleCheckDetailsFragment>
      extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Content row view kept so unbind can clear its click listener; no other bound view gets a
     * listener from this binder.
     */
    private View contentClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType throws with the quoted field description when the id is absent from
      // the layout or the view has another type, so a layout mismatch shows up at bind time.
      target.circleCheckDetailsUser = finder.findRequiredViewAsType(source, R.id.circle_check_details_user, "field 'circleCheckDetailsUser'", GlobalEditInfo.class);

      target.circleCheckDetailsFollow = finder.findRequiredViewAsType(source, R.id.circle_check_details_follow, "field 'circleCheckDetailsFollow'", GlobalEditInfo.class);

      target.circleCheckDetailsTime = finder.findRequiredViewAsType(source, R.id.circle_check_details_time, "field 'circleCheckDetailsTime'", GlobalEditInfo.class);

      target.circleCheckDetailsAddrss = finder.findRequiredViewAsType(source, R.id.circle_check_details_addrss, "field 'circleCheckDetailsAddrss'", GlobalEditInfo.class);

      // Looked up once and used both for the field and for the click binding; the description
      // names both, so a missing view reports the field and the method it was needed for.
      View view = finder.findRequiredView(source, R.id.circle_check_details_content, "field 'circleCheckDetailsContent' and method 'editContent'");
      target.circleCheckDetailsContent = (GlobalEditInfo) finder.castView(view, R.id.circle_check_details_content, "field 'circleCheckDetailsContent'");
      contentClickView = view;
      // The debouncing listener ignores a click that follows closely on one already handled, so a
      // double tap starts the remark editor only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.editContent();
        }
      });

      target.circleCheckDetailsGrid = finder.findRequiredViewAsType(source, R.id.circle_check_details_grid, "field 'circleCheckDetailsGrid'", GridView.class);

      target.footprintMainMarkerWindowsEnclosure = finder.findRequiredViewAsType(source, R.id.footprint_main_marker_windows_enclosure, "field 'footprintMainMarkerWindowsEnclosure'", EnclosureView.class);

      target.circleCheckDetailsReply = finder.findRequiredViewAsType(source, R.id.circle_check_details_reply, "field 'circleCheckDetailsReply'", GlobalReplyView.class);
    }

    @Override
    public void unbind() {
      // Target read into a local before super.unbind() so the clears below do not go through the
      // base field after the base unbind has run.
      MessageCircleCheckDetailsFragment target = (MessageCircleCheckDetailsFragment) this.target;
      super.unbind();

      target.circleCheckDetailsUser = null;
      target.circleCheckDetailsFollow = null;
      target.circleCheckDetailsTime = null;
      target.circleCheckDetailsAddrss = null;
      target.circleCheckDetailsContent = null;
      target.circleCheckDetailsGrid = null;
      target.footprintMainMarkerWindowsEnclosure = null;
      target.circleCheckDetailsReply = null;

      // Removing the listener leaves the view with no reference back to the fragment through the
      // anonymous class.
      contentClickView.setOnClickListener(null);
      contentClickView = null;
    }
  }
}
