/*
 * Binds SettingRenewFragment's views. bind returns a new InnerUnbinder, whose constructor assigns
 * ten view fields on the fragment. Four of them (screen, crm, sort and sift texts) also get
 * debounced click listeners, and all four forward to the fragment's onClick. unbind calls the base
 * unbind first, then nulls the fields and removes the four listeners. Unlike the record fragment's
 * binding, this unbind has no null check of its own.
 */
package com.lorveno.project.fragment.setting.renew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.RUIEmptyView;

public class SettingRenewFragment$$ViewBinder<T extends SettingRenewFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each bind call builds a new unbinder that holds its own references to the clickable
        // views.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingRenewFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

    /**
     * These four references exist only so unbind can detach the listeners again.
     */
    private View viewScreenText;
    private View viewCrmText;
    private View viewSortText;
    private View viewSiftText;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.searchLayout = finder.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
        // One lookup serves both the field and the listener; castView then casts it to the field's
        // declared type.
        View view = finder.findRequiredView(source, R.id.screenText, "field 'screenText' and method 'onClick'");
        target.screenText = finder.castView(view, R.id.screenText, "field 'screenText'");
        viewScreenText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views need no click handling, so they are looked up with their type in one step.
        target.screenArrow = finder.findRequiredViewAsType(source, R.id.screenArrow, "field 'screenArrow'", ImageView.class);
        target.searchBox = finder.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", ClearEditText.class);
        target.screenLayout = finder.findRequiredViewAsType(source, R.id.screenLayout, "field 'screenLayout'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.crmText, "field 'crmText' and method 'onClick'");
        target.crmText = finder.castView(view, R.id.crmText, "field 'crmText'");
        viewCrmText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sortText, "field 'sortText' and method 'onClick'");
        target.sortText = finder.castView(view, R.id.sortText, "field 'sortText'");
        viewSortText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.siftText, "field 'siftText' and method 'onClick'");
        target.siftText = finder.castView(view, R.id.siftText, "field 'siftText'");
        viewSiftText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mListView = finder.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", XListView.class);
        target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RUIEmptyView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind, and the field clears below go
        // through that local.
        T target = this.target;
        super.unbind();

        target.searchLayout = null;
        target.screenText = null;
        target.screenArrow = null;
        target.searchBox = null;
        target.screenLayout = null;
        target.crmText = null;
        target.sortText = null;
        target.siftText = null;
        target.mListView = null;
        target.emptyView = null;

        // Removing each listener before dropping the reference stops the view from calling back
        // into the fragment after unbind.
        viewScreenText.setOnClickListener(null);
        viewScreenText = null;
        viewCrmText.setOnClickListener(null);
        viewCrmText = null;
        viewSortText.setOnClickListener(null);
        viewSortText = null;
        viewSiftText.setOnClickListener(null);
        viewSiftText = null;

    }
    }
}
