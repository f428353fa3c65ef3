/*
 * Pairs a page number with a list of PosterBean items; the list field is reached through
 * getPosterBeans and setPosterBeans, so bean-style property names differ from the field name.
 */
package com.lorveno.project.logic.bean.analysis;

import java.util.List;

public class PosterPageBean {

    private int page;
    private List<PosterBean> list;

    public int getPage() {
        return page;
    }

    public List<PosterBean> getPosterBeans() {
        return list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPosterBeans(List<PosterBean> list) {
        this.list = list;
    }
}
