package com.lorveno.project.ui.contacts.ocr;

import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

/**
 * 名片识别：选取的名片图片交给 presenter 识别，识别出的内容带到新建客户页
 */
public interface ContactOcrContract {
    interface View2 extends BaseView<Presenter> {
        /**
         * 识别结束（无论结果），界面回到可再次选择的状态
         */
        void resetView();
    }

    interface Presenter extends BasePresenter {
        /**
         * 识别 path 处的名片图片
         */
        void recognizeImage(String path);
    }
}
