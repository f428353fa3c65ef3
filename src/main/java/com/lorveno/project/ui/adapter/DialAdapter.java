/*
 * Binds each UserInfoBean row of a dial search list: a source label, an initial-letter badge, the
 * name with search matches marked by PinYin.setRedSpan, and up to two numbers with tap and
 * long-press dial actions. The mobile number takes the main slot and a landline the second slot.
 * With only a landline, it moves to the main slot and the second slot is hidden. The search text,
 * set in the constructor or by setSearchContent, is shared by the name marking and by
 * highlightKeyword for numbers, and is read at bind time, so a change shows on the next redraw.
 */
package com.lorveno.project.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;

public class DialAdapter extends CommonAdapter<UserInfoBean> {

    /**
     * Current search text; setSearchContent stores it upper-cased, while the constructor stores it
     * exactly as given.
     */
    private String searchText;
    /**
     * Context kept for dialing, preference lookups and badge backgrounds.
     */
    private Context context2;

    public DialAdapter(Context context, String text) {
        super(context);
        context2 = context;
        searchText = text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_item;
    }

    /**
     * Tap handler that packs the number, callee name and contact type into a PaymentTelBean and
     * passes it to PhoneUtils.diaTelephone; the id argument is not stored.
     */
    class DiaTelephone implements View.OnClickListener {

        private String phone;
        private int type;
        private String calleeName;

        public DiaTelephone(String phone, String calleeName, int type, String id) {
            this.phone = phone;
            this.calleeName = calleeName;
            StringUtils.stringToInt(id);
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            PaymentTelBean bean = new PaymentTelBean(type);
            bean.setCallees(phone);
            bean.setCalleesName(calleeName);
            PhoneUtils.diaTelephone(context2, bean);
        }
    }

    /**
     * Long-press counterpart of DiaTelephone that dials through PhoneUtils.diaLongTelephone;
     * returning true consumes the long press, so no tap click follows it.
     */
    class DiaLongTelephone implements View.OnLongClickListener {
        private String phone;
        private int type;
        private String calleeName;

        public DiaLongTelephone(String phone, String calleeName, int type, String id) {
            this.phone = phone;
            this.calleeName = calleeName;
            this.type = type;
        }

        @Override
        public boolean onLongClick(View v) {
            PaymentTelBean bean = new PaymentTelBean(type);
            bean.setCallees(phone);
            bean.setCalleesName(calleeName);
            PhoneUtils.diaLongTelephone(context2, bean);
            return true;
        }
    }

    @Override
    protected void convert(ViewHolder holder, final UserInfoBean dto, final int position) {
        // The source label is looked up by the contact's type in GlobalParameter.getFromSource.
        String from = GlobalParameter.getFromSource.get(dto.type);
        holder.setText(R.id.record_from, from);
        holder.setText(R.id.dial_list_firstname, UtilTool.getLetter(dto.getVcard().getName()));
        UtilTool.setLayoutBackgroup(dto.namespell, dto.mobilePhone, holder.getView(R.id.dial_list_firstlayout), context2);
        // Marks matches in the name and returns a flag; when it is true, the numbers below are
        // shown without their own highlight.
        boolean isNumberMatch = PinYin.setRedSpan(dto, (TextView) holder.getView(R.id.dial_list_name), searchText, true);
        if (!StringUtils.isEmpty(dto.mobilePhone)) {
            holder.setText(R.id.dial_list_tel, dto.mobilePhone);
            // Listeners are set on every bind so a recycled row never keeps the dial action of an
            // earlier contact.
            holder.setOnClickListener(R.id.dial_list_tel_icon, new DiaTelephone(dto.mobilePhone, dto.getVcard().getName(), dto.type, dto.id));
            holder.setOnLongClickListener(R.id.dial_list_tel_icon, new DiaLongTelephone(dto.mobilePhone, dto.getVcard().getName(), dto.type, dto.id));
            //--- 处理显示手机号码 ---//
            String userPhone;
            // With number hiding on for this contact type, the masked number is shown and no
            // highlight is applied; the dial actions above still use the full number.
            if (GlobalPreference.getInstance(context2.getApplicationContext()).isHidePhoneNumber(dto.getType())) {
                userPhone = StringUtils.getHidePhoneNumber(dto.mobilePhone);
                holder.setText(R.id.dial_list_tel, userPhone);
            } else {
                userPhone = dto.mobilePhone;
                // Example: with search text "138", mobile "13800001111" and a false flag from
                // setRedSpan, the first three digits are drawn red.
                if (isNumberMatch) {
                    holder.setText(R.id.dial_list_tel, userPhone);
                } else {
                    //--- 设置关键字高亮  ---//
                    highlightKeyword(userPhone, (TextView) holder.getView(R.id.dial_list_tel));
                }
            }
            // The landline gets the second slot only when a mobile already fills the first;
            // otherwise that slot is hidden so content from a recycled row is not left visible.
            if (!StringUtils.isEmpty(dto.telePhone)) {
                holder.setVisible(R.id.tel_phone_one, true);
                holder.setOnClickListener(R.id.dial_list_tel_one_icon, new DiaTelephone(dto.telePhone, dto.getVcard().getName(), dto.type, dto.id));
                holder.setOnLongClickListener(R.id.dial_list_tel_one_icon, new DiaLongTelephone(dto.telePhone, dto.getVcard().getName(), dto.type, dto.id));
                //--- 处理显示手机号码 ---//
                if (GlobalPreference.getInstance(context2.getApplicationContext()).isHidePhoneNumber(dto.getType())) {
                    userPhone = StringUtils.getHidePhoneNumber(dto.telePhone);
                    holder.setText(R.id.dial_list_tel_one, userPhone);
                } else {
                    userPhone = dto.telePhone;
                    if (isNumberMatch) {
                        holder.setText(R.id.dial_list_tel_one, userPhone);
                    } else {
                        //--- 设置关键字高亮  ---//
                        highlightKeyword(userPhone, (TextView) holder.getView(R.id.dial_list_tel_one));
                    }
                }
            } else {
                holder.setVisible(R.id.tel_phone_one, false);
            }
        } else {
            // With no mobile, the landline is shown in the main slot and drives the main dial
            // icon.
            if (!StringUtils.isEmpty(dto.telePhone)) {
                holder.setOnClickListener(R.id.dial_list_tel_icon, new DiaTelephone(dto.telePhone, dto.getVcard().getName(), dto.type, dto.id));
                holder.setOnLongClickListener(R.id.dial_list_tel_icon, new DiaLongTelephone(dto.telePhone, dto.getVcard().getName(), dto.type, dto.id));
                String userPhone;
                if (GlobalPreference.getInstance(context2.getApplicationContext()).isHidePhoneNumber(dto.getType())) {
                    userPhone = StringUtils.getHidePhoneNumber(dto.telePhone);
                    holder.setText(R.id.dial_list_tel, userPhone);
                } else {
                    userPhone = dto.telePhone;
                    if (isNumberMatch) {
                        holder.setText(R.id.dial_list_tel, userPhone);
                    } else {
                        //--- 设置关键字高亮  ---//
                        highlightKeyword(userPhone, (TextView) holder.getView(R.id.dial_list_tel));
                    }
                }
                holder.setVisible(R.id.tel_phone_one, false);
            } else {
                // No number at all: the text is cleared and both listeners removed, so tapping the
                // icon does nothing.
                holder.setText(R.id.dial_list_tel, "");
                holder.setOnClickListener(R.id.dial_list_tel_icon, (View.OnClickListener) null);
                holder.setOnLongClickListener(R.id.dial_list_tel_icon, (View.OnLongClickListener) null);
                holder.setVisible(R.id.tel_phone_one, false);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public void setSearchContent(String content) {
        // Stored upper-cased with the default locale, which the SuppressLint note allows; a null
        // content throws NullPointerException here.
        searchText = content.toUpperCase();
    }

    // 将特定文字设置为高亮显示
    private void highlightKeyword(String str, TextView textView) {
        // If str does not contain searchText, the text is set with no colour.
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // 高亮显示关键字搜索
        if (str.contains(searchText)) {
            // Only the first occurrence is coloured: for "1380138" and search "138" the span
            // covers indexes 0 to 3 only. String.contains throws on null, so a search text must be
            // set before this runs.
            spannable.setSpan(span, str.indexOf(searchText), str.indexOf(searchText) + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
