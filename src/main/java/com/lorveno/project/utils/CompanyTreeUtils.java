/*
 * Turns a flat list of company nodes into a tree and back into display order. linkTree and
 * linkLabelTree fill each node's parent and children by matching ids, changing the given nodes in
 * place. flattenTree and flattenLabelTree then take the roots and list the nodes depth first.
 * getVisibleNodes and getExpandedNodes filter such a list by root or expanded-parent state, and
 * each of these paths refreshes node icons as it goes.
 */
package com.lorveno.project.utils;

import android.content.Context;

import com.lorveno.project.logic.bean.DBCompanyBean;

import java.util.ArrayList;
import java.util.List;

public class CompanyTreeUtils {
    /**
     * 获取树的根节点
     */
    private static List<DBCompanyBean> getRootNodes(List<DBCompanyBean> totalNodes) {
        // Keeps input order, so roots come out in the order they appear in the list.
        List<DBCompanyBean> rootNodes = new ArrayList<DBCompanyBean>();
        for (DBCompanyBean node : totalNodes) {
            //如果是根节点
            if (node.isRoot()) {
                rootNodes.add(node);
            }
        }
        return rootNodes;
    }

    /**
     * 获取单位多层级数据
     */
    public static List<DBCompanyBean> flattenLabelTree(List<DBCompanyBean> allNodes, Context context) {
        List<DBCompanyBean> treeNodes = new ArrayList<DBCompanyBean>();
        // linkLabelTree changes the nodes in place, so the roots found here already carry their
        // children.
        List<DBCompanyBean> rootNodes = getRootNodes(linkLabelTree(allNodes, context));
        for (DBCompanyBean rootNode : rootNodes) {
            flattenInto(treeNodes, rootNode);
        }
        return treeNodes;
    }

    /**
     * 得到可见的节点
     *
     * @param type  true:显示可用的Label模块，包括父节点
     */
    public static List<DBCompanyBean> getVisibleNodes(List<DBCompanyBean> nodes, Context context, boolean type) {
        List<DBCompanyBean> visibleNodes = new ArrayList<DBCompanyBean>();
        for (DBCompanyBean node : nodes) {
            if (type) {
                //Label模块
                if (node.isLabel()) {
                    // A label node needs jurisdiction and must be a root or sit under an expanded
                    // parent. A non-label node in the branch below also needs
                    // isParentJurisdiction().
                    if (node.isJurisdiction() && (node.isRoot() || node.isParentExpand()) && (node.isLabel() || node.isParentJurisdiction())) {
                        updateNodeIcon(node, context);
                        visibleNodes.add(node);
                    }
                } else {
                    if (node.isJurisdiction() && (node.isRoot() || node.isParentExpand()) && node.isParentJurisdiction()) {
                        updateNodeIcon(node, context);
                        visibleNodes.add(node);
                    }
                }
            } else {
                // With type false, only jurisdiction and root or expanded-parent state count;
                // parent jurisdiction is ignored.
                if (node.isJurisdiction() && (node.isRoot() || node.isParentExpand())) {
                    updateNodeIcon(node, context);
                    visibleNodes.add(node);
                }
            }
        }
        return visibleNodes;
    }

    private static void updateNodeIcon(DBCompanyBean node, Context context) {
        int nodeIcon = -1;
        // A parent that is expanded gets icon code 4 and a collapsed one gets 3. A node without
        // children gets -1.
        if (node.getChildren().size() > 0 && node.isExpand()) {
            nodeIcon = SkinUtilsMethod.getInstance().getCompanyNodeIcon(4);
        } else if (node.getChildren().size() > 0 && !node.isExpand()) {
            nodeIcon = SkinUtilsMethod.getInstance().getCompanyNodeIcon(3);
        }
        node.setIcon(nodeIcon);
    }

    /**
     * 先序遍历
     */
    private static void flattenInto(List<DBCompanyBean> nodes, DBCompanyBean node) {
        // Pre-order: the node is added before its children, which follow in child-list order. When
        // isHavaChildren() is true, the children are not visited.
        nodes.add(node);
        if (node.isHavaChildren()) {
            return;
        }
        for (int i = 0; i < node.getChildren().size(); i++) {
            flattenInto(nodes, (DBCompanyBean) node.getChildren().get(i));
        }
    }

    /**
     * 获取树的多层级数据
     */
    public static List<DBCompanyBean> flattenTree(List<DBCompanyBean> allNodes, Context context) {
        List<DBCompanyBean> treeNodes = new ArrayList<DBCompanyBean>();
        List<DBCompanyBean> rootNodes = getRootNodes(linkTree(allNodes, context));
        for (DBCompanyBean rootNode : rootNodes) {
            flattenInto(treeNodes, rootNode);
        }
        return treeNodes;
    }

    /**
     * 整理关联单位标签的数据
     */
    public static List<DBCompanyBean> linkLabelTree(List<DBCompanyBean> allNodes, Context context) {
        // Each pair is compared once (j starts after i), and either node may turn out to be the
        // parent, so list order does not decide the links. Only a label node can take children
        // here. Children are appended to existing child lists, so linking the same nodes again
        // adds them twice.
        for (int i = 0; i < allNodes.size(); i++) {
            DBCompanyBean node = allNodes.get(i);
            for (int j = i + 1; j < allNodes.size(); j++) {
                DBCompanyBean point = allNodes.get(j);
                if (node.isLabel() && point.getParenteID() == node.getId()) {
                    node.getChildren().add(point);
                    // A checked parent marks the child checked at link time, and an unchecked
                    // parent leaves the child alone. For example, if checked label A is linked to
                    // B, B becomes checked; a child of B linked before that happened is not
                    // updated.
                    if (node.isChecked()) {
                        point.setChecked(node.isChecked());
                    }
                    point.setParent(node);
                } else if (point.isLabel() && point.getId() == node.getParenteID()) {
                    point.getChildren().add(node);
                    if (point.isChecked()) {
                        node.setChecked(point.isChecked());
                    }
                    node.setParent(point);
                }
            }
        }
        // Icons are set only after all links exist, since they depend on each node's final child
        // count and expand state.
        for (DBCompanyBean node : allNodes) {
            updateNodeIcon(node, context);
        }
        return allNodes;
    }

    /**
     * 获取展开的节点
     */
    public static List<DBCompanyBean> getExpandedNodes(List<DBCompanyBean> nodes, Context context) {
        List<DBCompanyBean> expandedNodes = new ArrayList<DBCompanyBean>();
        for (DBCompanyBean node : nodes) {
            // Unlike getVisibleNodes, this method does not check jurisdiction.
            if (node.isRoot() || node.isParentExpand()) {
                updateNodeIcon(node, context);
                expandedNodes.add(node);
            }
        }
        return expandedNodes;
    }

    /**
     * 整理关联树的数据
     */
    private static List<DBCompanyBean> linkTree(List<DBCompanyBean> allNodes, Context context) {
        for (int i = 0; i < allNodes.size(); i++) {
            DBCompanyBean node = allNodes.get(i);

            for (int j = i + 1; j < allNodes.size(); j++) {
                DBCompanyBean point = allNodes.get(j);
                // Uses the same pairing as linkLabelTree, but any node may be a parent, and
                // checked state is not passed on.
                if (point.getParenteID() == node.getId()) {
                    node.getChildren().add(point);
                    point.setParent(node);
                } else if (point.getId() == node.getParenteID()) {
                    point.getChildren().add(node);
                    node.setParent(point);
                }
            }
        }
        for (DBCompanyBean node : allNodes) {
            updateNodeIcon(node, context);
        }
        return allNodes;
    }
}
