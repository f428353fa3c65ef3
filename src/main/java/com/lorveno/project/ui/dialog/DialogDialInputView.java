/*
 * Shows a result summary dialog with up to five rows, each made of a tinted dot, a label and a
 * count with the unit 个 appended. The constructor inflates the layout, binds the view fields
 * through ButterKnife, fills rows according to the length of numbers, then sets the content view
 * and wires the OK button. Dot colors come from createTintedDrawable, which tints a mutated copy
 * of one dot image. dismiss releases the bindings, so after dismissal the view fields are null.
 */
package com.lorveno.project.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;

/**
 * 导入结果提示界面
 */
public class DialogDialInputView extends Dialog {

    /**
     * Bound through the ViewBinder. The OK button gets either the caller's listener or a default
     * listener that dismisses.
     */
    @BindView(R.id.dialog_dial_input_ok)
    TextView dialogDialInputOk;
    @BindView(R.id.dialog_dial_input_title)
    TextView dialogDialInputTitle;
    @BindView(R.id.dialog_dial_input_all_dot)
    View dialogDialInputAllDot;
    @BindView(R.id.dialog_dial_input_all_text)
    TextView dialogDialInputAllText;
    @BindView(R.id.dialog_dial_input_all_number)
    TextView dialogDialInputAllNumber;
    @BindView(R.id.dialog_dial_input_success_dot)
    View dialogDialInputSuccessDot;
    @BindView(R.id.dialog_dial_input_success_text)
    TextView dialogDialInputSuccessText;
    @BindView(R.id.dialog_dial_input_success_number)
    TextView dialogDialInputSuccessNumber;
    @BindView(R.id.dialog_dial_input_fail_dot)
    View dialogDialInputFailDot;
    @BindView(R.id.dialog_dial_input_fail_text)
    TextView dialogDialInputFailText;
    @BindView(R.id.dialog_dial_input_fail_number)
    TextView dialogDialInputFailNumber;
    @BindView(R.id.dialog_dial_input_space_dot)
    View dialogDialInputSpaceDot;
    @BindView(R.id.dialog_dial_input_space_text)
    TextView dialogDialInputSpaceText;
    @BindView(R.id.dialog_dial_input_space_number)
    TextView dialogDialInputSpaceNumber;
    @BindView(R.id.dialog_dial_input_repeat_dot)
    View dialogDialInputRepeatDot;
    @BindView(R.id.dialog_dial_input_repeat_text)
    TextView dialogDialInputRepeatText;
    @BindView(R.id.dialog_dial_input_repeat_number)
    TextView dialogDialInputRepeatNumber;

    /**
     * Kept because createTintedDrawable loads the dot image from it.
     */
    private Context context;
    /**
     * Set in the constructor and cleared in dismiss once unbind has run.
     */
    protected Unbinder unbinder;

    /**
     * Passes a null listener, so the OK button only dismisses and the dialog stays cancelable.
     */
    public DialogDialInputView(Context context, String title, String[] names, int[] numbers) {
        this(context, title, names, numbers, null);
    }

    /**
     * 构造器
     *
     * @param context
     * @param title    标题
     * @param names    列表详细名称，长度只可以是2，三,或者4
     * @param numbers  列表详细参数,长度只可以是2,三,或者4
     */
    public DialogDialInputView(Context context, String title, String[] names, int[] numbers, View.OnClickListener listener) {
        // The layout is inflated with no parent because setContentView attaches it after the rows
        // are filled.
        super(context, R.style.MyDialog);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_dialog_dial_input, null);
        // Must run before any field access below, since every bound field is null until this call.
        unbinder = ButterKnife.bind(this, contentView);

        // With an empty title, the title text the layout defines stays in place.
        if (!StringUtils.isEmpty(title)) {
            dialogDialInputTitle.setText(title);
        }
        // names and numbers are read by index, so names needs as many entries as the branch reads:
        // two here, and three or four in the other branches. A length other than 2, 3 or 4 matches
        // no branch and leaves every row as the layout defines it.
        if (numbers.length == 2) {//显示二表的形式
            //第一个
            dialogDialInputAllDot.setBackgroundDrawable(createTintedDrawable("#2298d8"));
            dialogDialInputAllText.setText(names[0]);
            // The count is passed through StringUtils.FormetNumberSize, and the unit 个 is appended
            // to the result.
            dialogDialInputAllNumber.setText(StringUtils.FormetNumberSize(numbers[0]) + "个");
            //第二个
            dialogDialInputSuccessDot.setBackgroundDrawable(createTintedDrawable("#3dcc79"));
            dialogDialInputSuccessText.setText(names[1]);
            dialogDialInputSuccessNumber.setText(StringUtils.FormetNumberSize(numbers[1]) + "个");
            //第三个隐藏
            dialogDialInputRepeatDot.setVisibility(View.GONE);
            dialogDialInputRepeatText.setVisibility(View.GONE);
            dialogDialInputRepeatNumber.setVisibility(View.GONE);

            //第四个
            dialogDialInputFailDot.setBackgroundDrawable(createTintedDrawable("#ff7863"));
            dialogDialInputFailText.setText("导入失败");
            // The count in this row is derived, not passed in. For numbers {10, 7} it shows the
            // formatted value of 10 - 7 = 3.
            dialogDialInputFailNumber.setText(StringUtils.FormetNumberSize((numbers[0] - numbers[1])) + "个");
            //最后一个隐藏
            dialogDialInputSpaceDot.setVisibility(View.GONE);
            dialogDialInputSpaceText.setVisibility(View.GONE);
            dialogDialInputSpaceNumber.setVisibility(View.GONE);

        } else if (numbers.length == 3) {//显示三表的形式
            //第一个
            dialogDialInputAllDot.setBackgroundDrawable(createTintedDrawable("#2298d8"));
            dialogDialInputAllText.setText(names[0]);
            dialogDialInputAllNumber.setText(StringUtils.FormetNumberSize(numbers[0]) + "个");
            //第二个
            dialogDialInputSuccessDot.setBackgroundDrawable(createTintedDrawable("#3dcc79"));
            dialogDialInputSuccessText.setText(names[1]);
            dialogDialInputSuccessNumber.setText(StringUtils.FormetNumberSize(numbers[1]) + "个");
            //第三个
            dialogDialInputRepeatDot.setBackgroundDrawable(createTintedDrawable("#ff7863"));
            dialogDialInputRepeatText.setText("导入失败");
            dialogDialInputRepeatNumber.setText(StringUtils.FormetNumberSize((numbers[0] - numbers[1])) + "个");
            //第四个
            dialogDialInputFailDot.setBackgroundDrawable(createTintedDrawable("#ff9e36"));
            dialogDialInputFailText.setText(names[2]);
            dialogDialInputFailNumber.setText(StringUtils.FormetNumberSize(numbers[2]) + "个");

            //最后一个隐藏
            dialogDialInputSpaceDot.setVisibility(View.GONE);
            dialogDialInputSpaceText.setVisibility(View.GONE);
            dialogDialInputSpaceNumber.setVisibility(View.GONE);

        } else if (numbers.length == 4) {//显示四表的形式
            //第一个
            dialogDialInputAllDot.setBackgroundDrawable(createTintedDrawable("#2298d8"));
            dialogDialInputAllText.setText(names[0]);
            dialogDialInputAllNumber.setText(StringUtils.FormetNumberSize(numbers[0]) + "个");
            //第二个
            dialogDialInputSuccessDot.setBackgroundDrawable(createTintedDrawable("#3dcc79"));
            dialogDialInputSuccessText.setText(names[1]);
            dialogDialInputSuccessNumber.setText(StringUtils.FormetNumberSize(numbers[1]) + "个");

            //第三个
            dialogDialInputRepeatDot.setBackgroundDrawable(createTintedDrawable("#ff7863"));
            dialogDialInputRepeatText.setText("导入失败");
            dialogDialInputRepeatNumber.setText(StringUtils.FormetNumberSize((numbers[0] - numbers[1])) + "个");
            //第四个
            dialogDialInputFailDot.setBackgroundDrawable(createTintedDrawable("#ff9e36"));
            dialogDialInputFailText.setText(names[2]);
            dialogDialInputFailNumber.setText(StringUtils.FormetNumberSize(numbers[2]) + "个");
            //第五个
            dialogDialInputSpaceDot.setBackgroundDrawable(createTintedDrawable("#f7a56c"));
            dialogDialInputSpaceText.setText(names[3]);
            dialogDialInputSpaceNumber.setText(StringUtils.FormetNumberSize(numbers[3]) + "个");


        }
        // contentView is the same view tree the bindings point into, so the filled rows appear as
        // set above.
        setContentView(contentView);

        // A caller-supplied listener also makes the dialog non-cancelable, so the back key and
        // outside touches no longer close it. The OK button then closes it only if the listener
        // dismisses it.
        if (listener != null) {
            setCancelable(false);
            dialogDialInputOk.setOnClickListener(listener);
        } else {
            // The default OK action closes the dialog, and the overridden dismiss releases the
            // bindings at the same time.
            dialogDialInputOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

    }

    /**
     * 修改白色背景的小圆点的颜色
     *
     * @param colorString
     * @return
     */
    private Drawable createTintedDrawable(String colorString) {
        // Drawables loaded from the same resource can share state, so the wrapped drawable is
        // mutated below before it is tinted.
        Drawable tintedDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.mipmap.img_dot));
        if (tintedDrawable != null && tintedDrawable != null) {
            // mutate gives this drawable its own state, so tinting one dot does not recolor other
            // dots taken from the same image. Color.parseColor throws on a string it cannot parse;
            // each caller here passes a # hex literal.
            tintedDrawable = tintedDrawable.mutate();
            DrawableCompat.setTint(tintedDrawable, Color.parseColor(colorString));
        }
        return tintedDrawable;
    }

    @Override
    public void dismiss() {
        // Unbinding sets every bound view field to null, so nothing may touch them after
        // dismissal. The null check covers an unbinder that was never set or was already released.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }
}
