/*
 * Presenter for the contact multi-select screen that only registers itself with its view: the
 * constructor keeps the view and calls setPresenter(this), while subscribe and unSubscribe do
 * nothing.
 */
package com.lorveno.project.ui.Target.MultiSelectall;

/**
 * 联系人多选的Presenter
 */
public class ContactMultiSelectPresenterImpl implements ContactMultiSelectContract.ContactMultiSelectPresenter {


    private ContactMultiSelectContract.ContactMultiSelectView view;

    public ContactMultiSelectPresenterImpl(ContactMultiSelectContract.ContactMultiSelectView contactFragment) {
        this.view = contactFragment;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {

    }
}
