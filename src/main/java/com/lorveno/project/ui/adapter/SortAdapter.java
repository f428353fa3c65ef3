/*
 * Lists UserInfoBean contacts ordered by sortLetters and shows a letter header above the first row
 * of each initial. SectionIndexer is implemented by using the upper-cased first char of
 * sortLetters as the section number, and getView uses both position methods to decide whether a
 * header is shown. Each row shows a name, phone and avatar, plus a source label or a checkbox
 * depending on type. It also has a call icon that dials through PhoneUtils. Clicking a type 4
 * row's checkbox flips isCheck in the list and reports the position to the caller's Handler.
 * updateListView swaps in a shallow clone of a new list.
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
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.UtilTool;
import com.lorveno.project.utils.VcardAnalysisUtils;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * Shared with the caller until updateListView replaces it with a clone.
     */
    private List<UserInfoBean> users;
    private Context context;
    /**
     * Checkbox clicks on type 4 rows call obtainMessage on this, so it must be non-null whenever
     * such rows can appear.
     */
    private Handler handler;
    /**
     * Defaults to false and is set only by the four-argument constructor; true hides the call icon
     * on every row.
     */
    private boolean hideCallButton;

    /**
     * Leaves hideCallButton false, so every row shows its call icon.
     */
    public SortAdapter(Context mContext, List<UserInfoBean> list, Handler handler) {
        this.context = mContext;
        this.users = list;
        this.handler = handler;
    }

    public SortAdapter(Context mContext, List<UserInfoBean> list, Handler handler, boolean hideCallButton) {
        this.context = mContext;
        this.users = list;
        this.handler = handler;
        this.hideCallButton = hideCallButton;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // This upper-cases the first letter before comparing, as getSectionForPosition does.
        // Returns -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            // Linear scan in list order, so the first matching row wins. Example: sortLetters "a",
            // "b", "b" and section 66 ('B') give 1. Every sortLetters must be non-null and
            // non-empty, or charAt(0) throws.
            String sortStr = users.get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the char code of the upper-cased first letter, e.g. "m" gives 77, which
     * getPositionForSection accepts back as a section index.
     */
    @Override
    public int getSectionForPosition(int position) {
        return users.get(position).sortLetters.toUpperCase().charAt(0);
    }

    /**
     * No section objects are provided; only the two position methods carry the indexing.
     */
    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 viewHolder = null;
        UserInfoBean userInfoBean = users.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_maillist_listview_item,
                    null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.sort_listview_name);
            viewHolder.telText = (TextView) convertView.findViewById(R.id.sort_listview_tel);
            viewHolder.avatarLetter = (TextView) convertView
                    .findViewById(R.id.sort_listview_namelayout_name);
            viewHolder.avatarLayout = (RelativeLayout) convertView
                    .findViewById(R.id.sort_listview_namelayout);
            viewHolder.titleLayout = (RelativeLayout) convertView
                    .findViewById(R.id.sort_listview_title_layout);
            viewHolder.catalogText = (TextView) convertView.findViewById(R.id.sort_listview_catalog);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.sort_listview_check);
            viewHolder.sourceText = (TextView) convertView.findViewById(R.id.sort_listview_source);
            viewHolder.telIcon = (RelativeLayout) convertView.findViewById(R.id.sort_listview_tel_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }
        // The phone is read once per row from the vcard. That same value is shown, passed to the
        // avatar background and captured by both call listeners.
        String phone = VcardAnalysisUtils.getVcardPhone(users.get(position).getVcard().getUserPhone());
        UtilTool.setLayoutBackgroup(userInfoBean.namespell, phone, viewHolder.avatarLayout, context);
        // 根据position获取分类的首字母的Char ascii值
        // 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.titleLayout.setVisibility(View.VISIBLE);
            viewHolder.catalogText.setText(userInfoBean.sortLetters);
        } else {
            viewHolder.titleLayout.setVisibility(View.GONE);
        }

        // Type 4 rows show a checkbox instead of the source label; types 1 to 3 get their label
        // text below.
        if (users.get(position).type == 4) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.sourceText.setVisibility(View.GONE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.sourceText.setVisibility(View.VISIBLE);
            switch (userInfoBean.type) {
                case 1:
                    viewHolder.sourceText.setText("客户");
                    break;
                case 2:
                    viewHolder.sourceText.setText("公司");
                    break;
                case 3:
                    viewHolder.sourceText.setText("个人");
                    break;
                default:
                    break;
            }
        }
        // Set on every bind, even when the checkbox is hidden, so a recycled view never keeps
        // another row's check state.
        viewHolder.checkBox.setChecked(users.get(position).isCheck);
        // An empty vcard name falls back to the null_name string and the single_strange avatar
        // letter.
        if (StringUtils.isEmpty(users.get(position).getVcard().getName())) {
            viewHolder.nameText.setText(context.getString(R.string.null_name));
            viewHolder.avatarLetter.setText(context.getString(R.string.single_strange));
        } else {
            viewHolder.nameText.setText(users.get(position).getVcard().getName());
            viewHolder.avatarLetter.setText(UtilTool.getLetter(users.get(position).getVcard().getName()));
        }

        viewHolder.telText.setText(phone);
        viewHolder.telIcon.setVisibility(hideCallButton ? View.GONE : View.VISIBLE);
        // The listeners are rebuilt on each bind so they capture this row's position and phone.
        // users.get(position) runs at click time, so it reads whatever list is current then.
        viewHolder.telIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The bean carries the row's type, the callee phone and the vcard name. A click
                // dials through diaTelephone, and a long click goes through diaLongTelephone and
                // consumes the event by returning true.
                PaymentTelBean bean = new PaymentTelBean(users.get(position).getType());
                bean.setCallees(phone);
                bean.setCalleesName(users.get(position).getVcard().getName());
                PhoneUtils.diaTelephone(context, bean);
            }
        });
        viewHolder.telIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PaymentTelBean bean = new PaymentTelBean(users.get(position).getType());
                bean.setCallees(phone);
                bean.setCalleesName(users.get(position).getVcard().getName());
                PhoneUtils.diaLongTelephone(context, bean);
                return true;
            }


        });
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 4 rows toggle. The adapter does not redraw itself; the handler gets
                // what 0 with arg1 set to the row position.
                if (users.get(position).type == 4) {
                    users.get(position).isCheck = !users.get(position).isCheck;
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.arg1 = position;
                    msg.sendToTarget();
                }
            }
        });

        return convertView;

    }

    /**
     * Views of one row, cached on the row's tag.
     */
    private class ViewHolder2 {
        TextView catalogText;
        TextView nameText;
        TextView sourceText;
        TextView avatarLetter;
        RelativeLayout avatarLayout;
        TextView telText;
        RelativeLayout titleLayout;
        CheckBox checkBox;
        RelativeLayout telIcon;
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise a shallow clone is kept: later
     * adds or removals on the passed list do not show, but the beans are shared, so isCheck
     * toggles land in the caller's objects.
     */
    public void updateListView(ArrayList<UserInfoBean> list) {
        if (list != null) {
            this.users = (List<UserInfoBean>) list.clone();
            notifyDataSetChanged();
        }
    }

}
