/*
 * Binds the contact details fragment's views and the click handling of its five bottom buttons.
 * bind hands the target, finder and source to InnerUnbinder, whose constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. The five bottom
 * buttons also get a debouncing listener that forwards each click to target.onClick, and the
 * unbinder keeps its own reference to each of those five views. unbind later nulls every bound
 * field, detaches the five listeners and clears its target, so it can succeed only once for each
 * bind.
 */
package com.lorveno.project.fragment.contacts.info;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUICollapsingTopBarLayout;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.RUITabSegment;
import com.calvafen.frame.widget.RUITopBar;
import com.calvafen.frame.widget.RUIViewPager;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

/**
 * {@link ContactsDetailsFragment} 的绑定类 绑定数据自动生成
 * 这里定义的根据注解的显示赋值
 * 这里是注解的点击事件等
 */
public class ContactsDetailsFragment$$ViewBinder<T extends ContactsDetailsFragment> implements ViewBinder<T> {
    /**
     * view 绑定T对象和view对象 注解被使用的位置
     * @param finder View查找对象
     * @param target T对象
     * @param source 查找 view 的来源
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups run inside the unbinder's constructor, so a view missing from source makes
        // the findRequired calls throw here, before any unbinder is returned.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the five clickable bottom views from bind until unbind; a null target
     * marks that unbind has already run.
     */
    protected static class InnerUnbinder<T extends ContactsDetailsFragment> implements Unbinder {
        protected T target;//T对象

        /**
         * These are kept apart from the target's button fields so that unbind can still reach the
         * views after it has nulled those fields.
         */
        private View bottom1View;
        private View bottom2View;
        private View bottom3View;
        private View bottom4View;
        private View bottom5View;

        /**
         * Fields are assigned one at a time, so if a required view is missing, the fields assigned
         * before it stay set on the target when the exception leaves this constructor.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;//获得T对象
            // The description string only feeds the library's error message, which names the field
            // when the id is absent or the view has the wrong type.
            target.contactsDetailsHeadAvatar = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_head_avatar,
                            "field 'contactsDetailsHeadAvatar'", RUIRadiusImageView2.class);
            target.contactsDetailsHeadSex = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_head_sex,
                            "field 'contactsDetailsHeadSex'", ImageView.class);
            target.contactsDetailsHeadUserName = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_head_user_name,
                            "field 'contactsDetailsHeadUserName'", TextView.class);
            target.contactsDetailsHeadMobilePhone = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_head_mobile_phone,
                            "field 'contactsDetailsHeadMobilePhone'", TextView.class);
            target.contactsDetailsHeadTelIcon = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_head_tel_icon,
                            "field 'contactsDetailsHeadTelIcon'", ImageView.class);
            target.headWxIcon = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_head_wx_icon,
                            "field 'headWxIcon'", ImageView.class);
            target.contactsDetailsHeadSmsIcon = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_head_sms_icon,
                            "field 'contactsDetailsHeadSmsIcon'", ImageView.class);
            target.contactsDetailsTabSegment = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_tab_segment,
                            "field 'contactsDetailsTabSegment'", RUITabSegment.class);
            target.contactsDetailsViewPager = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_view_pager,
                            "field 'contactsDetailsViewPager'", RUIViewPager.class);
            target.mRuiTopBar = finder
                    .findRequiredViewAsType(source, R.id.topbar,
                            "field 'mRuiTopBar'", RUITopBar.class);
            target.contactsDetailsCollapsing = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_collapsing,
                            "field 'contactsDetailsCollapsing'", RUICollapsingTopBarLayout.class);
            target.headBack = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_head_back,
                            "field 'headBack'", ConstraintLayout.class);
            target.contactsDetailsHeadLayout = finder
                    .findRequiredViewAsType(source, R.id.contacts_details_head_layout,
                            "field 'contactsDetailsHeadLayout'", RelativeLayout.class);
            //动作，view为按钮点击
            View view = finder.findRequiredView(source,
                    R.id.contacts_details_bottom_1,
                    "field 'contactsDetailsBottom1' and method 'onClick'");
            // findRequiredView returns a plain View, and castView converts it to the field's
            // RUIRoundButton type. The uncast view is the one that gets the listener and is
            // remembered for unbind.
            target.contactsDetailsBottom1 = finder.castView(view,
                    R.id.contacts_details_bottom_1,
                    "field 'contactsDetailsBottom1'");
            bottom1View = view;
            // DebouncingOnClickListener ignores rapid repeat clicks until it resets itself, so a
            // fast double tap on a bottom button reaches target.onClick once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View v) {
                    // All five buttons call the same onClick on the fragment, which tells them
                    // apart by view id.
                    target.onClick(v);
                }
            });
            View view2 = finder.findRequiredView(source,
                    R.id.contacts_details_bottom_2,
                    "field 'contactsDetailsBottom2' and method 'onClick'");
            target.contactsDetailsBottom2 = finder.castView(view2,
                    R.id.contacts_details_bottom_2,
                    "field 'contactsDetailsBottom2'");
            bottom2View = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View v) {
                    target.onClick(v);
                }
            });
            View view3 = finder.findRequiredView(source,
                    R.id.contacts_details_bottom_3,
                    "field 'contactsDetailsBottom3' and method 'onClick'");
            target.contactsDetailsBottom3 = finder.castView(view3,
                    R.id.contacts_details_bottom_3,
                    "field 'contactsDetailsBottom3'");
            bottom3View = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View v) {
                    target.onClick(v);
                }
            });
            View view4 = finder.findRequiredView(source,
                    R.id.contacts_details_bottom_4,
                    "field 'contactsDetailsBottom4' and method 'onClick'");
            target.contactsDetailsBottom4 = finder.castView(view4,
                    R.id.contacts_details_bottom_4,
                    "field 'contactsDetailsBottom4'");
            bottom4View = view4;
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View v) {
                    target.onClick(v);
                }
            });
            View view5 = finder.findRequiredView(source,
                    R.id.contacts_details_bottom_5,
                    "field 'contactsDetailsBottom5' and method 'onClick'");
            target.contactsDetailsBottom5 = finder.castView(view5,
                    R.id.contacts_details_bottom_5,
                    "field 'contactsDetailsBottom5'");
            bottom5View = view5;
            view5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View v) {
                    target.onClick(v);
                }
            });
            // The last two views have no click binding, so unbind only has to null their fields.
            target.horizontalScrollView = finder.findRequiredViewAsType(source,
                    R.id.contacts_details_horizontal,
                    "field 'horizontalScrollView'",
                    HorizontalScrollView.class);
            // This id uses the userinfo_ prefix instead of contacts_details_, so the layout
            // inflated by the fragment must contain a view with this id or binding throws.
            target.spaceText = finder.findRequiredViewAsType(source,
                    R.id.userinfo_head_space, "field 'spaceText'",
                    RUISpanTouchFixTextView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local once, so the null check and all the clearing below
            // use the same reference.
            T target = this.target;
            if (target == null) {
                // A second unbind on the same instance throws rather than silently doing nothing.
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Nulling every field drops the fragment's references to views of the released layout,
            // matching each assignment made in the constructor.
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
            target.horizontalScrollView = null;
            target.spaceText = null;

            // The listeners are removed through the kept view references, because by this point
            // the target's button fields are already null.
            bottom1View.setOnClickListener(null);
            bottom1View = null;
            bottom2View.setOnClickListener(null);
            bottom2View = null;
            bottom3View.setOnClickListener(null);
            bottom3View = null;
            bottom4View.setOnClickListener(null);
            bottom4View = null;
            bottom5View.setOnClickListener(null);
            bottom5View = null;

            // Clearing target last is what makes any later unbind call reach the exception above.
            this.target = null;
        }
    }
}
