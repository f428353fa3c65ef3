/*
 * Binds the record fragment's views on top of the base fragment's binding. It finds the select
 * text view and stores it in target.tvSelect, then attaches debounced click listeners to the
 * select and refresh views, and both listeners call target.select(view). The holder keeps both
 * views so that unbind() can detach the listeners and clear the target field. findRequiredView
 * fails if either id is missing from the source.
 */
package com.lorveno.project.ui.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class UserInfoRecordFragment$$ViewBinder<T extends UserInfoRecordFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinderHolder<T>(target, finder, source);
  }

  protected static class ViewBinderHolder<T extends UserInfoRecordFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    private View selectView;

    private View refreshView;

    protected ViewBinderHolder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.tvSelect = finder.castView(view = finder.findRequiredView(source, R.id.tv_item_contacts_client_record_float_select, "field 'tvSelect' and method 'select'"), R.id.tv_item_contacts_client_record_float_select, "field 'tvSelect'");
      selectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.select(view);
        }
      });
      // The refresh view has no field on the fragment. It is kept here only so that unbind() can
      // remove its listener.
      view = finder.findRequiredView(source, R.id.tv_item_contacts_client_record_float_refresh, "method 'select'");
      refreshView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.select(view);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      super.unbind();

      target.tvSelect = null;

      selectView.setOnClickListener(null);
      selectView = null;
      refreshView.setOnClickListener(null);
      refreshView = null;
    }
  }
}
