/*
 * Wires a MessageReportAddFragment to its layout. The constructor looks up nine views in the
 * source hierarchy and stores each one in a field of the fragment. Clicks on the type, start, end
 * and submit views all go to the fragment's single onClick method, which must tell them apart by
 * the clicked view. Those four clickable views are also kept here so that unbind can detach their
 * listeners. The parent binding is set up first and torn down last, and unbind may run only once.
 */
package com.lorveno.project.fragment.message.report;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.fragment.home.business.WorkReportCountView;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.EnclosureView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class MessageReportAddFragment_ViewBinding extends BasicFragment_ViewBinding {
    /**
     * Held so that unbind can clear the fragment's fields. unbind sets it to null, which is how a
     * second unbind call is detected.
     */
    private MessageReportAddFragment target;

    /**
     * Kept only so unbind can remove the click listener. The fragment's own field for the same
     * view is nulled separately.
     */
    private View messageReportAddTypeView;
    private View messageReportAddStartView;
    private View messageReportAddEndView;
    private View messageReportAddSubmitView;

    public MessageReportAddFragment_ViewBinding(final MessageReportAddFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws an exception quoting this description if the id is absent from
        // the layout, so a missing view shows up at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.message_report_add_type, "field 'messageReportAddType' and method 'onClick'");
        // castView checks that the found view is a YHEditInfoView. The same View object is stored
        // on the fragment and also kept locally for listener removal.
        target.messageReportAddType = Utils.castView(view, R.id.message_report_add_type, "field 'messageReportAddType'", YHEditInfoView.class);
        messageReportAddTypeView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // pending, so a rapid double tap reaches onClick once. All four clickable views share
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The title, count, content, enclosure and cc views get no listeners, so unbind only nulls
        // their fields.
        target.messageReportAddTitle = Utils.findRequiredViewAsType(source, R.id.message_report_add_title, "field 'messageReportAddTitle'", YHEditInfoView.class);
        view = Utils.findRequiredView(source, R.id.message_report_add_start, "field 'messageReportAddStart' and method 'onClick'");
        target.messageReportAddStart = Utils.castView(view, R.id.message_report_add_start, "field 'messageReportAddStart'", YHEditInfoView.class);
        messageReportAddStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.message_report_add_end, "field 'messageReportAddEnd' and method 'onClick'");
        target.messageReportAddEnd = Utils.castView(view, R.id.message_report_add_end, "field 'messageReportAddEnd'", YHEditInfoView.class);
        messageReportAddEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mWorkReportCountView = Utils.findRequiredViewAsType(source, R.id.message_report_add_count, "field 'mWorkReportCountView'", WorkReportCountView.class);
        target.messageReportAddContent = Utils.findRequiredViewAsType(source, R.id.message_report_add_content, "field 'messageReportAddContent'", EditText.class);
        target.mEnclosureView = Utils.findRequiredViewAsType(source, R.id.message_report_add_enclosure, "field 'mEnclosureView'", EnclosureView.class);
        target.messageReportAddCc = Utils.findRequiredViewAsType(source, R.id.message_report_add_cc, "field 'messageReportAddCc'", YHContactsChoiceView.class);
        // The submit button is bound last, so if any earlier view is missing, the constructor
        // stops before this listener is set.
        view = Utils.findRequiredView(source, R.id.message_report_add_submit, "field 'messageReportAddSubmit' and method 'onClick'");
        target.messageReportAddSubmit = Utils.castView(view, R.id.message_report_add_submit, "field 'messageReportAddSubmit'", RUIRoundButton.class);
        messageReportAddSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared first while the fragment's view fields
        // stay reachable.
        MessageReportAddFragment target = this.target;
        // A second unbind finds target null and throws, because the listener fields below would
        // already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageReportAddType = null;
        target.messageReportAddTitle = null;
        target.messageReportAddStart = null;
        target.messageReportAddEnd = null;
        target.mWorkReportCountView = null;
        target.messageReportAddContent = null;
        target.mEnclosureView = null;
        target.messageReportAddCc = null;
        target.messageReportAddSubmit = null;

        // Removing the listeners stops the anonymous classes, which capture the fragment, from
        // calling it after unbind.
        messageReportAddTypeView.setOnClickListener(null);
        messageReportAddTypeView = null;
        messageReportAddStartView.setOnClickListener(null);
        messageReportAddStartView = null;
        messageReportAddEndView.setOnClickListener(null);
        messageReportAddEndView = null;
        messageReportAddSubmitView.setOnClickListener(null);
        messageReportAddSubmitView = null;

        // The parent releases its own bindings after this class's, which reverses the
        // constructor's order.
        super.unbind();
    }
}
