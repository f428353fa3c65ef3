/*
 * 替身：pjsua2（pjsip 的 JNI 接口）的替身：没有 native SIP 栈。
 */
package org.pjsip.pjsua2;

/** 通话状态变化 */
public class OnCallStateParam {
}
