/*
 * Binds ZxingFragment's card views and click handlers to a layout root using ButterKnife. After
 * the base class binds its part, five views are stored as fields only, cardEdit becomes both a
 * field and a click source, and two more views only get listeners; all three listeners call
 * target.onClick. unbind() may run once and undoes the field and listener work before calling the
 * base class.
 */
package com.lorveno.project.fragment.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUIRadiusImageView2;

public class ZxingFragment_ViewBinding extends BasicFragment_ViewBinding {
    private ZxingFragment target;
    private View cardEditView;
    private View cardActionView1;
    private View cardActionView2;

    public ZxingFragment_ViewBinding(final ZxingFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
        // type, so a layout change shows up when the binding is created.
        target.cardAvatar = Utils.findRequiredViewAsType(source, 2131296744, "field 'cardAvatar'", RUIRadiusImageView2.class);
        target.cardName = Utils.findRequiredViewAsType(source, 2131296748, "field 'cardName'", TextView.class);
        target.cardNote = Utils.findRequiredViewAsType(source, 2131296749, "field 'cardNote'", TextView.class);
        target.cardImg = Utils.findRequiredViewAsType(source, 2131296746, "field 'cardImg'", ImageView.class);
        target.cardMain = Utils.findRequiredViewAsType(source, 2131296747, "field 'cardMain'", LinearLayout.class);

        View view;
        // This view is both stored as cardEdit and wired to onClick, so it is tracked in
        // cardEditView as well for listener removal.
        view = Utils.findRequiredView(source, 2131296745, "field 'cardEdit' and method 'onClick'");
        target.cardEdit = Utils.castView(view, 2131296745, "field 'cardEdit'", TextView.class);
        cardEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        // These two views carry only a listener and share onClick with cardEdit; the handler must
        // rely on the View argument to tell the three apart.
        view = Utils.findRequiredView(source, 2131296750, "method 'onClick'");
        cardActionView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, 2131296751, "method 'onClick'");
        cardActionView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ZxingFragment target = this.target;
        // A null target means unbind() already ran, so a second call throws rather than touching
        // released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cardAvatar = null;
        target.cardName = null;
        target.cardNote = null;
        target.cardImg = null;
        target.cardMain = null;
        target.cardEdit = null;

        cardEditView.setOnClickListener(null);
        cardEditView = null;
        cardActionView1.setOnClickListener(null);
        cardActionView1 = null;
        cardActionView2.setOnClickListener(null);
        cardActionView2 = null;

        // Called after this class's own cleanup so the base-class bindings are released last, the
        // reverse of the constructor.
        super.unbind();
    }
}
