/*
 * Shows a full-width dialog at the bottom of the screen, with a scrolling wheel of strings and
 * confirm and cancel buttons, and reports the chosen index to a callback. showSelectorDialog and
 * showWheelDialog inflate the same dialog_scroll_selector layout but each drives a different wheel
 * view: the test WheelView in the first and the util WheelView in the second. show only adapts an
 * OnItemSelectedListener to showSelectorDialog. Each wheel's selection callback writes the shared
 * selectedIndex field, and the confirm button reads that field when tapped. setShowCount must be
 * called before showSelectorDialog to take effect; showWheelDialog does not read showCount or
 * fontSize.
 */
package com.mitetix.prictice.model_dialog.scrollselector;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mitetix.prictice.model_dialog.R;
import com.mitetix.prictice.model_dialog.scrollselector.test.WheelView;

import java.util.List;

public class ScrollSelectorDialog {
    private Context context;
    private static ScrollSelectorDialog instance;
    /**
     * Number of rows given to the test WheelView; it is read when showSelectorDialog runs, so
     * later changes affect only dialogs shown afterwards.
     */
    private int showCount = 3;
    /**
     * Last index stored by a wheel callback, shared by both dialog variants and passed to the
     * listener on confirm; it starts at 0.
     */
    private int selectedIndex;
    private int fontSize = 40;
    /**
     * Re-assigned each time a dialog is shown, so these refer to the buttons of the most recent
     * dialog.
     */
    private Button ensureButton;
    private Button cancelButton;


    public interface OnSelectListener {
        void onSelected(int selectedIndex);
    }

    /**
     * Same shape as OnSelectListener; show wraps it, so callers can pass either type.
     */
    public interface OnItemSelectedListener {
        void onSelected(int selectedIndex);
    }

    public ScrollSelectorDialog(Context context) {
        this.context = context;
    }

    public ScrollSelectorDialog setShowCount(int showCount) {
        this.showCount = showCount;
        return this;
    }

    public ScrollSelectorDialog showSelectorDialog(final List<String> items, final ScrollSelectorDialog.OnSelectListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_scroll_selector, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ShareDialog);

        final AlertDialog dialog = builder.create();

        Window window = dialog.getWindow();
        // Comes before the dialog is shown, because window features must be requested before any
        // content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = window.getAttributes();
        // A MATCH_PARENT width, together with the transparent background and bottom gravity below,
        // makes the dialog a full-width sheet at the bottom of the screen.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        // show() comes first, so setContentView afterwards replaces the content the dialog
        // installs when shown; the buttons are then found in dialogView through the dialog.
        dialog.show();
        dialog.setContentView(dialogView);

        final WheelView wheelView = (WheelView) dialogView.findViewById(R.id.wheelView);
        // Gives the wheel the items, fontSize, showCount, an empty tip and an initial selection of
        // 0, then builds it.
        wheelView.lists(items).fontSize(fontSize).showCount(showCount).selectTip("").select(0).listener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onSelected(int selectedIndex) {
                ScrollSelectorDialog.this.selectedIndex = selectedIndex;
                Log.d("cc", "current select:" + wheelView.getSelectItem() + " index :" + selectedIndex + ",result=" + items.get(selectedIndex));
            }
        }).build();


        ensureButton = (Button) dialog.findViewById(R.id.btn_dialog_scroll_selelctor_ensure);
        cancelButton = (Button) dialog.findViewById(R.id.btn_dialog_scroll_selelctor_cancle);
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes on the stored selectedIndex rather than reading the wheel again, then
                // closes the dialog.
                listener.onSelected(selectedIndex);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 同 showSelectorDialog，回调为 OnItemSelectedListener
     */
    public ScrollSelectorDialog show(List<String> items, final OnItemSelectedListener listener) {
        return showSelectorDialog(items, new OnSelectListener() {
            @Override
            public void onSelected(int selectedIndex) {
                listener.onSelected(selectedIndex);
            }
        });
    }

    public ScrollSelectorDialog showWheelDialog(final List<String> items, final ScrollSelectorDialog.OnSelectListener wheelViewListener) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_scroll_selector, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.ShareDialog);

        final AlertDialog dialog = builder.create();

        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        dialog.setContentView(dialogView);

        final com.mitetix.prictice.model_dialog.scrollselector.util.WheelView wheelView = (com.mitetix.prictice.model_dialog.scrollselector.util.WheelView) dialogView.findViewById(R.id.main_wv);
        // The wheel is given an offset of 1 before its items are set.
        wheelView.setOffset(1);
        wheelView.setItems(items);
        wheelView.setOnWheelViewListener(new com.mitetix.prictice.model_dialog.scrollselector.util.WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Stores one less than the reported index, so a reported 3 is passed on as 2 when
                // confirm is tapped.
                ScrollSelectorDialog.this.selectedIndex = selectedIndex - 1;
                Log.d("TAG", "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });

        ensureButton = (Button) dialog.findViewById(R.id.btn_dialog_scroll_selelctor_ensure);
        cancelButton = (Button) dialog.findViewById(R.id.btn_dialog_scroll_selelctor_cancle);
        ensureButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                // Same hand-off as in showSelectorDialog, using the index already adjusted in the
                // wheel callback.
                wheelViewListener.onSelected(selectedIndex);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return this;
    }

}
