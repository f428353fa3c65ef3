/*
 * Plain public-field holder for a template SMS send, with no logic.
 */
package com.lorveno.project.logic.bean.submit;

/**
 * 短信模板发送的实体类.
 */
public class SubmitSmsTemplate {

	public String sendid, tplid, content, mobile;
	public int fromwhere;

}
