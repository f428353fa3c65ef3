/*
 * Binds the add-calendar form's views from an inflated layout onto fields of CalendarAddFragment,
 * and sends clicks on eight of them (type, plan type, both contact fields, start, end and remind
 * time, and submit) to the fragment's one onClick method. Each lookup is a required one, so a
 * missing id or a view of the wrong class fails while this binding is being built, not later when
 * the field is used. The clickable views are also kept in private fields, because unbind clears
 * the fragment's fields first and then needs those copies to remove the listeners. unbind may be
 * called only once: a second call finds target null and throws.
 */
package com.lorveno.project.fragment.calendar;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.view.YHPictureGridView;
import com.lorveno.project.widgets.EnclosureView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class CalendarAddFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; unbind uses a null value here as its sign that the bindings
   * were already cleared.
   */
  private CalendarAddFragment target;

  /**
   * Private copy of the add_type view, so its listener can still be removed after target.addType
   * has been set to null.
   */
  private View addTypeView;

  private View addTypePlanView;

  private View addContactsSourceView;

  private View addContactsTargetView;

  private View addStartTimeView;

  private View addEndTimeView;

  private View addRemindTimeView;

  private View addSubmitView;

  public CalendarAddFragment_ViewBinding(final CalendarAddFragment target, View source) {
    // The base binding's constructor runs first, so it works with the same fragment and root view
    // before these fields are filled.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the description
    // string is used in that exception's message.
    view = Utils.findRequiredView(source, R.id.add_type, "field 'addType' and method 'onClick'");
    // castView throws if the view found under add_type is not a YHEditInfoView.
    target.addType = Utils.castView(view, R.id.add_type, "field 'addType'", YHEditInfoView.class);
    addTypeView = view;
    // Each clickable view gets its own anonymous listener, and each one captures the final target
    // parameter; onClick receives the clicked view and has to tell the cases apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_type_plan, "field 'addTypePlan' and method 'onClick'");
    target.addTypePlan = Utils.castView(view, R.id.add_type_plan, "field 'addTypePlan'", YHEditInfoView.class);
    addTypePlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // addTitle is only bound and gets no listener, so clicks on it never reach onClick.
    target.addTitle = Utils.findRequiredViewAsType(source, R.id.add_title, "field 'addTitle'", YHEditInfoView.class);
    view = Utils.findRequiredView(source, R.id.add_contacts_source, "field 'addContactsSource' and method 'onClick'");
    target.addContactsSource = Utils.castView(view, R.id.add_contacts_source, "field 'addContactsSource'", YHEditInfoView.class);
    addContactsSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_contacts_target, "field 'addContactsTarget' and method 'onClick'");
    target.addContactsTarget = Utils.castView(view, R.id.add_contacts_target, "field 'addContactsTarget'", YHEditInfoView.class);
    addContactsTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_start_time, "field 'addStartTime' and method 'onClick'");
    target.addStartTime = Utils.castView(view, R.id.add_start_time, "field 'addStartTime'", YHEditInfoView.class);
    addStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_end_time, "field 'addEndTime' and method 'onClick'");
    target.addEndTime = Utils.castView(view, R.id.add_end_time, "field 'addEndTime'", YHEditInfoView.class);
    addEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_remind_time, "field 'addRemindTime' and method 'onClick'");
    target.addRemindTime = Utils.castView(view, R.id.add_remind_time, "field 'addRemindTime'", YHEditInfoView.class);
    addRemindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The content editor, picture grid and enclosure view are plain bindings with no click
    // handling.
    target.addContent = Utils.findRequiredViewAsType(source, R.id.add_content, "field 'addContent'", EditText.class);
    target.addPictureGrid = Utils.findRequiredViewAsType(source, R.id.add_picture_grid, "field 'addPictureGrid'", YHPictureGridView.class);
    target.addEnclosure = Utils.findRequiredViewAsType(source, R.id.add_enclosure, "field 'addEnclosure'", EnclosureView.class);
    // Submit uses the same onClick as the form fields, so that method's switch on view id must
    // cover add_submit as well.
    view = Utils.findRequiredView(source, R.id.add_submit, "field 'addSubmit' and method 'onClick'");
    target.addSubmit = Utils.castView(view, R.id.add_submit, "field 'addSubmit'", RUIRoundButton.class);
    addSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // addSubmitLayout is bound for the fragment to use but is not clickable here.
    target.addSubmitLayout = Utils.findRequiredViewAsType(source, R.id.add_submit_layout, "field 'addSubmitLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable for the clearing below after the field itself is
    // set to null.
    CalendarAddFragment target = this.target;
    // Guards against a second unbind, which would otherwise null the fragment's fields again and
    // dereference the already-null view copies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields read null, so any fragment code that runs after
    // unbind must not rely on them.
    target.addType = null;
    target.addTypePlan = null;
    target.addTitle = null;
    target.addContactsSource = null;
    target.addContactsTarget = null;
    target.addStartTime = null;
    target.addEndTime = null;
    target.addRemindTime = null;
    target.addContent = null;
    target.addPictureGrid = null;
    target.addEnclosure = null;
    target.addSubmit = null;
    target.addSubmitLayout = null;

    // Removing the listeners breaks the link from each view back to the fragment that the
    // anonymous listeners captured; the private copies are then dropped too.
    addTypeView.setOnClickListener(null);
    addTypeView = null;
    addTypePlanView.setOnClickListener(null);
    addTypePlanView = null;
    addContactsSourceView.setOnClickListener(null);
    addContactsSourceView = null;
    addContactsTargetView.setOnClickListener(null);
    addContactsTargetView = null;
    addStartTimeView.setOnClickListener(null);
    addStartTimeView = null;
    addEndTimeView.setOnClickListener(null);
    addEndTimeView = null;
    addRemindTimeView.setOnClickListener(null);
    addRemindTimeView = null;
    addSubmitView.setOnClickListener(null);
    addSubmitView = null;

    // The base class is unbound last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
