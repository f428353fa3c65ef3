/*
 * Handles a server response of nested custom-field lists. On success with code 0 and a non-empty
 * first inner list, it stores that first list as the fragment's customFields and asks the fragment
 * to redraw them; other inner lists and errors are ignored.
 */
package com.lorveno.project.fragment.contacts.info;

import com.lorveno.project.logic.bean.analysis.CustomFieldJson;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;

import java.util.List;

class ContactsDetailsInfoFragment$16 extends BaseObserver<List<List<CustomFieldJson>>> {
    ContactsDetailsInfoFragment fragment;

    @Override
    public void onHandleError(int resultCode, String msg) {

    }

    @Override
    public void onHandleSuccess(BaseEntity<List<List<CustomFieldJson>>> baseEntity) {
        if (baseEntity.getCode() == 0 && baseEntity.getData() != null
                && baseEntity.getData().size() > 0 && baseEntity.getData().get(0).size() > 0) {
            fragment.customFields = baseEntity.getData().get(0);
            fragment.showCustomFields();
        }
    }
}
