package com.lorveno.project.fragment.setting.record;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.layout.RUIRelativeLayout;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

/**
 * 录音上传
 */
public class SettingCallRecordListWaitingFragment$$ViewBinder<T extends SettingCallRecordListWaitingFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingCallRecordListWaitingFragment> implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then throws.
     */
    private T target;

    private View viewUploadButton;

    /**
     * All five views are required. The upload button is both cast into upTask and wired to
     * onConfigClick.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.hintLayout = finder.findRequiredViewAsType(source, R.id.call_record_hint, "field 'hintLayout'", LinearLayout.class);
      target.contactsShareList = finder.findRequiredViewAsType(source, R.id.lvContact, "field 'contactsShareList'", XListView.class);
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.mEmpty, "field 'mEmptyView'", RUIEmptyView.class);
      target.botLayout = finder.findRequiredViewAsType(source, R.id.bot_layout, "field 'botLayout'", RUIRelativeLayout.class);
      view = finder.findRequiredView(source, R.id.upload_button, "field 'upTask' and method 'onConfigClick'");
      target.upTask = (RUIRoundButton) finder.castView(view, R.id.upload_button, "field 'upTask'");
      viewUploadButton = view;
      // The debouncing listener drops rapid repeat clicks before they reach onConfigClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onConfigClick(p0);
        }
      });
    }

    /**
     * Clears every bound field and detaches the click listener so the views are not held after the
     * fragment's view is gone. Unlike the other bindings here, there is no base binding to unbind.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.hintLayout = null;
      target.contactsShareList = null;
      target.mEmptyView = null;
      target.botLayout = null;
      target.upTask = null;

      viewUploadButton.setOnClickListener(null);
      viewUploadButton = null;
    }
  }
}
