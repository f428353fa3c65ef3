/*
 * Holds a company entry for a selection list; the first getName call with ids set loads the name
 * from DBContacts, and later calls reuse it.
 */
package com.lorveno.project.ui.Target;

import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.StringUtils;

/**
 * 专门用于共享确认选择好友时，展示公司用的
 */

public class CompanyNear {
    public String ids;
    private String name;
    public boolean check = false;

    public String getName() {

        if(StringUtils.isEmpty(ids) == false && StringUtils.isEmpty(name) == true){
            name = DBContacts.getInstance().queryCompanyShare("",ids);
        }

        return name;
    }
}
