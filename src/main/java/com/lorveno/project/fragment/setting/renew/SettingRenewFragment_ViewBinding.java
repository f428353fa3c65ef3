package com.lorveno.project.fragment.setting.renew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.RUIEmptyView;

/**
 * Binds SettingRenewFragment's search bar, its four filter texts and the list views. All four
 * texts route clicks to the fragment's single onClick.
 */
public class SettingRenewFragment_ViewBinding extends BasicFragment_ViewBinding {
    private SettingRenewFragment target;

    private View viewScreenText;
    private View viewCrmText;
    private View viewSortText;
    private View viewSiftText;

    public SettingRenewFragment_ViewBinding(final SettingRenewFragment target, View source) {
        super(target, source);

        this.target = target;

        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
        // The view is looked up once. It is then cast into the field and also kept in
        // viewScreenText, so unbind can remove its listener. The description names both the field
        // and the method for the missing-view error.
        View view = Utils.findRequiredView(source, R.id.screenText, "field 'screenText' and method 'onClick'");
        // castView throws if the view is not a TextView.
        target.screenText = Utils.castView(view, R.id.screenText, "field 'screenText'", TextView.class);
        viewScreenText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These fields have no click handler, so no view reference is kept for them.
        target.screenArrow = Utils.findRequiredViewAsType(source, R.id.screenArrow, "field 'screenArrow'", ImageView.class);
        target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", ClearEditText.class);
        target.screenLayout = Utils.findRequiredViewAsType(source, R.id.screenLayout, "field 'screenLayout'", LinearLayout.class);
        // The local view is reused here. Each lookup is stored in its own field before the next
        // reassignment; otherwise unbind could not reach the earlier listener.
        view = Utils.findRequiredView(source, R.id.crmText, "field 'crmText' and method 'onClick'");
        target.crmText = Utils.castView(view, R.id.crmText, "field 'crmText'", TextView.class);
        viewCrmText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sortText, "field 'sortText' and method 'onClick'");
        target.sortText = Utils.castView(view, R.id.sortText, "field 'sortText'", TextView.class);
        viewSortText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.siftText, "field 'siftText' and method 'onClick'");
        target.siftText = Utils.castView(view, R.id.siftText, "field 'siftText'", TextView.class);
        viewSiftText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both views are required. The binding fails at construction if either id is missing.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", XListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RUIEmptyView.class);
    }

    @Override
    public void unbind() {
        SettingRenewFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // target is cleared first so that any later unbind hits the exception above.
        this.target = null;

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

        // The listener views are kept in their own fields, separate from the target's fields, so
        // they can still be reached after those are nulled.
        viewScreenText.setOnClickListener(null);
        viewScreenText = null;
        viewCrmText.setOnClickListener(null);
        viewCrmText = null;
        viewSortText.setOnClickListener(null);
        viewSortText = null;
        viewSiftText.setOnClickListener(null);
        viewSiftText = null;

        // The base class is unbound last, after this class has released its own references.
        super.unbind();
    }
}
