/*
 * Binds AIImportFragment's annotated fields to views of its layout and routes clicks on four of
 * them (template, client, timing, submit) to onViewClicked. The constructor fills every target
 * field and fails on any id missing from the layout. Each clickable view is found once, cast into
 * its field, kept in a private reference and given a debouncing listener. unbind then nulls all
 * the fields and detaches those listeners through the kept references.
 */
package com.lorveno.project.ui.ai.add;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

public class AIImportFragment$$ViewBinder<T extends AIImportFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AIImportFragment$$ViewBinder.ViewBinding<>(target, finder, source);
  }

  protected static class ViewBinding<T extends AIImportFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    private View templateView;

    private View clientView;

    private View timingView;

    private View submitView;

    protected ViewBinding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredViewAsType both looks up the view and checks its class; a wrong type raises an
      // error that names the quoted field.
      target.aiImportName = finder.findRequiredViewAsType(source, R.id.ai_import_name, "field 'aiImportName'", GlobalEditInfo.class);
      // For clickable views the view is fetched untyped first, so that the same object serves both
      // the field and the listener.
      view = finder.findRequiredView(source, R.id.ai_import_template, "field 'aiImportTemplate' and method 'onViewClicked'");
      // castView casts the untyped view to the field's declared type, here GlobalEditInfo.
      target.aiImportTemplate = finder.castView(view, R.id.ai_import_template, "field 'aiImportTemplate'");
      templateView = view;
      // DebouncingOnClickListener ignores further clicks until the first one has been handled, so
      // a double tap does not open two pickers or submit twice.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      // Fields without a click handler are only assigned; unbind just nulls them.
      target.aiImportMatch = finder.findRequiredViewAsType(source, R.id.ai_import_match, "field 'aiImportMatch'", LinearLayout.class);
      target.aiImportEmpty = finder.findRequiredViewAsType(source, R.id.ai_import_empty, "field 'aiImportEmpty'", EmptyView.class);
      target.aiImportMain = finder.findRequiredViewAsType(source, R.id.ai_import_main, "field 'aiImportMain'", LinearLayout.class);
      target.aiImportTitle = finder.findRequiredViewAsType(source, R.id.ai_import_title, "field 'aiImportTitle'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.ai_import_client, "field 'aiImportClient' and method 'onViewClicked'");
      target.aiImportClient = finder.castView(view, R.id.ai_import_client, "field 'aiImportClient'");
      clientView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      // The group and both buttons are bound separately: the fragment compares the checked id
      // against aiImportAutoClose and reads aiImportAutoOpen.isChecked on submit.
      target.aiImportAutoGroup = finder.findRequiredViewAsType(source, R.id.ai_import_auto_group, "field 'aiImportAutoGroup'", RadioGroup.class);
      target.aiImportAutoOpen = finder.findRequiredViewAsType(source, R.id.ai_import_auto_open, "field 'aiImportAutoOpen'", RadioButton.class);
      target.aiImportAutoClose = finder.findRequiredViewAsType(source, R.id.ai_import_auto_close, "field 'aiImportAutoClose'", RadioButton.class);
      view = finder.findRequiredView(source, R.id.ai_import_timing, "field 'aiImportTiming' and method 'onViewClicked'");
      target.aiImportTiming = finder.castView(view, R.id.ai_import_timing, "field 'aiImportTiming'");
      timingView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      target.aiImportTimingHint = finder.findRequiredViewAsType(source, R.id.ai_import_timing_hint, "field 'aiImportTimingHint'", GlobalTextView.class);
      // Submit is bound the same way; the fragment hides and shows this button as templates are
      // picked.
      view = finder.findRequiredView(source, R.id.ai_import_submit, "field 'aiImportSubmit' and method 'onViewClicked'");
      target.aiImportSubmit = finder.castView(view, R.id.ai_import_submit, "field 'aiImportSubmit'");
      submitView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is captured first so that its fields can still be cleared after super.unbind
      // has run.
      T target = this.target;
      super.unbind();
      // Nulling each field drops the fragment's references to the destroyed view hierarchy.
      target.aiImportName = null;
      target.aiImportTemplate = null;
      target.aiImportMatch = null;
      target.aiImportEmpty = null;
      target.aiImportMain = null;
      target.aiImportTitle = null;
      target.aiImportClient = null;
      target.aiImportAutoGroup = null;
      target.aiImportAutoOpen = null;
      target.aiImportAutoClose = null;
      target.aiImportTiming = null;
      target.aiImportTimingHint = null;
      target.aiImportSubmit = null;

      // Each anonymous listener captures target, so detaching it from its view releases that link
      // as well.
      templateView.setOnClickListener(null);
      templateView = null;
      clientView.setOnClickListener(null);
      clientView = null;
      timingView.setOnClickListener(null);
      timingView = null;
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
