/*
 * A ConstraintLayout row showing a colored dot, a note label and a content text. The two-argument
 * constructor inflates the row first, because the styled attributes it then reads are applied to
 * views found in that inflated layout: the note text, the dot color (default app blue) and the
 * content text color (default from the gray theme attribute). setItemContent changes the content
 * text afterwards.
 */
package com.lorveno.project.fragment.home.business;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIDrawableHelper;
import com.calvafen.frame.util.RUIResHelper;

public class BusinessReportItemView extends android.support.constraint.ConstraintLayout {

    /**
     * The three child views are found in inflateView, so they are set before the attribute
     * handling in the constructor uses them.
     */
    private TextView noteText;
    private TextView contentText;
    private ImageView dotImage;

    public BusinessReportItemView(Context context) {
        this(context, null);
    }

    public BusinessReportItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context);

        // The one-argument constructor passes null attrs, in which case every value read below
        // falls back to its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BusinessReportItem);
        String title = a.getString(R.styleable.BusinessReportItem_item_note);
        // An empty or missing note attribute keeps whatever text the inflated layout already has.
        if (!StringUtils.isEmpty(title))
            noteText.setText(title);

        int dotColor = a.getColor(R.styleable.BusinessReportItem_item_dot, ContextCompat.getColor(getContext(), R.color.app_color_blue));
        int textColor = a.getColor(R.styleable.BusinessReportItem_item_content, RUIResHelper.getAttrColor(getContext(), R.attr.rui_config_color_gray_1));
        // recycle comes after every value has been read, since the TypedArray must not be used
        // once recycled.
        a.recycle();

        // 7 dp converted to pixels, e.g. 14 px at density 2.0, passed as the first three size
        // arguments to build the dot.
        int size = RUIDisplayHelper.dp2px(getContext(), 7);
        Drawable dot = RUIDrawableHelper.createDrawableWithSize(getResources(), size, size, size, dotColor);
        // The bounds are set to the drawable's intrinsic size only when a drawable was created;
        // otherwise the ImageView keeps its layout image.
        if (dot != null) {
            dot.setBounds(0, 0, dot.getIntrinsicWidth(), dot.getIntrinsicHeight());
            dotImage.setImageDrawable(dot);
        }
        contentText.setTextColor(textColor);
    }

    private void inflateView(Context context) {
        // The row is inflated with a null parent and then added, so findViewById on this finds the
        // inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_business_report_item_view, null);
        this.addView(view);
        dotImage = findViewById(R.id.fragment_business_report_item_dot);
        noteText = findViewById(R.id.fragment_business_report_item_note);
        contentText = findViewById(R.id.fragment_business_report_item_content);
    }

    public void setItemContent(String content) {
        contentText.setText(content);
    }
}
