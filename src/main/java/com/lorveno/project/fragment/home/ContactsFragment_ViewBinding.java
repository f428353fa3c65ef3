/*
 * Binds the contacts fragment's group list, hint text and recycler view. It also routes clicks on
 * two separate interlocution views to the same onVoiceClick handler. Neither clickable view is
 * stored on the fragment, so the binding keeps them itself to detach the listeners in unbind.
 */
package com.lorveno.project.fragment.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class ContactsFragment_ViewBinding extends BasicFragment_ViewBinding {
  private ContactsFragment target;

  /**
   * Only holders of the two click-only views. unbind needs them because the fragment has no field
   * for either.
   */
  private View voiceView;
  private View secondVoiceView;

  public ContactsFragment_ViewBinding(final ContactsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'mGroupListView'", RUIGroupListView.class);
    target.mHintTextView = Utils.findRequiredViewAsType(source, R.id.hintTextView, "field 'mHintTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // onVoiceClick receives the tapped view, which is its only way to tell this view from the
    // second one bound below.
    view = Utils.findRequiredView(source, R.id.interlocution, "method 'onVoiceClick'");
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_interlocution, "method 'onVoiceClick'");
    secondVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupListView = null;
    target.mHintTextView = null;
    target.mRecyclerView = null;

    // Listeners are detached before the parent's unbind is called, so everything this class set is
    // released first.
    voiceView.setOnClickListener(null);
    voiceView = null;
    secondVoiceView.setOnClickListener(null);
    secondVoiceView = null;

    super.unbind();
  }
}
