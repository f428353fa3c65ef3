/*
 * Shows one knowledge entry passed in through the fragment arguments. initData reads a serialized
 * KnowledgeBean under the key "KnowledgeBean", the same key the list screen writes. It then fills
 * the title, keyword and HTML content views and hands the entry to the reply widget. Without
 * arguments, or with no entry stored under that key, the views are left as the layout defines
 * them.
 */
package com.lorveno.project.fragment.other.knowledge;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.KnowledgeBean;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.rich.RichWebView;

import io.reactivex.disposables.CompositeDisposable;

public class KnowledgeDetailsFragment extends BasicFragment {


    private KnowledgeBean knowledgeBean;

    /**
     * 标题
     */
    @BindView(R.id.knowledge_detail_title)
    GlobalTextView title;

    /**
     * 关键字
     */
    @BindView(R.id.knowledge_detail_key)
    GlobalTextView key;

    /**
     * 知识内容
     */
    @BindView(R.id.knowledge_detail_content)
    RichWebView content;

    /**
     * 回复
     */
    @BindView(R.id.knowledge_detail_reply)
    GlobalReplyView reply;

    private void bindReply() {
        if (knowledgeBean != null) {
            reply.setData(knowledgeBean, 2);
        }

    }

    private void setData() {
        if (knowledgeBean == null) {
            return;
        }
        title.setText(knowledgeBean.getTitle());
        key.setText(knowledgeBean.getKeyword());
        content.setHtml(knowledgeBean.getContent());
    }

    @Override
    protected void initData() {
        disposables = new CompositeDisposable();
        if (getArguments() != null) {
            // A missing key yields null here, and setData and bindReply both return without
            // touching the views in that case.
            knowledgeBean = (KnowledgeBean) getArguments().getSerializable("KnowledgeBean");
            setData();
            bindReply();
        }
    }

    @Override
    protected void initView() {
    }

    private CompositeDisposable disposables;

    @Override
    protected void initListeners() {
        // The screen title is looked up in the shared data manager, keyed by this class.
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(KnowledgeDetailsFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_details;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }
    }
}
