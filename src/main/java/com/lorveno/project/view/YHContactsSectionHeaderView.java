/*
 * Group header row in the sectioned contacts list. It shows the group name, a child count, a fold
 * arrow and, when a check listener is set, a checkbox for the whole group. setCheckMode has to
 * come before render, because render builds the checkbox only when the listener exists. render
 * keeps the ContactsGroupBean, and the getters and setChecked read that bean, so they need render
 * first. Ticking the header copies the group's check flag onto every user in the group, then
 * notifies the listener.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.fragment.target.IContactsCheckedChanged;
import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.model.SectionHeader;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.util.RUIViewHelper;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

public class YHContactsSectionHeaderView extends LinearLayout {
    private ImageView arrow;
    private TextView titleView, descriptionView;
    private TextView sizeView;
    /**
     * The fold value last passed to render; it only drives the arrow rotation and isFold.
     */
    private boolean fold = false;
    private View rootView;
    private RUISpanTouchFixTextView checkView;
    private int headerHeight = RUIDisplayHelper.dp2px(getContext(), 48);
    /**
     * When this is null, render shows the count in sizeView and builds no checkbox.
     */
    IContactsCheckedChanged checkedListener;
    private ContactsGroupBean bean;

    public YHContactsSectionHeaderView(Context context) {
        this(context, null);
    }

    public YHContactsSectionHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent; the explicit params passed to addView below decide its size.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_section_client_head_view, null);
        arrow = (ImageView) rootView.findViewById(R.id.section_head_view_arrow);
        titleView = (TextView) rootView.findViewById(R.id.section_head_view_title);
        descriptionView = (TextView) rootView.findViewById(R.id.section_head_view_description);
        sizeView = (TextView) rootView.findViewById(R.id.section_head_view_size);
        checkView = (RUISpanTouchFixTextView) rootView.findViewById(R.id.section_head_view_check);


        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        RUIViewHelper.setBackgroundKeepingPadding(this, R.drawable.rui_s_list_item_bg_with_border_bottom);
        addView(rootView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Counts the users in the bean's list, giving 0 when the list is null. The displayed count
     * comes from getChildSize instead.
     */
    public int getChildInfoSize() {
        return bean.getUserInfoBeans() == null ? 0 : bean.getUserInfoBeans().size();
    }

    public ContactsGroupBean getHeaderBean() {
        return bean;
    }

    /**
     * Returns this header's inflated layout root instead of the top of the window's view tree,
     * which View.getRootView normally returns.
     */
    @Override
    public View getRootView() {
        return rootView;
    }

    /**
     * Needs a rendered bean whose user list is non-null and non-empty.
     */
    public UserInfoBean getUserInfo() {
        return bean.getUserInfoBeans().get(0);
    }

    public boolean isFold() {
        return fold;
    }

    public boolean isHeader() {
        return true;
    }

    public boolean isLabel() {
        return bean != null && bean.isLabel();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    }

    public void render(SectionHeader section, boolean fold) {
        this.fold = fold;
        this.bean = (ContactsGroupBean) section.getBean();
        titleView.setText(bean.getName());
        // With a listener, the count goes to descriptionView and sizeView is cleared; without one,
        // the reverse happens, so old text from a reused header never stays.
        if (checkedListener != null) {
            checkView.setVisibility(View.VISIBLE);
            checkView.setMovementMethodDefault();
            Drawable dropdownDrawable = RUIResHelper.getAttrDrawable(getContext(), R.attr.rui_s_checkbox);
            dropdownDrawable.setBounds(0, 0, dropdownDrawable.getIntrinsicWidth(), dropdownDrawable.getIntrinsicHeight());
            checkView.setCompoundDrawables(dropdownDrawable, null, null, null);
            checkView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A group with no users still flips its own flag, but the listener hears only
                    // about groups that contain users.
                    setChecked(!bean.check);
                    if (checkedListener != null) {
                        if (bean.getUserInfoBeans() != null && bean.getUserInfoBeans().size() > 0) {
                            for (UserInfoBean user : bean.getUserInfoBeans()) {
                                user.setCheck(bean.check);
                            }
                            checkedListener.onHeaderCheckedChanged();
                        }
                    }
                }
            });
            checkView.setSelected(bean.check);
            descriptionView.setText(String.format("%d", bean.getChildSize()));
            sizeView.setText("");
        } else {
            sizeView.setText(String.format("%d", bean.getChildSize()));
            descriptionView.setText("");
        }
        // 0 degrees when folded, 90 when expanded.
        arrow.setRotation(fold ? 0 : 90);
    }

    public YHContactsSectionHeaderView setCheckMode(IContactsCheckedChanged checkedListener) {
        this.checkedListener = checkedListener;
        return this;
    }

    /**
     * The state lives on the group bean, so any header that later renders the same bean shows it.
     * An unchanged value leaves the view untouched.
     */
    public void setChecked(boolean checked) {
        if (bean.check != checked) {
            bean.check = checked;
            if (checkView != null) {
                checkView.setSelected(checked);
            }
        }
    }
}
