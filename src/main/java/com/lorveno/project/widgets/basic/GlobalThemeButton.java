/*
 * A button that paints a solid, optionally rounded background and swaps between a normal and a
 * pressed set of background and text colors as touch events arrive. When corners are rounded
 * ("fillet"), colors go into one GradientDrawable installed as the view background. Otherwise they
 * go through setBackgroundColor. Each color can be set as an int or as a color string: a nonzero
 * int wins, and if both are unset the background is transparent or the text is black. The
 * constructor loads skin colors, then initView applies setDefaultStyle, which overwrites them. The
 * style methods each set the normal and pressed colors together.
 */
package com.lorveno.project.widgets.basic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.utils.SkinUtilsMethod;
import com.calvafen.frame.util.RUIResHelper;

/**
 * Silences the lint check that flags an onTouch listener which never calls performClick; the
 * listener below returns false, so the default click handling still runs.
 */
@SuppressLint("ClickableViewAccessibility")
public class GlobalThemeButton extends AppCompatButton {

    /**
     * Normal background; when 0, release falls back to backColorStr, and when that is empty too,
     * to transparent.
     */
    private int backColor;
    /**
     * textColor 0 makes release fall back to textColorStr, then to black; selectedTextColor 0
     * leaves the text unchanged on press.
     */
    private int textColor, selectedTextColor;
    private String backColorStr;
    private String textColorStr;
    private float cornerRadius;
    /**
     * Pressed background as a string; read only when selectedBackColor is 0.
     */
    private String selectedBackColorStr;
    private int selectedBackColor;
    /**
     * Only handed to setBackColorSelected by the style methods; setColor never reads it.
     */
    private int pressedColor;
    /**
     * Created lazily wherever it is needed, but it shows on screen only after setFillet(true) has
     * installed it.
     */
    private GradientDrawable background;
    private Boolean fillet;
    /**
     * GradientDrawable shape constant; it reaches the drawable only at the next setFillet(true).
     */
    private int shape;

    public GlobalThemeButton(Context context) {
        this(context, null);
    }

    public GlobalThemeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalThemeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        backColor = 0;
        textColor = 0;
        // Passed as pixels to GradientDrawable.setCornerRadius.
        cornerRadius = 8;
        backColorStr = "";
        textColorStr = "";
        selectedBackColorStr = "";
        selectedBackColor = 0;
        selectedTextColor = 0;
        // Both skin colors are replaced by setDefaultStyle inside initView, so they do not outlast
        // construction.
        backColor = SkinUtilsMethod.getInstance().getNowColor();
        pressedColor = SkinUtilsMethod.getInstance().getPreessedColor();
        shape = 0;
        fillet = true;
        initView();
    }

    private void initView() {
        // fillet is true here, so the drawable always exists afterwards; setDefaultStyle calls
        // background.setStroke with no null check and relies on this.
        if (fillet) {
            if (background == null)
                background = new GradientDrawable();
            background.setColor(Color.TRANSPARENT);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
        setGravity(Gravity.CENTER);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setColor(event.getAction());
                return false;
            }
        });
        setLongClickable(true);
        // Records WHITE in textColor, so the first release restores white text instead of black.
        setTextColori(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, RUIResHelper.getAttrDimen(getContext(), R.attr.rui_theme_text_size_4));
        // Installs the drawable as the view background, with the default shape 0 (RECTANGLE) and
        // an 8 px radius.
        setFillet(true);
        setDefaultStyle();
    }


    /**
     * The pressed colors last only until the finger first moves or the press is cancelled. An
     * unparsable color string makes Color.parseColor throw.
     */
    private void setColor(int action) {
        // The int pressed color is preferred; the string is parsed only when the int is 0, and
        // when both are unset the press leaves the background as it is.
        if (action == MotionEvent.ACTION_DOWN) {
            if (selectedBackColor != 0) {
                if (!fillet) {
                    setBackgroundColor(selectedBackColor);
                } else {
                    if (background == null)
                        background = new GradientDrawable();
                    background.setColor(selectedBackColor);
                }
            } else if (!selectedBackColorStr.equals("")) {
                if (!fillet) {
                    setBackgroundColor(Color.parseColor(selectedBackColorStr));
                } else {
                    if (background == null) background = new GradientDrawable();
                    background.setColor(Color.parseColor(selectedBackColorStr));
                }
            }
            if (selectedTextColor != 0)
                setTextColor(selectedTextColor);
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL) {
            // Example: backColor 0 and backColorStr "#FFFFFF" parses the string; backColor nonzero
            // ignores the string entirely.
            if (backColor != 0 || !backColorStr.equals("")) {
                if (backColor != 0) {
                    if (fillet) {
                        if (background == null) background = new GradientDrawable();
                        background.setColor(backColor);
                    } else {
                        setBackgroundColor(backColor);
                    }
                } else {
                    if (fillet) {
                        if (background == null) background = new GradientDrawable();
                        background.setColor(Color.parseColor(backColorStr));
                    } else {
                        setBackgroundColor(Color.parseColor(backColorStr));
                    }
                }
            } else {
                if (!fillet) {
                    setBackgroundColor(Color.TRANSPARENT);
                } else {
                    if (background == null) background = new GradientDrawable();
                    background.setColor(Color.TRANSPARENT);
                }
            }
            // Text color uses the same priority: int, then string, then BLACK.
            if (this.textColor == 0 && textColorStr.equals("")) {
                setTextColor(Color.BLACK);
            } else {
                if (this.textColor == 0)
                    setTextColor(Color.parseColor(textColorStr));
                else
                    setTextColor(this.textColor);
            }

        }
    }

    /**
     * Applies the color at once and keeps it for later releases; backColorStr is not cleared, but
     * a nonzero int takes precedence over it.
     */
    public void setBackColor(int par1) {
        backColor = par1;
        if (backColor == 0) {
            if (fillet) {
                if (background == null) background = new GradientDrawable();
                background.setColor(Color.TRANSPARENT);
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (fillet) {
            if (background == null) background = new GradientDrawable();
            background.setColor(par1);
        } else {
            setBackgroundColor(par1);
        }
    }

    /**
     * par1 must not be null. backColor is not cleared, so if it is nonzero, the next release
     * repaints with the int and this string is dropped.
     */
    public void setBackColor(String par1) {
        backColorStr = par1;
        if (par1.equals("")) {
            if (fillet) {
                if (background == null) background = new GradientDrawable();
                background.setColor(Color.TRANSPARENT);
            } else {
                setBackgroundColor(Color.TRANSPARENT);
            }
        } else if (fillet) {
            if (background == null) background = new GradientDrawable();
            background.setColor(Color.parseColor(par1));
        } else {
            setBackgroundColor(Color.parseColor(par1));
        }
    }

    /**
     * Stored only; it takes effect at the next ACTION_DOWN.
     */
    public void setBackColorSelected(int par1) {
        selectedBackColor = par1;
    }

    public void setBackColorSelected(String par1) {
        selectedBackColorStr = par1;
    }

    /**
     * Filled style: a 1 px stroke and fill in the theme blue with white text; on press the text
     * turns blue and the fill becomes the transparent color resource.
     */
    public void setDefaultStyle() {
        this.backColor = ContextCompat.getColor(getContext(), R.color.blue_2482ee);
        this.pressedColor = ContextCompat.getColor(getContext(), R.color.transparent);
        background.setStroke(1, this.backColor);
        setTextColori(Color.WHITE);
        setTextColorSelected(this.backColor);
        setBackColor(this.backColor);
        // A pressed color of 0 reads as unset in setColor and would leave the fill unchanged on
        // press. argb(0,255,255,255) is also fully transparent but nonzero, so the press actually
        // clears the fill.
        setBackColorSelected(this.pressedColor != 0 ? this.pressedColor : Color.argb(0, 255, 255, 255));
    }


    /**
     * false only records the flag and leaves the installed drawable in place. Later color setters
     * then call setBackgroundColor, which replaces the view background with a plain color.
     */
    public void setFillet(Boolean isFillet) {
        fillet = isFillet;
        if (!isFillet) return;
        if (background == null) background = new GradientDrawable();
        background.setShape(shape);
        // Uses the stored cornerRadius field, which setRadius does not change, so calling
        // setFillet(true) after setRadius resets the radius.
        background.setCornerRadius(cornerRadius);
        setBackgroundDrawable(background);
    }

    /**
     * Outline style: transparent fill, a 1 px stroke in blue_3995ff and blue text; on press, a
     * blue fill with white text. The drawable's shape is forced to RECTANGLE, but the shape field
     * keeps its old value.
     */
    public void setNoFocusStyle() {
        this.backColor = ContextCompat.getColor(getContext(), R.color.transparent);
        this.pressedColor = ContextCompat.getColor(getContext(), R.color.blue_2482ee);
        if (background == null) background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setStroke(1, ContextCompat.getColor(getContext(), R.color.blue_3995ff));
        setTextColori(this.pressedColor);
        setTextColorSelected(Color.WHITE);
        setBackColor(this.backColor);
        setBackColorSelected(this.pressedColor);
    }

    /**
     * 未选中：描边样式，同 setNoFocusStyle
     */
    public void setNormalStyle() {
        setNoFocusStyle();
    }

    /**
     * 选中/高亮：主题色填充，同 setDefaultStyle
     */
    public void setSelectedStyle() {
        setDefaultStyle();
    }

    public void setHighlightStyle() {
        setDefaultStyle();
    }

    public void setRadius(float r) {
        if (background == null) background = new GradientDrawable();
        background.setCornerRadius(r);
    }

    /**
     * Call before setFillet(true); on its own it changes nothing on screen.
     */
    public void setShape(int shape) {
        this.shape = shape;
    }


    public void setTextColorSelected(int par1) {
        selectedTextColor = par1;
    }

    /**
     * The stored int outranks textColorStr at release time.
     */
    public void setTextColori(int par1) {
        textColor = par1;
        setTextColor(par1);
    }

    /**
     * This color lasts only until the next release if textColor is nonzero, which it is after
     * construction (WHITE), because the int takes precedence.
     */
    public void setTextColors(String par1) {
        textColorStr = par1;
        setTextColor(Color.parseColor(par1));
    }

    /**
     * Sets new normal text, background and pressed colors, but keeps the stroke and
     * selectedTextColor from whichever style was applied before.
     */
    public void setType() {
        this.pressedColor = Color.parseColor("#dae0e5");
        this.backColor = Color.parseColor("#FFFFFF");
        setTextColori(getContext().getResources().getColor(R.color.secondary_textview));
        setBackColor(this.backColor);
        setBackColorSelected(this.pressedColor);
    }

}
