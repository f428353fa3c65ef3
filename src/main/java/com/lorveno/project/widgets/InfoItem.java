/*
 * Compound row widget with an editable title and content field, plus an arrow icon and a delete
 * icon. The constructors inflate the row layout into this LinearLayout and keep the child views.
 * The caller then sets the text, input types and focusability, and toggles the two icons.
 */
package com.lorveno.project.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorveno.project.R;

public class InfoItem extends LinearLayout {

    /**
     * This context is kept to resolve string resource ids in the int overloads of the text
     * setters.
     */
    private Context mContext;

    private EditText title;

    private EditText content;
    
    private ImageView del;

    private ImageView arrow;

    public InfoItem(Context context) {
        super(context);
        init(context);
    }

    public InfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // Only the first attribute of the InfoItem styleable is read, and it becomes the title
        // text.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.InfoItem);
        String _title = a.getString(0);
        a.recycle();

        title.setText(_title);
    }

    public void setTitleText(String sring) {
        // An empty or null string is ignored, so the previous title stays in place.
        if (!TextUtils.isEmpty(sring))
            title.setText(sring);
    }

    public void setTitleText(int resId) {
        // A resource id of 0 is ignored rather than resolved.
        if (resId != 0)
            title.setText(mContext.getString(resId));
    }

    public void setTitleInputType(int type) {
        title.setInputType(type);
    }

    public void setTitleClickListener(OnClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (listener != null)
            title.setOnClickListener(listener);
    }

    public void setContentClickListener(OnClickListener listener) {
        if (listener != null)
            content.setOnClickListener(listener);
    }

    public void setContentText(String sring) {
        if (!TextUtils.isEmpty(sring))
            content.setText(sring);
    }

    public void setContentText(int resId) {
        if (resId != 0)
            content.setText(mContext.getString(resId));
    }

    public void setContentInputType(int type) {
        content.setInputType(type);
    }

    /**
     * Both flags are set together, so passing false keeps the field from taking focus by touch or
     * keyboard and makes it display-only.
     */
    public void setTitleFocusable(boolean fouse) {
        title.setFocusable(fouse);
        title.setFocusableInTouchMode(fouse);
    }

    public void setContentFocusable(boolean fouse) {
        content.setFocusable(fouse);
        content.setFocusableInTouchMode(fouse);
    }
    
    /**
     * This toggles the arrow on each call: GONE becomes VISIBLE, and any other state, INVISIBLE
     * included, becomes GONE.
     */
    public void setTitleArrow() {
        if (arrow.getVisibility() == View.GONE) {
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }
    }
    
    /**
     * This uses the same toggle as setTitleArrow, so calling it twice restores the original
     * visibility.
     */
    public void setDelVisibility() {
        if (del.getVisibility() == View.GONE) {
            del.setVisibility(View.VISIBLE);
        } else {
            del.setVisibility(View.GONE);
        }
    }

    private void init(Context context) {
        mContext = context;
        // The layout is inflated without a parent and added as a child view, so the child views
        // are found in the inflated view.
        View view = LayoutInflater.from(context).inflate(
                R.layout.activity_global_infoitem, null);
        addView(view);
        title = (EditText) view.findViewById(R.id.info_title_edit);
        content = (EditText) view.findViewById(R.id.info_content_edit);
        arrow = (ImageView) view.findViewById(R.id.info_title_arrow);
        del = (ImageView) view.findViewById(R.id.info_del_img);
    }
}
