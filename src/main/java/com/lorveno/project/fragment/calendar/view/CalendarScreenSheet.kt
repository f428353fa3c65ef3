/*
 * Runs a bottom-sheet filter picker that holds four choices: a type list, an hour, a range and a
 * days list, which travel together as one string "type-hour-range-days". Construction inflates the
 * layout, looks up the option buttons and then binds their listeners, in that order. setScreen
 * parses an incoming string into the four fields, and show() paints every button group from those
 * fields before opening the sheet. Each option click changes one field and repaints its group.
 * Confirm closes the sheet and hands the joined string to the callback. The hour, range and day
 * buttons react only while type is "0" or contains "1"; otherwise refreshButtons paints them grey.
 */
package com.lorveno.project.fragment.calendar.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.lorveno.project.CIOApplication
import com.lorveno.project.R
import com.lorveno.project.utils.RLog
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIResHelper
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.calvafen.frame.widget.roundwidget.RUIRoundButton
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable

class CalendarScreenSheet(context: Context) {

    /**
     * Style values are lazy, so they are first resolved when setButtonState runs in show() or a
     * click; 20 dp and 1 dp are converted to pixels for the current display density.
     */
    private val mCornerRadius by lazy { RUIDisplayHelper.dp2px(context, 20).toFloat() }
    private val mStrokeWidth by lazy { RUIDisplayHelper.dp2px(context, 1) }
    private val mDefaultPaint by lazy { ContextCompat.getColorStateList(context, R.color.bg_default_color) }
    private val mSelectedPaint by lazy { ContextCompat.getColorStateList(context, R.color.bg_selected_color) }
    private val mClickablePaint by lazy { ContextCompat.getColorStateList(context, R.color.bg_clickable_color) }
    private val mThemeColor by lazy { RUIResHelper.getAttrColor(context, R.attr.colorPrimary) }
    /**
     * The theme primary colour is wrapped as a ColorStateList so it can feed the stroke of a
     * selected button, while the raw colour int is used for that button's text.
     */
    private val mThemePaint by lazy { ColorStateList.valueOf(mThemeColor) }

    /**
     * The sheet is created on the first show() or dismiss(); by then rootView, declared below, has
     * already been inflated during construction, so setContentView receives the inflated view.
     */
    private val ruiBottomSheet by lazy {
        RUIBottomSheet(context).apply {
            setContentView(rootView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ))
        }
    }

    /**
     * Inflated without a parent, so the width and height come from the LayoutParams passed to
     * setContentView above.
     */
    private val rootView = LayoutInflater.from(context).inflate(R.layout.popup_calendar_screen, null)

    /**
     * Filled by initView; a null entry is skipped by both bindClickListeners and setButtonState.
     */
    private var typeAllButton: RUIRoundButton? = null
    private var typeOneButton: RUIRoundButton? = null
    private var typeTwoButton: RUIRoundButton? = null
    private var typeThreeButton: RUIRoundButton? = null
    private var typeFourButton: RUIRoundButton? = null

    private var hourTenButton: RUIRoundButton? = null
    private var hourElevenButton: RUIRoundButton? = null
    private var hourTwelveButton: RUIRoundButton? = null

    private var rangeTwentyButton: RUIRoundButton? = null
    private var rangeTwentyOneButton: RUIRoundButton? = null
    private var rangeTwentyTwoButton: RUIRoundButton? = null

    private var dayThirtyButton: RUIRoundButton? = null
    private var dayThirtyOneButton: RUIRoundButton? = null
    private var dayThirtyFourButton: RUIRoundButton? = null
    private var dayThirtyTwoButton: RUIRoundButton? = null
    private var dayThirtyThreeButton: RUIRoundButton? = null

    /**
     * type is a comma-joined list of codes 1 to 4, or "0" for all; hour is 10 to 12; range is 20
     * to 22; days is a comma-joined list of 31 to 34, or "30". These defaults match onResetClick.
     */
    private var callBack: CalendarScreenCallBack? = null
    private var type: String = "0"
    private var hour: Int = 10
    private var range: Int = 20
    private var days: String = "30"

    /**
     * One listener is shared by every option button, and onOptionClick tells them apart by view
     * id.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->
        onOptionClick(view)
    }

    /**
     * initView must run before initData, because bindClickListeners reads the button fields that
     * initView fills.
     */
    init {
        initView()
        initData()
    }

    fun dismiss() {
        ruiBottomSheet.dismiss()
    }

    fun initData() {
        rootView.findViewById<ImageView>(R.id.mBackButton).setOnClickListener { view -> onCloseClick(view) }
        rootView.findViewById<RUIRoundButton>(R.id.mResetButton).setOnClickListener { view -> onResetClick(view) }
        rootView.findViewById<RUIRoundButton>(R.id.mConfirmButton).setOnClickListener { view -> onConfirmClick(view) }
        bindClickListeners()
    }

    fun initView() {
        this.typeAllButton = rootView.findViewById<RUIRoundButton>(R.id.mTypeAllButton)
        this.typeOneButton = rootView.findViewById<RUIRoundButton>(R.id.mTypeOneButton)
        this.typeTwoButton = rootView.findViewById<RUIRoundButton>(R.id.mTypeTwoButton)
        this.typeThreeButton = rootView.findViewById<RUIRoundButton>(R.id.mTypeThreeButton)
        this.typeFourButton = rootView.findViewById<RUIRoundButton>(R.id.mTypeFourButton)
        this.hourTenButton = rootView.findViewById<RUIRoundButton>(R.id.mHourTenButton)
        this.hourElevenButton = rootView.findViewById<RUIRoundButton>(R.id.mHourElevenButton)
        this.hourTwelveButton = rootView.findViewById<RUIRoundButton>(R.id.mHourTwelveButton)
        this.rangeTwentyButton = rootView.findViewById<RUIRoundButton>(R.id.mRangeTwentyButton)
        this.rangeTwentyOneButton = rootView.findViewById<RUIRoundButton>(R.id.mRangeTwentyOneButton)
        this.rangeTwentyTwoButton = rootView.findViewById<RUIRoundButton>(R.id.mRangeTwentyTwoButton)
        this.dayThirtyButton = rootView.findViewById<RUIRoundButton>(R.id.mDayThirtyButton)
        this.dayThirtyOneButton = rootView.findViewById<RUIRoundButton>(R.id.mDayThirtyOneButton)
        this.dayThirtyTwoButton = rootView.findViewById<RUIRoundButton>(R.id.mDayThirtyTwoButton)
        this.dayThirtyThreeButton = rootView.findViewById<RUIRoundButton>(R.id.mDayThirtyThreeButton)
        this.dayThirtyFourButton = rootView.findViewById<RUIRoundButton>(R.id.mDayThirtyFourButton)
    }

    /**
     * Splits on "-" and overwrites only the parts present, so "2" alone changes type and keeps the
     * earlier hour, range and days. For example, "1,2-11-21-31,33" gives type "1,2", hour 11,
     * range 21 and days "31,33". toInt throws NumberFormatException on a non-numeric part, after
     * the parts before it are already stored. No button is restyled here; show() does that.
     */
    fun setScreen(screen: String?): CalendarScreenSheet {
        if (screen != null) {
            val split = screen.split("-")
            if (split.isNotEmpty()) {
                type = split[0]
            }
            if (split.isNotEmpty() && split.size > 1) {
                hour = split[1].toInt()
            }
            if (split.isNotEmpty() && split.size > 2) {
                range = split[2].toInt()
            }
            if (split.isNotEmpty() && split.size > 3) {
                days = split[3]
            }

            // Reaches the callback only if setScreenCallBack was called first. The string carries
            // a "setScreen: " prefix, unlike the bare string sent on confirm.
            callBack?.setScreen("setScreen: $type-$hour-$range-$days")
        }

        return this
    }

    /**
     * Returns this so the call can be chained with setScreen and show.
     */
    fun setScreenCallBack(callback: CalendarScreenCallBack): CalendarScreenSheet {
        this.callBack = callback

        return this
    }

    fun show() {
        //初始化按钮样式
        updateTypeButtons()
        // refreshButtons runs after updateTypeButtons so that it tests the normalized type. It
        // either paints hour, range and days from their values or greys all three groups.
        refreshButtons()

        ruiBottomSheet.show()
    }

    private fun bindClickListeners() {
        typeAllButton?.setOnClickListener(clickListener)
        typeOneButton?.setOnClickListener(clickListener)
        typeTwoButton?.setOnClickListener(clickListener)
        typeThreeButton?.setOnClickListener(clickListener)
        typeFourButton?.setOnClickListener(clickListener)

        hourTenButton?.setOnClickListener(clickListener)
        hourElevenButton?.setOnClickListener(clickListener)
        hourTwelveButton?.setOnClickListener(clickListener)

        rangeTwentyButton?.setOnClickListener(clickListener)
        rangeTwentyOneButton?.setOnClickListener(clickListener)
        rangeTwentyTwoButton?.setOnClickListener(clickListener)

        dayThirtyButton?.setOnClickListener(clickListener)
        dayThirtyOneButton?.setOnClickListener(clickListener)
        dayThirtyFourButton?.setOnClickListener(clickListener)
        dayThirtyTwoButton?.setOnClickListener(clickListener)
        dayThirtyThreeButton?.setOnClickListener(clickListener)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * Restores the defaults and repaints all four groups in their active style; refreshButtons is
     * not needed because type "0" enables every group.
     */
    private fun onResetClick(view: View?) {
        type = "0"
        hour = 10
        range = 20
        days = "30"
        updateTypeButtons()
        updateHourButtons()
        updateRangeButtons()
        updateDayButtons()
    }

    /**
     * Sends the fields joined with "-", e.g. "0-10-20-30". type and days are the forms last
     * normalized when their groups were repainted.
     */
    private fun onConfirmClick(view: View?) {
        dismiss()

        callBack?.setScreen("$type-$hour-$range-$days")
    }

    private fun onOptionClick(view: View) {
        when (view.id) {
            // Acts only when type holds no "0". It sets "All", then repaints the type row and
            // re-enables the other groups through refreshButtons.
            R.id.mTypeAllButton -> {
                if (!type.contains("0")) {
                    type = "0"
                    updateTypeButtons()
                    refreshButtons()
                }
            }

            // Toggles code 1 within the type list. From "0" it becomes "1". From "2" it becomes
            // "2,1". From "1,2", replace leaves ",2", which updateTypeButtons trims to "2". When
            // type is exactly "1" the click returns, so the only remaining selection cannot be
            // cleared. This branch calls refreshButtons on the untrimmed string; the contains("1")
            // test gives the same answer either way.
            R.id.mTypeOneButton -> {
                if (type != "1") {
                    if (type == "0") {
                        type = "1"
                        updateTypeButtons()
                    } else {
                        type = if (type.contains("1")) {
                            type.replace("1", "")
                        } else {
                            "$type,1"
                        }

                        refreshButtons()
                        updateTypeButtons()
                    }
                } else {
                    return
                }
            }

            // Going from "0" to "2" calls refreshButtons, which greys hour, range and days because
            // "2" has neither "0" nor "1". The toggle path repaints only the type row, so the
            // other groups keep their current styling. For example, "1,2" becomes "1," and is then
            // trimmed to "1".
            R.id.mTypeTwoButton -> {
                if (type != "2") {
                    if (type == "0") {
                        type = "2"
                        refreshButtons()
                        updateTypeButtons()
                    } else {
                        type = if (type.contains("2")) {
                            type.replace("2", "")
                        } else {
                            "$type,2"
                        }

                        updateTypeButtons()
                    }
                } else {
                    return
                }
            }

            // Same toggle as code 2, applied to code 3.
            R.id.mTypeThreeButton -> {
                if (type != "3") {
                    if (type == "0") {
                        type = "3"
                        refreshButtons()
                        updateTypeButtons()
                    } else {
                        type = if (type.contains("3")) {
                            type.replace("3", "")
                        } else {
                            "$type,3"
                        }

                        updateTypeButtons()
                    }
                } else {
                    return
                }
            }

            // Same toggle as code 2, applied to code 4.
            R.id.mTypeFourButton -> {
                if (type != "4") {
                    if (type == "0") {
                        type = "4"
                        refreshButtons()
                        updateTypeButtons()
                    } else {
                        type = if (type.contains("4")) {
                            type.replace("4", "")
                        } else {
                            "$type,4"
                        }

                        updateTypeButtons()
                    }
                } else {
                    return
                }
            }

            // The hour and range buttons are ignored under the same condition that greys them in
            // refreshButtons. When enabled, a click sets the value and repaints the whole row, so
            // exactly one button is marked.
            R.id.mHourTenButton -> {
                if (type == "0" || type.contains("1")) {
                    if (hour != 10) {
                        hour = 10
                    }

                    updateHourButtons()
                }
            }

            R.id.mHourElevenButton -> {
                if (type == "0" || type.contains("1")) {
                    if (hour != 11) {
                        hour = 11
                    }

                    updateHourButtons()
                }
            }

            R.id.mHourTwelveButton -> {
                if (type == "0" || type.contains("1")) {
                    if (hour != 12) {
                        hour = 12
                    }

                    updateHourButtons()
                }
            }

            // Range follows the hour pattern, with the values 20 to 22.
            R.id.mRangeTwentyButton -> {
                if (type == "0" || type.contains("1")) {
                    if (range != 20) {
                        range = 20
                    }

                    updateRangeButtons()
                }
            }

            R.id.mRangeTwentyOneButton -> {
                if (type == "0" || type.contains("1")) {
                    if (range != 21) {
                        range = 21
                    }

                    updateRangeButtons()
                }
            }

            R.id.mRangeTwentyTwoButton -> {
                if (type == "0" || type.contains("1")) {
                    if (range != 22) {
                        range = 22
                    }

                    updateRangeButtons()
                }
            }

            // Choosing 30 replaces the whole days list, dropping any day codes 31 to 34 already
            // picked. If days is already "30", the click returns without repainting.
            R.id.mDayThirtyButton -> {
                if (type == "0" || type.contains("1")) {
                    if (days != "30") {
                        days = "30"
                    } else {
                        return
                    }

                    updateDayButtons()
                }
            }

            // Toggles 31 in the days list; the day 32, 33 and 34 branches below work the same way.
            // From "30" it becomes "31", and from "32" it becomes "32,31". From "31,33", pressing
            // 31 leaves ",33", which updateDayButtons trims to "33". When days is exactly "31" the
            // click is ignored, so the only remaining day stays selected.
            R.id.mDayThirtyOneButton -> {
                if ((type == "0" || type.contains("1")) && days != "31") {
                    days = if (days == "30") {
                        "31"
                    } else {
                        if (days.contains("31")) {
                            days.replace("31", "")
                        } else{
                            "$days,31"
                        }
                    }

                    updateDayButtons()
                }
            }

            R.id.mDayThirtyTwoButton -> {
                if ((type == "0" || type.contains("1")) && days != "32") {
                    days = if (days == "30") {
                        "32"
                    } else {
                        if (days.contains("32")) {
                            days.replace("32", "")
                        } else{
                            "$days,32"
                        }
                    }

                    updateDayButtons()
                }
            }

            R.id.mDayThirtyThreeButton -> {
                if ((type == "0" || type.contains("1")) && days != "33") {
                    days = if (days == "30") {
                        "33"
                    } else {
                        if (days.contains("33")) {
                            days.replace("33", "")
                        } else{
                            "$days,33"
                        }
                    }

                    updateDayButtons()
                }
            }

            R.id.mDayThirtyFourButton -> {
                if ((type == "0" || type.contains("1")) && days != "34") {
                    days = if (days == "30") {
                        "34"
                    } else {
                        if (days.contains("34")) {
                            days.replace("34", "")
                        } else{
                            "$days,34"
                        }
                    }

                    updateDayButtons()
                }
            }
        }
    }

    /**
     * Used for both type and days. replace turns each ",," into ",", then one leading and one
     * trailing comma are cut. For example, ",2,,4," becomes ",2,4," and then "2,4". A single
     * toggle removes one code, so it leaves at most one doubled comma. An empty string comes back
     * empty.
     */
    private fun normalizeDays(calledType: String): String {
        var result = calledType.replace(",,", ",")

        if (result.startsWith(",")) {
            result = result.substring(1, result.length)
        }

        if (result.endsWith(",")) {
            result = result.substring(0, result.length -1)
        }

        return result
    }

    /**
     * The condition matches the guard in onOptionClick, so a greyed group is also one whose clicks
     * are ignored.
     */
    private fun refreshButtons() {
        if (type == "0" || type.contains("1")) {
            updateHourButtons()
            updateRangeButtons()
            updateDayButtons()
        } else {
            setButtonState(3, hourTenButton, hourElevenButton, hourTwelveButton)
            setButtonState(3, rangeTwentyButton, rangeTwentyOneButton, rangeTwentyTwoButton)
            setButtonState(3, dayThirtyButton, dayThirtyOneButton, dayThirtyFourButton, dayThirtyTwoButton, dayThirtyThreeButton)
        }
    }

    /**
     * State 1 draws the normal look (default fill and stroke, black text). State 2 draws the
     * selected look (selected fill, theme stroke and text). State 3 draws the grey look (default
     * fill, clickable-colour stroke, grey text). Any other state leaves the button unchanged.
     */
    private fun setButtonState(state: Int,  vararg buttons: RUIRoundButton?) {
        for (button in buttons) {
            if (button == null) {
                continue
            }

            // The cast needs the button background to be an RUIRoundButtonDrawable; otherwise
            // Kotlin throws ClassCastException.
            val mDrawable = button.background as RUIRoundButtonDrawable

            when (state) {
                1 -> {
                    mDrawable.setBgData(mDefaultPaint)
                    mDrawable.setStrokeData(mStrokeWidth, mDefaultPaint)
                    mDrawable.setCornerRadius(mCornerRadius)
                    // Reassigns the same drawable object after its fill, stroke and corners are
                    // changed.
                    button.background = mDrawable

                    button.setTextColor(ContextCompat.getColor(CIOApplication.getInstance(), R.color.black))
                }

                2 -> {
                    mDrawable.setBgData(mSelectedPaint)
                    mDrawable.setStrokeData(mStrokeWidth, mThemePaint)
                    mDrawable.setCornerRadius(mCornerRadius)
                    button.background = mDrawable

                    button.setTextColor(mThemeColor)
                }

                3 -> {
                    mDrawable.setBgData(mDefaultPaint)
                    mDrawable.setStrokeData(mStrokeWidth, mClickablePaint)
                    mDrawable.setCornerRadius(mCornerRadius)
                    button.background = mDrawable

                    button.setTextColor(ContextCompat.getColor(CIOApplication.getInstance(), R.color.gray))
                }
            }
        }
    }

    /**
     * The normalized value is stored back into days, so later confirms send the trimmed list.
     * Matching is by substring over comma-joined two-digit codes. While the list contains "30",
     * only that button is marked selected.
     */
    private fun updateDayButtons() {
        days = normalizeDays(days)

        RLog.e("calledType:$days")
        if (days.contains("30")) {
            setButtonState(2, dayThirtyButton)
            setButtonState(1, dayThirtyOneButton, dayThirtyFourButton, dayThirtyTwoButton, dayThirtyThreeButton)
        } else {
            setButtonState(1, dayThirtyButton)

            if (days.contains("31")) {
                setButtonState(2, dayThirtyOneButton)
            } else {
                setButtonState(1, dayThirtyOneButton)
            }

            if (days.contains("32")) {
                setButtonState(2, dayThirtyTwoButton)
            } else {
                setButtonState(1, dayThirtyTwoButton)
            }

            if (days.contains("33")) {
                setButtonState(2, dayThirtyThreeButton)
            } else {
                setButtonState(1, dayThirtyThreeButton)
            }

            if (days.contains("34")) {
                setButtonState(2, dayThirtyFourButton)
            } else {
                setButtonState(1, dayThirtyFourButton)
            }
        }
    }

    /**
     * An hour outside 10 to 12, which setScreen can store, matches no branch and leaves the row's
     * styling unchanged. updateRangeButtons below behaves the same way for ranges outside 20 to
     * 22.
     */
    private fun updateHourButtons() {
        when(hour) {
            10 -> {
                setButtonState(2, hourTenButton)
                setButtonState(1, hourElevenButton, hourTwelveButton)
            }

            11 -> {
                setButtonState(2, hourElevenButton)
                setButtonState(1, hourTenButton, hourTwelveButton)
            }

            12 -> {
                setButtonState(2, hourTwelveButton)
                setButtonState(1, hourTenButton, hourElevenButton)
            }
        }
    }

    private fun updateRangeButtons() {
        when(range) {
            20 -> {
                setButtonState(2, rangeTwentyButton)
                setButtonState(1, rangeTwentyOneButton, rangeTwentyTwoButton)
            }

            21 -> {
                setButtonState(2, rangeTwentyOneButton)
                setButtonState(1, rangeTwentyButton, rangeTwentyTwoButton)
            }

            22 -> {
                setButtonState(2, rangeTwentyTwoButton)
                setButtonState(1, rangeTwentyButton, rangeTwentyOneButton)
            }
        }
    }

    /**
     * The trimmed result replaces type. "All" is selected only when type equals "0" exactly.
     * Otherwise each of codes 1 to 4 is marked by whether the list contains it, and "All" is drawn
     * unselected.
     */
    private fun updateTypeButtons() {
        type = normalizeDays(type)
        RLog.e("Type:${type}")

        if (type == "0") {
            setButtonState(2, typeAllButton)
            setButtonState(1, typeOneButton, typeTwoButton, typeThreeButton, typeFourButton)
        } else {
            setButtonState(1, typeAllButton)

            if (type.contains("1")) {
                setButtonState(2, typeOneButton)
            } else {
                setButtonState(1, typeOneButton)
            }

            if (type.contains("2")) {
                setButtonState(2, typeTwoButton)
            } else {
                setButtonState(1, typeTwoButton)
            }

            if (type.contains("3")) {
                setButtonState(2, typeThreeButton)
            } else {
                setButtonState(1, typeThreeButton)
            }

            if (type.contains("4")) {
                setButtonState(2, typeFourButton)
            } else {
                setButtonState(1, typeFourButton)
            }
        }
    }

    /**
     * Called with a "setScreen: "-prefixed string from setScreen and with the bare
     * "type-hour-range-days" string on confirm.
     */
    interface CalendarScreenCallBack {
        fun setScreen(screen: String)
    }
}
