/*
 * Links the feedback page to its presenter. The view receives the presenter through BaseView, and
 * the presenter exposes submit, which takes the form bean and the local file paths to upload.
 */
package com.lorveno.project.ui.setting.feedback.add;

import android.content.Context;

import com.lorveno.project.logic.bean.submit.SubmitFeedBackAdd;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

/**
 * 意见反馈 - 新增的MVP契约类
 */
public interface SettingFeedBackAddContract {

    interface Presenter extends BasePresenter {

        void submit(Context context, SubmitFeedBackAdd submitBean, List<String> img);

    }

    interface View2 extends BaseView<Presenter> {
    }
}
