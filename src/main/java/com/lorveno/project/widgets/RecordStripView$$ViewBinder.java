/*
 * Binds five child views of a RecordStripView by id into its package-private fields and clears
 * them again on unbind. bind only creates an InnerUnbinder, whose constructor performs every
 * lookup against the given source. The returned unbinder keeps the target until unbind runs once.
 */
package com.lorveno.project.widgets;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class RecordStripView$$ViewBinder<T extends RecordStripView> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends RecordStripView> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
             // Each lookup is required and typed to the field's class; the quoted string names the
             // field being filled, for use in failure messages.
             target.recordStripPlay = finder.findRequiredViewAsType(source, R.id
            .record_strip_play,"field 'recordStripPlay'", ImageView.class);
            target.recordStripSeek = finder.findRequiredViewAsType(source, R.id
            .record_strip_seek,"field 'recordStripSeek'", SeekBar.class);
            target.recordStripProcess = finder.findRequiredViewAsType(source, R.id
            .record_strip_process,"field 'recordStripProcess'", TextView.class);
            target.recordStripDuration = finder.findRequiredViewAsType(source, R.id
            .record_strip_duration,"field 'recordStripDuration'", TextView.class);
            target.recordStripMain = finder.findRequiredViewAsType(source, R.id
            .record_strip_main,"field 'recordStripMain'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each unbinder can be used
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.recordStripPlay = null;
            target.recordStripSeek = null;
            target.recordStripProcess = null;
            target.recordStripDuration = null;
            target.recordStripMain = null;
            // The reference is dropped last, after all five fields are nulled, which also marks
            // this unbinder as spent.
            this.target = null;
        }
    }
}
