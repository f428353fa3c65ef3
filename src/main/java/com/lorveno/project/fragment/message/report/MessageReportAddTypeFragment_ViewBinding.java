/*
 * Binds MessageReportAddTypeFragment's four choice views to its handlers. The custom view calls
 * custom(), while the day, week and month views all call addWorkReportType with the clicked view,
 * so that method must tell the three apart by the view passed in. No views are stored on the
 * fragment. The four clickable views are kept here only so unbind can detach their listeners, and
 * unbind can run only once.
 */
package com.lorveno.project.fragment.message.report;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class MessageReportAddTypeFragment_ViewBinding extends BasicFragment_ViewBinding {
    private MessageReportAddTypeFragment target;

    private View customView;
    private View addWorkReportView1;
    private View addWorkReportView2;
    private View addWorkReportView3;

    public MessageReportAddTypeFragment_ViewBinding(final MessageReportAddTypeFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // The description names only a method because the view is used just for its listener. A
        // missing id still throws.
        view = Utils.findRequiredView(source, R.id.workport_choicetype_custom, "method 'custom'");
        customView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.custom();
            }
        });
        // These three ids share one handler. The numbered fields exist so each listener can be
        // removed on its own.
        view = Utils.findRequiredView(source, R.id.workport_choicetype_day, "method 'addWorkReportType'");
        addWorkReportView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addWorkReportType(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.workport_choicetype_week, "method 'addWorkReportType'");
        addWorkReportView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addWorkReportType(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.workport_choicetype_month, "method 'addWorkReportType'");
        addWorkReportView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addWorkReportType(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of reaching the
        // already-nulled view fields.
        target = null;

        customView.setOnClickListener(null);
        customView = null;
        addWorkReportView1.setOnClickListener(null);
        addWorkReportView1 = null;
        addWorkReportView2.setOnClickListener(null);
        addWorkReportView2 = null;
        addWorkReportView3.setOnClickListener(null);
        addWorkReportView3 = null;

        super.unbind();
    }
}
