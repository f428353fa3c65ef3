/*
 * Binds the voice screen's views to the fragment with ButterKnife and routes their clicks to it.
 * The constructor looks up each required view by id and stores the typed ones in the fragment's
 * fields. It gives the three voice controls a listener that calls onVoiceClick, and the three
 * quick-action buttons one that calls onQuickClick. unbind later clears those fields and
 * listeners, so it relies on a completed construction.
 */
package com.lorveno.project.ui.voice.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.voice.view.VoiceLineView;

/**
 * bind is the entry point; the Unbinder it returns is what later undoes the wiring made in the
 * constructor.
 */
public class VoiceMainFragment$$ViewBinder<T extends VoiceMainFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new Binder2<>(target, finder, source);
    }

    protected static class Binder2<T extends VoiceMainFragment> extends FragmentUnbinder<T> {
        /**
         * Each clickable view is kept here only so unbind can detach its listener; the dial,
         * message and search views have no fragment field at all.
         */
        private View askView;
        private View closeView;
        private View dialView;
        private View messageView;
        private View searchView;
        private View startView;

        protected Binder2(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType throws an exception naming the quoted field when the id is
            // missing or the view has another type, so a layout change fails at bind time rather
            // than as a null later.
            target.voiceMainCenter = finder.findRequiredViewAsType(source, R.id.voice_main_center, "field 'voiceMainCenter'", RelativeLayout.class);
            target.voiceMainBottom = finder.findRequiredViewAsType(source, R.id.voice_main_bottom, "field 'voiceMainBottom'", LinearLayout.class);
            target.mVoiceLineView = finder.findRequiredViewAsType(source, R.id.voice_main_line, "field 'mVoiceLineView'", VoiceLineView.class);
            // A view that has both a field and a click handler is found once and then cast, so the
            // same view object serves both the field and the listener.
            View view = finder.findRequiredView(source, R.id.voice_main_ask, "field 'voiceMainAsk' and method 'onVoiceClick'");
            target.voiceMainAsk = (ImageView) finder.castView(view, R.id.voice_main_ask, "field 'voiceMainAsk'");
            this.askView = view;
            // DebouncingOnClickListener drops clicks that arrive too soon after one it has just
            // passed on, so a quick double tap does not toggle listening twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onVoiceClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.voice_main_start, "field 'voiceMainStart' and method 'onVoiceClick'");
            target.voiceMainStart = (LinearLayout) finder.castView(view, R.id.voice_main_start, "field 'voiceMainStart'");
            this.startView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onVoiceClick(v);
                }
            });
            target.voiceMainQuick = finder.findRequiredViewAsType(source, R.id.voice_main_quick, "field 'voiceMainQuick'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.voice_main_close, "field 'voiceMainClose' and method 'onVoiceClick'");
            target.voiceMainClose = (ImageView) finder.castView(view, R.id.voice_main_close, "field 'voiceMainClose'");
            this.closeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onVoiceClick(v);
                }
            });
            // The quick-action buttons are bound for clicks only; onQuickClick tells them apart by
            // view id.
            view = finder.findRequiredView(source, R.id.voice_main_dial, "method 'onQuickClick'");
            this.dialView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onQuickClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.voice_main_message, "method 'onQuickClick'");
            this.messageView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onQuickClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.voice_main_search, "method 'onQuickClick'");
            this.searchView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onQuickClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            VoiceMainFragment target = (VoiceMainFragment) this.target;
            super.unbind();
            // Nulling the fragment's view fields lets its null checks, such as the one in
            // updateVolume, see that the views are gone.
            target.voiceMainCenter = null;
            target.voiceMainBottom = null;
            target.mVoiceLineView = null;
            target.voiceMainAsk = null;
            target.voiceMainStart = null;
            target.voiceMainQuick = null;
            target.voiceMainClose = null;
            // Removing each listener drops the view's reference to the fragment.
            this.askView.setOnClickListener(null);
            this.askView = null;
            this.startView.setOnClickListener(null);
            this.startView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.dialView.setOnClickListener(null);
            this.dialView = null;
            this.messageView.setOnClickListener(null);
            this.messageView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
        }
    }
}
