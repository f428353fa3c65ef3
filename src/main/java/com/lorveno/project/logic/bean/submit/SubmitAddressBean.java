package com.lorveno.project.logic.bean.submit;

/**
 * 考勤地址提交的数据（Info/setAddress）
 */
public class SubmitAddressBean {
}
