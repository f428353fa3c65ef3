/*
 * Holds a list of ClientBaseField records and a total count; total starts at 0 while data stays
 * null until set.
 */
package com.lorveno.project.logic.bean.analysis;

import com.belvavio.apps.data.room.entity.ClientBaseField;

import java.util.List;

public class ClientSearchPhone {

    private List<ClientBaseField> data;
    private int total = 0;

    public List<ClientBaseField> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<ClientBaseField> data) {
        this.data = data;
    }

    /**
     * Total is set on its own and is not computed from the list, so it can differ from
     * data.size().
     */
    public void setTotal(int total) {
        this.total = total;
    }

}
