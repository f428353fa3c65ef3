package com.lorveno.project.fragment.ztest;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

/**
 * Binds two fields and four click targets; only ga_1 is both a field and a click target.
 */
public class ZTestFragment$$ViewBinder<T extends ZTestFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZTestFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each view is kept so unbind can remove its listener.
     */
    private View button1View;

    private View option1View;

    private View option2View;

    private View option3View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.groupListView = finder.findRequiredViewAsType(source, R.id.item_groups, "field 'groupListView'", RUIGroupListView.class);
      // ga_1 serves both button1 and onViewClick, so it must exist and be a RUIRoundButton.
      view = finder.findRequiredView(source, R.id.ga_1, "field 'button1' and method 'onViewClick'");
      target.button1 = finder.castView(view, R.id.ga_1, "field 'button1'");
      button1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      // The three option views are bound only for clicks, so no field receives them.
      view = finder.findRequiredView(source, R.id.iv_option_1, "method 'onViewClick'");
      option1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_option_2, "method 'onViewClick'");
      option2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_option_3, "method 'onViewClick'");
      option3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The base unbind clears the target first, turning a second unbind into an exception.
      super.unbind();

      target.groupListView = null;
      target.button1 = null;

      // Every listener is removed so none of the four views keeps the fragment reachable.
      button1View.setOnClickListener(null);
      button1View = null;
      option1View.setOnClickListener(null);
      option1View = null;
      option2View.setOnClickListener(null);
      option2View = null;
      option3View.setOnClickListener(null);
      option3View = null;
    }
  }
}
