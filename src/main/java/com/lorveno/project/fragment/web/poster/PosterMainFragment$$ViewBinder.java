/*
 * Binds the poster screen's views for a fragment. The constructor looks up four required views by
 * id, stores them in the target's fields and routes taps on the bottom button to the target's
 * onClick, and unbind undoes each step. The parent binder's constructor and unbind run first, so
 * base-class bindings are made and cleared before this screen's own.
 */
package com.lorveno.project.fragment.web.poster;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class PosterMainFragment$$ViewBinder<T extends PosterMainFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PosterMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so that unbind can detach the click listener from the same view it was attached to.
     */
    private View view1;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mTabSegment = finder.findRequiredViewAsType(source, R.id.poster_main_tag_segment, "field 'mTabSegment'", RUITabSegment.class);
      target.mContentViewPager = finder.findRequiredViewAsType(source, R.id.poster_main_pager, "field 'mContentViewPager'", ViewPager.class);
      target.posterMainBottomText = finder.findRequiredViewAsType(source, R.id.poster_main_bottom_text, "field 'posterMainBottomText'", TextView.class);
      // One lookup serves both the field and the click handler, so the description names both
      // uses.
      view1 = finder.findRequiredView(source, R.id.poster_main_bottom_button, "field 'posterMainBottomButton' and method 'onClick'");
      target.posterMainBottomButton = (RUIRoundButton) finder.castView(view1, R.id.poster_main_bottom_button, "field 'posterMainBottomButton'");
      // DebouncingOnClickListener drops a further tap that arrives before the current one has been
      // handled, so one double tap does not run onClick twice.
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copied to a local before super.unbind(), so the fields below are cleared on this target
      // whatever the parent does with its own reference.
      T target = this.target;
      super.unbind();

      target.mTabSegment = null;
      target.mContentViewPager = null;
      target.posterMainBottomText = null;
      target.posterMainBottomButton = null;

      view1.setOnClickListener(null);
      view1 = null;
    }
  }
}
