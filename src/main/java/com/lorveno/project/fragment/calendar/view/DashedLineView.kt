/*
 * Draws one dashed stroke in the primary colour from the view's top-left corner to its
 * bottom-right corner, so the view's size sets the line's length and slope; the paint is built
 * once, on first draw.
 */
package com.lorveno.project.fragment.calendar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lorveno.project.R
import com.calvafen.frame.util.RUIDisplayHelper

/**
 * 描述    : 描述类的作用(虚线)
 */
class DashedLineView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val mPaint: Paint by lazy {
        val paint = Paint()
        paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 6f
        val value = RUIDisplayHelper.dp2px(context, 3)
        // Dash and gap both use the dp2px result for 3; if it returns 6, the pattern is 6 px
        // drawn, then 6 px blank, starting at phase 0.
        paint.pathEffect = DashPathEffect(floatArrayOf(value.toFloat(), value.toFloat()), 0f)
        return@lazy paint
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.drawLine(0f, 0f, width.toFloat(), height.toFloat(), mPaint)
    }
}
