/*
 * Holds one group for the plan main screen: a state, a title and the labels under it. The
 * constructor goes through the setters, and setItems keeps the caller's list itself rather than a
 * copy.
 */
package com.lorveno.project.ui.plan.main;

import com.lorveno.project.logic.bean.CalendarLabelBean;

import java.util.List;

public class PlanGroupBean {
    private int state;
    private String title;
    private List<CalendarLabelBean> items;

    public PlanGroupBean() {

    }

    public PlanGroupBean(int state, String title, List<CalendarLabelBean> items) {
        setState(state);
        setTitle(title);
        setItems(items);
    }

    public String getTitle() {
        return title;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<CalendarLabelBean> items) {
        this.items = items;
    }

    public List<CalendarLabelBean> getItems() {
        return items;
    }
}
