/*
 * Wraps a single vcard string with a getter and setter; it starts null.
 */
package com.lorveno.project.logic.bean.submit;

/**
 * 提交名片的实体類.
 */
public class SubmitVcardBean {

	private String vcard;

	public String getVcard() {
		return vcard;
	}

	public void setVcard(String vcard) {
		this.vcard = vcard;
	}

}
