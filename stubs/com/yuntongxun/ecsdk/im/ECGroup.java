/*
 * 替身：容联云通讯 IM SDK 的替身：群组资料（由内存中的 IM 服务器填写）。
 */
package com.yuntongxun.ecsdk.im;

/** 群组 */
public class ECGroup {
    public enum Permission { AUTO_JOIN, NEED_AUTH, PRIVATE }

    public enum Scope { TEMP, NORMAL, NORMAL_SENIOR }

    private String groupId;
    private String name;
    private String declare;
    private String owner;
    private String groupDomain;
    private int groupType;
    private int count;
    private boolean isDiscuss;
    private boolean isNotice;
    private Permission permission = Permission.AUTO_JOIN;
    private Scope scope = Scope.NORMAL;

    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDeclare() { return declare; }
    public void setDeclare(String declare) { this.declare = declare; }
    public String getOwner() { return owner; }
    public void setOwner(String owner) { this.owner = owner; }
    public String getGroupDomain() { return groupDomain; }
    public void setGroupDomain(String groupDomain) { this.groupDomain = groupDomain; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public boolean isDiscuss() { return isDiscuss; }
    public void setIsDiscuss(boolean isDiscuss) { this.isDiscuss = isDiscuss; }
    public boolean isNotice() { return isNotice; }
    public void setIsNotice(boolean isNotice) { this.isNotice = isNotice; }
    /** 成员人数 */
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public Permission getPermission() { return permission; }
    public void setPermission(Permission permission) { this.permission = permission; }
    public Scope getScope() { return scope; }
    public void setScope(Scope scope) { this.scope = scope; }
}
