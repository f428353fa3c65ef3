package com.lorveno.project.fragment.util;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.checking.missions.zoom.PhotoView;

/**
 * Binds the picture fragment's views; it sets no click listeners, so unbinding only has to clear
 * fields.
 */
public class BasePictureFragment_ViewBinding extends BasicFragment_ViewBinding {
    private BasePictureFragment target;

    public BasePictureFragment_ViewBinding(BasePictureFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the view is missing or of another type, so the layout must contain
        // both views.
        target.imgPhotoView = Utils.findRequiredViewAsType(source, 2131296531, "field 'imgPhotoView'", PhotoView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, 2131296532, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BasePictureFragment target = this.target;
        // Target is cleared before the fields, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPhotoView = null;
        target.progressBar = null;

        super.unbind();
    }
}
