/*
 * Child row under a section header that shows one UserInfoBean: the name, a secondary line, a dial
 * icon and, for type 1 users, a share or new badge beside the name. The current post ID is read
 * from GlobalPreference once, in the constructor, and each rendered user's chatID is compared with
 * it. getUserInfo returns a user only after render has run, and every row is forced to 56dp high.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.basic.GlobalImageView;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIViewHelper;

public class YHContactsSectionItemView extends LinearLayout {
    private TextView titleView;
    private TextView descriptionView;
    private GlobalImageView telView;
    private UserInfoBean userInfo;
    /**
     * Read once per row, so a stored post ID that changes later does not reach rows that already
     * exist.
     */
    private String postId;
    private int itemHeight = RUIDisplayHelper.dp2px(getContext(), 56);

    public YHContactsSectionItemView(Context context) {
        this(context, null);
    }

    public YHContactsSectionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The application context is used for the preference lookup rather than the given context.
        postId= GlobalPreference.getInstance(context.getApplicationContext()).getPostID();
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_section_client_item_view, null);

        titleView = (TextView) rootView.findViewById(R.id.section_item_view_title);
        descriptionView = (TextView) rootView.findViewById(R.id.section_item_view_description);
        telView=(GlobalImageView)rootView.findViewById(R.id.section_item_view_tel);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        RUIViewHelper.setBackgroundKeepingPadding(this, R.drawable.rui_s_list_item_bg_with_border_bottom);
        addView(rootView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public boolean isHeader() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Stores the section's bean as a UserInfoBean, then redraws every part of the row, so a
     * recycled row keeps nothing from the user it showed before.
     */
    public void render(SectionItem section) {
        userInfo = (UserInfoBean) section.getBean();
        titleView.setVisibility(VISIBLE);
        descriptionView.setVisibility(VISIBLE);

        titleView.setText(userInfo.getUserName());
        // The secondary line defaults to the vcard name; type 1 users get their company name
        // instead, below.
        descriptionView.setText(userInfo.getVcard().getName());

        String phoneNumber=userInfo.getPhone();
        // The dial icon becomes INVISIBLE, keeping its space, when the phone is empty or
        // UtilTool.isDisplayNumber is true for the type. Otherwise it gets a dial handler with the
        // number, the vcard name and the type.
        if(StringUtils.isEmpty(phoneNumber)|| UtilTool.isDisplayNumber(getContext(), userInfo.getType())){
            telView.setVisibility(INVISIBLE);
        }else{
            telView.setOnTelClickListener(phoneNumber, userInfo.getVcard().getName(),userInfo.getType());
            telView.setVisibility(VISIBLE);
        }
        // The badge is cleared first. For type 1, a chatID that differs from postId gets the share
        // icon; a matching one gets the new icon when flag is 1, and otherwise no badge.
        titleView.setCompoundDrawables(null, null, null, null);
        if(userInfo.getType()==1){
            descriptionView.setText(userInfo.getCompanyName());
            titleView.setCompoundDrawablePadding(RUIDisplayHelper.dp2px(getContext(), 5));
            if (!postId.equals(userInfo.chatID)) {//判断岗位ID是否是自己

                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_client_share);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                titleView.setCompoundDrawables(null, null, drawable, null);
            } else {
                if (userInfo.getFlag() == 1) { //判断客户是否新接到
                    Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_client_new);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    titleView.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }


    }

    public YHContactsSectionItemView setCheckMode() {
        return this;
    }
}
