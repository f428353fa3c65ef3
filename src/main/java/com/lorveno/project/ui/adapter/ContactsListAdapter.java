/*
 * Lists contacts in a flat list with an alphabetical header above the first row of each letter,
 * using SectionIndexer where a section is the upper-case first character of sortLetters. Each row
 * shows the name with an initial badge, the phone parsed from the vcard, and either a source label
 * chosen by type or, for type 4, a checkbox. The call icon starts PaymentDialHelper.callPayment on
 * tap and PaymentDialHelper.dial on long press. Toggling a type 4 checkbox flips the bean's
 * isCheck and reports the position to the Handler given by the caller.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  适配器
 */

public class ContactsListAdapter extends BaseAdapter implements SectionIndexer {
    private Context context;
    private List<UserInfoBean> beans;
    /**
     * Owned by the caller; checkbox toggles send messages to it with what 0 and arg1 set to the
     * row position.
     */
    private Handler handler;
    /**
     * Stays false with the three-argument constructor, so the call icon is shown unless this flag
     * is passed as true.
     */
    private boolean hideCallIcon;

    public ContactsListAdapter(Context context, List<UserInfoBean> beans, Handler handler) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so changes the caller makes show at the next
        // refresh.
        this.beans = beans;
        this.handler = handler;
    }

    public ContactsListAdapter(Context context, List<UserInfoBean> beans, Handler handler, boolean hideCallIcon) {
        this.context = context;
        this.beans = beans;
        this.handler = handler;
        this.hideCallIcon = hideCallIcon;
    }

    /**
     * A null list is ignored and the old data stays. Otherwise a shallow copy replaces the data,
     * so later changes to the passed list's membership do not reach the adapter.
     */
    public void refreshList(ArrayList<UserInfoBean> list) {
        if (list != null) {
            beans = (List<UserInfoBean>) list.clone();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // Scans from the start on each call and returns the first index whose sortLetters begins
        // with the section character, or -1. sortLetters must be non-null and non-empty or this
        // throws.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = beans.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code of the first sort letter in upper case, so "a" or "A" gives 65.
        return beans.get(position).sortLetters.toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section objects are provided; only the two position mappings are used.
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Fetched before the holder setup so the click listeners below can use it through the
        // final reference.
        final UserInfoBean mContent = beans.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_maillist_listview_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.sort_listview_name);
            viewHolder.telView = (TextView) convertView.findViewById(R.id.sort_listview_tel);
            viewHolder.nameLetterView = (TextView) convertView.findViewById(R.id.sort_listview_namelayout_name);
            viewHolder.nameLayout = (RelativeLayout) convertView.findViewById(R.id.sort_listview_namelayout);
            viewHolder.titleLayout = (RelativeLayout) convertView.findViewById(R.id.sort_listview_title_layout);
            viewHolder.catalogView = (TextView) convertView.findViewById(R.id.sort_listview_catalog);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.sort_listview_check);
            viewHolder.sourceView = (TextView) convertView.findViewById(R.id.sort_listview_source);
            viewHolder.telIconLayout = (RelativeLayout) convertView.findViewById(R.id.sort_listview_tel_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //获取电话号码
        final String phone = VcardAnalysisUtils.getVcardPhone(beans.get(position).getVcard().getUserPhone());
        //获取姓名拼音
        String namespell = mContent.namespell;
        // The name spelling and phone decide what bindInitialLayout shows in the name badge area.
        KeyboardUtils.bindInitialLayout(namespell, phone, viewHolder.nameLayout, context);
        int section = getSectionForPosition(position);
        // A header shows only on the first row of its letter. For example, with sortLetters B, B,
        // C at positions 0 to 2, the sections are 66, 66 and 67, so headers appear at 0 and 2.
        // This only groups each letter under one header when the list is sorted by sortLetters.
        if (position == getPositionForSection(section)) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.catalogView.setText(mContent.sortLetters);
        } else {
            viewHolder.titleLayout.setVisibility(View.GONE);
        }
        // Type 4 rows can be selected, so they show a checkbox instead of a source label. Types 1
        // to 3 are labelled as client, company and personal.
        if (beans.get(position).type == 4) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.sourceView.setVisibility(View.GONE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.sourceView.setVisibility(View.VISIBLE);
            switch (mContent.type) {
                case 1:
                    viewHolder.sourceView.setText("客户");
                    break;
                case 2:
                    viewHolder.sourceView.setText("公司");
                    break;
                case 3:
                    viewHolder.sourceView.setText("个人");
                    break;
            }
        }
        // Set on every bind so a recycled checkbox reflects this bean and not the previous row.
        viewHolder.checkBox.setChecked(beans.get(position).isCheck);
        // An empty vcard name falls back to the null_name text and the single_strange badge
        // letter.
        if (StringUtil.isEmpty(beans.get(position).getVcard().getName())) {
            viewHolder.nameView.setText(context.getString(R.string.null_name));
            viewHolder.nameLetterView.setText(context.getString(R.string.single_strange));
        } else {
            viewHolder.nameView.setText(beans.get(position).getVcard().getName());
            viewHolder.nameLetterView.setText(com.lorveno.project.utils.UtilTool.getLetter(beans.get(position).getVcard().getName()));
        }
        viewHolder.telView.setText(phone);
        viewHolder.telIconLayout.setVisibility(hideCallIcon ? View.GONE : View.VISIBLE);
        // New listeners are made on each bind so they capture this row's position and phone,
        // replacing those of the row the view last showed.
        viewHolder.telIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaymentTelBean paymentTelBean = new PaymentTelBean();
                paymentTelBean.setCallees(phone);
                paymentTelBean.setCalleesName(beans.get(position).getVcard().getName());
                PaymentDialHelper.callPayment(context,paymentTelBean);
            }
        });
        viewHolder.telIconLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PaymentTelBean paymentTelBean = new PaymentTelBean();
                paymentTelBean.setCallees(phone);
                paymentTelBean.setCalleesName(beans.get(position).getVcard().getName());
                PaymentDialHelper.dial(context,paymentTelBean);
                return true;
            }
        });
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 4 rows change state. The bean is flipped before the message is sent,
                // so the handler already sees the new isCheck value.
                if (beans.get(position).type == 4) {
                    beans.get(position).isCheck = !beans.get(position).isCheck;
                    Message message = handler.obtainMessage();
                    message.what = 0;
                    message.arg1 = position;
                    message.sendToTarget();
                }
            }


        });
        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
        TextView catalogView;
        CheckBox checkBox;
        RelativeLayout titleLayout;
        TextView telView;
        TextView nameLetterView;
        RelativeLayout nameLayout;
        TextView sourceView;
        RelativeLayout telIconLayout;
    }


}
