package com.lorveno.project.utils;

/**
 * 类名：权限申请（旧名），与 {@link PermissionUtils} 为同一工具.<br>
 */
public class PermissionUtil extends PermissionUtils {
}
