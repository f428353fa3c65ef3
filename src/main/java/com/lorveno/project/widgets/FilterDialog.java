/*
 * Shows a full-width dialog pinned to the bottom of the screen with one or two scrolling wheel
 * pickers, and reports the chosen strings through FilterListener. The picked indices are kept in
 * instance fields. Each call to show therefore opens the wheels at the positions picked last time
 * on the same object. The wheel callbacks write those fields, and the confirm button reads them to
 * look up strings in the lists passed to show. When the right list is null or empty, its wheel is
 * hidden and an empty string is reported in its place.
 */
package com.lorveno.project.widgets;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorveno.project.R;
import com.mitetix.prictice.model_dialog.scrollselector.util.WheelView;

import java.util.List;

public class FilterDialog {

    /**
     * Used both to inflate the picker layout and to build the dialog, so it must be a context that
     * can host a dialog window.
     */
    private Context context;
    /**
     * 单选框中左边选定的位置
     */
    private int selectedLeft;
    /**
     * 单选框中右边选定的位置
     */
    private int selectedRight;

    public FilterDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示布局
     */
    public void show(final List<String> leftList,
                             final List<String> rightList, final FilterListener listener) {
        // listener must be non-null and leftList must contain the stored left index, because both
        // button handlers call the listener directly and confirm reads leftList at selectedLeft.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.select_report_wheel_view, null);
        final AlertDialog dialog = new AlertDialog.Builder(context,
                R.style.ShareDialog).create();

        Window window = dialog.getWindow();
        // A window feature has to be requested before the dialog is shown and given content, which
        // is why this comes before show and setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialog.show();
        dialog.setContentView(v);
        WheelView leftWheelView = (WheelView) v.findViewById(R.id.report_left);
        // The callback below subtracts the same 1 from the reported index so the stored value
        // indexes leftList directly; for example, a reported index of 3 stores 2.
        leftWheelView.setOffset(1);
        leftWheelView.setSeletion(selectedLeft);
        leftWheelView.setItems(leftList);

        // 左侧单选框滑动事件
        leftWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectedLeft = selectedIndex - 1;
                Log.d("TAG", "selectedIndex: " + selectedIndex + ", item: "
                        + item);
            }
        });
        // Applies the stored position again now that the items and the listener are in place.
        leftWheelView.setSeletion(selectedLeft);

        // 如果右侧的数据源为null或者空，那么就将右侧单选框隐藏起来
        if (rightList != null && rightList.size() > 0) {
            // The right wheel gets the same offset of 1 and the same minus-one conversion, so
            // selectedRight indexes rightList.
            WheelView rightWheleView = (WheelView) v
                    .findViewById(R.id.report_right);
            rightWheleView.setOffset(1);
            rightWheleView.setItems(rightList);
            rightWheleView.setSeletion(selectedRight);
            // 右侧单选框滑动事件
            rightWheleView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    selectedRight = selectedIndex - 1;
                }
            });
        } else {
            // Hides the whole right-hand layout, not just the wheel, so the left picker has the
            // row to itself.
            v.findViewById(R.id.report_right_layout).setVisibility(View.GONE);
        }

        v.findViewById(R.id.btn_dialog_scroll_selelctor_ensure)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the callback runs, so a listener that wants the
                        // picker back must call show again, which rebuilds it from the stored
                        // indices.
                        dialog.cancel();
                        if (rightList != null && rightList.size() > 0) {
                            listener.onSelected(leftList.get(selectedLeft),
                                    rightList.get(selectedRight));
                        } else {
                            // With no right list, the listener receives an empty string rather
                            // than null as its second argument.
                            listener.onSelected(leftList.get(selectedLeft), "");
                        }
                    }
                });

        // 取消操作的监听
        v.findViewById(R.id.btn_dialog_scroll_selelctor_cancle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Scrolling has already written selectedLeft and selectedRight, so
                        // cancelling does not undo them, and the next show starts from the
                        // scrolled positions.
                        dialog.cancel();
                        listener.onCancel();
                    }
                });
    }

    /**
     * Receives the result of show; exactly one of the two methods is called per button press.
     */
    public interface FilterListener {
        /**
         * 此方法回调的时候，已经让dialog消失了，如果想后点击完成后还能显示出来，那么到外围调用的时候调用下show方法
         *
         * @param left  左侧WheelView选择后的值
         * @param right 右侧WheelView选择后的值
         */
        void onSelected(String left, String right);

        void onCancel();
    }
}
