/*
 * Plain holder that pairs an integer code with a display name; ChoicePopupWindow shows the name
 * and hands both back when a row is tapped.
 */
package com.lorveno.project.ui.dialog;

/**
 * 弹出窗口类型对象
 * 
 */
public class DialogItem {
	private int code;
	private String name;

	public DialogItem() {
		super();
	}

	/**
	 * 构造
	 * 
	 * @param code
	 * @param name
	 */
	public DialogItem(int code, String name) {
		super();
		this.setCode(code);
		this.setName(name);
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
