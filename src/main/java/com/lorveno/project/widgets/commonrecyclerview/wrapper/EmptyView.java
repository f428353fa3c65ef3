/*
 * A placeholder that fills its parent with an optional icon and caption, built by inflating a
 * fixed layout into this RelativeLayout. Every constructor calls initViews first, because the icon
 * and text fields are only assigned there and every later setter uses them. The XML constructor
 * reads the caption and icon from styled attributes. The code constructors take resource ids
 * instead; in some of them a zero id hides the matching view, and the clickable one styles the
 * caption as an underlined link.
 */
package com.lorveno.project.widgets.commonrecyclerview.wrapper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;

@SuppressLint("Recycle")
public class EmptyView extends RelativeLayout {
    
    private ImageView emptyIcon;
    
    private TextView emptyText;
    
    // xml布局初始化
    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    // xml布局初始化
    @SuppressLint("ResourceAsColor")
    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        // Indices 1 and 0 below are positions in the EmptyView styleable array, so reordering its
        // attributes changes which value each call reads.
        TypedArray emptyAttrs = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        setEmptyText(emptyAttrs.getString(1));
        // An absent icon attribute yields the default 0, which setEmptyIcon turns into a hidden
        // icon.
        setEmptyIcon(emptyAttrs.getResourceId(0, 0));
    }
    
    // 代码创建初始化
    public EmptyView(Context context) {
        // Passing 0 for both ids hides the icon and the caption, leaving an empty full-size view.
        this(context, 0, 0);
    }
    
    // 代码创建初始化
    public EmptyView(Context context, int iconResId, int textResId) {
        super(context, null, 0);
        initViews(context);
        // Code-built instances get MATCH_PARENT params in both directions, so they cover the whole
        // container they are added to.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (iconResId == 0) {
            emptyIcon.setVisibility(GONE);
        } else {
            emptyIcon.setImageResource(iconResId);
        }
        if (textResId == 0) {
            emptyText.setVisibility(GONE);
        } else {
            emptyText.setText(textResId);
        }
    }
    
    // 代码创建初始化
    public EmptyView(Context context, int iconResId, Animation animation, int textResId) {
        super(context, null, 0);
        initViews(context);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Here the icon id is applied without a zero check, and the animation is attached and
        // started at once.
        emptyIcon.setImageResource(iconResId);
        emptyIcon.setAnimation(animation);
        emptyIcon.startAnimation(animation);
        if (textResId == 0) {
            emptyText.setVisibility(GONE);
        } else {
            emptyText.setText(textResId);
        }
    }
    
    // 代码创建初始化
    public EmptyView(Context context, int iconResId, int textResId, OnClickListener clickListener) {
        super(context, null, 0);
        initViews(context);
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyIcon.setImageResource(iconResId);
        if (textResId == 0) {
            emptyText.setVisibility(GONE);
        } else {
            emptyText.setText(textResId);
        }
        // The caption gets the title color and the underline paint flag so it reads as a tappable
        // link.
        emptyText.setTextColor(ContextCompat.getColor(context, R.color.background_title));
        emptyText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        setEmptyClickListener(clickListener);
    }
    
    /**
     * 加载空视图布局并取出图标和文字控件
     */
    @SuppressLint("InflateParams")
    private void initViews(Context context) {
        // Inflating with a null root drops the inflated layout's own root params; addView then
        // wraps it with this view's default params.
        addView(LayoutInflater.from(context).inflate(R.layout.activity_empty_view, null));
        emptyIcon = (ImageView) findViewById(R.id.empty_view_icon);
        emptyText = (TextView) findViewById(R.id.empty_view_text);
    }
    
    /**
     * Only the caption receives the listener, so taps on the icon or empty space do nothing.
     */
    public void setEmptyClickListener(OnClickListener clickListener){
        emptyText.setOnClickListener(clickListener);
    }
    
    /**
     * A zero id hides the icon; a non-zero id sets the image but does not change visibility, so an
     * icon hidden earlier stays hidden.
     */
    public void setEmptyIcon(int iconResId) {
        if (iconResId == 0) {
            emptyIcon.setVisibility(GONE);
        } else {
            emptyIcon.setImageResource(iconResId);
        }
    }
    
    /**
     * Visibility is only ever set to GONE here, so a caption hidden by an empty string stays
     * hidden after a later non-empty call.
     */
    public void setEmptyText(String text) {
        if (StringUtils.isEmpty(text)) {
            emptyText.setVisibility(GONE);
        }
        emptyText.setText(text);
    }
}
