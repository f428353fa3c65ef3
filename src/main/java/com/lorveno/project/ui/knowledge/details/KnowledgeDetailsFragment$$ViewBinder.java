/*
 * Binds the details fragment's title, keyword, content and reply views by id, and clears those
 * fields again on unbind. The binder is created through bind and looks up each view in source when
 * it is constructed.
 */
package com.lorveno.project.ui.knowledge.details;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.rich.RichWebView;

public class KnowledgeDetailsFragment$$ViewBinder<T extends KnowledgeDetailsFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new KnowledgeDetailsFragmentBinder<>(target, finder, source);
    }

    protected static class KnowledgeDetailsFragmentBinder<T extends KnowledgeDetailsFragment> extends FragmentUnbinder<T> {
        protected KnowledgeDetailsFragmentBinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // Each lookup fails with its quoted field description if the view is missing or has
            // another type, so the layout must contain all four ids.
            target.title = finder.findRequiredViewAsType(source, R.id.knowledge_detail_title, "field 'title'", GlobalTextView.class);
            target.key = finder.findRequiredViewAsType(source, R.id.knowledge_detail_key, "field 'key'", GlobalTextView.class);
            target.content = finder.findRequiredViewAsType(source, R.id.knowledge_detail_content, "field 'content'", RichWebView.class);
            target.reply = finder.findRequiredViewAsType(source, R.id.knowledge_detail_reply, "field 'reply'", GlobalReplyView.class);
        }

        @Override
        public void unbind() {
            // The target is taken before super.unbind(), so the fields can still be cleared
            // whatever the base class does with its stored reference.
            KnowledgeDetailsFragment target = (KnowledgeDetailsFragment) this.target;

            super.unbind();

            target.title = null;
            target.key = null;
            target.content = null;
            target.reply = null;
        }
    }
}
