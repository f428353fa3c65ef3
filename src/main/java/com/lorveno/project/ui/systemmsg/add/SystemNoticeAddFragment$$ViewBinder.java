/*
 * Binds the four views of the notice-composing fragment to its fields by resource id and clears
 * those fields again on unbind. Each lookup uses Butter Knife's required-view check, so binding
 * fails if a view is absent or of another type.
 */
package com.lorveno.project.ui.systemmsg.add;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.rich.RichWebView;

public class SystemNoticeAddFragment$$ViewBinder<T extends SystemNoticeAddFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder,
            final T target, Object source) {
        return new ViewFieldBinder<>(target, finder, source);
    }

    /**
     * Sets the fields in its constructor, so the views are usable as soon as bind returns.
     */
    protected static class ViewFieldBinder<T extends SystemNoticeAddFragment> extends FragmentUnbinder<T> {
        protected ViewFieldBinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // The quoted field name only labels the error when the view cannot be found or cast.
            target.share = finder.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_share, "field \'share\'", GlobalEditInfo.class);
            target.title = finder.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_title, "field \'title\'", GlobalEditInfo.class);
            target.webView = finder.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_web, "field \'webView\'", RichWebView.class);
            target.checkBox = finder.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_sms_check, "field \'checkBox\'", CheckBox.class);
        }

        @Override
        public void unbind() {
            // The target is kept in a local before super.unbind() runs. The four fields are nulled
            // after it, so the fragment holds no views once unbound.
            T target = this.target;
            super.unbind();

            target.share = null;
            target.title = null;
            target.webView = null;
            target.checkBox = null;
        }
    }
}
