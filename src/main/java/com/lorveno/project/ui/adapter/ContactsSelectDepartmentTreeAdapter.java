/*
 * Renders a company and department tree as list rows with an icon, a name and a checkbox, on top
 * of ContactsCompanyTreeListViewAdapter. A checkbox click clears the check on each ancestor of the
 * clicked node, runs uncheckSubtree once the root is reached, then marks the clicked node and
 * redraws. When showCheck is set, the jurisdiction flags on each node decide which boxes are
 * enabled and which nodes a click may select.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.ui.Target.ContactsCompanyTreeListViewAdapter;

import java.util.List;

public class ContactsSelectDepartmentTreeAdapter extends ContactsCompanyTreeListViewAdapter {

    public ContactsSelectDepartmentTreeAdapter(ListView mTree, Context context, List<DBCompanyBean> datas, int defaultExpandLevel, boolean showCheckBox) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, showCheckBox);
    }

    /**
     * Recurses upward through getParent until isRoot is true, so when the parent is the root it is
     * cleared and then passed on to uncheckSubtree.
     */
    private void uncheckAncestors(DBCompanyBean node) {
        if (!node.isRoot()) {
            node.getParent().setChecked(false);
            uncheckAncestors(node.getParent());
        } else {
            uncheckSubtree(node);
        }
    }

    private void uncheckSubtree(DBCompanyBean node) {
        node.setChecked(false);
        if (!node.isHavaChildren()) {
            for (DBCompanyBean child : node.getChildren()) {
                uncheckSubtree(child);
            }
        }
    }

    private class TreeItemHolder {
        ImageView iconView;
        TextView nameView;
        CheckBox checkBox;
    }

    @Override
    public View getConvertView(final DBCompanyBean bean, final int position, View convertView, ViewGroup parent, final boolean showCheck) {
        TreeItemHolder holder;
        View viewItem;
        // Rows are recycled through the view tag: a fresh view stores its TreeItemHolder with
        // setTag and a reused one reads it back, so convertView must come from this adapter's own
        // layout.
        if (convertView == null) {
            viewItem = inflater.inflate(R.layout.activity_company_choice_item, parent, false);
            holder = new TreeItemHolder();
            holder.iconView = (ImageView) viewItem.findViewById(R.id.share_client_list_icon2);
            holder.nameView = (TextView) viewItem.findViewById(R.id.share_client_list_text);
            holder.checkBox = (CheckBox) viewItem.findViewById(R.id.share_client_list_check);
            viewItem.setTag(holder);
        } else {
            viewItem = convertView;
            holder = (TreeItemHolder) viewItem.getTag();
        }
        // An icon id of -1 means no icon, and the view is hidden rather than left showing a
        // recycled row's image.
        if (bean.getIcon() == -1) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(bean.getIcon());
        }
        holder.nameView.setText(bean.getName());
        // The listener is replaced on every bind so it acts on the bean now shown in this row.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (showCheck) {
                    if (bean.isJurisdiction()) {
                        uncheckAncestors(bean);
                        // The clicked node is checked only after the upward clear, because for a
                        // root node uncheckAncestors clears the node itself.
                        bean.setChecked(true);
                        notifyDataSetChanged();
                    }
                } else {
                    uncheckAncestors(bean);
                    bean.setChecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        if (showCheck) {
            // With showCheck, isParentJurisdiction decides whether the box is live; otherwise it
            // is disabled and drawn with the unenabled image.
            if (bean.isParentJurisdiction()) {
                holder.checkBox.setChecked(bean.isChecked());
                holder.checkBox.setEnabled(true);
                holder.checkBox.setButtonDrawable(R.drawable.sortlist_check);
            } else {
                holder.checkBox.setButtonDrawable(R.drawable.checkbox_unenabled);
                holder.checkBox.setEnabled(false);
            }
        } else {
            holder.checkBox.setChecked(bean.isChecked());
        }
        return viewItem;
    }

}
