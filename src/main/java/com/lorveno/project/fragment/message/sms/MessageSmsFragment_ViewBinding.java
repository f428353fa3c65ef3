package com.lorveno.project.fragment.message.sms;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class MessageSmsFragment_ViewBinding extends BasicFragment_ViewBinding {
  private MessageSmsFragment target;

  public MessageSmsFragment_ViewBinding(MessageSmsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no check_ranking_list id or it is not a ListView, so the fragment
    // never sees a null list.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MessageSmsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    super.unbind();
  }
}
