/*
 * Contacts presenter contract, adding nothing to BasePresenter.
 */
package com.lorveno.project.ui.contacts;

import com.lorveno.project.ui.basic.BasePresenter;

public interface ContactsContract2 {

    interface ContactsPresenter extends BasePresenter {

    }

}
