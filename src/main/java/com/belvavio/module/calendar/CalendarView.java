/*
 * 替身：外部日历控件库（CalendarView）的替身：本库不在 Maven Central 上，这里只写调用方用到的成员，
 * 自己排出月/周日历、选中日期并回调；绘制交给各 MonthView/WeekView 子类。
 */
package com.belvavio.module.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorveno.project.R;

import java.util.Map;

/**
 * 日历控件：星期栏、月视图与周视图（先显示月视图）。左右滑动翻月（周视图翻周），上滑收成周视图、下滑展开成月视图，
 * 点中某天即选中并回调。布局里可用 month_view / week_view / week_bar_view 给出自定义子类的类名。
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private final CalendarConfig config = new CalendarConfig();
    private final WeekBar weekBar;
    private final MonthView monthView;
    private final WeekView weekView;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener calendarSelectListener;
    private OnViewChangeListener viewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        weekBar = create(context, array.getString(R.styleable.CalendarView_week_bar_view), WeekBar.class);
        monthView = create(context, array.getString(R.styleable.CalendarView_month_view), MonthView.class);
        weekView = create(context, array.getString(R.styleable.CalendarView_week_view), WeekView.class);
        array.recycle();
        monthView.setup(this, config);
        weekView.setup(this, config);
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekView.setVisibility(GONE);
        weekBar.onWeekStartChange(config.weekStart);
        Calendar today = config.getCurrentDay();
        monthView.show(today.getYear(), today.getMonth());
        weekView.show(today);
        weekBar.onDateSelected(today, config.weekStart, false);
    }

    private static <T> T create(Context context, String className, Class<T> base) {
        if (className == null || className.isEmpty()) className = base.getName();
        try {
            return base.cast(Class.forName(className).getConstructor(Context.class).newInstance(context));
        } catch (Exception e) {
            throw new IllegalStateException("无法创建 " + className, e);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.calendarSelectListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        this.viewChangeListener = listener;
    }

    /** 回到今天：显示今天所在的月与周并选中今天（不算点击） */
    public void scrollToCurrent() {
        select(config.getCurrentDay(), false);
    }

    public Calendar getSelectedCalendar() {
        return config.selected;
    }

    public void addSchemeDate(Calendar calendar) {
        config.schemes.put(calendar.toString(), calendar);
        update();
    }

    public void clearSchemeDate() {
        config.schemes.clear();
        update();
    }

    /** 以 yyyyMMdd 为键的标记表，替换原有标记 */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        config.schemes.clear();
        if (schemeDates != null) config.schemes.putAll(schemeDates);
        update();
    }

    /** 按当前的标记与选中重画 */
    public void update() {
        monthView.invalidate();
        weekView.invalidate();
    }

    void onDayClick(Calendar calendar) {
        if (!config.isInRange(calendar)) {
            if (calendarSelectListener != null) calendarSelectListener.onCalendarOutOfRange(calendar);
            return;
        }
        select(calendar, true);
    }

    private void select(Calendar calendar, boolean isClick) {
        config.selected = calendar;
        showMonth(calendar.getYear(), calendar.getMonth());
        weekView.show(calendar);
        weekBar.onDateSelected(calendar, config.weekStart, isClick);
        if (calendarSelectListener != null) calendarSelectListener.onCalendarSelect(calendar, isClick);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != monthView.year || month != monthView.month;
        monthView.show(year, month);
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    /** 翻页：月视图翻一个月，周视图翻一周并选中新一周里对应的那天 */
    void page(int direction) {
        if (weekView.getVisibility() == VISIBLE) {
            java.util.Calendar c = Calendar.toJava(config.selected);
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
            Calendar day = Calendar.of(c, config.getCurrentDay());
            day.setCurrentMonth(true);
            if (config.isInRange(day)) select(day, false);
            return;
        }
        int index = monthView.year * 12 + monthView.month - 1 + direction;
        int year = index / 12;
        if (year >= config.getMinYear() && year <= config.getMaxYear()) showMonth(year, index % 12 + 1);
    }

    /** toWeek 为 true 时收成周视图，否则展开成月视图 */
    void switchMode(boolean toWeek) {
        boolean isWeek = weekView.getVisibility() == VISIBLE;
        if (isWeek == toWeek) return;
        weekView.setVisibility(toWeek ? VISIBLE : GONE);
        monthView.setVisibility(toWeek ? GONE : VISIBLE);
        if (viewChangeListener != null) viewChangeListener.onViewChange(!toWeek);
    }
}
