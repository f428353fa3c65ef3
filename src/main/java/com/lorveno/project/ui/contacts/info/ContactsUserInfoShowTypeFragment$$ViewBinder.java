/*
 * Binds the fragment's header, tab and pager views by resource id and sends clicks on the two
 * header icons to the fragment's mainClick, then undoes all of it on unbind. bind creates a
 * FragmentBinder whose constructor first runs the superclass binding and then assigns each
 * required view to a field of the target. The two clickable views are also kept in the binder so
 * that unbind can detach their listeners. unbind relies on the constructor having set those saved
 * views.
 */
package com.lorveno.project.ui.contacts.info;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.contacts.info.view.TabMoreIndicator;
import com.lorveno.project.ui.contacts.info.view.ViewPagerIndicator;
import com.lorveno.project.widgets.basic.CircleImageView;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

public class ContactsUserInfoShowTypeFragment$$ViewBinder<T extends ContactsUserInfoShowTypeFragment> extends BaseFragment$$ViewBinder<T> {

  /**
   * Each call makes a new FragmentBinder, and the returned Unbinder is what later clears the
   * target's fields.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentBinder<>(target, finder, source);
  }

  /**
   * Keeps the two views whose click listeners it installed, so unbind can remove exactly those
   * listeners.
   */
  protected static class FragmentBinder<T extends ContactsUserInfoShowTypeFragment> extends FragmentUnbinder<T> {
    private View headIconView;

    private View messageIconView;

    protected FragmentBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails when the id is absent or the view has another type; the
      // quoted text names the field in that failure message.
      target.mTabMoreView = finder.findRequiredViewAsType(source, R.id.tb_userinfo_show_type_more, "field 'mTabMoreView'", TabMoreIndicator.class);
      target.imghead = finder.findRequiredViewAsType(source, R.id.userinfo_head_pic, "field 'imghead'", CircleImageView.class);
      target.imgSex = finder.findRequiredViewAsType(source, R.id.userinfo_head_sex, "field 'imgSex'", ImageView.class);
      target.tvCircleName = finder.findRequiredViewAsType(source, R.id.userinfo_head_name, "field 'tvCircleName'", TextView.class);
      target.tvName = finder.findRequiredViewAsType(source, R.id.userinfo_head_username, "field 'tvName'", TextView.class);
      target.spaceText = finder.findRequiredViewAsType(source, R.id.userinfo_head_space, "field 'spaceText'", RUISpanTouchFixTextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.userinfo_head_userphone, "field 'tvPhone'", TextView.class);
      // Uses findRequiredView followed by castView instead of the typed lookup, because the raw
      // View is also needed to attach a click listener.
      View view = finder.findRequiredView(source, R.id.userinfo_head_icon, "field 'ivPhone' and method 'mainClick'");
      target.ivPhone = finder.castView(view, R.id.userinfo_head_icon, "field 'ivPhone'");
      headIconView = view;
      // DebouncingOnClickListener drops clicks that arrive before a previous click has been
      // handled, so a quick double tap calls mainClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.mainClick(clicked);
        }
      });
      // The local variable view is reused for the second icon, so the header icon stays reachable
      // only through headIconView.
      view = finder.findRequiredView(source, R.id.userinfo_message_icon, "field 'ivSms' and method 'mainClick'");
      target.ivSms = finder.castView(view, R.id.userinfo_message_icon, "field 'ivSms'");
      messageIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.mainClick(clicked);
        }
      });
      target.mIndicator = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'", ViewPagerIndicator.class);
      target.mViewPager = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'", ViewPager.class);
      target.layoutInfoBackground = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'layoutInfoBackground'", RelativeLayout.class);
    }

    @Override public void unbind() {
      // Target is captured before super.unbind() so the fields below can still be reached through
      // this local reference.
      T target = this.target;
      super.unbind();

      target.mTabMoreView = null;
      target.imghead = null;
      target.imgSex = null;
      target.tvCircleName = null;
      target.tvName = null;
      target.spaceText = null;
      target.tvPhone = null;
      target.ivPhone = null;
      target.ivSms = null;
      target.mIndicator = null;
      target.mViewPager = null;
      target.layoutInfoBackground = null;

      // The anonymous listeners capture target, so they are detached and the view references
      // dropped to stop the views from holding the fragment.
      headIconView.setOnClickListener(null);
      headIconView = null;
      messageIconView.setOnClickListener(null);
      messageIconView = null;
    }
  }
}
