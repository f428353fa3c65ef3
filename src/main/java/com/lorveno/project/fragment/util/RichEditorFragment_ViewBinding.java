/*
 * Binds the RichEditorFragment's views and click handlers to a layout root using ButterKnife and
 * releases them again. The constructor first lets BasicFragment_ViewBinding bind its part, then
 * looks up each view by id. It stores the eleven field views on the fragment and attaches
 * debounced click listeners to eighteen views, all of which call target.onRichClieck. unbind()
 * reverses this once: it clears the fragment fields, detaches every listener and finally delegates
 * to the base class, so it must follow the constructor and may run only one time.
 */
package com.lorveno.project.fragment.util;

import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.fragment.util.view.HorizontalselectedView;
import com.lorveno.project.widgets.richeditor.RichEditor;

public class RichEditorFragment_ViewBinding extends BasicFragment_ViewBinding {
    /**
     * Holds the bound fragment until unbind(); a null value is how a repeated unbind() is
     * detected.
     */
    private RichEditorFragment target;
    /**
     * Each listener-bearing view is kept here so unbind() can remove its listener even after the
     * fragment fields have been nulled.
     */
    private View richTxtColorView;
    private View richTxtBackView;
    /**
     * actionView1 through actionView16 exist only to carry a click listener; they are never
     * assigned to a fragment field, so this binding is the only reference used to detach them.
     */
    private View actionView1;
    private View actionView2;
    private View actionView3;
    private View actionView4;
    private View actionView5;
    private View actionView6;
    private View actionView7;
    private View actionView8;
    private View actionView9;
    private View actionView10;
    private View actionView11;
    private View actionView12;
    private View actionView13;
    private View actionView14;
    private View actionView15;
    private View actionView16;

    /**
     * The super call runs first, so base-class bindings exist before these are added; target is
     * final because every anonymous listener below captures it.
     */
    public RichEditorFragment_ViewBinding(final RichEditorFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws IllegalStateException when the id is absent from
        // source; the quoted description is only used to build that error message.
        view = Utils.findRequiredView(source, 2131298400, "field 'richTxtColor' and method 'onRichClieck'");
        // castView throws if the found view is not a CheckBox, so this one view ends up both as a
        // fragment field and as a click source.
        target.richTxtColor = Utils.castView(view, 2131298400, "field 'richTxtColor'", CheckBox.class);
        richTxtColorView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so quick double taps reach onRichClieck once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298399, "field 'richTxtBack' and method 'onRichClieck'");
        target.richTxtBack = Utils.castView(view, 2131298399, "field 'richTxtBack'", CheckBox.class);
        richTxtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });

        // findRequiredViewAsType combines the lookup and the cast above; these nine views get no
        // listener, so unbind() only nulls their fields.
        target.mEditor = Utils.findRequiredViewAsType(source, 2131298381, "field 'mEditor'", RichEditor.class);
        target.richTextLayout = Utils.findRequiredViewAsType(source, 2131298398, "field 'richTextLayout'", HorizontalScrollView.class);
        target.richBottom = Utils.findRequiredViewAsType(source, 2131298380, "field 'richBottom'", LinearLayout.class);
        target.richMain = Utils.findRequiredViewAsType(source, 2131298395, "field 'richMain'", RelativeLayout.class);
        target.fontSizeTxt = Utils.findRequiredViewAsType(source, 2131298384, "field 'fontSizeTxt'", TextView.class);
        target.horizontal = Utils.findRequiredViewAsType(source, 2131298385, "field 'horizontal'", HorizontalScrollView.class);
        target.horizontalSelectedSize = Utils.findRequiredViewAsType(source, 2131298386, "field 'horizontalSelectedSize'", HorizontalselectedView.class);
        target.horizontalSelectedTxtColor = Utils.findRequiredViewAsType(source, 2131298388, "field 'horizontalSelectedTxtColor'", HorizontalselectedView.class);
        target.horizontalSelectedTxtBack = Utils.findRequiredViewAsType(source, 2131298387, "field 'horizontalSelectedTxtBack'", HorizontalselectedView.class);


        // All sixteen views from here down share the single handler onRichClieck, so the View
        // passed to it is the only thing telling the buttons apart.
        view = Utils.findRequiredView(source, 2131298402, "method 'onRichClieck'");
        actionView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });

        view = Utils.findRequiredView(source, 2131298396, "method 'onRichClieck'");
        actionView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298382, "method 'onRichClieck'");
        actionView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298379, "method 'onRichClieck'");
        actionView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298392, "method 'onRichClieck'");
        actionView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298397, "method 'onRichClieck'");
        actionView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298401, "method 'onRichClieck'");
        actionView7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298377, "method 'onRichClieck'");
        actionView8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298376, "method 'onRichClieck'");
        actionView9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298378, "method 'onRichClieck'");
        actionView10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298390, "method 'onRichClieck'");
        actionView11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298391, "method 'onRichClieck'");
        actionView12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298389, "method 'onRichClieck'");
        actionView13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298394, "method 'onRichClieck'");
        actionView14 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298393, "method 'onRichClieck'");
        actionView15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
        view = Utils.findRequiredView(source, 2131298383, "method 'onRichClieck'");
        actionView16 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRichClieck(v);
            }
        });
    }

    /**
     * Must be called at most once, after the constructor; releases every reference this binding
     * created.
     */
    @Override
    public void unbind() {
        RichEditorFragment target = this.target;
        // A second call finds target already null and fails fast instead of dereferencing views
        // that were already dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work below, so even a failure partway through leaves the
        // binding marked as cleared.
        this.target = null;

        // Only the eleven views that were assigned to fragment fields are nulled here; the sixteen
        // action views were never stored on the fragment.
        target.richTxtColor = null;
        target.richTxtBack = null;
        target.mEditor = null;
        target.richTextLayout = null;
        target.richBottom = null;
        target.richMain = null;
        target.fontSizeTxt = null;
        target.horizontal = null;
        target.horizontalSelectedSize = null;
        target.horizontalSelectedTxtColor = null;
        target.horizontalSelectedTxtBack = null;

        // Removing the listeners matters because each anonymous listener captures the fragment, so
        // a view that outlives the fragment would otherwise keep it reachable.
        richTxtColorView.setOnClickListener(null);
        richTxtColorView = null;
        richTxtBackView.setOnClickListener(null);
        richTxtBackView = null;

        actionView1.setOnClickListener(null);
        actionView1 = null;
        actionView2.setOnClickListener(null);
        actionView2 = null;
        actionView3.setOnClickListener(null);
        actionView3 = null;
        actionView4.setOnClickListener(null);
        actionView4 = null;
        actionView5.setOnClickListener(null);
        actionView5 = null;
        actionView6.setOnClickListener(null);
        actionView6 = null;
        actionView7.setOnClickListener(null);
        actionView7 = null;
        actionView8.setOnClickListener(null);
        actionView8 = null;
        actionView9.setOnClickListener(null);
        actionView9 = null;
        actionView10.setOnClickListener(null);
        actionView10 = null;
        actionView11.setOnClickListener(null);
        actionView11 = null;
        actionView12.setOnClickListener(null);
        actionView12 = null;
        actionView13.setOnClickListener(null);
        actionView13 = null;
        actionView14.setOnClickListener(null);
        actionView14 = null;
        actionView15.setOnClickListener(null);
        actionView15 = null;
        actionView16.setOnClickListener(null);
        actionView16 = null;

        // The base class is released last, mirroring the constructor where it was bound first.
        super.unbind();
    }
}
