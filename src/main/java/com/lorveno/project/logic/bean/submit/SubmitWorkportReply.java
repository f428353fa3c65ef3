/*
 * Public-field holder for a reply; comment_id starts at 0 and content at an empty string.
 */
package com.lorveno.project.logic.bean.submit;

/**
 * 回复工作圈实体类
 */
public class SubmitWorkportReply {

    public int comment_id=0;
    public int id,wid,comment_userId,type;
    public String content="";
}
