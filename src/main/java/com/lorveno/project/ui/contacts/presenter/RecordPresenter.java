package com.lorveno.project.ui.contacts.presenter;

import com.lorveno.project.ui.basic.BasePresenter;

/**
 * 客户详情“记录”页的 presenter
 */
public interface RecordPresenter extends BasePresenter {
}
