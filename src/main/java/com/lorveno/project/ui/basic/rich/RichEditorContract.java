/*
 * Declares the paired view and presenter roles for the rich-text editor screen.
 */
package com.lorveno.project.ui.basic.rich;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

public interface RichEditorContract {
    interface View2 extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {
    }
}
