package com.lorveno.project.logic.bean;

/**
 * 右上角弹出菜单的一项：图标（0 为不显示）、名称和可选的标记
 */
public class OverflowBean {
	private int icon;// 图标资源id
	private String name;// 名称
	private String tag;// 标记，点击时回传

	public OverflowBean(int icon, String name) {
		this(icon, name, null);
	}

	public OverflowBean(int icon, String name, String tag) {
		this.icon = icon;
		this.name = name;
		this.tag = tag;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getTag() {
		return tag;
	}
}
