/*
 * Connects the approval-template form's view fields to the inflated layout, and routes clicks on
 * three of those views to the fragment's onViewClick. bind creates an InnerUnbinder. Its
 * constructor first runs the base class binding, then looks up each view by id and stores it in
 * the target's package-visible fields. The unbinder keeps its own references to the three
 * clickable views. That lets unbind detach their listeners after the target's fields have been
 * cleared.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHContactsChoiceView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class MessageApprovalTplAddFragment$$ViewBinder<T extends MessageApprovalTplAddFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is what the caller must keep and invoke to release every reference set
    // up here.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Extends the base unbinder so the fields declared on BasicFragment are bound and released by
   * the parent before or alongside the ones handled here.
   */
  protected static class InnerUnbinder<T extends MessageApprovalTplAddFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * These three hold the clickable views independently of the target's fields. unbind clears the
     * target's fields first and still needs these to remove the listeners.
     */
    private View viewAddTo;

    private View viewAddDel;

    private View viewAddSubmit;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Butter Knife's findRequiredView and findRequiredViewAsType throw if the id is missing from
      // the layout. The quoted description only feeds that error message.
      target.approvalTplAddControl = finder.findRequiredViewAsType(source, R.id.approval_tpl_add_control, "field 'approvalTplAddControl'", LinearLayout.class);
      // The same view is both stored in a field and wired to onViewClick, so it is fetched untyped
      // first, then cast, and then kept for unbinding.
      view = finder.findRequiredView(source, R.id.approval_add_to, "field 'approvalAddTo' and method 'onViewClick'");
      target.approvalAddTo = (RelativeLayout) finder.castView(view, R.id.approval_add_to, "field 'approvalAddTo'");
      viewAddTo = view;
      // DebouncingOnClickListener drops a click that arrives while a previous one is still being
      // handled, so a fast double tap reaches onViewClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.approval_add_del, "field 'approvalAddDel' and method 'onViewClick'");
      target.approvalAddDel = (RelativeLayout) finder.castView(view, R.id.approval_add_del, "field 'approvalAddDel'");
      viewAddDel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
      // The three approver rows and the CC row are the fragment's custom contact-picker views.
      // Only their presence and type are checked here.
      target.approvalChoice1 = finder.findRequiredViewAsType(source, R.id.approval_tpl_add_choice1, "field 'approvalChoice1'", YHContactsChoiceView.class);
      target.approvalChoice2 = finder.findRequiredViewAsType(source, R.id.approval_tpl_add_choice2, "field 'approvalChoice2'", YHContactsChoiceView.class);
      target.approvalChoice3 = finder.findRequiredViewAsType(source, R.id.approval_tpl_add_choice3, "field 'approvalChoice3'", YHContactsChoiceView.class);
      target.approvalChoiceCC = finder.findRequiredViewAsType(source, R.id.approval_tpl_add_choice_cc, "field 'approvalChoiceCC'", YHContactsChoiceView.class);
      target.approvalAddSmsCheck = finder.findRequiredViewAsType(source, R.id.approval_add_sms_check, "field 'approvalAddSmsCheck'", CheckBox.class);
      target.approvalAddSmsLayout = finder.findRequiredViewAsType(source, R.id.approval_add_sms_layout, "field 'approvalAddSmsLayout'", RelativeLayout.class);
      // The submit button follows the same find, cast, remember and listen sequence as the add and
      // delete rows above.
      view = finder.findRequiredView(source, R.id.approval_add_submit, "field 'approvalAddSubmit' and method 'onViewClick'");
      target.approvalAddSubmit = (RUIRoundButton) finder.castView(view, R.id.approval_add_submit, "field 'approvalAddSubmit'");
      viewAddSubmit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied to a local before super.unbind(). The field clears below then use the
      // target this unbinder was built with, whatever the base class does to its own field.
      T target = this.target;
      super.unbind();

      target.approvalTplAddControl = null;
      target.approvalAddTo = null;
      target.approvalAddDel = null;
      target.approvalChoice1 = null;
      target.approvalChoice2 = null;
      target.approvalChoice3 = null;
      target.approvalChoiceCC = null;
      target.approvalAddSmsCheck = null;
      target.approvalAddSmsLayout = null;
      target.approvalAddSubmit = null;

      // Listeners are removed through the remembered views so the anonymous listeners, which
      // capture the target, no longer keep it reachable from the view tree.
      viewAddTo.setOnClickListener(null);
      viewAddTo = null;
      viewAddDel.setOnClickListener(null);
      viewAddDel = null;
      viewAddSubmit.setOnClickListener(null);
      viewAddSubmit = null;
    }
  }
}
