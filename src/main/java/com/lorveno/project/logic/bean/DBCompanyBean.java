package com.lorveno.project.logic.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业组织架构树的节点：部门（标签）或部门下的员工（userInfoBean 不为空）.
 */
public class DBCompanyBean implements Serializable {

    public String sysId;
    public long id;
    /** 上级部门 id */
    public long pid;
    private String name;
    private int operateID;
    private int sort;
    private int type;
    private boolean checked;
    private boolean jurisdiction;
    private boolean expand;
    private boolean convetData;
    private int icon = -1;
    private int size;// 部门下的人数
    private UserInfoBean userInfoBean;
    private DBCompanyBean parent;
    private final List<DBCompanyBean> children = new ArrayList<>();

    public String getSysID() {
        return sysId;
    }

    public void setSysID(String sysID) {
        this.sysId = sysID;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParenteID() {
        return pid;
    }

    public void setParenteID(long parenteID) {
        this.pid = parenteID;
    }

    public String getName() {
        if (name == null && userInfoBean != null) {
            return userInfoBean.getUserName();
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOperateID() {
        return operateID;
    }

    public void setOperateID(int operateID) {
        this.operateID = operateID;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isJurisdiction() {
        return jurisdiction;
    }

    public void setJurisdiction(boolean jurisdiction) {
        this.jurisdiction = jurisdiction;
    }

    public boolean isExpand() {
        return expand;
    }

    /** 收起时子节点一并收起 */
    public void setExpand(boolean expand) {
        this.expand = expand;
        if (!expand) {
            for (DBCompanyBean child : children) {
                child.setExpand(false);
            }
        }
    }

    public boolean isConvetData() {
        return convetData;
    }

    public void setConvetData(boolean convetData) {
        this.convetData = convetData;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    /** 部门节点（不是员工） */
    public boolean isLabel() {
        return userInfoBean == null;
    }

    public DBCompanyBean getParent() {
        return parent;
    }

    public void setParent(DBCompanyBean parent) {
        this.parent = parent;
    }

    public List<DBCompanyBean> getChildren() {
        return children;
    }

    public boolean isHavaChildren() {
        return children.isEmpty(); // 调用处都按“是叶节点”读它：为 true 时不再往子节点走
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isParentExpand() {
        return parent != null && parent.isExpand();
    }

    public boolean isParentJurisdiction() {
        return parent != null && parent.isJurisdiction();
    }

    /** 层级：根为 0 */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
