package com.lorveno.project.logic.bean;

/**
 * 序号 + 名称，例如 Excel 表头的一列（index 为列号，name 为表头文字）。
 */
public class BaseBean {
    private int index;
    private String name;

    public BaseBean(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
