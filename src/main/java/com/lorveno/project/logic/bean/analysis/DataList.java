/*
 * Holds one untyped DataList value, which this class only sets and never returns.
 */
package com.lorveno.project.logic.bean.analysis;

public class DataList {

    /**
     * DataList : {}
     */

    private Object DataList;

    public void setDataList(Object dataList) {
        DataList = dataList;
    }
}
