/*
 * Gives typed access to a LinearLayout popup layout holding a duration label, a play icon, a
 * progress label and a SeekBar. Both inflate overloads end in bind. bind fetches those four
 * children by ID and uses the root itself as playLayout. It returns a binding only if every child
 * is present, and otherwise throws naming the first ID that failed.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.user.R;

/**
 * 音频播放弹窗内容
 */
public final class ViewRecordPopWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView playDuration;
    @NonNull
    public final ImageView playIv;
    @NonNull
    public final LinearLayout playLayout;
    @NonNull
    public final TextView playProcess;
    @NonNull
    public final SeekBar playProcessSb;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private ViewRecordPopWindowBinding(
            @NonNull LinearLayout rootView, @NonNull TextView playDuration,
            @NonNull ImageView playIv, @NonNull LinearLayout playLayout,
            @NonNull TextView playProcess, @NonNull SeekBar playProcessSb) {
        this.rootView = rootView;
        this.playDuration = playDuration;
        this.playIv = playIv;
        this.playLayout = playLayout;
        this.playProcess = playProcess;
        this.playProcessSb = playProcessSb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecordPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so any container must add getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecordPopWindowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The parent is given only so the inflater can build matching layout params. Attaching is
        // left to the next step, which calls addView on parent and so needs it non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_record_pop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecordPopWindowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.play_duration;
            TextView playDuration = ViewBindings.findChildViewById(rootView, id);
            if (playDuration == null) {
                break missingId;
            }

            id = R.id.play_iv;
            ImageView playIv = ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {
                break missingId;
            }

            // playLayout is not looked up: it is the root view cast, so playLayout and getRoot
            // return the same object. A root of another type fails this cast.
            LinearLayout playLayout = (LinearLayout) rootView;

            id = R.id.play_process;
            TextView playProcess = ViewBindings.findChildViewById(rootView, id);
            if (playProcess == null) {
                break missingId;
            }

            id = R.id.play_process_sb;
            SeekBar playProcessSb = ViewBindings.findChildViewById(rootView, id);
            if (playProcessSb == null) {
                break missingId;
            }

            // Reached only when all four lookups found a view, which is what lets every field be
            // marked non-null.
            return new ViewRecordPopWindowBinding((LinearLayout) rootView, playDuration, playIv,
                    playLayout, playProcess, playProcessSb);
        }
        // The labeled break skips construction and lands here with id set to the failed lookup.
        // For example, a layout missing play_process_sb gets here after the other three were
        // found, and the message names play_process_sb.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
