package com.lorveno.project.logic.bean.table;

/**
 * SIM卡号码类型（type 类型值，info 显示的名称）.
 */
public class SimTypeList {

    private int type;
    private String info;

    public int getType() {
        return type;
    }

    public String getInfo() {
        return info;
    }
}
