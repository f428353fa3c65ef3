/*
 * Binds the lattice fragment's promotion layout, expiry row parts, sticky section layout and empty
 * view. Clicks on two separate add views go to onLatticeClick. The add views have no fragment
 * fields, so the binding keeps them itself. unbind nulls the six fields, detaches both listeners,
 * then calls the parent's unbind, and it throws if run a second time.
 */
package com.lorveno.project.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class LatticeFragment_ViewBinding extends BasicFragment_ViewBinding {
  private LatticeFragment target;

  /**
   * The only references to the two add views. Without them, unbind could not remove the listeners
   * that capture the fragment.
   */
  private View latticeClickView;
  private View secondLatticeClickView;

  public LatticeFragment_ViewBinding(final LatticeFragment target, View source) {
    super(target, source);

    this.target = target;

    target.latticePropagandaLayout = Utils.findRequiredViewAsType(source, R.id.lattice_propaganda_layout, "field 'latticePropagandaLayout'", RelativeLayout.class);
    target.latticeExpireText = Utils.findRequiredViewAsType(source, R.id.lattice_expire_text, "field 'latticeExpireText'", TextView.class);
    target.latticeExpireImg = Utils.findRequiredViewAsType(source, R.id.lattice_expire_img, "field 'latticeExpireImg'", ImageView.class);
    target.latticeExpireLayout = Utils.findRequiredViewAsType(source, R.id.lattice_expire_layout, "field 'latticeExpireLayout'", LinearLayout.class);
    target.mSectionLayout = Utils.findRequiredViewAsType(source, R.id.activity_section_layout, "field 'mSectionLayout'", RUIStickySectionLayout.class);
    target.latticeEmpty = Utils.findRequiredViewAsType(source, R.id.lattice_empty, "field 'latticeEmpty'", RUIEmptyView.class);
    View view;
    // This view is bound for its click alone, so findRequiredView is used without castView and the
    // view may be of any class.
    view = Utils.findRequiredView(source, R.id.fragment_lattice_add, "method 'onLatticeClick'");
    latticeClickView = view;
    // The anonymous debouncing listener reads the final constructor parameter, so each click calls
    // onLatticeClick on the fragment this binding was built for.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLatticeClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_fragment_lattice_add, "method 'onLatticeClick'");
    secondLatticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLatticeClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LatticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latticePropagandaLayout = null;
    target.latticeExpireText = null;
    target.latticeExpireImg = null;
    target.latticeExpireLayout = null;
    target.mSectionLayout = null;
    target.latticeEmpty = null;

    // Runs after the fields are nulled and before super.unbind. It uses the saved references
    // because the fragment never held these views.
    latticeClickView.setOnClickListener(null);
    latticeClickView = null;
    secondLatticeClickView.setOnClickListener(null);
    secondLatticeClickView = null;

    super.unbind();
  }
}
