/*
 * Connects the enterprise SMS main layout to its fragment: three radio buttons and their group, a
 * contacts choice view and a template text field are assigned, and clicks on the template field
 * and on frameLayout3 both go to the fragment's onClick. The binding holds its own references to
 * the two clickable views because frameLayout3 has no fragment field and the template field is
 * nulled before its listener is removed.
 */
package com.lorveno.project.fragment.other.sms;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHContactsChoiceView;

public class EnterpriseSmsMainFragment_ViewBinding extends BasicFragment_ViewBinding {
  private EnterpriseSmsMainFragment target;

  private View templateTextView;

  private View choiceView;

  public EnterpriseSmsMainFragment_ViewBinding(final EnterpriseSmsMainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", RadioButton.class);
    target.client = Utils.findRequiredViewAsType(source, R.id.client, "field 'client'", RadioButton.class);
    target.personal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'personal'", RadioButton.class);
    target.choise = Utils.findRequiredViewAsType(source, R.id.choise, "field 'choise'", RadioGroup.class);
    target.mContactsChoiceView = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContactsChoiceView'", YHContactsChoiceView.class);
    // The template EditText is clickable as well as editable; its click goes through the same
    // debounced onClick as frameLayout3, so the fragment must distinguish the two by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.et_template_text, "field 'mTemplateText' and method 'onClick'");
    target.mTemplateText = Utils.castView(view, R.id.et_template_text, "field 'mTemplateText'", EditText.class);
    templateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No field is bound for this view; choiceView is its only reference, kept so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.frameLayout3, "method 'onClick'");
    choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseSmsMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.company = null;
    target.client = null;
    target.personal = null;
    target.choise = null;
    target.mContactsChoiceView = null;
    target.mTemplateText = null;

    templateTextView.setOnClickListener(null);
    templateTextView = null;

    choiceView.setOnClickListener(null);
    choiceView = null;

    super.unbind();
  }
}
