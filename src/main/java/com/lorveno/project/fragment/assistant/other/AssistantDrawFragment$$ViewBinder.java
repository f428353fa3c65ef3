package com.lorveno.project.fragment.assistant.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import android.widget.ImageView;

/**
 * Binds imageView (R.id.image_view) for AssistantDrawFragment, like its AssistantDrawFragment_ViewBinding does.
 */
public class AssistantDrawFragment$$ViewBinder<T extends AssistantDrawFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AssistantDrawFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.imageView = finder.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.imageView = null;
    }
  }
}
