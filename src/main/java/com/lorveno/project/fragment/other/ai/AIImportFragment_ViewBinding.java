/*
 * Wires the fragment's layout into its fields: thirteen views are looked up by id and assigned,
 * and four of them (template, client, timing, submit) also get a debouncing click listener that
 * forwards to the fragment's onViewClicked. The binding keeps its own references to those four
 * views so unbind can detach their listeners after the fragment's fields are already nulled. The
 * constructor runs once with the inflated layout, and unbind may be called at most once; a second
 * call throws.
 */
package com.lorveno.project.fragment.other.ai;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.commonrecyclerview.wrapper.EmptyView;

public class AIImportFragment_ViewBinding extends BasicFragment_ViewBinding {
  private AIImportFragment target;

  /**
   * Raw reference to the template view, kept only so unbind can remove its click listener after
   * the fragment's own field has been cleared.
   */
  private View templateView;

  private View clientView;

  private View timingView;

  private View submitView;

  public AIImportFragment_ViewBinding(final AIImportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.aiImportName = Utils.findRequiredViewAsType(source, R.id.ai_import_name, "field 'aiImportName'", GlobalEditInfo.class);
    View view;
    // Lookup and cast are split so the same View object serves as both the typed field and the
    // listener host; findRequiredView throws with this description if the id is missing, and
    // castView throws if the view is not a GlobalEditInfo.
    view = Utils.findRequiredView(source, R.id.ai_import_template, "field 'aiImportTemplate' and method 'onViewClicked'");
    target.aiImportTemplate = Utils.castView(view, R.id.ai_import_template, "field 'aiImportTemplate'", GlobalEditInfo.class);
    templateView = view;
    // All four listeners call the same onViewClicked with the clicked view, so the fragment has to
    // tell them apart by that view, for example by its id; the debouncing base drops a click that
    // arrives before its re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aiImportMatch = Utils.findRequiredViewAsType(source, R.id.ai_import_match, "field 'aiImportMatch'", LinearLayout.class);
    target.aiImportEmpty = Utils.findRequiredViewAsType(source, R.id.ai_import_empty, "field 'aiImportEmpty'", EmptyView.class);
    target.aiImportMain = Utils.findRequiredViewAsType(source, R.id.ai_import_main, "field 'aiImportMain'", LinearLayout.class);
    target.aiImportTitle = Utils.findRequiredViewAsType(source, R.id.ai_import_title, "field 'aiImportTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ai_import_client, "field 'aiImportClient' and method 'onViewClicked'");
    target.aiImportClient = Utils.castView(view, R.id.ai_import_client, "field 'aiImportClient'", GlobalEditInfo.class);
    clientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group and its two buttons are only assigned here and get no listener.
    target.aiImportAutoGroup = Utils.findRequiredViewAsType(source, R.id.ai_import_auto_group, "field 'aiImportAutoGroup'", RadioGroup.class);
    target.aiImportAutoOpen = Utils.findRequiredViewAsType(source, R.id.ai_import_auto_open, "field 'aiImportAutoOpen'", RadioButton.class);
    target.aiImportAutoClose = Utils.findRequiredViewAsType(source, R.id.ai_import_auto_close, "field 'aiImportAutoClose'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ai_import_timing, "field 'aiImportTiming' and method 'onViewClicked'");
    target.aiImportTiming = Utils.castView(view, R.id.ai_import_timing, "field 'aiImportTiming'", GlobalEditInfo.class);
    timingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aiImportTimingHint = Utils.findRequiredViewAsType(source, R.id.ai_import_timing_hint, "field 'aiImportTimingHint'", GlobalTextView.class);
    view = Utils.findRequiredView(source, R.id.ai_import_submit, "field 'aiImportSubmit' and method 'onViewClicked'");
    target.aiImportSubmit = Utils.castView(view, R.id.ai_import_submit, "field 'aiImportSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AIImportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before the listeners are removed; this order works because the listeners
    // are reached through the binding's own View references, not through the fragment's fields.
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

    templateView.setOnClickListener(null);
    templateView = null;

    clientView.setOnClickListener(null);
    clientView = null;

    timingView.setOnClickListener(null);
    timingView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
