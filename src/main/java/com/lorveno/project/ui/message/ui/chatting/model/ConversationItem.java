/*
 * Carries a public user name and time description for one conversation.
 */
package com.lorveno.project.ui.message.ui.chatting.model;

/**
 * 对话列表项
 *
 */
public class ConversationItem {

    public CharSequence mUsername;
    public CharSequence mTimeDescribe;
}
