/*
 * A selection-only variant of the contact search row that uses the same layout and keyword
 * highlighting. Here the check box is always shown and only mirrors the bean's isCheck, and the
 * dial button is always hidden. LayoutAdapter calls bindView for each row. setConfig must be
 * called first, because the note visibility reads the searcher's query.
 */
package com.lorveno.project.ui.contactgroup.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.pinyin.ContactPinyinHelper;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class ContactSelectAdapter extends LayoutAdapter<UserInfoBean> {

    private ContactSearcher config;

    public ContactSelectAdapter(Context context) {
        super(context);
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
    public void bindView(ViewHolder holder, UserInfoBean o, int position) {
        String vcardPhone = VcardAnalysisUtils.getVcardPhone(o.getVcard().getUserPhone());

        holder.setVisible(R.id.contact_search_check, true);
        holder.setChecked2(R.id.contact_search_check, o.isCheck);
        ((CheckBox) holder.findView(R.id.contact_search_check)).setClickable(false);
        boolean isContainKeyword = false;
        if (config != null && !StringUtil.isEmpty(config.getKeyword())) {
                // Returns whether the keyword matched and was highlighted in the name view.
                isContainKeyword = ContactPinyinHelper.highlightContactMatch(o,(TextView)holder.findView(R.id.contact_search_name), config.getKeyword(), false);
        } else {
            holder.setText2(R.id.contact_search_name, o.getVcard().getName());
        }
        holder.setVisible(R.id.contact_search_dial, false);


        // An empty phone hides the phone view. Otherwise the phone is shown plain when the name
        // matched, or with the keyword highlighted when it did not.
        if (StringUtil.isEmpty(vcardPhone)) {
            holder.setVisible(R.id.contact_search_phone, false);
        } else {
            if (isContainKeyword) {
                holder.setText2(R.id.contact_search_phone, vcardPhone);
            } else {
                highlightText(vcardPhone, (TextView) holder.findView(R.id.contact_search_phone));
            }
            holder.setVisible(R.id.contact_search_phone, true);
        }
        // The note is looked up by contact type and shown only for searchType 0.
        holder.setText(R.id.contact_search_note, GlobalParameter.getFromSource.get(o.type));
        holder.setVisible(R.id.contact_search_note, config.getQuery().searchType == 0 ? true : false);
    }

    private void highlightText(String sourceStr, TextView textView) {
        // Same rule as the search adapter: only the first exact occurrence is colored red, and a
        // keyword that is absent from the phone leaves it uncolored.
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
