/*
 * Wraps a list of CompanyManagementAnalysis; the getter returns the stored reference itself, which
 * stays null until setList is called.
 */
package com.lorveno.project.logic.bean.analysis;

import java.util.List;

public class CompanyManagementListAnalysis {

    /**列表
     *
     */
    List<CompanyManagementAnalysis> list;

    public List<CompanyManagementAnalysis> getList() {
        return list;
    }

    public void setList(List<CompanyManagementAnalysis> list) {
        this.list = list;
    }


}
