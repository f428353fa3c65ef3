/*
 * Holds typed references to the views of the view_media_player layout: a SeekBar, an ImageView,
 * two TextViews and the root ConstraintLayout. inflate builds the tree and passes its root to
 * bind. bind looks up the four child ids in order, takes the root itself for recordStripMain, and
 * builds the holder only when every lookup succeeds. A failed lookup ends in a
 * NullPointerException naming that id.
 */
package com.belvavio.apps.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvavio.apps.user.R;

public final class ViewMediaPlayerBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it refers to the same object as recordStripMain.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SeekBar barSeek;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Not a child view: bind assigns the root itself here, so it and getRoot() return the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout recordStripMain;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProcess;

  private ViewMediaPlayerBinding(@NonNull ConstraintLayout root, @NonNull SeekBar barSeek,
      @NonNull ImageView ivPlay, @NonNull ConstraintLayout recordStripMain,
      @NonNull TextView tvDuration, @NonNull TextView tvProcess) {
    this.root = root;
    this.barSeek = barSeek;
    this.ivPlay = ivPlay;
    this.recordStripMain = recordStripMain;
    this.tvDuration = tvDuration;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does instead, so root stays the layout's root and
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_media_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMediaPlayerBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break reports the failing id; if tv_duration is missing, for
    // example, id holds R.id.tv_duration when the exception message is built.
    int id;
    missingId: {
      id = R.id.bar_seek;
      SeekBar barSeek = ViewBindings.findChildViewById(rootView, id);
      if (barSeek == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root is used directly and id is not updated here; a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view exception.
      ConstraintLayout recordStripMain = (ConstraintLayout) rootView;

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // Reached only after all four lookups return views; rootView is passed twice, once as the
      // root and once as recordStripMain.
      return new ViewMediaPlayerBinding((ConstraintLayout) rootView, barSeek, ivPlay,
          recordStripMain, tvDuration, tvProcess);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
