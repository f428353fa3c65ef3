/*
 * Binds the pull-to-refresh list of a MessageCirclePersonalFragment to mRecyclerView after the
 * parent binding runs, and clears it before the parent unbinds.
 */
package com.lorveno.project.fragment.message.circle;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class MessageCirclePersonalFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageCirclePersonalFragment target;

    public MessageCirclePersonalFragment_ViewBinding(MessageCirclePersonalFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws IllegalStateException if the layout has no such id or the view is not a
        // PullRefreshRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        MessageCirclePersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so a repeat unbind fails at the check above.
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }
}
