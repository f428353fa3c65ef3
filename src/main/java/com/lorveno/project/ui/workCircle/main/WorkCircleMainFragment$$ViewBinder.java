/*
 * Binds the five view fields of WorkCircleMainFragment to views found in the source by id, after
 * the base fragment binder has done its own binding, and clears those fields again on unbind. bind
 * returns an unbinder whose constructor does all the lookups. Every lookup is required, so a
 * missing id or a view of the wrong type fails at bind time, and the message quotes the field
 * name.
 */
package com.lorveno.project.ui.workCircle.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class WorkCircleMainFragment$$ViewBinder<T extends com.lorveno.project.ui.workCircle.main.WorkCircleMainFragment> extends com.lorveno.project.ui.base.BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends com.lorveno.project.ui.workCircle.main.WorkCircleMainFragment> extends com.lorveno.project.ui.base.BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected FragmentUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // super runs first, so the base fragment's views are bound before this fragment's fields.
      target.workCircleMainViewpager = finder.findRequiredViewAsType(source, R.id.work_circle_main_viewpager, "field 'workCircleMainViewpager'", ViewPager.class);
      target.workCircleMainTab = finder.findRequiredViewAsType(source, R.id.work_circle_main_tab, "field 'workCircleMainTab'", TabLayout.class);
      target.msg_layout = finder.findRequiredViewAsType(source, R.id.work_circle_main_msg_layout, "field 'msg_layout'", LinearLayout.class);
      target.msg_text = finder.findRequiredViewAsType(source, R.id.work_circle_main_msg_text, "field 'msg_text'", TextView.class);
      target.msg_avatar = finder.findRequiredViewAsType(source, R.id.work_circle_main_msg_avatar, "field 'msg_avatar'", ImageView.class);
    }

    @Override
    public void unbind() {
      // Keeps a reference to the target so its fields can still be nulled after super.unbind() has
      // run.
      T target = this.target;
      super.unbind();
      target.workCircleMainViewpager = null;
      target.workCircleMainTab = null;
      target.msg_layout = null;
      target.msg_text = null;
      target.msg_avatar = null;
    }
  }
}
