/*
 * Binds contact search results, one UserInfoBean per row, into a fixed item layout; LayoutAdapter
 * calls convert for each row. When the ContactSearcher given to setConfig has a keyword, the name
 * is highlighted by pinyin-aware matching, and the phone is highlighted by substring only if the
 * name did not match. In checkable mode, tapping the check box flips the bean's flag, refreshes
 * the list and posts the bean to the supplied handler. Otherwise the row offers a dial button.
 * setConfig must be called before rows are bound, because every bind reads the searcher's query.
 */
package com.lorveno.project.ui.contactgroup.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.pinyin.ContactPinyinHelper;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class ContactSearchAdapter extends LayoutAdapter<UserInfoBean> {

    private Handler handler;
    /**
     * Stays false and handler stays null with the one-argument constructor, so no messages are
     * sent.
     */
    private boolean checkable = false;
    private ContactSearcher config;

    public ContactSearchAdapter(Context context) {
        super(context);
    }

    public ContactSearchAdapter(Context context, boolean checkable, Handler handler) {
        super(context);
        this.checkable = checkable;
        this.handler = handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search_item;
    }

    /**
     * 设置 ContactSearcher
     */
    public void setConfig(ContactSearcher config) {
        this.config = config;
    }

    @Override
    public void convert(ViewHolder holder, UserInfoBean o, int position) {

        // Phone taken from the vCard; an empty result hides both the phone and the dial button.
        String vcardPhone = VcardAnalysisUtils.getVcardPhone(o.getVcard().getUserPhone());
        boolean isContainKeyword = false;
        if (config != null && !StringUtil.isEmpty(config.getKeyword())) {
            // The returned flag records whether the keyword matched and was highlighted in the
            // name view.
            isContainKeyword = ContactPinyinHelper.highlightContactMatch(o, (TextView) holder.findView(R.id.contact_search_name), config.getKeyword(), false);
        } else {
            holder.setText2(R.id.contact_search_name, o.getVcard().getName());
        }

        if (StringUtil.isEmpty(vcardPhone)) {
            holder.setVisible(R.id.contact_search_phone, false);
            holder.setVisible(R.id.contact_search_dial, false);
        } else {

            holder.setVisible(R.id.contact_search_phone, true);
            holder.setVisible(R.id.contact_search_dial, true);

            // Contact types marked as hidden-number show a masked phone, and the dial button is
            // hidden for them.
            if (AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(o.getType())) {
                holder.setText2(R.id.contact_search_phone, StringUtil.maskSensitive(vcardPhone));
                holder.setVisible(R.id.contact_search_dial, false);
            } else {
                // If the name already carries the match, the phone is shown plain; otherwise the
                // keyword is searched for in the phone text.
                if (isContainKeyword) {
                    holder.setText2(R.id.contact_search_phone, vcardPhone);
                } else {
                    highlightText(vcardPhone, (TextView) holder.findView(R.id.contact_search_phone));
                }

            }
        }

        holder.setVisible(R.id.contact_search_check, checkable);
        holder.setChecked2(R.id.contact_search_check, o.isCheck());
        // The message's obj is the toggled bean and its what is the fixed code below; without a
        // handler only the bean's flag and the list change.
        holder.setOnClickListener2(R.id.contact_search_check, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                o.setCheck(!o.isCheck());
                notifyDataSetChanged();
                Message msg = new Message();
                msg.obj = o;
                msg.what = 268435464;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });

        // Checkable mode overrides the phone and dial visibility set above, so selection rows show
        // only the name, check box and note.
        if (checkable) {
            holder.setVisible(R.id.contact_search_phone, false);
            holder.setVisible(R.id.contact_search_dial, false);
        }

        // A tap goes through PaymentDialHelper.callPayment and a long press through
        // PaymentDialHelper.dial. Both receive the unmasked vcardPhone and the vCard name.
        holder.setOnClickListener2(R.id.contact_search_dial, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                PaymentTelBean paymentTelBean = new PaymentTelBean();
                paymentTelBean.setCallees(vcardPhone);
                paymentTelBean.setCalleesName(o.getVcard().getName());
                PaymentDialHelper.callPayment(context, paymentTelBean);
            }
        });

        holder.setOnLongClickListener2(R.id.contact_search_dial, new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                PaymentTelBean paymentTelBean = new PaymentTelBean();
                paymentTelBean.setCallees(vcardPhone);
                paymentTelBean.setCalleesName(o.getVcard().getName());
                PaymentDialHelper.dial(context, paymentTelBean);
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });

        // The note text is looked up by the contact's type and shown only when the query's
        // searchType is 0.
        holder.setText(R.id.contact_search_note, GlobalParameter.getFromSource.get(o.type));
        holder.setVisible(R.id.contact_search_note, config.getQuery().searchType == 0 ? true : false);
    }

    private void highlightText(String sourceStr, TextView textView) {
        // Colors only the first occurrence of the keyword red; with an empty keyword the plain
        // text is set. For example, phone "13812345678" with keyword "123" gives indexOf 3 and a
        // span over 3 to 6.
        if (StringUtil.isEmpty(config.getKeyword())) {
            textView.setText(sourceStr);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceStr);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.RED);
        if (sourceStr.contains(config.getKeyword())) {
            builder.setSpan(greenSpan, sourceStr.indexOf(config.getKeyword()), sourceStr.indexOf(config.getKeyword()) + config.getKeyword().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}
