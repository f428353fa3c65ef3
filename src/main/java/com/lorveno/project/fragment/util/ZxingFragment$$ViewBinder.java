/*
 * Binds ZxingFragment's layout views to its fields and wires the click handling. bind creates an
 * InnerUnbinder. Its constructor lets the parent binder run first, then looks up each required
 * view by id, stores it in the fragment's field, and sends clicks on card_edit, card_preview and
 * card_share through a DebouncingOnClickListener to the fragment's onClick. unbind undoes this by
 * clearing the fragment's fields and detaching the stored listeners. It must follow a successful
 * bind.
 */
package com.lorveno.project.fragment.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUIRadiusImageView2;

public class ZxingFragment$$ViewBinder<T extends ZxingFragment> extends BasicFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ZxingFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can detach the click listener later. It is nulled there to drop the
     * reference.
     */
    private View viewCardEdit;

    private View viewCardPreview;

    private View viewCardShare;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredViewAsType throws with the quoted field description if the id is missing from
      // the layout or the view has a different type.
      target.cardAvatar = finder.findRequiredViewAsType(source, R.id.card_avatar, "field 'cardAvatar'", RUIRadiusImageView2.class);
      target.cardName = finder.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", TextView.class);
      target.cardNote = finder.findRequiredViewAsType(source, R.id.card_note, "field 'cardNote'", TextView.class);
      target.cardImg = finder.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", ImageView.class);
      target.cardMain = finder.findRequiredViewAsType(source, R.id.card_main, "field 'cardMain'", LinearLayout.class);
      // card_edit is both a field and a click target, so the view is found once, cast for the
      // field, and reused for the listener.
      view = finder.findRequiredView(source, R.id.card_edit, "field 'cardEdit' and method 'onClick'");
      target.cardEdit = (TextView) finder.castView(view, R.id.card_edit, "field 'cardEdit'");
      viewCardEdit = view;
      // The debouncing listener ignores further clicks until the first one has been handled, so
      // rapid taps reach onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // card_preview and card_share have no field in the fragment. They are looked up only to
      // attach the click binding.
      view = finder.findRequiredView(source, R.id.card_preview, "method 'onClick'");
      viewCardPreview = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.card_share, "method 'onClick'");
      viewCardShare = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind so the fields below can still be cleared, whatever
      // the parent does with its own reference.
      T target = this.target;

      super.unbind();

      target.cardAvatar = null;
      target.cardName = null;
      target.cardNote = null;
      target.cardImg = null;
      target.cardMain = null;
      target.cardEdit = null;

      // Listeners are removed before the references are dropped, so the views no longer call back
      // into the fragment.
      viewCardEdit.setOnClickListener(null);
      viewCardEdit = null;
      viewCardPreview.setOnClickListener(null);
      viewCardPreview = null;
      viewCardShare.setOnClickListener(null);
      viewCardShare = null;
    }
  }
}
