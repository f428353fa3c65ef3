/*
 * Connects AssistantExcelFragment to its layout. Five selectable rows (sheet, name, phone, company
 * and job) are each found, assigned to their YHEditInfoView field and given a debouncing listener
 * that passes the clicked view to the fragment's onClick. The file and row views are bound as
 * fields only, with no listener. unbind runs the base unbind first, then nulls every field and
 * detaches each of the five listeners.
 */
package com.lorveno.project.fragment.assistant.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;

public class AssistantExcelFragment$$ViewBinder<T extends AssistantExcelFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AssistantExcelFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can remove the listeners set on these views; the fragment's fields are
     * cleared separately.
     */
    private View sheetView;

    private View nameView;

    private View phoneView;

    private View companyView;

    private View jobView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // One local is reused for each row: the view is found, cast into the field, remembered and
      // then given its listener, in that order each time.
      View view;
      // The description names both the field and the method; findRequiredView puts it in the error
      // raised when the id is not in the layout.
      view = finder.findRequiredView(source, R.id.assistant_excel_sheet, "field 'assistantExcelSheet' and method 'onClick'");
      // The assignment requires the view under this id to be a YHEditInfoView.
      target.assistantExcelSheet = finder.castView(view, R.id.assistant_excel_sheet, "field 'assistantExcelSheet'");
      sheetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five rows forward to one onClick, which tells them apart by view id.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.assistant_excel_name, "field 'assistantExcelName' and method 'onClick'");
      target.assistantExcelName = finder.castView(view, R.id.assistant_excel_name, "field 'assistantExcelName'");
      nameView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.assistant_excel_phone, "field 'assistantExcelPhone' and method 'onClick'");
      target.assistantExcelPhone = finder.castView(view, R.id.assistant_excel_phone, "field 'assistantExcelPhone'");
      phoneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.assistant_excel_company, "field 'assistantExcelCompany' and method 'onClick'");
      target.assistantExcelCompany = finder.castView(view, R.id.assistant_excel_company, "field 'assistantExcelCompany'");
      companyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.assistant_excel_job, "field 'assistantExcelJob' and method 'onClick'");
      target.assistantExcelJob = finder.castView(view, R.id.assistant_excel_job, "field 'assistantExcelJob'");
      jobView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These two only display text, so they get no listener and unbind has nothing to detach for
      // them.
      target.assistantExcelFile = finder.findRequiredViewAsType(source, R.id.assistant_excel_file, "field 'assistantExcelFile'", YHEditInfoView.class);
      target.assistantExcelRow = finder.findRequiredViewAsType(source, R.id.assistant_excel_row, "field 'assistantExcelRow'", YHEditInfoView.class);
    }

    @Override public void unbind() {
      AssistantExcelFragment target = (AssistantExcelFragment) this.target;

      // The base class unbinds its own views before this class clears the fields.
      super.unbind();

      target.assistantExcelSheet = null;
      target.assistantExcelName = null;
      target.assistantExcelPhone = null;
      target.assistantExcelCompany = null;
      target.assistantExcelJob = null;
      target.assistantExcelFile = null;
      target.assistantExcelRow = null;

      // Removing each listener lets the views drop the fragment they would otherwise still
      // reference.
      sheetView.setOnClickListener(null);
      sheetView = null;
      nameView.setOnClickListener(null);
      nameView = null;
      phoneView.setOnClickListener(null);
      phoneView = null;
      companyView.setOnClickListener(null);
      companyView = null;
      jobView.setOnClickListener(null);
      jobView = null;
    }
  }
}
