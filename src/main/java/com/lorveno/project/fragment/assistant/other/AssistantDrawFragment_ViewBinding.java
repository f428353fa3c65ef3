/*
 * Binds the one required image view of an AssistantDrawFragment from its layout and clears it on
 * unbind. Construction fails if the layout lacks that id or the view is not an ImageView.
 */
package com.lorveno.project.fragment.assistant.other;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class AssistantDrawFragment_ViewBinding extends BasicFragment_ViewBinding {
  private AssistantDrawFragment target;

  @UiThread
  public AssistantDrawFragment_ViewBinding(AssistantDrawFragment target, View source) {
    super(target, source);

    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AssistantDrawFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    super.unbind();
  }
}
