/*
 * 替身：MMKV 的替身（Robolectric 下无法加载其 native 库）：键值真正保存在 SharedPreferences 中。
 */
package com.tencent.mmkv;

/** 日志级别 */
public enum MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }
