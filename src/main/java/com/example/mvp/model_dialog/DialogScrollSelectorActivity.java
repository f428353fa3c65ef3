/*
 * Demo screen that wires up two pickers once its layout is inflated. Tapping one view opens a
 * scrolling selector dialog over a fixed list of record-type labels. A wheel view is filled with
 * twenty test items and logs each selection.
 */
package com.example.mvp.model_dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.mitetix.prictice.model_dialog.R;
import com.mitetix.prictice.model_dialog.scrollselector.ScrollSelectorDialog;
import com.mitetix.prictice.model_dialog.scrollselector.test.WheelView;

import java.util.ArrayList;
import java.util.List;

public class DialogScrollSelectorActivity extends AppCompatActivity {


    private void setupScrollSelector() {
        findViewById(R.id.tv_scroll_selector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt and a new dialog is created on every tap, so no selection
                // state carries over between openings.
                String[] tags = {"全部",  "普通记录", "电话", "拜访", "QQ/微信", "短信", "计划", "日程", "附件", "图片", "录音", "其它",};
                List<String> types = new ArrayList<String>();
                for (int i = 0; i < tags.length; i++) {
                    types.add(tags[i]);
                }
                ScrollSelectorDialog scrollSelectorDialog = new ScrollSelectorDialog(DialogScrollSelectorActivity.this);
                // Sets a show count of 5 on the dialog before it is shown with the labels.
                scrollSelectorDialog.setShowCount(5);
                scrollSelectorDialog.showSelectorDialog(types, new ScrollSelectorDialog.OnSelectListener() {

                    @Override
                    public void onSelected(int which) {
                    }
                });
            }
        });
    }


    private void setupWheelView() {
        final WheelView wheelView = (WheelView) findViewById(R.id.wheelView);

        // Final so that the anonymous listener can read it; the listener uses the reported index
        // to look up the matching "test:N" label.
        final List<String> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            items.add("test:" + i);
        }
        // Each chained call passes one option to the wheel view, and build() comes last to apply
        // the chain; select(0) passes the first item, "test:0".
        wheelView.lists(items)
                .fontSize(35)
                .showCount(5)
                .selectTip("年")
                .select(0)
                .listener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onSelected(int index) {
                        Log.d("cc", "current select:" + wheelView.getSelectItem() + " index :" + index
                                + ",result=" + items.get(index));
                    }
                })
                .build();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because both setup methods look up views by id and would
        // get null before it is inflated.
        setContentView(R.layout.activity_dialog_scroll_selector);
        setupScrollSelector();
        setupWheelView();
    }
}
