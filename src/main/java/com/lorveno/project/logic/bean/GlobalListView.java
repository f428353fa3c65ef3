package com.lorveno.project.logic.bean;

/**
 * 弹出列表的一项：id、图标（0 为无）和显示的名称
 */
public class GlobalListView {
	public int id;
	public int icon;
	public String name;

	public GlobalListView(int id, int icon, String name) {
		this.id = id;
		this.icon = icon;
		this.name = name;
	}
}
