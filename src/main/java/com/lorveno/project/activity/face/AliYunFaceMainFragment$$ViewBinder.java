package com.lorveno.project.activity.face;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

/**
 * Binds the form and result views of the real-name screen; submit goes to onClick.
 */
public class AliYunFaceMainFragment$$ViewBinder<T extends AliYunFaceMainFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AliYunFaceMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      target.infoLayout = finder.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", ConstraintLayout.class);
      view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
      target.submit = (RUIRoundButton) finder.castView(view, R.id.submit, "field 'submit'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.nameEdit = finder.findRequiredViewAsType(source, R.id.name, "field 'nameEdit'", EditText.class);
      target.cardEdit = finder.findRequiredViewAsType(source, R.id.idCard, "field 'cardEdit'", EditText.class);
      target.agreement = finder.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", AppCompatCheckBox.class);
      target.resultLayout = finder.findRequiredViewAsType(source, R.id.result_layout, "field 'resultLayout'", ConstraintLayout.class);
      target.resultImg = finder.findRequiredViewAsType(source, R.id.result_img, "field 'resultImg'", ImageView.class);
      target.resultTitle = finder.findRequiredViewAsType(source, R.id.result_title, "field 'resultTitle'", TextView.class);
      target.resultHint = finder.findRequiredViewAsType(source, R.id.result_hint, "field 'resultHint'", TextView.class);
      target.resultSub = finder.findRequiredViewAsType(source, R.id.result_sub, "field 'resultSub'", RUIRoundButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();
      target.infoLayout = null;
      target.submit = null;
      target.nameEdit = null;
      target.cardEdit = null;
      target.agreement = null;
      target.resultLayout = null;
      target.resultImg = null;
      target.resultTitle = null;
      target.resultHint = null;
      target.resultSub = null;
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
