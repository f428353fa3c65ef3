/*
 * Base adapter that turns a list of company beans into an expandable tree list. A constructor
 * flattens the input through CompanyTreeUtils into allNodes, derives visibleNodes from it, and
 * hooks the ListView's item clicks. A tap toggles expansion, rebuilds visibleNodes and then
 * notifies the optional node listener. getView indents each row by node level and leaves the row's
 * content to the subclass's getConvertView. The second constructor can also drop root non-label
 * items and flag labels named in a comma-separated id list.
 */
package com.lorveno.project.ui.Target;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.utils.CompanyTreeUtils;
import com.lorveno.project.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeListViewAdapter extends BaseAdapter {
    /**
     * Created from this.context only after the null fallback has been applied.
     */
    protected LayoutInflater inflater;
    /**
     * 默认不展开
     */
    public boolean isExpand = false;
    /**
     * 初始化得到的所有节点
     */
    protected List<DBCompanyBean> allNodes;
    /**
     * 排序之后的所有节点
     */
    protected List<DBCompanyBean> visibleNodes;

    /**
     * Holds the application instance when the constructor is given null.
     */
    protected Context context;

    /**
     * Optional; when null, taps only expand or collapse.
     */
    private OnTreeNodeClickListener listener;

    public TreeListViewAdapter(ListView listView, Context context, List<DBCompanyBean> datas, int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException {
        if (context == null) {
            this.context = CIOApplication.getInstance();
        } else {
            this.context = context;
        }
        // Flattening comes first because getExpandedNodes works on the full flat list.
        allNodes = CompanyTreeUtils.flattenLabelTree(datas, this.context);

        visibleNodes = CompanyTreeUtils.getExpandedNodes(allNodes, this.context);

        inflater = LayoutInflater.from(this.context);

        // Replaces any item click listener already on the ListView, so row taps go through this
        // adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Expansion runs first, so the listener gets the node at this position in the
                // rebuilt visible list.
                expandOrCollapse(position);
                if (listener != null) {
                    listener.onNodeClick(visibleNodes.get(position), position);
                }
            }
        });
    }

    public TreeListViewAdapter(ListView listView, Context context, List<DBCompanyBean> datas, int defaultExpandLevel, boolean isCounting, String jurisdictionIds) throws IllegalArgumentException, IllegalAccessException {
        if (context == null) {
            this.context = CIOApplication.getInstance();
        } else {
            this.context = context;
        }

        List<DBCompanyBean> rootNodes = new ArrayList<>();
        // Pruning applies only when counting with a non-empty id list other than "0". Non-label
        // beans with parent id 0 are removed from the caller's datas list itself, before
        // flattening.
        if (isCounting && !StringUtil.isEmpty(jurisdictionIds) && !jurisdictionIds.equals("0")) {
            for (DBCompanyBean bean : datas) {
                if (!bean.isLabel()) {
                    if (bean.getParenteID() == 0) {
                        rootNodes.add(bean);
                    }
                }
            }
            datas.removeAll(rootNodes);
        }
        allNodes = CompanyTreeUtils.flattenLabelTree(datas, this.context);

        if (isCounting && !StringUtil.isEmpty(jurisdictionIds) && !jurisdictionIds.equals("0")) {
            // Wrapping the list in commas makes each match exact: "3,7" becomes ",3,7,", so id 7
            // matches ",7," but id 17 does not.
            jurisdictionIds = "," + jurisdictionIds + ",";
            for (DBCompanyBean bean : allNodes) {
                if (bean.isLabel()) {
                    if (jurisdictionIds.contains("," + bean.getId() + ",")) {
                        bean.setJurisdiction(true);
                    }
                }
            }
        } else if (isCounting && !StringUtil.isEmpty(jurisdictionIds) && jurisdictionIds.equals("0")) {
            // With "0", every flattened node is flagged, label or not.
            for (DBCompanyBean bean : allNodes) {
                bean.setJurisdiction(true);
            }
        }
        // The click handler of this constructor rebuilds through the same getVisibleNodes call
        // with the same isCounting, so the first and later lists are built the same way.
        visibleNodes = CompanyTreeUtils.getVisibleNodes(allNodes, this.context, isCounting);

        inflater = LayoutInflater.from(this.context);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position, isCounting);
                if (listener != null) {
                    listener.onNodeClick(visibleNodes.get(position), position);
                }
            }
        });
    }

    /**
     * 响应ListView的点击事件
     */
    public void expandOrCollapse(int position) {
        // position indexes the visible list, so it must be below getCount().
        DBCompanyBean clickNode = visibleNodes.get(position);
        if (clickNode != null) {
            // Only nodes where isHavaChildren() is false toggle. For other nodes the tap changes
            // nothing here, and the listener still fires.
            if (!clickNode.isHavaChildren()) {

                // 点击的是非叶节点
                clickNode.setExpand(!clickNode.isExpand());
                // isExpand only ever becomes true here; collapsing does not reset it.
                if (clickNode.isExpand()) {
                    isExpand = true;
                }
                // 排序
                visibleNodes = CompanyTreeUtils.getExpandedNodes(allNodes, context);
                notifyDataSetChanged();// 刷新视图
            }
        }
    }

    /**
     * Same toggle as above, but it rebuilds through getVisibleNodes with isCounting, matching the
     * second constructor.
     */
    public void expandOrCollapse(int position, boolean isCounting) {
        DBCompanyBean clickNode = visibleNodes.get(position);
        if (clickNode != null) {
            if (!clickNode.isHavaChildren()) {
                // 点击的是非叶节点
                clickNode.setExpand(!clickNode.isExpand());
                if (clickNode.isExpand()) {
                    isExpand = true;
                }
                // 排序
                visibleNodes = CompanyTreeUtils.getVisibleNodes(allNodes, context, isCounting);
                notifyDataSetChanged();// 刷新视图
            }
        }
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int i) {
        return visibleNodes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position in the visible list, so it shifts when nodes above expand or
        // collapse.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DBCompanyBean node = visibleNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent, visibleNodes);
        // 设置内边距
        convertView.setPadding(node.getLevel() * 30, 3, 3, 3);
        return convertView;
    }

    /**
     * Subclasses fill or recycle the row, and must return a non-null view because getView sets
     * padding on it.
     */
    public abstract View getConvertView(DBCompanyBean node, int position, View convertView,
                                        ViewGroup parent, List<DBCompanyBean> visibleNodes);

    public interface OnTreeNodeClickListener {
        void onNodeClick(DBCompanyBean node, int position);
    }

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.listener = onTreeNodeClickListener;
    }

}
