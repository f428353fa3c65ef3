/*
 * Draws an overlay bubble in its own WindowManager window, above other apps, showing a call icon
 * and the call time. show adds the view to the window and fades it in, dismiss fades it out and
 * then removes it, and the shown flag gates the time updates. A drag moves the window by changing
 * mLayoutParams directly; on release the bubble snaps to the left or right screen edge, and the
 * resulting Direction picks which half onDraw paints again. Screen width and orientation are
 * cached and are refreshed when a touch arrives after the orientation has changed.
 */
package com.belvavio.apps.sip.ui.call.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.os.Build
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvafen.frame.util.RUIDisplayHelper
import com.belvavio.apps.sip.R

class SipFloatingView : FrameLayout {
    /**
     * Default bubble size in pixels, converted from dp in initViews and used by measureSize when
     * the parent does not fix a size.
     */
    private var defaultWidth = 0
    private var defaultHeight = 0
    /**
     * Results of onMeasure; onDraw paints against these rather than the View's own size.
     */
    private var width = 0
    private var height = 0
    private var paint: Paint? = null
    private var whitePaint: Paint? = null

    private var xfermode: PorterDuffXfermode? = null
    private var orientation: Int = 0
    private var screenWidth: Int = 0

    private lateinit var textView: TextView
    private lateinit var mImageView: ImageView
    private var windowManager: WindowManager? = null
    /**
     * Position and flags of the overlay window. A drag, a snap or updateViewLayout changes x and
     * y, and updateViewLayout on the WindowManager then applies them.
     */
    var mLayoutParams: WindowManager.LayoutParams? = null
    private var shown: Boolean = false
    /**
     * lastRaw* follows the finger from event to event to give drag deltas; downRaw* keeps the
     * press point so a tap can be told apart from a drag.
     */
    private var lastRawX: Int = 0
    private var lastRawY: Int = 0
    private var downRawX: Int = 0
    private var downRawY: Int = 0

    /**
     * True once the finger has left the press point during the current gesture; it makes
     * onTouchEvent consume the release so no click fires after a drag.
     */
    private var moved: Boolean = false

    /**
     * left and right mean snapped to that edge; move means the bubble is being dragged or was left
     * mid-drag.
     */
    enum class Direction {
        left, right, move
    }

    private var direction = Direction.right


    constructor(context: Context?) : super(context!!) {
        initViews()
    }

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private fun dpToPx(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        val pxValue = dpValue * scale + 0.5f
        return pxValue.toInt()
    }

    /**
     * Minutes are not wrapped into hours, e.g. 125 gives "02:05" and 6000 gives "100:00".
     */
    private fun formatTime(time: Int): String {
        var temp = time
        val minute = temp / 60
        temp %= 60
        val second = temp
        return String.format("%02d:%02d", minute, second)
    }

    /**
     * Only x decides the side: with screenWidth 1080, x 700 > 540 docks right at 1080 −
     * measuredWidth, and x 540 or less docks left at 0. The y position is left unchanged.
     */
    private fun snapToEdge(x: Int, y: Int) {
        val layoutParams = this.mLayoutParams
        if (x > this.screenWidth / 2) {
            this.direction = Direction.right
            layoutParams!!.x = this.screenWidth - this.measuredWidth
        } else {
            this.direction = Direction.left
            layoutParams!!.x = 0
        }
    }

    /**
     * The icon is stacked above the time text, and this column is pinned to the bottom centre of
     * the frame with a 10 dp bottom margin.
     */
    private fun initViews() {
        // Without this the frame would skip onDraw, and its custom background would not be
        // painted.
        setWillNotDraw(false)

        val contentView = LinearLayout(context)
        contentView.elevation = 5f

        var layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        contentView.orientation = LinearLayout.VERTICAL
        contentView.layoutParams = layoutParams
        contentView.gravity = Gravity.CENTER

        this.mImageView =  ImageView(context)
        mImageView.setImageResource(R.mipmap.icon_call_center_float_1)
        contentView.addView(mImageView)

        this.textView = TextView(context)
        textView.setTextSize(11f)
        textView.setPadding(10, RUIDisplayHelper.dpToPx(10), 10, 0)
        textView.setTextColor(Color.parseColor("#33B028"))
        textView.setGravity(Gravity.CENTER)
        contentView.addView(textView)

        val contentLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentLayoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        contentLayoutParams.setMargins(0, 0, 0, dpToPx(10f))
        addView(contentView, contentLayoutParams)

        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        this.mLayoutParams = WindowManager.LayoutParams()
        // API 26 and newer need the application overlay window type; older releases use the phone
        // type.
        this.mLayoutParams!!.type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        this.mLayoutParams!!.format = PixelFormat.RGBA_8888
        this.mLayoutParams!!.gravity = Gravity.START or Gravity.TOP
        // Not focusable and not touch modal, so key input and touches outside the bubble reach the
        // app underneath.
        this.mLayoutParams!!.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        this.mLayoutParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        this.mLayoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT

        paint = Paint()
        paint!!.isAntiAlias = true

        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_ATOP)
        whitePaint = Paint()
        whitePaint!!.setColor(Color.WHITE)
        defaultWidth = dpToPx(70f)
        defaultHeight = dpToPx(58f)
        // Needs windowManager, which is set above, to read the display width.
        updateScreenInfo()
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at the spec (default 193 under AT_MOST
     * 1080 gives 193), and UNSPECIFIED keeps the default.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        var result = defaultSize
        val specMode = View.MeasureSpec.getMode(measureSpec)
        val specSize = View.MeasureSpec.getSize(measureSpec)
        if (specMode != View.MeasureSpec.AT_MOST) {
            if (specMode == View.MeasureSpec.EXACTLY) {
                result = specSize
            }
        } else {
            result = minOf(defaultSize, specSize)
        }

        return result
    }

    /**
     * Caches orientation so onTouchEvent can notice a rotation, and caches screen width for
     * snapping and the first placement in show.
     */
    private fun updateScreenInfo() {
        orientation = resources.configuration.orientation
        val metrics = DisplayMetrics()
        windowManager!!.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
    }

    private fun setTimeText(second: Int) {
        textView.setText(formatTime(second))
    }

    /**
     * When init is false and the time is not positive, the fixed waiting label is shown instead of
     * a time; when init is true even 0 shows as "00:00".
     */
    private fun updateTime(second: Int, init: Boolean) {
        if (init || second > 0) {
            setTimeText(second)
        } else {
            textView.setText("等待接听")
        }
    }

    /**
     * Resets the icon and colour that showFloatEndView sets. shown becomes false at once, before
     * the 100 ms fade-out ends, so a following show() takes the path that cancels this fade.
     */
    fun dismiss() {
        mImageView.setImageResource(R.mipmap.icon_call_center_float_1)
        textView.setTextColor(Color.parseColor("#33B028"))
        if (shown) {
            this.animate().alpha(0.0f).setDuration(100).withEndAction {
                windowManager!!.removeView(this)
            }.start()
            shown = false
        }
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clears the canvas first, so only the shapes below are visible.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val borderOffset = dpToPx(18f)
        val cornerRadius = dpToPx(4f).toFloat()
        paint!!.setColor(Color.parseColor("#ffffffff"))
        canvas.drawRoundRect(
            0.0f,
            0.0f,
            width.toFloat(),
            height.toFloat(),
            cornerRadius,
            cornerRadius,
            paint!!
        )
        // When docked, the half on the docked side is drawn again as a plain square-cornered
        // rectangle through the DST_ATOP mode; while dragging (move) this step is skipped.
        when (this.direction) {
            Direction.right -> {
                paint!!.setXfermode(xfermode)
                canvas.drawRoundRect(
                    (width / 2).toFloat(),
                    0.0f,
                    width.toFloat(),
                    height.toFloat(),
                    0.0f,
                    0.0f,
                    paint!!
                )
            }

            Direction.left -> {
                paint!!.setXfermode(xfermode)
                canvas.drawRoundRect(
                    0.0f,
                    0.0f,
                    (width / 2).toFloat(),
                    height.toFloat(),
                    0.0f,
                    0.0f,
                    paint!!
                )
            }

            else -> {}
        }

        // The mode must be cleared here, or the inner rectangle and later frames would also be
        // drawn through DST_ATOP.
        paint!!.setXfermode(null as Xfermode?)
        paint!!.setColor(Color.WHITE)
        // Inner panel inset by 18 dp on every side, e.g. a 70 dp width leaves a 34 dp wide panel.
        canvas.drawRoundRect(
            borderOffset.toFloat(),
            borderOffset.toFloat(),
            (width - borderOffset).toFloat(),
            (height - borderOffset).toFloat(),
            cornerRadius,
            cornerRadius,
            paint!!
        )
    }

    /**
     * Runs each spec through measureSize with the dp defaults and stores the results in the width
     * and height fields used by onDraw.
     */
    protected override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        width = measureSize(this.defaultHeight, heightMeasureSpec)
        height = measureSize(this.defaultWidth, widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (windowManager != null) {
            // Refreshes screenWidth after a rotation so that snapping uses the current display
            // width.
            if (resources.configuration.orientation != orientation) {
                updateScreenInfo()
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    moved = false
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                    downRawX = event.rawX.toInt()
                    downRawY = event.rawY.toInt()
                }

                // Moves the window by the change since the previous event rather than since the
                // press, then clamps x and y so they never go below 0.
                MotionEvent.ACTION_MOVE -> {
                    val currentX = event.rawX.toInt()
                    val currentY = event.rawY.toInt()
                    val dx = currentX - lastRawX
                    val dy = currentY - lastRawY
                    // Counts as a drag once the finger is at least 1 px away from the press point
                    // on either axis.
                    moved =
                        !(Math.abs(currentX - downRawX) < 1 && Math.abs(currentY - downRawY) < 1)
                    lastRawX = currentX
                    lastRawY = currentY
                    val layoutParams = mLayoutParams
                    layoutParams!!.x += dx
                    layoutParams.y += dy
                    if (layoutParams.x < 0) {
                        layoutParams.x = 0
                    }

                    if (layoutParams.y < 0) {
                        layoutParams.y = 0
                    }

                    // Invalidates only on the first move, so onDraw drops the docked-side shape
                    // for the rest of the drag.
                    if (this.direction !== Direction.move) {
                        this.direction = Direction.move
                        invalidate()
                    }

                    windowManager!!.updateViewLayout(this, mLayoutParams)
                }

                // Snaps using the finger's raw x, not the window's x.
                MotionEvent.ACTION_UP -> {
                    snapToEdge(event.rawX.toInt(), event.rawY.toInt())
                    invalidate()
                    windowManager!!.updateViewLayout(this, mLayoutParams)
                }
            }
        }
        // A drag consumes the event so the click listener is not triggered; a tap falls through to
        // the normal click handling.
        return if (moved) moved else super.onTouchEvent(event)
    }

    /**
     * Does nothing while already shown. Otherwise it places the window, attaches it or lays it out
     * again, fades it in over 400 ms, and sets the text from second.
     */
    fun show(second: Int) {
        if (!shown) {
            val layoutParams = mLayoutParams
            // Only the untouched initial state (x 0, y 0, docked right) is moved to the right
            // edge, e.g. 1080 − 160 = 920 at 58 dp and density 2.75.
            if (layoutParams!!.x == 0) {
                if (layoutParams.y == 0 && this.direction === Direction.right) {
                    layoutParams.x = screenWidth - this.defaultHeight
                    layoutParams.y = 0
                }
            }

            // If the bubble was hidden mid-drag, it is snapped to an edge before it shows again.
            if (this.direction === Direction.move) {
                snapToEdge(layoutParams.x, layoutParams.y)
            }

            // A fade-out still running from dismiss is cancelled, so its end action does not
            // remove the bubble; the view is then still attached and is only laid out again.
            this.animate().cancel()
            if (isAttachedToWindow) {
                windowManager!!.updateViewLayout(this, mLayoutParams)
            } else {
                windowManager!!.addView(this as View, mLayoutParams)
            }
            this.alpha = 0.0f
            this.animate().alpha(1.0f).setDuration(400).withEndAction {
               this.alpha = 1.0f
            }.start()
            shown = true
            updateTime(second, false)
        }
    }

    /**
     * Switches to the end-of-call icon, colour and fixed label. dismiss resets the icon and
     * colour, but not the text.
     */
    fun showFloatEndView() {
        mImageView.setImageResource(R.mipmap.icon_call_center_float_2)
        textView.setTextColor(Color.parseColor("#EB5545"))
        textView.setText("通话结束")
    }


    /**
     * Ignored while hidden. With init set, even 0 seconds is shown as "00:00" rather than the
     * waiting label.
     */
    fun update(second: Int) {
        if (shown) {
            updateTime(second, true)
        }
    }

    /**
     * Sets the position from outside: x is snapped to the nearer edge and y is taken as given, and
     * only while the bubble is shown.
     */
    fun updateViewLayout(x: Int, y: Int) {
        if (shown) {
            snapToEdge(x, y)
            invalidate()
            mLayoutParams!!.y = y
            windowManager!!.updateViewLayout(this, mLayoutParams)
        }
    }


}
