/*
 * Public-field holder for company contact details.
 */
package com.lorveno.project.logic.bean.submit;

public class SubmitCompanyInfoBean {
    public String username, id, sysId;
    public String mobilePhone, telephone, fax, email, position;
    public int operateID, department;

}
