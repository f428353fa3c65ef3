/*
 * Attaches the views of a contacts-details screen to fields of a ContactsDetailsFragment and sends
 * clicks on six round buttons to the fragment's single onClick method. The constructor finds each
 * view by resource id inside the source view and casts it to the field's type. For each clickable
 * button it also keeps the untyped View in a private field, so that unbind can detach the listener
 * later. unbind clears every fragment field and every listener, and it works only once per
 * instance.
 */
package com.lorveno.project.fragment.contacts.info;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUICollapsingTopBarLayout;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.RUITopBar;
import com.calvafen.frame.widget.RUIViewPager;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

public class ContactsDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and unbind also uses
   * it as the flag that shows the binding was already cleared.
   */
  private ContactsDetailsFragment target;

  /**
   * The untyped view of the first bottom button, kept only so unbind can remove its click
   * listener. The five fields below do the same for buttons 2 to 6.
   */
  private View contactsDetailsBottom1View;

  private View contactsDetailsBottom2View;

  private View contactsDetailsBottom3View;

  private View contactsDetailsBottom4View;

  private View contactsDetailsBottom5View;

  private View contactsDetailsBottom6View;

  /**
   * source must be the inflated root that contains every id used below. Lookups run in order, so
   * if a view is missing or has the wrong type, the constructor throws partway and leaves the
   * earlier fields assigned.
   */
  public ContactsDetailsFragment_ViewBinding(final ContactsDetailsFragment target, View source) {
    this.target = target;

    // Scratch variable that is reused for each clickable view, because each one needs both a typed
    // field and a listener.
    View view;
    // findRequiredViewAsType returns the view already cast, and throws IllegalStateException if
    // the id is absent or the type does not match. The quoted text is used only in that error
    // message.
    target.contactsDetailsHeadAvatar = Utils.findRequiredViewAsType(source, R.id.contacts_details_head_avatar, "field 'contactsDetailsHeadAvatar'", RUIRadiusImageView2.class);
    target.contactsDetailsHeadSex = Utils.findRequiredViewAsType(source, R.id.contacts_details_head_sex, "field 'contactsDetailsHeadSex'", ImageView.class);
    target.contactsDetailsHeadUserName = Utils.findRequiredViewAsType(source, R.id.contacts_details_head_user_name, "field 'contactsDetailsHeadUserName'", TextView.class);
    target.contactsDetailsHeadMobilePhone = Utils.findRequiredViewAsType(source, R.id.contacts_details_head_mobile_phone, "field 'contactsDetailsHeadMobilePhone'", TextView.class);
    target.contactsDetailsHeadTelIcon = Utils.findRequiredViewAsType(source, R.id.contacts_details_head_tel_icon, "field 'contactsDetailsHeadTelIcon'", ImageView.class);
    target.headWxIcon = Utils.findRequiredViewAsType(source, R.id.head_wx_icon, "field 'headWxIcon'", ImageView.class);
    target.contactsDetailsHeadSmsIcon = Utils.findRequiredViewAsType(source, R.id.contacts_details_head_sms_icon, "field 'contactsDetailsHeadSmsIcon'", ImageView.class);
    target.contactsDetailsTabSegment = Utils.findRequiredViewAsType(source, R.id.contacts_details_tab_segment, "field 'contactsDetailsTabSegment'", RUITabSegment.class);
    target.contactsDetailsViewPager = Utils.findRequiredViewAsType(source, R.id.contacts_details_view_pager, "field 'contactsDetailsViewPager'", RUIViewPager.class);
    target.mRuiTopBar = Utils.findRequiredViewAsType(source, R.id.s_contacts_details_ruiTopBar, "field 'mRuiTopBar'", RUITopBar.class);
    target.contactsDetailsCollapsing = Utils.findRequiredViewAsType(source, R.id.contacts_details_collapsing, "field 'contactsDetailsCollapsing'", RUICollapsingTopBarLayout.class);
    target.headBack = Utils.findRequiredViewAsType(source, R.id.head_back, "field 'headBack'", ConstraintLayout.class);
    target.contactsDetailsHeadLayout = Utils.findRequiredViewAsType(source, R.id.contacts_details_head_layout, "field 'contactsDetailsHeadLayout'", RelativeLayout.class);
    // Clickable views are looked up untyped first and then cast with castView. The same View
    // object is then assigned to the fragment field, saved for unbind, and given the listener. The
    // description names both the field and the method, so a failure points to both.
    view = Utils.findRequiredView(source, R.id.contacts_details_bottom_1, "field 'contactsDetailsBottom1' and method 'onClick'");
    target.contactsDetailsBottom1 = Utils.castView(view, R.id.contacts_details_bottom_1, "field 'contactsDetailsBottom1'", RUIRoundButton.class);
    contactsDetailsBottom1View = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons call the same fragment method with the clicked view, so onClick must
        // tell them apart, for example by p0's id.
        target.onClick(p0);
      }
    });
    // Second bottom button, wired the same way as the first.
    view = Utils.findRequiredView(source, R.id.contacts_details_bottom_2, "field 'contactsDetailsBottom2' and method 'onClick'");
    target.contactsDetailsBottom2 = Utils.castView(view, R.id.contacts_details_bottom_2, "field 'contactsDetailsBottom2'", RUIRoundButton.class);
    contactsDetailsBottom2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Third bottom button, same lookup, cast, save and listener steps.
    view = Utils.findRequiredView(source, R.id.contacts_details_bottom_3, "field 'contactsDetailsBottom3' and method 'onClick'");
    target.contactsDetailsBottom3 = Utils.castView(view, R.id.contacts_details_bottom_3, "field 'contactsDetailsBottom3'", RUIRoundButton.class);
    contactsDetailsBottom3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fourth bottom button, same pattern.
    view = Utils.findRequiredView(source, R.id.contacts_details_bottom_4, "field 'contactsDetailsBottom4' and method 'onClick'");
    target.contactsDetailsBottom4 = Utils.castView(view, R.id.contacts_details_bottom_4, "field 'contactsDetailsBottom4'", RUIRoundButton.class);
    contactsDetailsBottom4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fifth bottom button, same pattern.
    view = Utils.findRequiredView(source, R.id.contacts_details_bottom_5, "field 'contactsDetailsBottom5' and method 'onClick'");
    target.contactsDetailsBottom5 = Utils.castView(view, R.id.contacts_details_bottom_5, "field 'contactsDetailsBottom5'", RUIRoundButton.class);
    contactsDetailsBottom5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Sixth bottom button. Its listener is removed last in unbind.
    view = Utils.findRequiredView(source, R.id.contacts_details_bottom_6, "field 'contactsDetailsBottom6' and method 'onClick'");
    target.contactsDetailsBottom6 = Utils.castView(view, R.id.contacts_details_bottom_6, "field 'contactsDetailsBottom6'", RUIRoundButton.class);
    contactsDetailsBottom6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views after the buttons are plain lookups with no listener, so they need no
    // saved View field.
    target.jk_head_layout = Utils.findRequiredViewAsType(source, R.id.jk_head_layout, "field 'jk_head_layout'", LinearLayout.class);
    target.jk_head_status = Utils.findRequiredViewAsType(source, R.id.jk_head_status, "field 'jk_head_status'", RUIRoundButton.class);
    target.jk_head_label = Utils.findRequiredViewAsType(source, R.id.jk_head_label, "field 'jk_head_label'", TextView.class);
    // Bound only as a HorizontalScrollView, so the fragment can reach it through this field.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", HorizontalScrollView.class);
    // The last lookup. If it fails, every field above is already set on the fragment, but the
    // listeners are set and no binding is returned.
    target.spaceText = Utils.findRequiredViewAsType(source, R.id.space_text, "field 'spaceText'", RUISpanTouchFixTextView.class);
  }

  /**
   * Uses the order capture, clear, then reset. target is copied to a local and this.target is set
   * to null before any other work, so the rest of the method uses the local copy.
   */
  @Override
  public void unbind() {
    ContactsDetailsFragment target = this.target;
    // Example: the first call finds target non-null and proceeds. A second call finds null and
    // throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled so the fragment stops holding views after this call. Fragment
    // code that reads these fields afterwards gets null.
    target.contactsDetailsHeadAvatar = null;
    target.contactsDetailsHeadSex = null;
    target.contactsDetailsHeadUserName = null;
    target.contactsDetailsHeadMobilePhone = null;
    target.contactsDetailsHeadTelIcon = null;
    target.headWxIcon = null;
    target.contactsDetailsHeadSmsIcon = null;
    target.contactsDetailsTabSegment = null;
    target.contactsDetailsViewPager = null;
    target.mRuiTopBar = null;
    target.contactsDetailsCollapsing = null;
    target.headBack = null;
    target.contactsDetailsHeadLayout = null;
    target.contactsDetailsBottom1 = null;
    target.contactsDetailsBottom2 = null;
    target.contactsDetailsBottom3 = null;
    target.contactsDetailsBottom4 = null;
    target.contactsDetailsBottom5 = null;
    target.contactsDetailsBottom6 = null;
    target.jk_head_layout = null;
    target.jk_head_status = null;
    target.jk_head_label = null;
    target.horizontalScrollView = null;
    target.spaceText = null;

    // Listeners are removed through the saved views, because the fragment fields were just
    // cleared. Each anonymous listener captures target, so leaving it attached would keep the
    // fragment reachable from the view.
    contactsDetailsBottom1View.setOnClickListener(null);
    contactsDetailsBottom1View = null;
    contactsDetailsBottom2View.setOnClickListener(null);
    contactsDetailsBottom2View = null;
    contactsDetailsBottom3View.setOnClickListener(null);
    contactsDetailsBottom3View = null;
    contactsDetailsBottom4View.setOnClickListener(null);
    contactsDetailsBottom4View = null;
    contactsDetailsBottom5View.setOnClickListener(null);
    contactsDetailsBottom5View = null;
    contactsDetailsBottom6View.setOnClickListener(null);
    contactsDetailsBottom6View = null;
  }
}
