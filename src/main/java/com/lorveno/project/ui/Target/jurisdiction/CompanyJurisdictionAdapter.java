/*
 * Binds company tree rows for the jurisdiction picker, where a label is checked together with its
 * subtree. A checkbox click updates the node and its relatives in the tree model and redraws the
 * list. It then recounts the checked contacts over the adapter's full node list and writes the
 * count into the owning fragment's toolbar button.
 */
package com.lorveno.project.ui.Target.jurisdiction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.ui.Target.TreeListViewAdapter;
import com.lorveno.project.ui.base.BaseFragment;

import java.util.List;

public class CompanyJurisdictionAdapter extends TreeListViewAdapter {
    private int checkedCount = 0;
    private BaseFragment fragment;

    public CompanyJurisdictionAdapter(BaseFragment fragment, ListView mTree, Context context, List<DBCompanyBean> datas
            , int defaultExpandLevel, boolean management, String accountType) throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, management, accountType);
        this.fragment = fragment;
    }

    /**
     * Reuses the row's ViewHolder from the view tag. The click listener is replaced on every bind,
     * so it always acts on the node that the recycled row currently shows.
     */
    @Override
    public View getConvertView(final DBCompanyBean node, int position, View convertView, ViewGroup parent
            , final List<DBCompanyBean> allNodes) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_company_choice_item, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.share_client_list_icon2);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.share_client_list_text);
            viewHolder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.share_client_list_check);
            viewHolder.addView = (TextView)convertView.findViewById(R.id.share_client_list_add);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An icon value of -1 means the node has no icon.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }

        // Contacts show their user name, falling back to the vcard title when the name is empty.
        // Labels show their own name.
        if (!node.isLabel()) {
            if (node.getUserInfoBean().getUserName().equals("")) {
                viewHolder.nameView.setText(node.getUserInfoBean().getVcard().getTitle());
            } else {
                viewHolder.nameView.setText(node.getUserInfoBean().getUserName());
            }
        } else {
            viewHolder.nameView.setText(node.getName());
        }

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new check state cascades down to the children. Unchecking also clears every
                // ancestor; checking a child never checks its parent.
                node.setChecked(!node.isChecked());
                if (!node.isHavaChildren()) {
                    for (DBCompanyBean child : node.getChildren()) {
                        setCheckedRecursive(child, node.isChecked());
                    }
                }
                if (!node.isChecked()) {
                    uncheckParents(node);
                }
                notifyDataSetChanged();
                countCheckedItems(allNodes);
                // For example, with three contacts checked the button reads 确定(3).
                fragment.setMainTitleRightText("确定(" + checkedCount + ")");
            }
        });

        viewHolder.checkBox.setChecked(node.isChecked());
        // Nodes flagged by isConvetData show the add text in place of the checkbox.
        if(node.isConvetData()){
            viewHolder.addView.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setVisibility(View.GONE);
        } else {
            viewHolder.addView.setVisibility(View.GONE);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Descends only while isHavaChildren() is false, the same as the click handler.
     */
    private void setCheckedRecursive(DBCompanyBean node, boolean check) {
        node.setChecked(check);
        if (!node.isHavaChildren()) {
            for (DBCompanyBean child : node.getChildren()) {
                setCheckedRecursive(child, check);
            }
        }
    }

    /**
     * Walks upward until isRoot() is true, unchecking each parent along the way.
     */
    private void uncheckParents(DBCompanyBean node) {
        if (!node.isRoot()) {
            node.getParent().setChecked(false);
            uncheckParents(node.getParent());
        }
    }


    // Counts over the adapter's own node list; the argument is not used.
    private void countCheckedItems(List<DBCompanyBean> allNodes) {
        // Only nodes with a UserInfoBean are counted. For example, a checked label without one,
        // above two checked contacts, gives 2.
        checkedCount = 0;
        for (DBCompanyBean bean : this.allNodes) {
            if (bean.isChecked() && bean.getUserInfoBean() != null) {
                checkedCount++;
            }
        }
    }

    private class ViewHolder {
        TextView nameView;
        CheckBox checkBox;
        ImageView icon;
        TextView addView;
    }

}
