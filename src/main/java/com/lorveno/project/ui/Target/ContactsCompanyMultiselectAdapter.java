/*
 * Draws a company tree as rows with an icon, a title and a checkbox for multiple selection, on top
 * of TreeListViewAdapter. A checkbox click flips the node and pushes the new state down to its
 * children. When the node ends up unchecked, every ancestor is cleared; the list is then refreshed
 * and checked contact rows are recounted. Label nodes show their own name, other nodes the user
 * name from their UserInfoBean.
 */
package com.lorveno.project.ui.Target;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;

import java.util.List;

/**
 * 公司联系人多列表
 */
public class ContactsCompanyMultiselectAdapter extends TreeListViewAdapter {

    /**
     * Holds the result of the last countChecked call; it is 0 until the first checkbox click.
     */
    private int checkedCount = 0;

    public ContactsCompanyMultiselectAdapter(int selet, ListView mTree, Context context,
                                             List<DBCompanyBean> mDatas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, mDatas, defaultExpandLevel);
    }

    /**
     * Example: unchecking a node whose parent and grandparent are checked clears both, stopping at
     * the root, which has no parent.
     */
    private void uncheckParents(DBCompanyBean node) {
        if (!node.isRoot()) {
            node.getParent().setChecked(false);
            uncheckParents(node.getParent());
        }
    }

    /**
     * Sets the node first, then recurses into its children only when isHavaChildren returns false,
     * so the whole subtree below takes the same state.
     */
    private void setChildrenChecked(DBCompanyBean node, boolean isChecked) {
        node.setChecked(isChecked);

        if (!node.isHavaChildren()) {
            for (DBCompanyBean companyBean : node.getChildren()) {
                setChildrenChecked(companyBean, isChecked);
            }
        }
    }

    /**
     * Resets to 0 each time, then counts only checked nodes that carry a UserInfoBean, so
     * label-only nodes are not counted.
     */
    private void countChecked(List<DBCompanyBean> list) {

        checkedCount = 0;

        for (DBCompanyBean companyBean : list) {
            if (companyBean.getUserInfoBean() != null && companyBean.isChecked()) {
                checkedCount++;
            }
        }
    }

    @Override
    public View getConvertView(final DBCompanyBean node, final int position, View convertView, ViewGroup parent, final List<DBCompanyBean> list) {
        ViewHolder2 holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_company_choice_item, parent, false);

            holder = new ViewHolder2();
            holder.icon = (ImageView) convertView.findViewById(R.id.share_client_list_icon2);
            holder.title = (TextView) convertView.findViewById(R.id.share_client_list_text);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.share_client_list_check);
            holder.addText = (TextView) convertView.findViewById(R.id.share_client_list_add);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // An icon value of -1 means no icon and the view is hidden; any other value is shown as a
        // resource id.
        if (node.getIcon() == -1) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);

            holder.icon.setImageResource(node.getIcon());
        }

        if (!node.isLabel()) {
            // Falls back to the vcard title when the user name is the empty string.
            if (node.getUserInfoBean().getUserName().equals("")) {
                holder.title.setText(node.getUserInfoBean().getVcard().getTitle());
            } else {
                holder.title.setText(node.getUserInfoBean().getUserName());
            }
        } else {
            holder.title.setText(node.getName());
        }

        // Set on every bind, so a recycled view's listener acts on the node it now shows.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                node.setChecked(!node.isChecked());

                if (!node.isHavaChildren()) {//父节点点击，所属子节点也要选中
                    for (DBCompanyBean share : node.getChildren()) {
                        setChildrenChecked(share, node.isChecked());
                    }
                }

                if (!node.isChecked()) {
                    uncheckParents(node);
                }

                // countChecked runs after the refresh, over the list passed into this bind.
                ContactsCompanyMultiselectAdapter.this.notifyDataSetChanged();
                countChecked(list);
            }
        });

        holder.checkBox.setChecked(node.isChecked());

        // For isConvetData nodes the add text replaces the checkbox, so those rows cannot be
        // checked here.
        if (node.isConvetData()) {
            holder.addText.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.addText.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class ViewHolder2 {
        ImageView icon;
        TextView title;
        TextView addText;
        CheckBox checkBox;
    }
}
