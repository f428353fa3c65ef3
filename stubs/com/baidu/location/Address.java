/*
 * 替身：外部 SDK 的替身。
 */
package com.baidu.location;

/** 定位结果中的结构化地址 */
public class Address {
    public final String address;
    public final String city;
    public final String street;

    public Address(String address, String city, String street) {
        this.address = address;
        this.city = city;
        this.street = street;
    }
}
