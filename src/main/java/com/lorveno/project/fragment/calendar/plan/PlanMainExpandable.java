/*
 * Holds one group of the plan list: an id, a display name and the calendar labels shown as its
 * children. The no-argument constructor leaves the list null, which the adapter's child count
 * treats as zero.
 */
package com.lorveno.project.fragment.calendar.plan;

import com.lorveno.project.logic.bean.CalendarLabelBean;

import java.util.List;

public class PlanMainExpandable {

    private int id;
    private String name;
    private List<CalendarLabelBean> list;

    public PlanMainExpandable() {

    }

    public PlanMainExpandable(int id, String name, List<CalendarLabelBean> list) {
        setId(id);
        setName(name);
        setList(list);
    }

    public int getId() {
        return id;
    }

    public List<CalendarLabelBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(List<CalendarLabelBean> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
