/*
 * A settings row built by inflating activity_settingitem into this LinearLayout and keeping
 * references to its left icon, title, note, right text, right icon, title icon and checkbox. The
 * XML constructor reads styleable attributes and routes them through the same setters that callers
 * use, while the single-argument constructor skips them and keeps layout defaults. Most optional
 * parts become visible only when given non-empty content or a matching type, and none of those
 * setters hides a part again. bean is only stored and returned for callers.
 */
package com.lorveno.project.widgets.basic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.utils.StringUtils;

public class SettingItem extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView noteView;
    private CheckBox checkBox;
    private LinearLayout textLayout;
    private RelativeLayout mainLayout;
    private TextView rightNoteView;
    private LatticeBean bean;
    private ImageView rightIconView, titleIcon;

    public SettingItem(Context context) {
        super(context);
        initView(context);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        // attribute indices within R.styleable.SettingItem
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItem);
        String title = a.getString(1);
        String right = a.getString(4);
        String note = a.getString(3);
        int titleIcon = a.getResourceId(2, 0);
        // Defaults: no right icon, horizontal text layout (0), type 1 (no checkbox), and normal
        // right-text size.
        Boolean haveRight = a.getBoolean(6, false);
        int orientation = a.getInteger(8, 0);
        int type = a.getInteger(7, 1);
        int rightFont = a.getInt(5, 0);
        // null when the attribute is absent, and the title then keeps its layout color.
        ColorStateList colorStateList = a.getColorStateList(0);
        setRightNote(right);
        setNote(note);
        setTitleOrientation(orientation);
        setRightVisibility(haveRight);
        if (colorStateList != null) {
            titleView.setTextColor(colorStateList);
        }
        titleView.setText(title);
        // The local titleIcon int shadows the field, so this resource goes to the left iconView,
        // not to the title icon view.
        if (titleIcon == 0) this.iconView.setVisibility(View.GONE);
        else this.iconView.setImageResource(titleIcon);

        if (rightFont == 1) {
            // The float overload is in sp.
            rightNoteView.setTextSize(15f);
        }
        setItemType(type);
    }

    private void initView(Context context) {
        // Inflated with no parent, so the layout root gets fresh LayoutParams from addView;
        // findViewById then searches this view's descendants.
        addView(LayoutInflater.from(context).inflate(R.layout.activity_settingitem, null));
        iconView = findViewById(R.id.settingitem_img);
        checkBox = findViewById(R.id.settingitem_right_check);
        textLayout = findViewById(R.id.settingitem_text_layout);
        titleView = findViewById(R.id.settingitem_name);
        noteView = findViewById(R.id.settingitem_note);
        rightNoteView = findViewById(R.id.tv_right_note);
        rightIconView = findViewById(R.id.settingitem_right_icon);
        titleIcon = findViewById(R.id.settingitem_name_icon);
        mainLayout = findViewById(R.id.settingitem_main);
    }

    /**
     * Empty input leaves the previous text and visibility in place, unlike setRightTv, which
     * clears the text.
     */
    public void setRightNote(String right) {
        if (!StringUtils.isEmpty(right)) {
            rightNoteView.setText(right);
            rightNoteView.setVisibility(View.VISIBLE);
        }
    }


    public LatticeBean getBean() {
        return bean;
    }

    public boolean getChecked() {
        return checkBox.isChecked();
    }

    public String getName() {
        return titleView.getText().toString().trim();
    }

    public String getNote() {
        return noteView.getText().toString();
    }

    public String getRightTv() {
        if (rightNoteView != null)
            return rightNoteView.getText().toString();
        else return null;
    }

    /**
     * Colors the inflated inner layout, not this view's own background.
     */
    @Override
    public void setBackgroundColor(int color) {
        mainLayout.setBackgroundColor(color);
    }

    /**
     * Redirected to the left icon: 0 hides it, and any other id becomes the icon's background, not
     * this view's.
     */
    @Override
    public void setBackgroundResource(int backgroundRid) {
        if (backgroundRid == 0)
            this.iconView.setVisibility(View.GONE);
        else
            iconView.setBackgroundResource(backgroundRid);
    }

    public void setBean(LatticeBean bean) {
        this.bean = bean;
    }

    /**
     * With false the checkbox no longer takes taps or focus, so its state changes only through
     * setChecked.
     */
    public void setCheckFocusable(boolean paramBoolean) {
        checkBox.setClickable(paramBoolean);
        checkBox.setFocusable(paramBoolean);
        checkBox.setFocusableInTouchMode(paramBoolean);
    }

    public void setChecked(boolean paramBoolean) {
        checkBox.setChecked(paramBoolean);
    }

    public void setItemType(int paramInt) {
        // Only type 2 shows the checkbox, and other values never hide it.
        if (paramInt == 2)
            checkBox.setVisibility(View.VISIBLE);
    }

    public void setNote(String note) {
        if (!StringUtils.isEmpty(note)) {
            this.noteView.setVisibility(View.VISIBLE);
            this.noteView.setText(note);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener paramOnCheckedChangeListener) {
        checkBox.setOnCheckedChangeListener(paramOnCheckedChangeListener);
    }

    public void setRightIcon(int resId) {
        if (resId != 0) {
            rightIconView.setImageResource(resId);
            // A nonzero id always shows the icon.
            setRightVisibility(true);
        }
    }

    /**
     * Empty input clears the text but leaves its visibility as it was.
     */
    public void setRightTv(String paramString) {
        if (!StringUtils.isEmpty(paramString)) {
            rightNoteView.setText(paramString);
            rightNoteView.setVisibility(View.VISIBLE);
        } else {
            rightNoteView.setText("");
        }
    }

    public void setRightNoteSingleLine(String text, boolean singleLine) {
        setRightTv(text, singleLine);
    }

    public void setRightTv(String paramString, boolean paramBoolean) {
        rightNoteView.setSingleLine(paramBoolean);
        if (!StringUtils.isEmpty(paramString)) {
            rightNoteView.setText(paramString);
            rightNoteView.setVisibility(View.VISIBLE);
        } else {
            rightNoteView.setText("");
        }
    }

    public void setRightVisibility() {
        // INVISIBLE counts as not GONE, so it toggles to GONE.
        if (this.rightIconView.getVisibility() == View.GONE) {
            rightIconView.setVisibility(View.VISIBLE);
        } else {
            rightIconView.setVisibility(View.GONE);
        }
    }

    public void refreshRightIcon() {
        setRightVisibility();
    }

    public void setRightVisibility(boolean flag) {
        rightIconView.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    public void setText(String paramString) {
        titleView.setText(paramString);
    }

    public void setTextColor(int resId) {
        // Takes a color resource id, not a color value; it is resolved through Resources.
        titleView.setTextColor(getResources().getColor(resId));
    }

    public void setTextSize(int paramInt) {
        // The int goes to the float overload, so it is in sp.
        titleView.setTextSize(paramInt);
    }

    public void setTitleIcon(int resId, OnClickListener listener) {
        // A resId of 0 leaves the icon, its visibility and any earlier listener unchanged.
        if (resId != 0) {
            titleIcon.setImageResource(resId);
            titleIcon.setVisibility(View.VISIBLE);
            titleIcon.setOnClickListener(listener);
        }
    }

    public void setTitleOrientation(int paramInt) {
        if (paramInt == 0) {
            // Any nonzero value gives vertical.
            this.textLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            this.textLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }
}
