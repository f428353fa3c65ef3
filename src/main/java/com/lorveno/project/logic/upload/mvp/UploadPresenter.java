/*
 * Presenter contract for the upload view, adding nothing to BasePresenter.
 */
package com.lorveno.project.logic.upload.mvp;

import com.lorveno.project.ui.basic.BasePresenter;

@SuppressWarnings("WeakerAccess")
public interface UploadPresenter  extends BasePresenter {
}
