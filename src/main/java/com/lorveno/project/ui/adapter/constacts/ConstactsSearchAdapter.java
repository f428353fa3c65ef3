/*
 * Binds contact search results to rows. It colours the matched part of the name through PinYin or,
 * failing that, the matched part of the phone number. Each row can offer a dial button with
 * separate click and long-press call paths. In checkable mode a checkbox toggles the bean's flag
 * on each tap and reports it to an optional Handler. setSearchUtil supplies the current search
 * string and search type and must be called before rows are bound.
 */
package com.lorveno.project.ui.adapter.constacts;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.pinyin.PinYin;
import com.lorveno.project.ui.contacts.utils.SearchUtil;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

/**
 * 带搜索框的通讯录UI
 *
 */
public class ConstactsSearchAdapter extends CommonAdapter<UserInfoBean> {

    private SearchUtil searchUtil;

    /**
     * When true, the phone and dial controls are hidden and the checkbox is shown. It is set only
     * through the three-argument constructor.
     */
    private boolean checkable = false;

    /**
     * May be null. Check toggles are then only redrawn, not reported.
     */
    private Handler handler;

    public ConstactsSearchAdapter(Context context) {
        super(context);
    }


    public ConstactsSearchAdapter(Context context, boolean checkable, Handler handler) {
        super(context);
        this.checkable = checkable;
        this.handler = handler;
    }

    /**
     * Colours only the first occurrence of the search string, in opaque red. For phone 13800138000
     * and search 138, indexOf gives 0 and the span covers 0 to 3. With no match the view is left
     * as convert set it, which is why convert writes the plain phone before calling this.
     */
    private void highlightKeyword(String name, TextView mContactsNoTextView) {

        if (StringUtils.isEmpty(searchUtil.getSearchString())) {
            mContactsNoTextView.setText(name);
            return;
        }
        SpannableStringBuilder spannableStringBuilder;
        spannableStringBuilder = new SpannableStringBuilder(name);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF0000);
        if (name.contains(searchUtil.getSearchString())) {
            spannableStringBuilder.setSpan(colorSpan, name.indexOf(searchUtil.getSearchString()), name.indexOf(searchUtil.getSearchString()) + searchUtil.getSearchString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContactsNoTextView.setText(spannableStringBuilder);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search_item;
    }

    @Override
    public void convert(ViewHolder holder, UserInfoBean userInfoBean, int position) {
        boolean isPinYinHighLight = false;
        // Computed once per bind and captured by the dial listeners below, so a call uses the
        // number of the bean bound at that time.
        final String phone = VcardAnalysisUtils.getVcardPhone(userInfoBean.getVcard().getUserPhone());


        if (this.searchUtil != null && !StringUtils.isEmpty(searchUtil.getSearchString())) {
            TextView mNameTextView = holder.getView(R.id.contact_search_name);
            // The result decides below whether the phone may also be highlighted. When it is true,
            // the phone is shown plain.
            isPinYinHighLight = PinYin.setRedSpan(userInfoBean, mNameTextView, this.searchUtil.getSearchString(), false);
        } else {
            holder.setText(R.id.contact_search_name, userInfoBean.getVcard().getName());
        }

        if (StringUtils.isEmpty(phone)) {
            holder.setVisible(R.id.contact_search_phone, false);
            holder.setVisible(R.id.contact_search_dial, false);

        } else {

            holder.setVisible(R.id.contact_search_phone, true);
            holder.setVisible(R.id.contact_search_dial, true);
            // Masking depends on the contact's type. A masked number also hides the dial button.
            boolean hidePhone = GlobalPreference.getInstance(context.getApplicationContext()).isHidePhoneNumber(userInfoBean.getType());
            if (hidePhone) {
                holder.setText(R.id.contact_search_phone, StringUtils.getHidePhoneNumber(phone));
                holder.setVisible(R.id.contact_search_dial, false);
            } else {
                if (isPinYinHighLight) {
                    holder.setText(R.id.contact_search_phone, phone);
                } else {
                    TextView mNumber = holder.getView(R.id.contact_search_phone);
                    holder.setText(R.id.contact_search_phone, phone);
                    highlightKeyword(phone, mNumber);
                }
            }
        }

        holder.setVisible(R.id.contact_search_check, checkable);
        holder.setChecked(R.id.contact_search_check, userInfoBean.isCheck());

        // Listeners are set on every bind so a recycled row acts on its current bean. A tap flips
        // the bean's flag, redraws the list and sends the bean as the message object. The what
        // value must match the code the receiving handler checks.
        holder.setOnClickListener(R.id.contact_search_check, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userInfoBean.setCheck(!userInfoBean.isCheck());
                notifyDataSetChanged();
                Message message = new Message();
                message.obj = userInfoBean;
                message.what = 268435464;
                if (handler != null) {
                    handler.sendMessage(message);
                }
            }
        });

        // Runs after the phone branch, so checkable mode overrides every visibility set there,
        // including the masked-number case.
        if (checkable) {
            holder.setVisible(R.id.contact_search_phone, false);
            holder.setVisible(R.id.contact_search_dial, false);
        }

        holder.setOnClickListener(R.id.contact_search_dial, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String personName = userInfoBean.getVcard().getName();
                PaymentTelBean paymentPhoneBean = new PaymentTelBean(userInfoBean.getType());
                paymentPhoneBean.setCallees(phone);
                paymentPhoneBean.setCalleesName(personName);
                PhoneUtils.diaTelephone(context, paymentPhoneBean);

            }
        });

        // Returns true so the long press consumes the event and the short-click dial does not also
        // fire.
        holder.setOnLongClickListener(R.id.contact_search_dial, new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                String personName = userInfoBean.getVcard().getName();
                PaymentTelBean paymentPhoneBean = new PaymentTelBean(userInfoBean.getType());
                paymentPhoneBean.setCallees(phone);
                paymentPhoneBean.setCalleesName(personName);
                PhoneUtils.diaLongTelephone(context, paymentPhoneBean);
                return true;
            }
        });

        // The label is looked up by the contact's type. The visibility line reads searchUtil
        // without a null check, even when the name branch above skipped it, and shows the note
        // only for search type 0.
        holder.setText(R.id.contact_search_note, GlobalParameter.getFromSource.get(userInfoBean.type));

        holder.setVisible(R.id.contact_search_note, (searchUtil.getPagingQuery().searchType == 0 ? true : false));
    }

    public void setSearchUtil(SearchUtil searchUtil) {
        this.searchUtil = searchUtil;
    }
}
