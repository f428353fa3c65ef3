package com.lorveno.project.utils.base;

/**
 * 日志级别：level 越大输出越多，设置为某级别时只输出 level 不大于它的日志
 * （WARN 只输出 WARN 和 ERROR）.
 */
public enum LogLevel {
	ERROR(1), WARN(2), INFO(3), DEBUG(4), VERBOSE(5);

	public final int level;

	LogLevel(int level) {
		this.level = level;
	}
}
