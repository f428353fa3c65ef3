/*
 * Connects an AssistantExcelFragment to seven required YHEditInfoView rows in its layout and
 * removes those links on unbind. The constructor must run on the UI thread with the inflated
 * layout as its source. A missing id or a view of another type throws at once, and the message
 * names the field. Every clickable row sends its clicks to the fragment's single onClick, which
 * receives the row view itself.
 */
package com.lorveno.project.fragment.assistant.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;

/**
 * Sheet, name, phone, company and job are both fields and click targets routed to onClick. File
 * and row are bound as fields only, with no listener.
 */
public class AssistantExcelFragment_ViewBinding extends BasicFragment_ViewBinding {
  private AssistantExcelFragment target;

  /**
   * These five references exist only so that unbind can remove the listeners set here, and they
   * point to the same views as the matching fragment fields.
   */
  private View viewAssistantExcelSheet;

  private View viewAssistantExcelName;

  private View viewAssistantExcelPhone;

  private View viewAssistantExcelCompany;

  private View viewAssistantExcelJob;

  @UiThread
  public AssistantExcelFragment_ViewBinding(final AssistantExcelFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once and then cast, so the field and the click target are always the
    // same object.
    view = Utils.findRequiredView(source, R.id.assistant_excel_sheet, "field 'assistantExcelSheet' and method 'onClick'");
    target.assistantExcelSheet = Utils.castView(view, R.id.assistant_excel_sheet, "field 'assistantExcelSheet'", YHEditInfoView.class);
    viewAssistantExcelSheet = view;
    // A debouncing listener drops any click that arrives before a task posted at the previous
    // click has run on the main thread, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assistant_excel_name, "field 'assistantExcelName' and method 'onClick'");
    target.assistantExcelName = Utils.castView(view, R.id.assistant_excel_name, "field 'assistantExcelName'", YHEditInfoView.class);
    viewAssistantExcelName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assistant_excel_phone, "field 'assistantExcelPhone' and method 'onClick'");
    target.assistantExcelPhone = Utils.castView(view, R.id.assistant_excel_phone, "field 'assistantExcelPhone'", YHEditInfoView.class);
    viewAssistantExcelPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assistant_excel_company, "field 'assistantExcelCompany' and method 'onClick'");
    target.assistantExcelCompany = Utils.castView(view, R.id.assistant_excel_company, "field 'assistantExcelCompany'", YHEditInfoView.class);
    viewAssistantExcelCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.assistant_excel_job, "field 'assistantExcelJob' and method 'onClick'");
    target.assistantExcelJob = Utils.castView(view, R.id.assistant_excel_job, "field 'assistantExcelJob'", YHEditInfoView.class);
    viewAssistantExcelJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // File and row use the one-step lookup because nothing else needs the raw view. Giving them a
    // click handler would also need a stored view and a matching line in unbind.
    target.assistantExcelFile = Utils.findRequiredViewAsType(source, R.id.assistant_excel_file, "field 'assistantExcelFile'", YHEditInfoView.class);
    target.assistantExcelRow = Utils.findRequiredViewAsType(source, R.id.assistant_excel_row, "field 'assistantExcelRow'", YHEditInfoView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AssistantExcelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw at the check above, so teardown runs
    // at most once.
    this.target = null;

    target.assistantExcelSheet = null;
    target.assistantExcelName = null;
    target.assistantExcelPhone = null;
    target.assistantExcelCompany = null;
    target.assistantExcelJob = null;
    target.assistantExcelFile = null;
    target.assistantExcelRow = null;

    // Only the five views that got listeners are kept, and all five are detached here.
    viewAssistantExcelSheet.setOnClickListener(null);
    viewAssistantExcelSheet = null;
    viewAssistantExcelName.setOnClickListener(null);
    viewAssistantExcelName = null;
    viewAssistantExcelPhone.setOnClickListener(null);
    viewAssistantExcelPhone = null;
    viewAssistantExcelCompany.setOnClickListener(null);
    viewAssistantExcelCompany = null;
    viewAssistantExcelJob.setOnClickListener(null);
    viewAssistantExcelJob = null;

    // The parent binding's unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
