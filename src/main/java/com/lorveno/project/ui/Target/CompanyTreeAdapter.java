/*
 * Renders the company tree for single selection. Tapping a checkbox first clears checks through
 * uncheckAll, then toggles the tapped node, redraws the list and posts the node's user info bean
 * to the Handler with what code 268435464. dataList is the visible-node list received on the first
 * bind, and it is what uncheckAll scans. Label rows show no checkbox. An arrow image chosen from
 * the adapter-wide isExpand flag is applied before the node's own icon.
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

public class CompanyTreeAdapter extends TreeListViewAdapter {

    private Handler handler;
    /**
     * Set once, from the first getConvertView call. Later binds keep this reference even if the
     * base class replaces its visible list.
     */
    private List<DBCompanyBean> dataList;

    public CompanyTreeAdapter(Handler mhandler, ListView listView, Context context, List<DBCompanyBean> datas, int defaultExpandLevel, boolean isCounting, String jurisdictionIds) throws IllegalArgumentException, IllegalAccessException {
        super(listView, context, datas, defaultExpandLevel, isCounting, jurisdictionIds);
        this.handler = mhandler;
    }

    /**
     * With no handler, the selection still changes but nothing is posted.
     */
    public CompanyTreeAdapter(ListView listView, Context context, List<DBCompanyBean> datas, int defaultExpandLevel, boolean isCounting, String jurisdictionIds) throws IllegalArgumentException, IllegalAccessException {
        super(listView, context, datas, defaultExpandLevel, isCounting, jurisdictionIds);

    }

    /**
     * For nodes where isHavaChildren() is false, the flag is cleared only through
     * uncheckRecursive; all other nodes are cleared directly. It needs dataList, so it works only
     * after at least one row has been bound.
     */
    private void uncheckAll() {
        for (DBCompanyBean data : dataList) {
            if (!data.isHavaChildren()) {
                uncheckRecursive(data);
            } else {
                data.setChecked(false);
            }
        }
    }

    /**
     * Clears a node only when isHavaChildren() is true. Otherwise it recurses into the children
     * without clearing the node itself.
     */
    private void uncheckRecursive(DBCompanyBean node) {
        if (!node.isHavaChildren()) {
            for (DBCompanyBean companyBean : node.getChildren()) {
                uncheckRecursive(companyBean);
            }
        } else {
            node.setChecked(false);
        }
    }

    @Override
    public View getConvertView(final DBCompanyBean node, final int position, View convertView, ViewGroup parent, final List<DBCompanyBean> visibleNodes) {
        final ViewHolder holder;
        // The first bind captures the list, which any later click needs for uncheckAll.
        if (dataList == null) {
            dataList = visibleNodes;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_company_choice_item, parent, false);

            holder = new ViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.share_client_list_icon2);
            holder.title = (TextView) convertView.findViewById(R.id.share_client_list_text);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.share_client_list_check);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SkinUtilsMethod skinUtils = SkinUtilsMethod.getInstance();
        // isExpand is adapter-wide, so every row gets the same arrow: 4 once any node has been
        // expanded, 3 before that.
        if (isExpand) {
            skinUtils.changeArrowIcon(holder.icon, 4);

        } else {
            skinUtils.changeArrowIcon(holder.icon, 3);
        }

        // Runs after the arrow step, so a node icon other than -1 replaces the arrow image, and -1
        // hides the view entirely.
        if (node.getIcon() == -1) {
            holder.icon.setVisibility(View.GONE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.getIcon());
        }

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
                // Clears checks through uncheckAll before the toggle, so the toggle reads whatever
                // state uncheckAll left on this node.
                uncheckAll();
                node.setChecked(!node.isChecked());
                notifyDataSetChanged();
                Message msg = new Message();
                // Reads from the list captured when this row was bound, at this row's position, so
                // obj is the tapped node's user info bean. Label rows have no visible checkbox to
                // tap.
                msg.obj = visibleNodes.get(position).getUserInfoBean();
                msg.what = 268435464;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });
        holder.checkBox.setChecked(node.isChecked());
        return convertView;
    }

    private class ViewHolder {
        ImageView icon;
        TextView title;
        CheckBox checkBox;
    }
}
