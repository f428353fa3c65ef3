/*
 * Displays a knowledge entry passed in the arguments under the key KnowledgeBean. initData reads
 * it, fills the title, keyword and HTML content views, and gives the entry to the reply view. A
 * CompositeDisposable created in initData is disposed in onDestroy.
 */
package com.lorveno.project.ui.knowledge.details;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.KnowledgeBean;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.rich.RichWebView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * description：知识详情
 */

public class KnowledgeDetailsFragment extends BaseFragment {

    @BindView(R.id.knowledge_detail_title)  GlobalTextView title;//标题
    @BindView(R.id.knowledge_detail_key)  GlobalTextView key;//关键字
    @BindView(R.id.knowledge_detail_content)  RichWebView content;
    @BindView(R.id.knowledge_detail_reply)  GlobalReplyView reply;

    private KnowledgeBean knowledgeBean;
    private CompositeDisposable disposable;

    public static KnowledgeDetailsFragment newInstance() {
        return new KnowledgeDetailsFragment();
    }


    private void bindReply() {
        if (knowledgeBean != null) {
            // Runs after bindDetails and, like it, does nothing when no entry was found.
            reply.setData(knowledgeBean, 2);
        }
    }

    private void bindDetails() {
        // A missing entry leaves the views as the layout defines them.
        if (knowledgeBean == null) return;
        title.setText(knowledgeBean.getTitle());
        key.setText(knowledgeBean.getKeyword());
        content.setHtml(knowledgeBean.getContent());
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        disposable = new CompositeDisposable();

        if (getArguments() != null) {
            knowledgeBean = (KnowledgeBean) getArguments().getSerializable("KnowledgeBean");
            bindDetails();
            bindReply();
        }

        // The title is set even when no arguments were supplied.
        setTopTitle("查看详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_details;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because onDestroy can run without initData having created the disposable.
        if (disposable != null) disposable.dispose();
    }
}
