/*
 * Carries either a calendar label or a user for a search result, and reports a source type from
 * whichever user is set.
 */
package com.lorveno.project.logic.bean;

public class SearchData {

    private CalendarLabelBean calendarLabelBean;
    private UserInfoBean userInfoBean;

    public SearchData() {

    }

    /**
     * Each one-argument constructor sets only its own bean and leaves the other null.
     */
    public SearchData(CalendarLabelBean calendarLabelBean) {
        setCalendarLabelBean(calendarLabelBean);
    }

    public SearchData(UserInfoBean userInfoBean) {
        setUserInfoBean(userInfoBean);
    }

    public CalendarLabelBean getCalendarLabelBean() {
        return calendarLabelBean;
    }

    /**
     * Returns the user's type when a user is set, else 4; e.g. new SearchData(calendarLabel) has
     * no user, so getSource() gives 4.
     */
    public int getSource() {
        return userInfoBean != null ? userInfoBean.getType() : 4;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setCalendarLabelBean(CalendarLabelBean calendarLabelBean) {
        this.calendarLabelBean = calendarLabelBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
