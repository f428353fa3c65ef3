/*
 * Dims the whole view with a color resource but leaves one rectangle uncovered, spotlighting the
 * target passed to setRect.
 */
package com.belvavio.apps.user.ui.ai.main.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.belvavio.apps.user.R

class UserHitView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private lateinit var view1Rect: Rect
    private val paint = Paint()

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An empty rect, such as one from a null target view, skips drawing, so nothing is dimmed.
        if (view1Rect.isEmpty) return
        paint.style = Paint.Style.FILL
        paint.color = Color.TRANSPARENT
        canvas.drawRect(view1Rect, paint)
        val color1 = ContextCompat.getColor(context, R.color.rui_config_color_50_pure_black)
        // Clipping out the rect first makes drawColor fill everything except the hole.
        canvas.clipRect(view1Rect, Region.Op.DIFFERENCE)
        canvas.drawColor(color1)
    }

    /**
     * Must run before the first draw, because view1Rect is lateinit.
     */
    fun setRect(rect: Rect) {
        this.view1Rect = rect
        invalidate()
    }

}
