/*
 * Pairs the knowledge search screen with its presenter: the view requests searches, and the
 * presenter answers with result pages and label lists.
 */
package com.lorveno.project.ui.knowledge.main;

import com.lorveno.project.logic.bean.KnowledgeBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

public interface KnowledgeContract {

    interface Presenter extends BasePresenter {
        /**
         * 搜索
         *
         * @param keyword  关键字
         * @param type     标签id
         * @param page     页码
         * @param pageSize 每页数量
         */
        void search(String keyword, int type, int page, int pageSize);
    }

    interface View extends BaseView<Presenter> {

        /**
         * The page passed back tells the view whether to replace its list (0) or append to it.
         */
        void onSearchResult(int page, List<KnowledgeBean> list);

        void onLabelsLoaded(List<LabelBean> labels);

        void runOnUiThread(Runnable runnable);
    }

}
