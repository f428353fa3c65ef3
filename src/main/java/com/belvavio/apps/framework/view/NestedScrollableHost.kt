/*
 * Lets a scrollable first child inside a ViewPager2 keep drags along the pager's axis while it can
 * still scroll that way. Each intercepted event finds the nearest ViewPager2 ancestor. On down,
 * the host blocks parent interception. On move past touch slop, it decides again whether the child
 * or the pager gets the gesture. touchStartX/Y carry the down point between events.
 */
package com.belvavio.apps.framework.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Finger delta is opposite to scroll direction: delta 1f (dragging right or down) checks
        // direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleInterceptTouch(ev: MotionEvent) {
        val ne = ev
        val vp = parentViewPager ?: return
        val orientation = vp.orientation

        // A child that cannot scroll either way leaves the pager's normal handling untouched.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) return

        when (ne.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ne.x
                touchStartY = ne.y
                // Blocking on down keeps the pager from taking the gesture before the first move
                // is judged.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ne.x - touchStartX
                val dy = ne.y - touchStartY
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis is halved so the child wins ties
                val scaledDx = dx.absoluteValue * if (isHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isHorizontal) 1f else 0.5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Horizontal pager, slop 8, dx 30, dy 10: scaled 15 versus 10, so the parent
                    // stays blocked only if the child can scroll toward dx.
                    parent.requestDisallowInterceptTouchEvent(isHorizontal != (scaledDy > scaledDx) && canChildScroll(orientation, if (isHorizontal) dx else dy))
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouch(e)
        // Only the parent's permission is toggled; the host's own interception stays default.
        return super.onInterceptTouchEvent(e)
    }
}
