/*
 * Binds the view fields of a ContactsDetailsInfoFragment from a layout source and releases them
 * again. bind returns an InnerUnbinder whose constructor does every lookup through the Finder and
 * casts each view to its field type. For the label, share and department rows it also installs a
 * click listener that forwards to target.onClick. The same object undoes all of this in unbind, so
 * callers must keep the returned Unbinder and call unbind at most once.
 */
package com.lorveno.project.fragment.contacts.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHTextInfoView;
import com.calvafen.frame.widget.RUIEmptyView;

public class ContactsDetailsInfoFragment$$ViewBinder<T extends ContactsDetailsInfoFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens in the InnerUnbinder constructor, so an exception thrown by a
    // required lookup that finds no view propagates straight out of bind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsDetailsInfoFragment> implements Unbinder {
    /**
     * unbind sets this to null, and a second unbind call detects that null state.
     */
    protected T target;

    /**
     * labelView, shareView and departmentView keep the raw views that received click listeners.
     * unbind needs them to detach those listeners after the matching target fields have been
     * cleared.
     */
    private View labelView;

    private View shareView;

    private View departmentView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each of the three clickable rows. Those rows are looked up as plain
      // Views first, so one reference can be cast into the field and also receive the listener.
      View view;
      target.clientLayout = finder.findRequiredViewAsType(source, R.id.contacts_details_info_client_layout, "field 'clientLayout'", LinearLayout.class);
      target.attribute = finder.findRequiredViewAsType(source, R.id.contacts_details_info_attribute, "field 'attribute'", TextView.class);
      // The description names both the field and the click method, so a failed lookup reports
      // both.
      view = finder.findRequiredView(source, R.id.contacts_details_info_label, "field 'label' and method 'onClick'");
      target.label = finder.castView(view, R.id.contacts_details_info_label, "field 'label'");
      labelView = view;
      // DebouncingOnClickListener ignores clicks that arrive in quick succession before it is
      // re-enabled. It passes each accepted click to doClick, which calls target.onClick, and the
      // fragment's onClick then branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.contacts_details_info_share, "field 'share' and method 'onClick'");
      target.share = finder.castView(view, R.id.contacts_details_info_share, "field 'share'");
      shareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Rows from here on get no listener in this binder. The fragment attaches its own handlers
      // to stage, wx, en_wx and department at runtime.
      target.stage = finder.findRequiredViewAsType(source, R.id.contacts_details_info_stage, "field 'stage'", YHEditInfoView.class);
      target.wx = finder.findRequiredViewAsType(source, R.id.contacts_details_info_wx, "field 'wx'", YHEditInfoView.class);
      target.en_wx = finder.findRequiredViewAsType(source, R.id.contacts_details_info_en_wx, "field 'en_wx'", YHEditInfoView.class);
      target.follow = finder.findRequiredViewAsType(source, R.id.contacts_details_info_follow, "field 'follow'", YHEditInfoView.class);
      target.uptime = finder.findRequiredViewAsType(source, R.id.contacts_details_info_uptime, "field 'uptime'", YHEditInfoView.class);
      view = finder.findRequiredView(source, R.id.contacts_details_info_department, "field 'department' and method 'onClick'");
      target.department = finder.castView(view, R.id.contacts_details_info_department, "field 'department'");
      departmentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.position = finder.findRequiredViewAsType(source, R.id.contacts_details_info_position, "field 'position'", YHEditInfoView.class);
      target.company = finder.findRequiredViewAsType(source, R.id.contacts_details_info_company, "field 'company'", YHTextInfoView.class);
      target.mobilePhone = finder.findRequiredViewAsType(source, R.id.contacts_details_info_mobile, "field 'mobilePhone'", YHEditInfoView.class);
      target.telephone = finder.findRequiredViewAsType(source, R.id.contacts_details_info_phone, "field 'telephone'", YHEditInfoView.class);
      target.email = finder.findRequiredViewAsType(source, R.id.contacts_details_info_email, "field 'email'", YHEditInfoView.class);
      target.internet = finder.findRequiredViewAsType(source, R.id.contacts_details_info_internet, "field 'internet'", YHEditInfoView.class);
      target.address = finder.findRequiredViewAsType(source, R.id.contacts_details_info_address, "field 'address'", YHEditInfoView.class);
      target.birthday = finder.findRequiredViewAsType(source, R.id.contacts_details_info_birthday, "field 'birthday'", YHEditInfoView.class);
      target.industry = finder.findRequiredViewAsType(source, R.id.contacts_details_info_industry, "field 'industry'", YHEditInfoView.class);
      target.fax = finder.findRequiredViewAsType(source, R.id.contacts_details_info_fax, "field 'fax'", YHEditInfoView.class);
      target.remark = finder.findRequiredViewAsType(source, R.id.contacts_details_info_remark, "field 'remark'", YHTextInfoView.class);
      target.customfield = finder.findRequiredViewAsType(source, R.id.contacts_details_info_customfield, "field 'customfield'", LinearLayout.class);
      target.contactsDetailsInfoCustomfieldText = finder.findRequiredViewAsType(source, R.id.contacts_details_info_customfield_text, "field 'contactsDetailsInfoCustomfieldText'", TextView.class);
      target.emptyView = finder.findRequiredViewAsType(source, R.id.contacts_details_info_empty, "field 'emptyView'", RUIEmptyView.class);
      target.mainView = finder.findRequiredViewAsType(source, R.id.contacts_details_info_main, "field 'mainView'", LinearLayout.class);
    }

    /**
     * Clears every bound field on the target, detaches the three click listeners and then drops
     * the target. A null target means unbind has already run, so a second call fails with
     * IllegalStateException instead of touching the fields again.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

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
      target.birthday = null;
      target.industry = null;
      target.fax = null;
      target.remark = null;
      target.customfield = null;
      target.contactsDetailsInfoCustomfieldText = null;
      target.emptyView = null;
      target.mainView = null;

      // Listeners are removed through the saved raw views, not the target fields, because those
      // fields were already set to null above.
      labelView.setOnClickListener(null);
      labelView = null;
      shareView.setOnClickListener(null);
      shareView = null;
      departmentView.setOnClickListener(null);
      departmentView = null;

      // Cleared last so the null check at the top catches any repeat call.
      this.target = null;
    }
  }
}
