/*
 * Connects the notice-compose fragment's fields to the views in its layout, and routes taps on two
 * views to its web-click handler. The inner unbinder's constructor first lets the base unbinder
 * bind the inherited views. It then looks up each required view by id and keeps the two clicked
 * views so their listeners can be removed later. Unbind undoes all of this by nulling the target's
 * fields and detaching both listeners.
 */
package com.lorveno.project.fragment.message.notice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.rich.RichWebView;

public class MessageNoticeAddFragment$$ViewBinder<T extends MessageNoticeAddFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageNoticeAddFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can detach the click listener from the rich web view; the fragment's own
     * field is nulled separately.
     */
    private View viewWeb;

    private View viewWebLayout;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.share = finder.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_share, "field 'share'", YHEditInfoView.class);
      target.title = finder.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_title, "field 'title'", EditText.class);
      // The web view is both a bound field and a click source, so it is looked up once as a plain
      // View and then cast, rather than through the typed lookup.
      View view = finder.findRequiredView(source, R.id.systemmessage_noticeadd_web, "field 'webView' and method 'onWebClick'");
      target.webView = finder.castView(view, R.id.systemmessage_noticeadd_web, "field 'webView'");
      viewWeb = view;
      // DebouncingOnClickListener drops repeated taps that arrive before clicks are re-enabled, so
      // a quick double tap opens the editor only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWebClick(p0);
        }
      });
      target.checkBox = finder.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_sms_check, "field 'checkBox'", CheckBox.class);
      target.sms_layout = finder.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_sms_layout, "field 'sms_layout'", RelativeLayout.class);
      // The surrounding layout gets no field; it only forwards taps to the same handler, which
      // widens the area that opens the editor.
      view = finder.findRequiredView(source, R.id.systemmessage_noticeadd_web_layout, "method 'onWebClick'");
      viewWebLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onWebClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Captured into a local before the base unbind runs, so the field resets below use the
      // target held on entry.
      T target = this.target;
      super.unbind();

      target.share = null;
      target.title = null;
      target.webView = null;
      target.checkBox = null;
      target.sms_layout = null;

      // Unbind is meant to run once: a second call would throw here because viewWeb is already
      // null.
      viewWeb.setOnClickListener(null);
      viewWeb = null;
      viewWebLayout.setOnClickListener(null);
      viewWebLayout = null;
    }
  }
}
