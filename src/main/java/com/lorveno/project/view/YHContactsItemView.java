/*
 * Contact list row that shows an avatar, a title, an optional description and a right-hand view,
 * which can act as an arrow, a checkbox or a dial button. The caller hands in a UserInfoBean or
 * DBCompanyBean with setBean, then picks a mode (setArrowMode, a setCheckMode overload or
 * setDialMode) and one of the title setters. The mode and avatar code read contactBean when
 * called, so a bean set afterwards does not change what is already drawn. setChecked keeps the
 * checked flag, the bean's own flag and the right view's selected state in step. Every row is
 * forced to 56dp high.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.target.IContactsCheckedChanged;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.manager.YHImageManager;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIDrawableHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.textview.RUISpanTouchFixTextView;

/**
 * 多功能，通用的联系人条目View
 */
public class YHContactsItemView extends RelativeLayout {
    /**
     * The constructor's ButterKnife.bind call assigns these four fields from views in the inflated
     * layout. The binder writes them directly, so they cannot be private.
     */
    @BindView(R.id.contacts_item_view_right)
    RUISpanTouchFixTextView mCheckText;
    @BindView(R.id.contacts_item_view_avatar)
    RUIRadiusImageView2 mAvatar;
    @BindView(R.id.contacts_item_view_title)
    TextView mTitle;
    @BindView(R.id.contacts_item_view_description)
    TextView mDescription;
    /**
     * Local mirror of the bean's check flag; only setChecked changes it, and it writes the new
     * value back to the bean and the right view.
     */
    private boolean checked = false;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_PERSON = 1;
    /**
     * Stays TYPE_NONE until the two-argument setCheckMode stores its checkState here. loadAvatar
     * shows the client badges only while it is TYPE_NONE.
     */
    private int checkMode = TYPE_NONE;
    /**
     * Only UserInfoBean and DBCompanyBean are recognized. Any other object or null gets the text
     * avatar in loadAvatar and is ignored by the mode setters.
     */
    private Object contactBean;
    /**
     * Converted to pixels once per instance. itemHeight fixes the row height in onMeasure;
     * avatarSize is the size requested for loaded avatars, and twice it is passed when a text
     * avatar is drawn.
     */
    private int itemHeight = RUIDisplayHelper.dp2px(getContext(), 56);
    private int avatarSize = RUIDisplayHelper.dp2px(getContext(), 40);

    public YHContactsItemView(Context context) {
        this(context, null);
    }

    public YHContactsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, so the layout root's own size attributes are not applied; the
        // explicit MATCH_PARENT/WRAP_CONTENT params below size it inside this RelativeLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_contacts_item_view, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Binding against rootView fills the @BindView fields, and every method that touches them
        // depends on this having run.
        ButterKnife.bind(this, rootView);
    }

    /**
     * Resets the right view's movement method and places the theme drawable for attr at its right
     * end. The bounds must be set by hand, because setCompoundDrawables, unlike its
     * WithIntrinsicBounds variant, draws a drawable with empty bounds as nothing.
     */
    private void applyRightIcon(@AttrRes int attr) {
        mCheckText.setMovementMethodDefault();
        Drawable drawable = RUIResHelper.getAttrDrawable(getContext(), attr);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mCheckText.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Clears any title badge first, so a reused row never keeps an old one. UserInfoBean rows and
     * non-label company rows load a round avatar from the bean's avatar URL. Labels, other objects
     * and null fall through to a text avatar built from company.
     */
    private void loadAvatar(String company, int postType) {
        mTitle.setCompoundDrawables(null, null, null, null);
        if (contactBean != null && contactBean instanceof UserInfoBean) {
            UserInfoBean userInfoBean = (UserInfoBean) contactBean;
            YHImageManager.setCircleAvatar(getContext(), company, userInfoBean.getAvatar(), avatarSize, mAvatar);
            // Badges appear only in the default mode and only for type 1 users. The share icon
            // shows when the user's chatID differs from the stored post ID; when it matches, the
            // new icon shows if flag is 1, and otherwise no badge.
            if (checkMode == TYPE_NONE && userInfoBean.getType() == 1) {
                mTitle.setCompoundDrawablePadding(RUIDisplayHelper.dp2px(getContext(), 5));
                if (!GlobalPreference.getInstance(getContext()).getPostID().equals(userInfoBean.chatID)) {//判断岗位ID是否是自己
                    Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_client_share);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mTitle.setCompoundDrawables(null, null, drawable, null);
                } else {
                    if (userInfoBean.getFlag() == 1) { //判断客户是否新接到
                        Drawable drawable = getContext().getResources().getDrawable(R.mipmap.icon_client_new);
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        mTitle.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        mTitle.setCompoundDrawables(null, null, null, null);
                    }
                }
                return;
            }
        } else {
            int attrColor = ContextCompat.getColor(getContext(), R.color.app_color_blue);
            if (contactBean != null && contactBean instanceof DBCompanyBean) {
                DBCompanyBean companyBean= (DBCompanyBean) contactBean;
                // A non-label company entry uses the avatar of the user it wraps and stops here; a
                // label falls through to the text avatar.
                if (companyBean.isLabel()==false){
                    YHImageManager.setCircleAvatar(getContext(), company, ((DBCompanyBean) contactBean).getUserInfoBean().getAvatar(), avatarSize, mAvatar);
                    return;
                }
            }
            String defaultText = company;
            // The text is the first two characters of company: "Lorveno" gives "Lo", a single "A"
            // stays "A", and null or empty gives "".
            if (defaultText == null || defaultText.equals("")) {
                defaultText = "";
            } else {
                if (company.length() > 1) {
                    defaultText = company.substring(0, 2);
                }
            }
            // The text bitmap is built with the blue app color and white and is set directly, with
            // no image loading.
            BitmapDrawable vcardDrawable = RUIDrawableHelper.createDrawableAndText(getResources(), avatarSize * 2, defaultText, attrColor, ContextCompat.getColor(getContext(), R.color.rui_config_color_white));
            mAvatar.setImageDrawable(vcardDrawable);
        }

    }

    /**
     * An empty description hides the view with GONE, so it takes no space, instead of showing a
     * blank line.
     */
    private void setDescription(String description) {
        if (StringUtils.isEmpty(description)) {
            mDescription.setVisibility(GONE);
        } else {
            mDescription.setVisibility(VISIBLE);
            mDescription.setText(description);
        }
    }

    private void setTitle(String title) {
        mTitle.setText(title);
    }


    /**
     * Returns the bean only when it is a UserInfoBean. Company rows, even those wrapping a user,
     * and rows with no bean give null.
     */
    public UserInfoBean getUserInfo() {
        if (contactBean != null && contactBean instanceof UserInfoBean) {
            return (UserInfoBean) contactBean;
        }
        return null;
    }

    public boolean isCheck() {
        return checked;
    }

    /**
     * The parent's height spec is replaced by an EXACTLY spec of itemHeight, so the row is 56dp
     * whatever its content. Width is measured as usual.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
    }

    /**
     * Shows text with a right arrow and drops any click listener a check or dial mode set, so
     * tapping the right view no longer toggles or dials.
     */
    public void setArrowMode(String text) {
        mCheckText.setVisibility(VISIBLE);
        mCheckText.setText(text);
        mCheckText.setOnClickListener(null);
        applyRightIcon(R.attr.rui_arrow_right_1);
    }

    /**
     * Stores the bean and pulls in its saved check flag. Because setChecked acts only on a change,
     * this also refreshes the right view's selected state when the row previously showed another
     * value. Other bean types leave checked as it was.
     */
    public void setBean(Object bean) {
        this.contactBean = bean;
        if (bean != null && bean instanceof UserInfoBean) {
            setChecked(((UserInfoBean) bean).isCheck());
        } else if (bean != null && bean instanceof DBCompanyBean) {
            setChecked(((DBCompanyBean) bean).isChecked());
        }
    }

    /**
     * Makes the right view a checkbox that toggles this row before calling listener, so the
     * listener can read the new value through isCheck. checkMode is not changed here, so
     * loadAvatar still treats the row as TYPE_NONE.
     */
    public YHContactsItemView setCheckMode(OnClickListener listener) {
        mCheckText.setVisibility(View.VISIBLE);
        mCheckText.setText("");
        applyRightIcon(R.attr.rui_s_checkbox);
        mCheckText.setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) {
                listener.onClick(v);
            }
        });
        // Shows the current checked value at once, for example when a reused row already holds a
        // checked bean.
        mCheckText.setSelected(checked);
        return this;
    }

    /**
     * Stores checkState as checkMode, which suppresses the badges in later loadAvatar calls. A
     * DBCompanyBean row without jurisdiction gets no checkbox drawable; all other rows get the
     * checkbox icon.
     */
    public YHContactsItemView setCheckMode(IContactsCheckedChanged listener, int checkState) {
        this.checkMode = checkState;
        mCheckText.setVisibility(View.VISIBLE);
        mCheckText.setText("");
        if (contactBean != null && contactBean instanceof DBCompanyBean && !((DBCompanyBean) contactBean).isJurisdiction()) {
            mCheckText.setCompoundDrawables(null, null, null, null);
        } else {
            applyRightIcon(R.attr.rui_s_checkbox);
        }
        // Toggles first, then reports the new state. For a user in any state other than 1, the
        // user's ID is sent only when the row is now checked. In state 1, the superior ID is sent
        // only when it is now unchecked, so untoggling gives (superiorID, null, false). A company
        // person sends its parent ID as a string plus the user ID, and a label sends its own ID.
        mCheckText.setOnClickListener(v -> {
            setChecked(!checked);
            if (listener != null) {
                if (contactBean != null && contactBean instanceof UserInfoBean) {
                    UserInfoBean bean = (UserInfoBean) contactBean;
                    if (checkState != 1) {
                        listener.onItemCheckedChanged(null, checked ? bean.getId() : null, checked);
                    } else {
                        listener.onItemCheckedChanged(checked ? null : bean.getSupreiorID(), null, checked);
                    }
                } else if (contactBean != null && contactBean instanceof DBCompanyBean) {
                    DBCompanyBean bean = (DBCompanyBean) contactBean;
                    if (bean.isLabel() == false) {
                        listener.onItemCheckedChanged(bean.getParenteID() + "", bean.getUserInfoBean().getId(), checked);
                    } else {
                        listener.onItemCheckedChanged(bean.getId() + "", null, checked);
                    }
                }
            }
        });
        mCheckText.setSelected(checked);
        return this;
    }


    /**
     * An unchanged value returns at once, so repeated calls neither rewrite the bean nor touch the
     * view. A change is copied into the bound bean through its own setter and shown as the right
     * view's selected state.
     */
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            if (contactBean != null && contactBean instanceof UserInfoBean) {
                UserInfoBean bean = (UserInfoBean) contactBean;
                bean.setCheck(checked);
            } else if (contactBean != null && contactBean instanceof DBCompanyBean) {
                DBCompanyBean bean = (DBCompanyBean) contactBean;
                bean.setChecked(checked);
            }
            if (mCheckText != null) {
                mCheckText.setSelected(checked);
            }
        }
    }

    /**
     * 打电话模式
     */
    public void setDialMode() {
        // When UtilTool.isDisplayNumber is true for the user's type, the dial view is hidden and
        // no listeners are attached.
        if (contactBean != null && contactBean instanceof UserInfoBean) {
            UserInfoBean userInfoBean = (UserInfoBean) contactBean;
            if (UtilTool.isDisplayNumber(getContext(), userInfoBean.getType())) {
                mCheckText.setVisibility(INVISIBLE);
                return;
            }
            // INVISIBLE rather than GONE keeps the view's space, so rows with and without a phone
            // line up.
            mCheckText.setVisibility(StringUtils.isEmpty(userInfoBean.getPhone()) ? INVISIBLE : VISIBLE);
            mCheckText.setText("");
            applyRightIcon(R.attr.rui_icon_dial);
            // The PaymentTelBean captures the phone and name as they are now, and both listeners
            // share it, so a later bean edit is dialed only after setDialMode runs again. A tap
            // calls diaTelephone and a long press calls diaLongTelephone; returning true consumes
            // the long press so the tap does not also fire.
            PaymentTelBean telBean = new PaymentTelBean(userInfoBean.getType());
            telBean.setCallees(userInfoBean.getPhone());
            telBean.setCalleesName(userInfoBean.getUserName());                  //拨打号码保存的名字
            mCheckText.setOnClickListener(v -> PhoneUtils.diaTelephone(getContext(), telBean));

            mCheckText.setOnLongClickListener(view -> {
                PhoneUtils.diaLongTelephone(getContext(), telBean);
                return true;
            });
        } else if (contactBean != null && contactBean instanceof DBCompanyBean) {
            DBCompanyBean companyBean = (DBCompanyBean) contactBean;
            // Label entries have no user to call, so the right view is left as it was.
            if (companyBean.isLabel()) {
                return;
            }
            mCheckText.setVisibility(StringUtils.isEmpty(companyBean.getUserInfoBean().getPhone()) ? INVISIBLE : VISIBLE);
            mCheckText.setText("");
            applyRightIcon(R.attr.rui_icon_dial);
            PaymentTelBean telBean = new PaymentTelBean(companyBean.getUserInfoBean().getType());
            telBean.setCallees(companyBean.getUserInfoBean().getPhone());
            telBean.setCalleesName(companyBean.getUserInfoBean().getUserName());                  //拨打号码保存的名字
            mCheckText.setOnClickListener(v -> PhoneUtils.diaTelephone(getContext(), telBean));

            mCheckText.setOnLongClickListener(view -> {
                PhoneUtils.diaLongTelephone(getContext(), telBean);
                return true;
            });
        }
    }

    /**
     * Clearing the image first stops a recycled row from showing the previous avatar. The
     * description is always hidden here, and the title doubles as the source for the text avatar.
     */
    public void setTitleAndAvatar(String title, int postType) {
        mAvatar.setImageResource(0);
        setTitle(title);
        mDescription.setVisibility(GONE);
        loadAvatar(title, postType);
    }

    /**
     * Same as setTitleAndAvatar, except that the description is shown when it is not empty.
     */
    public void setTitleDescriptionAndAvatar(String title, String description, int postType) {
        mAvatar.setImageResource(0);
        setTitle(title);
        setDescription(description);
        loadAvatar(title, postType);
    }

    /**
     * Marks the first match of searchStr in red in the title and, unless phone numbers are hidden
     * for showPhoneType, in the description. For title "Zhang San" and searchStr "San", indexOf
     * gives 6, so indices 6 to 9 are red. An empty searchStr behaves like
     * setTitleDescriptionAndAvatar.
     */
    public void setTitleDescriptionAndAvatarForRedSpan(String title, String description, String searchStr, int postType, int showPhoneType) {
        mAvatar.setImageResource(0);
        loadAvatar(title, postType);
        mDescription.setTextColor(RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_1));
        if (StringUtils.isEmpty(searchStr)) {
            setTitle(title);
            setDescription(description);
        } else {
            if (!StringUtils.isEmpty(title)) {
                SpannableStringBuilder style = new SpannableStringBuilder(title);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                // Checking contains first guarantees that indexOf is not -1 when the span is set.
                if (title.contains(searchStr)) {
                    style.setSpan(foregroundColorSpan, title.indexOf(searchStr), title.indexOf(searchStr) + searchStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTitle.setText(style);
                } else {
                    setTitle(title);
                }
            } else {
                mTitle.setText(title);
            }
            if (StringUtils.isEmpty(description)) {
                mDescription.setVisibility(GONE);
                mDescription.setText(description);
            } else {
                SpannableStringBuilder style = new SpannableStringBuilder(description);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);

                // When numbers are hidden for this type, the description is masked by
                // StringUtils.getHidePhoneNumber and shown without any highlight.
                if (GlobalPreference.getInstance(CIOApplication.getInstance()).isHidePhoneNumber(showPhoneType)) {
                    setDescription(StringUtils.getHidePhoneNumber(description));
                } else {
                    if (description.contains(searchStr)) {
                        style.setSpan(foregroundColorSpan, description.indexOf(searchStr), description.indexOf(searchStr) + searchStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mDescription.setText(style);
                        mDescription.setVisibility(VISIBLE);
                    } else {
                        setDescription(description);
                    }
                }
            }
        }
    }
}
