/*
 * Binds the poster screen's tab strip, pager, bottom text and bottom button into the fragment, and
 * sends bottom-button clicks to the fragment's onClick. The constructor runs after the base
 * binding and keeps the button view so unbind can detach its listener. unbind nulls each bound
 * field, removes that listener and then lets the base class unbind.
 */
package com.lorveno.project.fragment.web.poster;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import android.support.v4.view.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class PosterMainFragment_ViewBinding extends BasicFragment_ViewBinding {
  private PosterMainFragment target;

  /**
   * Kept apart from the fragment field so unbind can still reach the button after
   * target.posterMainBottomButton is set to null.
   */
  private View bottomButtonView;

  @UiThread
  public PosterMainFragment_ViewBinding(final PosterMainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.poster_main_top_tab, "field 'mTabSegment'", RUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.poster_main_content_viewpager, "field 'mContentViewPager'", ViewPager.class);
    target.posterMainBottomText = Utils.findRequiredViewAsType(source, R.id.poster_main_bottom_text, "field 'posterMainBottomText'", TextView.class);
    // The view is looked up once as a plain View, then cast for the field, so the same instance
    // gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.poster_main_bottom_button, "field 'posterMainBottomButton' and method 'onClick'");
    target.posterMainBottomButton = Utils.castView(view, R.id.poster_main_bottom_button, "field 'posterMainBottomButton'", RUIRoundButton.class);
    bottomButtonView = view;
    // The debouncing base class drops rapid repeat clicks; each accepted click is passed to
    // target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PosterMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.posterMainBottomText = null;
    target.posterMainBottomButton = null;

    // Removing the listener drops the anonymous class's reference to the fragment, which it
    // captured as the final target.
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;

    super.unbind();
  }
}
