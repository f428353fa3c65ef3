/*
 * Shifts the canvas before the normal TextView drawing so that an icon and its text are centred
 * together. A left drawable gives horizontal centring. With no left drawable, a top drawable gives
 * vertical centring. setDrawable places the icon on top, so views set up through it take the
 * vertical path.
 */
package com.lorveno.project.widgets.basic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView选中居中
 */

public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable[] drawables = getCompoundDrawables();
		if(drawables != null){
			Drawable drawableLeft = drawables[0];
			if(drawableLeft != null){
				// The text, the drawable width and the padding between them form one block, and
				// the canvas moves by half of the leftover width. For example, a 300 px view with
				// 100 px of text, a 40 px icon and 10 px padding has a 150 px block and moves 75
				// px right.
				float textWidth = getPaint().measureText(getText().toString());
				float drawablePadding = getCompoundDrawablePadding();
				float drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				canvas.translate((getWidth() - bodyWidth) / 2,0);
			}else{
				// drawables[1] is the top drawable. Height is worked out the same way, from the
				// text's pixel bounds plus the icon height and padding.
				drawableLeft = drawables[1];
				if(drawableLeft != null){
					Rect rect = new Rect();
					getPaint().getTextBounds(getText().toString(),0,getText().toString().length(),rect);
					float tetxHeigh = rect.height();
					float drawablePadding = getCompoundDrawablePadding();
					float drawableHeight = drawableLeft.getIntrinsicHeight();
					float bodyHeight = tetxHeigh + drawableHeight + drawablePadding;
					canvas.translate(0,(getHeight() - bodyHeight) / 2);
				}
			}
		}
		super.onDraw(canvas);
	}

	public DrawableCenterTextView setIconAndText(int res, String msg) {
		return setDrawable(res, msg);
	}

	/**
	 * A res of 0 or less leaves the current drawables alone, and an empty msg leaves the current
	 * text alone, so either part can be updated by itself.
	 */
	public DrawableCenterTextView setDrawable(int res,String msg){
		if(res > 0){
			Drawable drawable = getResources().getDrawable(res);
			setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
		}
		if(!TextUtils.isEmpty(msg)){
			setText(msg);
		}

		return this;
	}
}
