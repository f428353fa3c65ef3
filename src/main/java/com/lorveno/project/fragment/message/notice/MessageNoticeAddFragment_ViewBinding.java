/*
 * Binds the form fields of a MessageNoticeAddFragment and sends clicks on two views, the rich web
 * view and its layout, to the same onWebClick method. Each listener view is kept in a field so
 * unbind can detach its listener, which holds the target, before the parent binding is released.
 */
package com.lorveno.project.fragment.message.notice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.rich.RichWebView;

public class MessageNoticeAddFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageNoticeAddFragment target;

    /**
     * Kept only so unbind can remove the listener set on the web view.
     */
    private View webViewTarget;

    private View clickTarget;

    /**
     * target is final because both anonymous listeners capture it.
     */
    public MessageNoticeAddFragment_ViewBinding(final MessageNoticeAddFragment target, View source) {
        super(target, source);

        this.target = target;

        target.share = Utils.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_share, "field 'share'", YHEditInfoView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_title, "field 'title'", EditText.class);

        // Found as a plain View first, so the same object can be cast into the field and also
        // receive the listener.
        View view = Utils.findRequiredView(source, R.id.systemmessage_noticeadd_web, "field 'webView' and method 'onWebClick'");
        target.webView = Utils.castView(view, R.id.systemmessage_noticeadd_web, "field 'webView'", RichWebView.class);
        webViewTarget = view;

        // The debouncing listener drops a click that arrives while the previous one is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWebClick(clickedView);
            }
        });

        target.checkBox = Utils.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_sms_check, "field 'checkBox'", CheckBox.class);
        target.sms_layout = Utils.findRequiredViewAsType(source, R.id.systemmessage_noticeadd_sms_layout, "field 'sms_layout'", RelativeLayout.class);

        // Reuses view for the layout; only the listener is wanted here, so no field receives this
        // view.
        view = Utils.findRequiredView(source, R.id.systemmessage_noticeadd_web_layout, "method 'onWebClick'");
        clickTarget = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onWebClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        MessageNoticeAddFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.share = null;
        target.title = null;
        target.webView = null;
        target.checkBox = null;
        target.sms_layout = null;

        // Clearing each listener drops its captured reference to the fragment.
        webViewTarget.setOnClickListener(null);
        webViewTarget = null;

        clickTarget.setOnClickListener(null);
        clickTarget = null;

        super.unbind();
    }
}
