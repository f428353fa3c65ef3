/*
 * Renders each row of the company tree for multi-select. A row shows an optional icon, a title,
 * and either a checkbox or an add label. Ticking a box toggles that node and pushes the new state
 * down through descendants with setCheckedRecursive. Unticking also clears every ancestor through
 * uncheckParents. The list is then redrawn, and checkedCount, recounted over the visible nodes, is
 * written into the fragment's title text. maxCount only changes that label.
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
import com.lorveno.project.ui.base.BaseFragment;

import java.util.List;

public class CompanyChoiceAdapter extends TreeListViewAdapter {

    /**
     * Fragment whose title-bar right text shows the running selection count.
     */
    private BaseFragment fragment;
    /**
     * Shown as the denominator of the count label; 0 hides the "/max" part.
     */
    private int maxCount = 0;
    private int checkedCount = 0;

    public CompanyChoiceAdapter(BaseFragment fragment, int MaxCount, ListView listView, Context context, List<DBCompanyBean> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        super(listView, context, datas, defaultExpandLevel);
        this.maxCount = MaxCount;
        this.fragment = fragment;
    }

    /**
     * Walks up through getParent() until isRoot() is true, clearing each ancestor, so no ancestor
     * stays checked once a descendant is unchecked. The node itself is left as it is, and isRoot()
     * is the only stop condition.
     */
    private void uncheckParents(DBCompanyBean node) {
        if (!node.isRoot()) {
            DBCompanyBean parent = node.getParent();
            parent.setChecked(false); // 设置父节点未选择
            uncheckParents(parent); // 递归调用
        }
    }

    /**
     * Sets the node first, then descends into its children only when isHavaChildren() returns
     * false, the same test the click handler uses.
     */
    private void setCheckedRecursive(DBCompanyBean node, boolean isChoice) {
        node.setChecked(isChoice);
        if (!node.isHavaChildren()) {
            for (DBCompanyBean companyBean : node.getChildren()) {
                setCheckedRecursive(companyBean, isChoice);
            }
        }
    }

    /**
     * Resets and recounts from scratch on each call. Nodes without a user info bean are not
     * counted, and only the list passed in is scanned, so nodes under a collapsed parent are
     * skipped.
     */
    private void countChecked(List<DBCompanyBean> visibleNodes) {
        checkedCount = 0;
        for (DBCompanyBean node : visibleNodes) {
            if (node.getUserInfoBean() != null) {
                if (node.isChecked()) {
                    checkedCount++;
                }
            }
        }
    }

    @Override
    public View getConvertView(final DBCompanyBean node, final int position, View convertView, ViewGroup parent, final List<DBCompanyBean> visibleNodes) {
        ViewHolder holder;
        // Recycled rows reuse the holder from the tag, so every view field below must be set on
        // each bind, not only on inflate.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_company_choice_item, parent, false);

            holder = new ViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.share_client_list_icon2);
            holder.title = (TextView) convertView.findViewById(R.id.share_client_list_text);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.share_client_list_check);
            holder.addText = (TextView) convertView.findViewById(R.id.share_client_list_add);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (node.getIcon() == -1) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.getIcon());
        }

        // Non-label nodes need a user info bean here. An empty user name falls back to the vcard
        // title.
        if (!node.isLabel()) {
            if (node.getUserInfoBean().getUserName().equals("")) {
                holder.title.setText(node.getUserInfoBean().getVcard().getTitle());
            } else {
                holder.title.setText(node.getUserInfoBean().getUserName());
            }
        } else {
            holder.title.setText(node.getName());
        }

        // The listener is replaced on every bind, so it acts on the node now bound, not on the one
        // the recycled row showed before.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first, so node.isChecked() below is the new state that the children
                // copy.
                node.setChecked(!node.isChecked());
                if (!node.isHavaChildren()) {
                    for (DBCompanyBean companyBean : node.getChildren()) {
                        setCheckedRecursive(companyBean, node.isChecked());
                    }
                }
                if (!node.isChecked()) {
                    uncheckParents(node);
                }
                notifyDataSetChanged();

                countChecked(visibleNodes);
                // With 0 checked the count part is "(0)". With 3 checked and maxCount 5 it is
                // "(3/5)". With 3 checked and maxCount 0 it is "(3)".
                fragment.setMainTitleRightText("确定(" + (checkedCount == 0 ? "" + checkedCount : checkedCount + (maxCount == 0 ? "" : "/" + maxCount)) + ")");
            }
        });
        // Runs after the listener is set. CompoundButton.setChecked does not fire an
        // OnClickListener, so binding a row does not toggle the node.
        holder.checkBox.setChecked(node.isChecked());

        // Rows where isConvetData() is true show the add text instead of the checkbox, so they
        // cannot be ticked here.
        if (node.isConvetData()) {
            holder.addText.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.addText.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView title;
        CheckBox checkBox;
        TextView addText;
    }
}
