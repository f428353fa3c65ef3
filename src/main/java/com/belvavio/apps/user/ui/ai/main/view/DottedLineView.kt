/*
 * Draws a vertical dashed line down the view's left edge, from the top to the full height, with a
 * gray 5 px stroke set up once in init.
 */
package com.belvavio.apps.user.ui.ai.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.belvavio.apps.user.R

class DottedLineView(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint: Paint = Paint()
    private val path: Path = Path()

    init {
        paint.color = resources.getColor(R.color.rui_config_color_gray_6)
        paint.strokeWidth = 5f
        paint.style = Paint.Style.STROKE
        // The dash pattern is 6 px drawn, then a 3 px gap, repeating from phase 0.
        val intervals = floatArrayOf(6.0f, 3.0f)
        paint.pathEffect = DashPathEffect(intervals, 0f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        path.moveTo(0f, 0f)
        path.lineTo(0f, height.toFloat())
        canvas.drawPath(path, paint)
    }
}
