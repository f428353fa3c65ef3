/*
 * Pairs a boxed task_tag with a msg text and exposes each under two names.
 */
package com.lorveno.project.logic.bean.table;

public class DialType {
    
    
    private Long task_tag;
    private String msg;
    
    
    public DialType() {
        
        
    }
    
    public DialType(Long task_tag, String msg) {
        this.task_tag = task_tag;
        this.msg = msg;
    }
    
    
    public String getMsg() {
        return msg;
    }
    /**
     * getName and setName read and write msg, the same field as getMsg and setMsg.
     */
    public String getName() {
        return msg;
    }
    public Long getTask_tag() {
        return task_tag;
    }
    /**
     * getType and setType are aliases for task_tag and may return null, since the field is a boxed
     * Long.
     */
    public Long getType() {
        return task_tag;
    }
    
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setName(String msg) {
        this.msg = msg;
    }
    public void setTask_tag(Long task_tag) {
        this.task_tag = task_tag;
    }
    public void setType(Long task_tag) {
        this.task_tag = task_tag;
    }
  
    
    
    
}
