/*
 * Wires the details fragment to its layout through Butter Knife. bind creates an InnerUnbinder,
 * whose constructor first lets the base binder bind its views and then finds the title, keyword,
 * content and reply views by id and stores them in the fragment's fields. Each lookup is required,
 * so a layout that lacks one of these ids fails at bind time. unbind reverses this by clearing the
 * same four fields after the base class unbinds.
 */
package com.lorveno.project.fragment.other.knowledge;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.rich.RichWebView;

public class KnowledgeDetailsFragment$$ViewBinder<T extends KnowledgeDetailsFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends KnowledgeDetailsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.title = finder.findRequiredViewAsType(source, R.id.knowledge_detail_title, "field 'title'", GlobalTextView.class);
      target.key = finder.findRequiredViewAsType(source, R.id.knowledge_detail_key, "field 'key'", GlobalTextView.class);
      target.content = finder.findRequiredViewAsType(source, R.id.knowledge_detail_content, "field 'content'", RichWebView.class);
      target.reply = finder.findRequiredViewAsType(source, R.id.knowledge_detail_reply, "field 'reply'", GlobalReplyView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.title = null;
      target.key = null;
      target.content = null;
      target.reply = null;
    }
  }
}
