package com.lorveno.project.fragment.util;

import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.checking.missions.zoom.PhotoView;

/**
 * Binds the picture fragment's views; it sets no click listeners, so unbinding only has to clear
 * fields.
 */
public class BasePictureFragment$$ViewBinder<T extends BasePictureFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BasePictureFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // Each lookup throws if the view is missing or of another type, so the layout must contain
            // both views.
            target.imgPhotoView = finder.findRequiredViewAsType(source, R.id.img_photo_view, "field 'imgPhotoView'", PhotoView.class);
            target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The base unbind throws on a second call, because it clears target.
            super.unbind();

            target.imgPhotoView = null;
            target.progressBar = null;
        }
    }
}
