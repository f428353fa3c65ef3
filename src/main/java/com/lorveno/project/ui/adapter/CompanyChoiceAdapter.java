/*
 * Renders each company of a tree as a row with an optional icon, its name and a check box,
 * building on the tree handling of CompanyTreeAdapter2. A tap on a box clears the checked state up
 * the chain of parents and from the root, marks the tapped company as checked and refreshes the
 * list. When check boxes are in use, a company's permission flags decide whether its box reacts
 * and whether it is enabled.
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
import com.lorveno.project.ui.Target.CompanyTreeAdapter2;

import java.util.List;

public class CompanyChoiceAdapter extends CompanyTreeAdapter2 {


    public CompanyChoiceAdapter(ListView listView, Context context, List<DBCompanyBean> list, int defaultExpandLevel, boolean showCheckBox) throws IllegalArgumentException, IllegalAccessException {
        super(listView, context, list, defaultExpandLevel, showCheckBox);
    }

    /**
     * Walks up through getParent(), unchecking each parent, and on reaching the root calls
     * uncheckDescendants on it. The company it starts from is not unchecked here unless it is the
     * root itself.
     */
    private void uncheckAncestors(DBCompanyBean companyBean) {
        if (!companyBean.isRoot()) {
            companyBean.getParent().setChecked(false);
            uncheckAncestors(companyBean.getParent());
            return;
        }

        uncheckDescendants(companyBean);

    }

    private void uncheckDescendants(DBCompanyBean companyBean) {
        companyBean.setChecked(false);
        if (!companyBean.isHavaChildren()) {
            for (DBCompanyBean child : companyBean.getChildren()) {
                uncheckDescendants(child);
            }
        }

    }

    @Override
    public View getItemView(final DBCompanyBean companyBean, int position, View convertView, ViewGroup parent, final boolean showCheckBox) {
        final CompanyItemHolder staffItemHolder;
        View rowView;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.activity_company_choice_item, parent, false);
            staffItemHolder = new CompanyItemHolder();
            staffItemHolder.iconView = (ImageView) rowView.findViewById(R.id.share_client_list_icon2);
            staffItemHolder.nameView = (TextView) rowView.findViewById(R.id.share_client_list_text);
            staffItemHolder.checkBox = (CheckBox) rowView.findViewById(R.id.share_client_list_check);
            rowView.setTag(staffItemHolder);
        } else {
            rowView = convertView;
            staffItemHolder = (CompanyItemHolder) rowView.getTag();
        }
        // An icon of -1 means none, so the image view is hidden.
        if (companyBean.getIcon() == -1) {
            staffItemHolder.iconView.setVisibility(View.GONE);
        } else {
            staffItemHolder.iconView.setVisibility(View.VISIBLE);
            staffItemHolder.iconView.setImageResource(companyBean.getIcon());
        }
        staffItemHolder.nameView.setText(companyBean.getName());
        // A new listener is set on each bind so that it acts on the company now in this row, not
        // the one a recycled row showed before.
        staffItemHolder.checkBox.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // With check boxes shown, a company without isJurisdiction() ignores taps; without
                // check boxes, every tap proceeds.
                if (showCheckBox && !companyBean.isJurisdiction()) {
                    return;

                }
                // Clearing comes first because reaching the root also unchecks it. Setting the
                // tapped company afterwards keeps it checked even when it is the root.
                uncheckAncestors(companyBean);
                companyBean.setChecked(true);
                notifyDataSetChanged();
            }
        });

        if (showCheckBox) {

            // isParentJurisdiction() decides whether the box is enabled and which drawable it
            // uses.
            if (companyBean.isParentJurisdiction()) {
                staffItemHolder.checkBox.setChecked(companyBean.isChecked());
                staffItemHolder.checkBox.setEnabled(true);
                staffItemHolder.checkBox.setButtonDrawable(R.drawable.sortlist_check);
            } else {
                staffItemHolder.checkBox.setButtonDrawable(R.drawable.checkbox_unenabled);
                staffItemHolder.checkBox.setEnabled(false);
            }
        } else {
            staffItemHolder.checkBox.setChecked(companyBean.isChecked());
        }

        return rowView;
    }

    private class CompanyItemHolder {
        ImageView iconView;
        TextView nameView;
        CheckBox checkBox;
    }
}
