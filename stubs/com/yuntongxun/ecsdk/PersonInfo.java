/*
 * 替身：容联云通讯 IM SDK 的替身：个人资料。
 */
package com.yuntongxun.ecsdk;

/** 个人资料 */
public class PersonInfo {
    public enum Sex { MALE, FEMALE }

    private String nickName;
    private String birth;
    private String sign;
    private Sex sex;

    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getNickName() { return nickName; }
    public void setBirth(String birth) { this.birth = birth; }
    public void setSign(String sign) { this.sign = sign; }
    public void setSex(Sex sex) { this.sex = sex; }
}
