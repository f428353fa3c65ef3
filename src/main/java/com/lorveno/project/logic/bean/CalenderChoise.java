package com.lorveno.project.logic.bean;

/**
 * 日程筛选弹窗中的一项：类型编号（0 为全部）、显示名称、是否选中
 */
public class CalenderChoise {

    public int id;
    public String name;
    public boolean check;

    public CalenderChoise(int id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }
}
