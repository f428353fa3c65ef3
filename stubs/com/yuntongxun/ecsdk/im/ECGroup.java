/*
 * 替身：容联云通讯 IM SDK 的替身：没有服务器，连接与发送一律回报未连接/错误。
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
    public void setGroupDomain(String groupDomain) { this.groupDomain = groupDomain; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public void setIsDiscuss(boolean isDiscuss) { this.isDiscuss = isDiscuss; }
    public void setIsNotice(boolean isNotice) { this.isNotice = isNotice; }
    public Permission getPermission() { return permission; }
    public void setPermission(Permission permission) { this.permission = permission; }
    public Scope getScope() { return scope; }
    public void setScope(Scope scope) { this.scope = scope; }
}
