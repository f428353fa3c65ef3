package com.lorveno.project.logic.upload.mvp;

import com.lorveno.project.ui.basic.BaseView;

/**
 *
 * @Summary: implements this interface to act as the view
 */
public interface UploadView extends BaseView<UploadPresenter> {
}
