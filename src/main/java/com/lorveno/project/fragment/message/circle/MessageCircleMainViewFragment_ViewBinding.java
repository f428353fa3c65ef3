/*
 * Binds the pull-to-refresh list of a MessageCircleMainViewFragment to mRecyclerView and nulls it
 * on unbind, with no parent binding involved.
 */
package com.lorveno.project.fragment.message.circle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class MessageCircleMainViewFragment_ViewBinding implements Unbinder {
    private MessageCircleMainViewFragment target;

    public MessageCircleMainViewFragment_ViewBinding(MessageCircleMainViewFragment target) {
        // The target itself is searched for the id, so MessageCircleMainViewFragment must be a
        // View for this call to compile.
        this(target, target);
    }

    public MessageCircleMainViewFragment_ViewBinding(MessageCircleMainViewFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageCircleMainViewFragment target = this.target;
        // Because this.target is nulled just below, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
    }
}
