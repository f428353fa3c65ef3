/*
 * Adapts a company tree to a ListView as an indented, collapsible list. The constructor flattens
 * the tree into allBeans and derives visibleBeans from each node's expand flag, both through
 * CompanyTreeUtils with the context. A row click goes through toggleExpand, which may rebuild
 * visibleBeans and notify the list, and then reports the bean at that position to listener if one
 * is set. Subclasses build each row in getItemView, and getView indents it by level.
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
 * 自定义的通讯录多层级单位组织树，
 * 收起，展开
 * 适配器
 */
public abstract class CompanyTreeAdapter2 extends BaseAdapter {

    /**
     * Every node of the flattened tree; expand flags are changed on these beans, and visibleBeans
     * is always rebuilt from this list.
     */
    protected List<DBCompanyBean> allBeans;//所有
    protected List<DBCompanyBean> visibleBeans;//展开的

    protected LayoutInflater inflater;
    protected Context context;

    protected boolean showCheckBox;

    public CompanyTreeAdapter2(ListView listView, Context context, List<DBCompanyBean> treeData, int defaultExpandLevel, boolean showCheckBox) throws IllegalArgumentException, IllegalAccessException {
        this.showCheckBox = showCheckBox;
        this.context = context;
        this.allBeans = CompanyTreeUtils.flattenTree(treeData, context);
        this.visibleBeans = CompanyTreeUtils.getExpandedNodes(allBeans, context);
        //初始化布局
        inflater = LayoutInflater.from(context);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads visibleBeans after toggleExpand may have rebuilt it, so it
                // gets whatever bean sits at this position in the new list.
                toggleExpand(position);
                if (listener != null) {
                    listener.onCompanySelected(visibleBeans.get(position), position);
                }
            }
        });
    }

    public void toggleExpand(int position) {
        DBCompanyBean item = visibleBeans.get(position);
        if (null == item) return;
        // Only a bean whose isHavaChildren() is false has its expand flag flipped and the visible
        // list rebuilt; a click on any other bean changes nothing here.
        if (!item.isHavaChildren()) {
            //如果当前是展开的则关闭，否则展开
            item.setExpand(!item.isExpand());
            //刷新树显示所有需要展示的节点
            visibleBeans = CompanyTreeUtils.getExpandedNodes(allBeans, context);
            //刷新list展示
            notifyDataSetChanged();
        }
    }

    public abstract View getItemView(DBCompanyBean bean, int position, View convertView, ViewGroup parent, boolean showCheckBox);

    @Override
    public int getCount() {
        return this.visibleBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return this.visibleBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DBCompanyBean dbTreeBean = this.visibleBeans.get(position);
        View view = getItemView(dbTreeBean, position, convertView, parent, showCheckBox);
        // Indent is 30 pixels per level, so a level-2 node gets 60 px of left padding; this
        // replaces any padding the subclass set on the row.
        view.setPadding(dbTreeBean.getLevel() * 30, 3, 3, 3);
        return view;
    }


    public interface OnCompanyClickListener {
        void onCompanySelected(DBCompanyBean item, int position);
    }

    private OnCompanyClickListener listener;

}
