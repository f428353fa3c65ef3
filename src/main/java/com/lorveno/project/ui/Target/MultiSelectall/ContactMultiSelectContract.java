/*
 * Declares the view and presenter types that pair the contact multi-select fragment with its
 * presenter; neither adds members to BaseView or BasePresenter.
 */
package com.lorveno.project.ui.Target.MultiSelectall;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

/**
 * 联系人多选的Contract
 */
public interface ContactMultiSelectContract {

    interface ContactMultiSelectView extends BaseView<ContactMultiSelectPresenter> {

    }

    interface ContactMultiSelectPresenter extends BasePresenter {

    }
}
