/*
 * Abstract base that turns a list of DBCompanyBean into a flat, expandable tree for a ListView.
 * The constructor flattens the data into sortedNodes and derives visibleNodes from it with
 * CompanyTreeUtils; count, item and view lookups all go through visibleNodes. A row click toggles
 * that node's expansion, rebuilds visibleNodes and then calls the optional
 * OnTreeNodeClickListener. Subclasses build each row in getConvertView.
 */
package com.lorveno.project.ui.Target;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.utils.CompanyTreeUtils;

import java.util.List;

/**
 * 联系人数据适配的基类
 */
public abstract class ContactsCompanyTreeListViewAdapter extends BaseAdapter {
    protected Context context;
    protected List<DBCompanyBean> visibleNodes;
    protected LayoutInflater inflater;
    protected List<DBCompanyBean> sortedNodes;
    private ContactsCompanyTreeListViewAdapter.OnTreeNodeClickListener listener;
    protected boolean showCheck;

    public ContactsCompanyTreeListViewAdapter(ListView mTree, Context context, List<DBCompanyBean> mDatas, int defultShowLevel, boolean showCheck) throws IllegalArgumentException, IllegalAccessException {

        this.showCheck = showCheck;
        this.context = context;
        this.sortedNodes = CompanyTreeUtils.flattenLabelTree(mDatas, context);
        this.visibleNodes = CompanyTreeUtils.getExpandedNodes(sortedNodes, context);
        this.inflater = LayoutInflater.from(context);

        // The constructor takes over the ListView's item click listener.
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Runs before the callback, so the listener gets the node at this position in the
                // rebuilt visibleNodes.
                expandOrCollapse(position);

                if (listener != null) {
                    listener.onClick(visibleNodes.get(position), position);
                }
            }
        });
    }

    public interface OnTreeNodeClickListener {
        void onClick(DBCompanyBean node, int position);
    }

    public void setOnTreeNodeClickListener(ContactsCompanyTreeListViewAdapter.OnTreeNodeClickListener listener) {
        this.listener = listener;
    }

    public void expandOrCollapse(int position) {
        DBCompanyBean n = visibleNodes.get(position);

        if (n != null) {
            // Nodes whose isHavaChildren is true do not toggle; their expand state and
            // visibleNodes stay as they are.
            if (n.isHavaChildren()) {
                return;
            }

            n.setExpand(!n.isExpand());

            // Recomputed from sortedNodes after each toggle, so collapsed subtrees drop out of the
            // visible list.
            visibleNodes = CompanyTreeUtils.getExpandedNodes(sortedNodes, context);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DBCompanyBean node = visibleNodes.get(position);

        convertView = getConvertView(node, position, convertView, parent, showCheck);

        // Indents by 30 pixels per level, so level 2 gets 60 pixels of left padding; the other
        // sides get 3.
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);

        return convertView;
    }

    public abstract View getConvertView(DBCompanyBean node, int position, View convertView, ViewGroup parent, boolean showCheck);
}
