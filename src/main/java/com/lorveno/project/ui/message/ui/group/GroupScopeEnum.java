package com.lorveno.project.ui.message.ui.group;

import com.yuntongxun.ecsdk.im.ECGroup;

/**
 * 群组规模对应的成员人数上限
 */
public enum GroupScopeEnum {

	TEMP(ECGroup.Scope.TEMP, 100),
	NORMAL(ECGroup.Scope.NORMAL, 300),
	NORMAL_SENIOR(ECGroup.Scope.NORMAL_SENIOR, 500);

	private final ECGroup.Scope scope;
	private final int memberCount;

	GroupScopeEnum(ECGroup.Scope scope, int memberCount) {
		this.scope = scope;
		this.memberCount = memberCount;
	}

	/** 规模的成员人数上限 */
	public static int fromValue(ECGroup.Scope scope) {
		for (GroupScopeEnum value : values()) {
			if (value.scope == scope) {
				return value.memberCount;
			}
		}
		return NORMAL.memberCount;
	}
}
