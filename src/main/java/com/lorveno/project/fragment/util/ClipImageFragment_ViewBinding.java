package com.lorveno.project.fragment.util;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.clippic.ClipImageView;
import com.belvavio.apps.user.widgets.clippic.ClipView;

public class ClipImageFragment_ViewBinding extends BasicFragment_ViewBinding {
    private ClipImageFragment target;

    public ClipImageFragment_ViewBinding(ClipImageFragment target, View source) {
        super(target, source);
        this.target = target;

        // Both lookups throw when a view is absent or not of the named type, so the bound layout
        // needs both.
        target.clippicImage = Utils.findRequiredViewAsType(source, 2131296889, "field 'clippicImage'", ClipImageView.class);
        target.clippicView = Utils.findRequiredViewAsType(source, 2131296890, "field 'clippicView'", ClipView.class);
    }

    @Override
    public void unbind() {
        ClipImageFragment target = this.target;
        // Target is nulled before anything else, so any repeat unbind fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clippicImage = null;
        target.clippicView = null;

        super.unbind();
    }
}
