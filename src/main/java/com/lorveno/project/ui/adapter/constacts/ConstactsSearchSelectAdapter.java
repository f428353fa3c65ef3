/*
 * Binds contact search results for selection. Each row has a read-only checkbox that mirrors the
 * bean's isCheck flag, and the dial button is hidden. When a search string is present the name is
 * highlighted through PinYin, and otherwise the phone's first match is coloured. setSearchUtil
 * must be called before rows are bound.
 */
package com.lorveno.project.ui.adapter.constacts;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.pinyin.PinYin;
import com.lorveno.project.ui.contacts.utils.SearchUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class ConstactsSearchSelectAdapter extends CommonAdapter<UserInfoBean> {

    private SearchUtil searchUtil;

    public ConstactsSearchSelectAdapter(Context context) {
        super(context);
    }

    /**
     * Same rule as the other search adapter: only the first match is coloured, and the plain
     * text is shown when there is no match.
     */
    private void highlightKeyword(String name, TextView mContactsNoTextView) {

        if (StringUtils.isEmpty(searchUtil.getSearchString())) {
            mContactsNoTextView.setText(name);
            return;
        }
        SpannableStringBuilder spannableStringBuilder;
        spannableStringBuilder = new SpannableStringBuilder(name);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFFFF0000);
        // Example: for phone 13800138000 and search 800, indexOf finds the first match at 2, so
        // the span covers 2 to 5.
        if (name.contains(searchUtil.getSearchString())) {
            spannableStringBuilder.setSpan(colorSpan, name.indexOf(searchUtil.getSearchString()), name.indexOf(searchUtil.getSearchString()) + searchUtil.getSearchString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mContactsNoTextView.setText(spannableStringBuilder);
        } else {
            // Needed here because convert does not set the phone text before calling this, so a
            // recycled row would otherwise keep an earlier row's number.
            mContactsNoTextView.setText(name);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_search_item;
    }

    @Override
    public void convert(ViewHolder holder, UserInfoBean userInfoBean, int position) {
		boolean isPinYinHighLight = false;
        final String phone = VcardAnalysisUtils.getVcardPhone(userInfoBean.getVcard().getUserPhone());


        holder.setVisible(R.id.contact_search_check, true);
        // The checkbox is not clickable, so taps reach the row and the box only mirrors isCheck as
        // of this bind. Changing the selection means updating the bean and redrawing.
        holder.setChecked(R.id.contact_search_check, userInfoBean.isCheck);
        ((CheckBox)holder.getView(R.id.contact_search_check)).setClickable(false);

        if (this.searchUtil != null && !StringUtils.isEmpty(searchUtil.getSearchString())) {
            TextView mNameTextView = holder.getView(R.id.contact_search_name) ;
            isPinYinHighLight = PinYin.setRedSpan(userInfoBean, mNameTextView, this.searchUtil.getSearchString(), false);
        } else {
            holder.setText(R.id.contact_search_name, userInfoBean.getVcard().getName());
        }
        // Hidden for every row, whatever the phone value.
        holder.setVisible(R.id.contact_search_dial, false);

        if (StringUtils.isEmpty(phone)) {
            holder.setVisible(R.id.contact_search_phone, false);
        } else {
            // When the name was highlighted, the phone is shown plain, so only one field carries
            // the match.
            if (isPinYinHighLight) {
                holder.setText(R.id.contact_search_phone, phone);
            } else {
                TextView mNumber = holder.getView(R.id.contact_search_phone) ;
                highlightKeyword(phone, mNumber);
            }
            // Made visible again on each bind, so a row recycled from one without a phone shows
            // its number.
            holder.setVisible(R.id.contact_search_phone, true);
        }

        holder.setText(R.id.contact_search_note, GlobalParameter.getFromSource.get(userInfoBean.type));

        // Reads searchUtil without a null check, so setSearchUtil must come first. The source note
        // is shown only for search type 0.
        holder.setVisible(R.id.contact_search_note, (searchUtil.getPagingQuery().searchType == 0 ? true : false));
    }

    public void setSearchUtil(SearchUtil searchUtil) {
        this.searchUtil = searchUtil;
    }
}
