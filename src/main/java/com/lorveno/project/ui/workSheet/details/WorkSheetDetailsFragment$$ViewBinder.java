/*
 * Wires the details fragment's views for Butter Knife. The unbinder's constructor looks up each
 * required view by id, stores it on the fragment, and routes clicks on the follow button to
 * onWrokSheetClick. unbind later clears those fields and the listener, so the fragment keeps no
 * views after teardown.
 */
package com.lorveno.project.ui.workSheet.details;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.contacts.info.view.ViewPagerIndicator;
import com.lorveno.project.widgets.basic.CircleImageView;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class WorkSheetDetailsFragment$$ViewBinder<T extends WorkSheetDetailsFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call builds a new unbinder, and the lookups run in its constructor, so the
    // fragment's fields are set as soon as this returns.
    return new WorkSheetDetailsFragmentUnbinder<T>(target, finder, source);
  }

  protected static class WorkSheetDetailsFragmentUnbinder<T extends com.lorveno.project.ui.workSheet.details.WorkSheetDetailsFragment>
          extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View followView;

    protected WorkSheetDetailsFragmentUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mIndicator = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'", ViewPagerIndicator.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'", ViewPager.class);
      target.worksheetDetailsTopPic = finder.findRequiredViewAsType(source, R.id.worksheet_details_top_pic, "field 'worksheetDetailsTopPic'", CircleImageView.class);
      target.worksheetDetailsTopTitle = finder.findRequiredViewAsType(source, R.id.worksheet_details_top_title, "field 'worksheetDetailsTopTitle'", GlobalTextView.class);
      target.worksheetDetailsTopNote = finder.findRequiredViewAsType(source, R.id.worksheet_details_top_note, "field 'worksheetDetailsTopNote'", GlobalTextView.class);
      // If this id is missing from the layout, the required lookup fails instead of leaving the
      // field null.
      View view = finder.findRequiredView(source, R.id.worksheet_details_top_follow, "field 'worksheetDetailsTopFollow' and method 'onWrokSheetClick'");
      target.worksheetDetailsTopFollow = finder.castView(view, R.id.worksheet_details_top_follow, "field 'worksheetDetailsTopFollow'");
      followView = view;
      // Butter Knife's debouncing listener drops a repeat click that arrives before the previous
      // one is handled, which cuts down duplicate follow requests.
      view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.onWrokSheetClick(view);
            }
          });
    }

    @Override
    public void unbind() {
      // Taken into a local before super.unbind() so the nulling below does not read this.target
      // after the base class has run.
      T target = this.target;
      super.unbind();
      target.mIndicator = null;
      target.mViewPager = null;
      target.worksheetDetailsTopPic = null;
      target.worksheetDetailsTopTitle = null;
      target.worksheetDetailsTopNote = null;
      target.worksheetDetailsTopFollow = null;

      followView.setOnClickListener(null);
      followView = null;
    }
  }
}
