/*
 * Binds contacts to dial-list rows that show a source label, a first-letter badge, the name
 * highlighted against the search keyword, and up to two phone numbers. convert chooses which
 * numbers appear. For each number, masking from AppSettings comes first; keyword colouring through
 * highlightKeyword applies only when the name did not match, and plain text is used otherwise. A
 * tap on a number icon places a call through PaymentDialHelper.callPayment, and a long press goes
 * through PaymentDialHelper.dial, both given that number and the contact name.
 */
package com.lorveno.project.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.pinyin.ContactPinyinHelper;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;

/**
 * 拨号界面 adpter
 */
public class DialListAdapter extends CommonAdapter<UserInfoBean> {

    private Context context;
    /**
     * Used by both the name match and highlightKeyword. Because str.contains throws on null, the
     * keyword must be non-null once a number is coloured. The constructor keeps it as given, while
     * setKeyword upper-cases it.
     */
    private String keyword;

    public DialListAdapter(Context context, String keyword) {
        super(context);
        this.context = context;
        this.keyword = keyword;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_dial_item;
    }

    /**
     * The main line shows mobilePhone when present, else telePhone. tel_phone_one appears only
     * when both exist. When both are empty, the phone text and listeners are cleared and
     * tel_phone_one is hidden.
     */
    @Override
    protected void convert(CommonViewHolder holder, final UserInfoBean bean, int position) {
        // The source label is looked up in GlobalParameter.getFromSource by the contact's type.
        holder.setText(R.id.record_from, GlobalParameter.getFromSource.get(bean.type));//来源
        //添加小字头
         holder.setText(R.id.dial_list_firstname, com.lorveno.project.utils.UtilTool.getLetter(bean.getVcard().getName()));//显示首字头
         KeyboardUtils.bindInitialLayout(bean.namespell, bean.mobilePhone, holder.findView(R.id.dial_list_firstlayout),context);
        //设置名字并高亮
        boolean isHighlight = ContactPinyinHelper.highlightContactMatch(bean, (TextView) holder.findView(R.id.dial_list_name), keyword, true);
        //如果手机号不为空 才显示
        if (StringUtil.isEmpty(bean.mobilePhone)) {
            // The main line holds the landline here. Masking wins over colouring, and colouring is
            // applied only when the name itself did not match.
            if (!StringUtil.isEmpty(bean.telePhone)) {
                holder.setOnClickListener(R.id.dial_list_tel_icon, new TelClickListener(bean.telePhone,bean.getVcard().getName(), bean.type, bean.id));
                holder.setOnLongClickListener(R.id.dial_list_tel_icon, new TelLongClickListener(bean.telePhone, bean.getVcard().getName(), bean.type, bean.id));
                if (AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(bean.getType())) { //隐藏数字处理
                    holder.setText(R.id.dial_list_tel, StringUtil.maskSensitive(bean.telePhone));
                } else if (!isHighlight) {
                    highlightKeyword(bean.telePhone, (TextView) holder.findView(R.id.dial_list_tel));
                } else {
                    holder.setText(R.id.dial_list_tel, bean.telePhone);
                }
            }else {
                // Listeners are removed because rows are recycled; without this, tapping the icon
                // would call the number left by a previous contact.
                holder.setText(R.id.dial_list_tel, "");
                holder.findView(R.id.dial_list_tel_icon).setOnClickListener(null);
                holder.findView(R.id.dial_list_tel_icon).setOnLongClickListener(null);
            }
        } else {
            // Set unconditionally first, then replaced below by the masked or coloured form when
            // either applies.
            holder.setText(R.id.dial_list_tel, bean.mobilePhone);
            holder.setOnClickListener(R.id.dial_list_tel_icon, new TelClickListener(bean.mobilePhone, bean.getVcard().getName(), bean.type, bean.id));
            holder.setOnLongClickListener(R.id.dial_list_tel_icon, new TelLongClickListener(bean.mobilePhone, bean.getVcard().getName(), bean.type, bean.id));
            if (AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(bean.getType())) //隐藏数字处理
                holder.setText(R.id.dial_list_tel, StringUtil.maskSensitive(bean.mobilePhone));
            else if (!isHighlight) {
                highlightKeyword(bean.mobilePhone, (TextView) holder.findView(R.id.dial_list_tel));
            } else {
                holder.setText(R.id.dial_list_tel, bean.mobilePhone);
            }
            //如果电话不为空 才显示
            if (!StringUtil.isEmpty(bean.telePhone)) {
                // The second line is shown only here, with its own listeners and the same masking
                // and colouring rules as the main line.
                holder.setVisible(R.id.tel_phone_one, true);
                holder.setOnClickListener(R.id.dial_list_tel_one_icon, new TelClickListener(bean.telePhone, bean.getVcard().getName(), bean.type, bean.id));
                holder.setOnLongClickListener(R.id.dial_list_tel_one_icon, new TelLongClickListener(bean.telePhone, bean.getVcard().getName(), bean.type, bean.id));
                if (AppSettings.getInstance(context.getApplicationContext()).isHiddenNumber(bean.getType())) {
                    holder.setText(R.id.dial_list_tel_one, StringUtil.maskSensitive(bean.telePhone));
                } else {
                    if (!isHighlight) {
                        highlightKeyword(bean.telePhone, (TextView) holder.findView(R.id.dial_list_tel_one));

                    } else {
                        holder.setText(R.id.dial_list_tel_one, bean.telePhone);
                    }
                }
                return;
            }
        }
        // Reached when telePhone alone exists or neither number exists. The branch with both numbers returns at 586
        // with the row shown.
        holder.setVisible(R.id.tel_phone_one, false);

    }

    /**
     * 过滤出含有关键字的字体，高亮显示
     */
    private void highlightKeyword(String str, TextView view) {
        // Only the first occurrence is coloured, and matching is case-sensitive. For example,
        // keyword "138" in "13812345678" colours indices 0 to 3. If the keyword is absent, the
        // text is set with no colour.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        // Red marks the matched part.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        if (str.contains(keyword)) {
            spannableString.setSpan(colorSpan, str.indexOf(keyword), str.indexOf(keyword) + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannableString);
    }

    /**
     * Built per bind so that each icon carries its own row's number and name. A tap hands them to
     * PaymentDialHelper.callPayment in a fresh PaymentTelBean.
     */
    class TelClickListener implements View.OnClickListener {
        private String phone;
        private String name;
        private int id;
        private int type;

        public TelClickListener(String phone, String name, int type, String id) {
            this.phone = phone;
            this.name = name;
            this.id = StringUtil.toInt(id);
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            PaymentTelBean paymentTelBean = new PaymentTelBean();
            paymentTelBean.setCallees(phone);
            paymentTelBean.setCalleesName(name);
            PaymentDialHelper.callPayment(context, paymentTelBean);

        }
    }

    /**
     * Returning true consumes the long press, so the click listener does not also fire.
     */
    class TelLongClickListener implements View.OnLongClickListener {
        private String phone;
        private String name;
        private int type;

        public TelLongClickListener(String phone, String name, int type, String id) {
            this.phone = phone;
            this.name = name;
            this.type = type;
        }

        @Override
        public boolean onLongClick(View v) {
            PaymentTelBean paymentTelBean = new PaymentTelBean();
            paymentTelBean.setCallees(phone);
            paymentTelBean.setCalleesName(name);
            PaymentDialHelper.dial(context, paymentTelBean);
            return true;
        }
    }

    /**
     * Upper-cases with the default locale, which is the case the lint suppression covers; a null
     * keyword throws here. Rows pick up the new value on their next bind, since convert reads the
     * field each time.
     */
    @SuppressLint("DefaultLocale")
    public void setKeyword(String keyword) {
        this.keyword = keyword.toUpperCase();
    }

}
