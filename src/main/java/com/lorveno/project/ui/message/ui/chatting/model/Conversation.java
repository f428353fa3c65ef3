package com.lorveno.project.ui.message.ui.chatting.model;

/**
 * 一个会话：对方（账号或群号）、显示的名称与头像、群的人数
 */
public class Conversation {

    private String sessionId;
    private String username;
    private String avatar;
    private int groupMemberCount;

    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public int getGroupMemberCount() { return groupMemberCount; }
    public void setGroupMemberCount(int groupMemberCount) { this.groupMemberCount = groupMemberCount; }
}
