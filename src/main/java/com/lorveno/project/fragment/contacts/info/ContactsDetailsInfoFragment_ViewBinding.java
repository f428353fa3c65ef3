/*
 * Binds the fields of a ContactsDetailsInfoFragment to the views of a contact-info layout and
 * sends clicks on three YHEditInfoView rows (label, share and department) to the fragment's
 * onClick. Every other row is only looked up and assigned, with no listener. The untyped views of
 * the three clickable rows are kept so unbind can detach their listeners. unbind works only once,
 * because it clears target first.
 */
package com.lorveno.project.fragment.contacts.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHTextInfoView;
import com.calvafen.frame.widget.RUIEmptyView;

public class ContactsDetailsInfoFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It stays non-null until unbind, and the null check there relies on this.
   */
  private ContactsDetailsInfoFragment target;

  /**
   * Untyped view of the label row, saved only for listener removal. shareView and departmentView
   * below serve the same purpose.
   */
  private View labelView;

  private View shareView;

  private View departmentView;

  /**
   * Lookups run in the written order. A missing id or a wrong view type throws
   * IllegalStateException naming the field, and leaves the fields assigned before it set on the
   * fragment.
   */
  public ContactsDetailsInfoFragment_ViewBinding(final ContactsDetailsInfoFragment target,
      View source) {
    this.target = target;

    // Reused for each of the three clickable rows.
    View view;
    target.clientLayout = Utils.findRequiredViewAsType(source, R.id.client_layout, "field 'clientLayout'", LinearLayout.class);
    target.attribute = Utils.findRequiredViewAsType(source, R.id.client_attribute, "field 'attribute'", TextView.class);
    // Looked up untyped, so the same View can be cast into the field, saved, and given a listener.
    // The description names both the field and onClick for error messages.
    view = Utils.findRequiredView(source, R.id.client_label, "field 'label' and method 'onClick'");
    target.label = Utils.castView(view, R.id.client_label, "field 'label'", YHEditInfoView.class);
    labelView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching. The call is forwarded with the clicked view, so onClick can tell label, share
    // and department apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Second clickable row, with the same lookup, cast, save and listener steps.
    view = Utils.findRequiredView(source, R.id.client_share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.client_share, "field 'share'", YHEditInfoView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows from stage through uptime are display-only here and get no listener.
    target.stage = Utils.findRequiredViewAsType(source, R.id.client_stage, "field 'stage'", YHEditInfoView.class);
    target.wx = Utils.findRequiredViewAsType(source, R.id.client_wx, "field 'wx'", YHEditInfoView.class);
    target.en_wx = Utils.findRequiredViewAsType(source, R.id.client_en_wx, "field 'en_wx'", YHEditInfoView.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.client_follow, "field 'follow'", YHEditInfoView.class);
    target.uptime = Utils.findRequiredViewAsType(source, R.id.client_uptime, "field 'uptime'", YHEditInfoView.class);
    // Third clickable row. It sits between plain lookups, which does not change how it is wired.
    view = Utils.findRequiredView(source, R.id.client_department, "field 'department' and method 'onClick'");
    target.department = Utils.castView(view, R.id.client_department, "field 'department'", YHEditInfoView.class);
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.position = Utils.findRequiredViewAsType(source, R.id.client_position, "field 'position'", YHEditInfoView.class);
    // company and remark are YHTextInfoView rather than YHEditInfoView. A layout that uses another
    // type for these ids fails the cast.
    target.company = Utils.findRequiredViewAsType(source, R.id.client_company, "field 'company'", YHTextInfoView.class);
    target.mobilePhone = Utils.findRequiredViewAsType(source, R.id.client_mobile_phone, "field 'mobilePhone'", YHEditInfoView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.client_telephone, "field 'telephone'", YHEditInfoView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.client_e_mail, "field 'email'", YHEditInfoView.class);
    target.internet = Utils.findRequiredViewAsType(source, R.id.client_internet, "field 'internet'", YHEditInfoView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.client_address, "field 'address'", YHEditInfoView.class);
    target.source = Utils.findRequiredViewAsType(source, R.id.client_source, "field 'source'", YHEditInfoView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.client_birthday, "field 'birthday'", YHEditInfoView.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.client_industry, "field 'industry'", YHEditInfoView.class);
    target.fax = Utils.findRequiredViewAsType(source, R.id.client_fax, "field 'fax'", YHEditInfoView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.client_remark, "field 'remark'", YHTextInfoView.class);
    target.customfield = Utils.findRequiredViewAsType(source, R.id.customfield, "field 'customfield'", LinearLayout.class);
    target.contactsDetailsInfoCustomfieldText = Utils.findRequiredViewAsType(source, R.id.contacts_details_info_customfield_text, "field 'contactsDetailsInfoCustomfieldText'", TextView.class);
    // emptyView and mainView are both bound, so the fragment can switch between them.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", RUIEmptyView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
  }

  /**
   * target is copied locally and cleared before the fields are nulled, so a second call throws at
   * the check.
   */
  @Override
  public void unbind() {
    ContactsDetailsInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its view is released.
    target.clientLayout = null;
    target.attribute = null;
    target.label = null;
    target.share = null;
    target.stage = null;
    target.wx = null;
    target.en_wx = null;
    target.follow = null;
    target.uptime = null;
    target.department = null;
    target.position = null;
    target.company = null;
    target.mobilePhone = null;
    target.telephone = null;
    target.email = null;
    target.internet = null;
    target.address = null;
    target.source = null;
    target.birthday = null;
    target.industry = null;
    target.fax = null;
    target.remark = null;
    target.customfield = null;
    target.contactsDetailsInfoCustomfieldText = null;
    target.emptyView = null;
    target.mainView = null;

    // Listeners are removed through the saved views, since the fragment fields are already null.
    // This breaks the link from each view through its listener to the fragment.
    labelView.setOnClickListener(null);
    labelView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
  }
}
