/*
 * Binds the SIP account screen's views to SIPAccountsFragment fields with ButterKnife and releases
 * them on unbind. bind returns an InnerUnbinder whose constructor first lets the base binder bind
 * the inherited views. It then resolves six YHEditInfoView rows, ten pairs of number and name
 * EditTexts, a delete Button and the LinearLayout holding the pairs. unbind runs the base unbind
 * and then sets every one of those fields back to null, so the lookup list and the clearing list
 * must be edited together.
 */
package com.lorveno.project.fragment.sip;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;

public class SIPAccountsFragment$$ViewBinder<T extends com.lorveno.project.fragment.sip.SIPAccountsFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder<T> {
  /** {@inheritDoc} */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call builds a new InnerUnbinder, whose constructor performs all lookups; the
    // returned object is what the caller later uses to undo them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.sip.SIPAccountsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The base constructor runs first, so the inherited fields are bound before this class's own
      // lookups.
      super(target, finder, source);

      // Each lookup throws if the id is missing from the inflated layout or the view is not of the
      // expected class, and the quoted field name appears in that error. settingSipPass is bound
      // from setting_sip_password, the one pair here where the id and the field name differ in
      // form.
      target.settingSipDisplay = (YHEditInfoView)(finder.findRequiredViewAsType(source, R.id.setting_sip_display, "field 'settingSipDisplay'", YHEditInfoView.class));
      target.settingSipAccount = (YHEditInfoView)(finder.findRequiredViewAsType(source, R.id.setting_sip_account, "field 'settingSipAccount'", YHEditInfoView.class));
      target.settingSipPass = (YHEditInfoView)(finder.findRequiredViewAsType(source, R.id.setting_sip_password, "field 'settingSipPass'", YHEditInfoView.class));
      target.settingSipDomain = (YHEditInfoView)(finder.findRequiredViewAsType(source, R.id.setting_sip_domain, "field 'settingSipDomain'", YHEditInfoView.class));
      target.settingSipAgree = (YHEditInfoView)(finder.findRequiredViewAsType(source, R.id.setting_sip_agree, "field 'settingSipAgree'", YHEditInfoView.class));
      target.settingSipPickup = (YHEditInfoView)(finder.findRequiredViewAsType(source, R.id.setting_sip_pickup, "field 'settingSipPickup'", YHEditInfoView.class));
      // The buddy fields come in number/name pairs indexed 0 to 9, matching the ten switch cases
      // in SIPAccountsFragment.loadProfile.
      target.settingSipBuddy0 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy0, "field 'settingSipBuddy0'", EditText.class));
      target.settingSipBuddy0Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy0_name, "field 'settingSipBuddy0Name'", EditText.class));
      target.settingSipBuddy1 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy1, "field 'settingSipBuddy1'", EditText.class));
      target.settingSipBuddy1Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy1_name, "field 'settingSipBuddy1Name'", EditText.class));
      target.settingSipBuddy2 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy2, "field 'settingSipBuddy2'", EditText.class));
      target.settingSipBuddy2Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy2_name, "field 'settingSipBuddy2Name'", EditText.class));
      target.settingSipBuddy3 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy3, "field 'settingSipBuddy3'", EditText.class));
      target.settingSipBuddy3Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy3_name, "field 'settingSipBuddy3Name'", EditText.class));
      target.settingSipBuddy4 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy4, "field 'settingSipBuddy4'", EditText.class));
      target.settingSipBuddy4Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy4_name, "field 'settingSipBuddy4Name'", EditText.class));
      target.settingSipBuddy5 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy5, "field 'settingSipBuddy5'", EditText.class));
      target.settingSipBuddy5Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy5_name, "field 'settingSipBuddy5Name'", EditText.class));
      target.settingSipBuddy6 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy6, "field 'settingSipBuddy6'", EditText.class));
      target.settingSipBuddy6Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy6_name, "field 'settingSipBuddy6Name'", EditText.class));
      target.settingSipBuddy7 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy7, "field 'settingSipBuddy7'", EditText.class));
      target.settingSipBuddy7Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy7_name, "field 'settingSipBuddy7Name'", EditText.class));
      target.settingSipBuddy8 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy8, "field 'settingSipBuddy8'", EditText.class));
      target.settingSipBuddy8Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy8_name, "field 'settingSipBuddy8Name'", EditText.class));
      target.settingSipBuddy9 = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy9, "field 'settingSipBuddy9'", EditText.class));
      target.settingSipBuddy9Name = (EditText)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy9_name, "field 'settingSipBuddy9Name'", EditText.class));
      // The delete button and the container of all buddy rows; the fragment sets the container's
      // visibility from a boolean resource.
      target.settingSipDel = (Button)(finder.findRequiredViewAsType(source, R.id.setting_sip_del, "field 'settingSipDel'", Button.class));
      target.settingSipBuddyLayout = (LinearLayout)(finder.findRequiredViewAsType(source, R.id.setting_sip_buddy_layout, "field 'settingSipBuddyLayout'", LinearLayout.class));
    }

    @Override public void unbind() {
      // The target is held in a local before super.unbind(), so the clearing below does not read
      // this.target after the base unbind has run.
      SIPAccountsFragment target = (SIPAccountsFragment)this.target;
      super.unbind();

      // Nulling each field drops the fragment's references to views of the unbound layout; any
      // field added to the constructor needs a matching line here.
      target.settingSipDisplay = null;
      target.settingSipAccount = null;
      target.settingSipPass = null;
      target.settingSipDomain = null;
      target.settingSipAgree = null;
      target.settingSipPickup = null;
      target.settingSipBuddy0 = null;
      target.settingSipBuddy0Name = null;
      target.settingSipBuddy1 = null;
      target.settingSipBuddy1Name = null;
      target.settingSipBuddy2 = null;
      target.settingSipBuddy2Name = null;
      target.settingSipBuddy3 = null;
      target.settingSipBuddy3Name = null;
      target.settingSipBuddy4 = null;
      target.settingSipBuddy4Name = null;
      target.settingSipBuddy5 = null;
      target.settingSipBuddy5Name = null;
      target.settingSipBuddy6 = null;
      target.settingSipBuddy6Name = null;
      target.settingSipBuddy7 = null;
      target.settingSipBuddy7Name = null;
      target.settingSipBuddy8 = null;
      target.settingSipBuddy8Name = null;
      target.settingSipBuddy9 = null;
      target.settingSipBuddy9Name = null;
      target.settingSipDel = null;
      target.settingSipBuddyLayout = null;
    }
  }
}
