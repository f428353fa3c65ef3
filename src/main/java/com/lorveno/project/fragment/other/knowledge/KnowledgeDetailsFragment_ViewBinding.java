/*
 * Assigns four required views of the knowledge details layout to the fragment's title, key,
 * content and reply fields, and nulls them again on unbind. The content field takes a RichWebView
 * and reply a GlobalReplyView; a view of another type at either id makes the constructor throw
 * rather than leave the field null.
 */
package com.lorveno.project.fragment.other.knowledge;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.GlobalReplyView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.rich.RichWebView;

public class KnowledgeDetailsFragment_ViewBinding extends BasicFragment_ViewBinding {
  private KnowledgeDetailsFragment target;

  public KnowledgeDetailsFragment_ViewBinding(KnowledgeDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.knowledge_details_title, "field 'title'", GlobalTextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.knowledge_details_key, "field 'key'", GlobalTextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.knowledge_details_content, "field 'content'", RichWebView.class);
    target.reply = Utils.findRequiredViewAsType(source, R.id.knowledge_details_reply, "field 'reply'", GlobalReplyView.class);
  }

  @Override
  public void unbind() {
    KnowledgeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first makes any second unbind fail at the check above.
    this.target = null;

    target.title = null;
    target.key = null;
    target.content = null;
    target.reply = null;

    super.unbind();
  }
}
