package com.lorveno.project.logic.bean;

/**
 * 联系人自定义字段的一个取值（由 UserInfoBean 的 custom JSON 解析）：key 对应字段定义的 bfield
 */
public class CustomField {
	private String key;
	private String value;

	public CustomField() {
	}

	public CustomField(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
