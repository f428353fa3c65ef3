/*
 * Draws a company tree for single selection, with checkboxes on non-label rows only. The first
 * bind keeps the full item list, which uncheckAll walks to clear earlier choices before the
 * clicked node flips. Each click refreshes the list and sends the clicked row's UserInfoBean to
 * the Handler. Only the first constructor sets that Handler; the other two leave it null, so no
 * message is sent.
 */
package com.lorveno.project.ui.Target;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.utils.SkinUtilsMethod;

import java.util.List;

/**
 * 公司联系人，单选择列表
 */
public class ContactsCompanyRadioAdapter extends TreeListViewAdapter {

    /**
     * Filled from the items of the first getConvertView call and not replaced afterwards.
     * uncheckAll needs it, and a click can only happen on a row that has already been bound.
     */
    private List<DBCompanyBean> list;
    private Handler handler;

    public ContactsCompanyRadioAdapter(Handler handler, ListView mTree, Context context,
                                       List<DBCompanyBean> mDatas, int defaultExpandLevel, boolean showCheck, String drawerUuid)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, mDatas, defaultExpandLevel, showCheck, drawerUuid);
        this.handler = handler;
    }

    public ContactsCompanyRadioAdapter(ListView mTree, Context context,
                                       List<DBCompanyBean> mDatas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, mDatas, defaultExpandLevel);
    }

    public ContactsCompanyRadioAdapter(ListView mTree, Context context,
                                       List<DBCompanyBean> mDatas, int defaultExpandLevel, boolean showCheck, String drawerUuid)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, mDatas, defaultExpandLevel, showCheck, drawerUuid);
    }

    /**
     * For each node in list, a node whose isHavaChildren is true is cleared directly; any other
     * node goes to uncheckNode, which descends into its children.
     */
    private void uncheckAll() {
        for (final DBCompanyBean companyBean : list) {
            if (!companyBean.isHavaChildren()) {//仅遍历子节点
                uncheckNode(companyBean);
            } else {
                companyBean.setChecked(false);
            }
        }
    }

    /**
     * Recurses through children while isHavaChildren is false and clears only nodes where it is
     * true; the node passed in is left as it is unless isHavaChildren is true.
     */
    private void uncheckNode(DBCompanyBean node) {
        if (!node.isHavaChildren()) {
            for (DBCompanyBean child : node.getChildren()) {
                uncheckNode(child);
            }
        } else {
            node.setChecked(false);
        }
    }

    @Override
    public View getConvertView(final DBCompanyBean node, final int position, View convertView, ViewGroup parent, final List<DBCompanyBean> items) {

        if (list == null) {
            list = items;
        }

        ViewHolder2 holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_company_choice_item, parent, false);

            holder = new ViewHolder2();
            holder.icon = (ImageView) convertView.findViewById(R.id.share_client_list_icon2);
            holder.title = (TextView) convertView.findViewById(R.id.share_client_list_text);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.share_client_list_check);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        // isExpand comes from the superclass and picks between arrow icon styles 4 and 3; the node
        // icon set just below may replace that image.
        if (isExpand) {
            SkinUtilsMethod.getInstance().changeArrowIcon(holder.icon, 4);
        } else {
            SkinUtilsMethod.getInstance().changeArrowIcon(holder.icon, 3);
        }

        if (node.getIcon() == -1) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.getIcon());
        }

        // Label rows show no checkbox, so only rows tied to a user can be picked.
        if (!node.isLabel()) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        if (!node.isLabel()) {
            if (node.getUserInfoBean().getUserName().equals("")) {
                holder.title.setText(node.getUserInfoBean().getVcard().getTitle());
            } else {
                holder.title.setText(node.getUserInfoBean().getUserName());
            }
        } else {
            holder.title.setText(node.getName());
        }

        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing runs before the toggle, so the clicked node flips from the state
                // uncheckAll left.
                uncheckAll();

                node.setChecked(!node.isChecked());

                ContactsCompanyRadioAdapter.this.notifyDataSetChanged();

                Message msg = new Message();
                // Reads the bean through items and position rather than node; the message goes out
                // on both checking and unchecking.
                msg.obj = items.get(position).getUserInfoBean();
                msg.what = 268435464;

                if (handler != null) {
                    handler.sendMessage(msg);
                }

            }
        });

        holder.checkBox.setChecked(node.isChecked());


        return convertView;
    }

    private class ViewHolder2 {
        ImageView icon;
        TextView title;
        CheckBox checkBox;
    }
}
