package com.lorveno.project.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

/**
 * Binds this fragment's views and click handlers on top of those bound by the base fragment
 * binder.
 */
public class LatticeFragment$$ViewBinder<T extends LatticeFragment> extends BasicFragment$$ViewBinder<T> {

  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LatticeFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View forkView;

    private View propagandaView;

    /**
     * findRequiredView* throws when an id is missing from the layout, so every field is non-null
     * after binding.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.latticePropagandaLayout = finder.findRequiredViewAsType(source, R.id.lattice_propaganda_layout, "field 'latticePropagandaLayout'", RelativeLayout.class);
      target.latticeExpireText = finder.findRequiredViewAsType(source, R.id.lattice_expire_text, "field 'latticeExpireText'", TextView.class);
      target.latticeExpireImg = finder.findRequiredViewAsType(source, R.id.lattice_expire_img, "field 'latticeExpireImg'", ImageView.class);
      target.latticeExpireLayout = finder.findRequiredViewAsType(source, R.id.lattice_expire_layout, "field 'latticeExpireLayout'", LinearLayout.class);
      target.mSectionLayout = finder.findRequiredViewAsType(source, R.id.lattice_grid, "field 'mSectionLayout'", RUIStickySectionLayout.class);
      target.latticeEmpty = finder.findRequiredViewAsType(source, R.id.lattice_empty, "field 'latticeEmpty'", RUIEmptyView.class);
      propagandaView = finder.findRequiredView(source, R.id.lattice_propaganda, "method 'onLatticeClick'");
      // DebouncingOnClickListener drops a click that comes right after another one, so quick
      // double taps do not open the page twice.
      propagandaView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLatticeClick(view);
        }
      });
      forkView = finder.findRequiredView(source, R.id.lattice_fork, "method 'onLatticeClick'");
      forkView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onLatticeClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind() runs. The field clearing below uses this local.
      T target = this.target;

      super.unbind();

      // Once these are null, callbacks that arrive late see null views, which is why the fragment
      // checks latticeEmpty for null.
      target.latticePropagandaLayout = null;
      target.latticeExpireText = null;
      target.latticeExpireImg = null;
      target.latticeExpireLayout = null;
      target.mSectionLayout = null;
      target.latticeEmpty = null;


      // Listeners are removed so the views no longer hold the fragment.
      propagandaView.setOnClickListener(null);
      propagandaView = null;
      forkView.setOnClickListener(null);
      forkView = null;
    }
  }
}
