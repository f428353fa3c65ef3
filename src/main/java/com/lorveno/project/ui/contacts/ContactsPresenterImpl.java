/*
 * Contacts presenter that creates an ApprovalFileHelper model in its constructor. subscribe and
 * unSubscribe are empty, so attaching or detaching it does nothing.
 */
package com.lorveno.project.ui.contacts;

import com.lorveno.project.logic.action.ApprovalFileHandler;
import com.lorveno.project.logic.action.ApprovalFileHelper;

public class ContactsPresenterImpl implements ContactsContract2.ContactsPresenter {
    private ApprovalFileHandler model;

    public ContactsPresenterImpl() {
        model = new ApprovalFileHelper();
    }



    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
