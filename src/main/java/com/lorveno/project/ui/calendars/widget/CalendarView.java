/*
 * Draws a calendar as a grid of square day cells: six rows of seven in month style, or one row of
 * seven in week style. It handles taps to select a day and slides the shown month or week, and it
 * reports to a CallBack. The constructors and backToday go through initDate and fillDate, which
 * rebuild the rows of Cell objects, ask DBManager_Calendar to mark days that have schedules, and
 * report the shown date. onDraw then asks each Row and Cell to paint itself at a size fixed in
 * onSizeChanged. style, mShowDate and clickDate are static, so every instance shares them, and the
 * slide methods change the shared dates in place. mCallBack must be set before fillDate or
 * onSizeChanged runs, because both call it directly.
 */
package com.lorveno.project.ui.calendars.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorveno.project.logic.db.DBManager_Calendar;
import com.lorveno.project.ui.calendars.doim.CustomDate;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.SkinUtilsMethod;

import java.util.Calendar;

//日历控件的实现
public class CalendarView extends View
{
    //每一行和列
    private static final int TOTAL_COL = 7;
    /**
     * Six rows of seven give 42 slots, enough for a 31-day month whose first day falls in the last
     * column (6 + 31 = 37 slots).
     */
    private static final int TOTAL_ROW = 6;
    //日历中每个位置日子的状态
    enum State
    {
        /*当前月日子 */
        CURRENT_MONTH_DAY,
        /*前一个月日子*/
        PAST_MONTH_DAY,
        /*下一个月日子*/
        NEXT_MONTH_DAY,
        /*点击日子*/
        CLICK_DAY
    }

    /**
     * Both sizes come from onSizeChanged and are only used there to work out mCellSpace.
     */
    private int mViewWidth;
    private int mViewHight;

    //日历——月style
    public static final int MONTH_STYLE = 0;
    //日历——周style
    public static final int WEEK_STYLE = 1;
    //日历——当前style
    public static  int style = MONTH_STYLE;
    //一星期几天
    private static final int WEEK = 7;
    //日子宽高
    private int mCellSpace;
    //画笔
    private Paint mCirclePaint;
    private Paint mTextPaint;
    /**
     * fillMonthDate rebuilds all six rows, while fillWeekDate only replaces rows[0]; onDraw skips
     * rows that are still null.
     */
    private Row[] rows = new Row[TOTAL_ROW];

    private Context context;
    /**
     * Read once in init, so a later skin change only shows in a newly built view.
     */
    private  int skinColor;
    //当前和点击时间
    private static CustomDate mShowDate;
    /**
     * Static, so shared by every CalendarView. clickCell points it at a cell's own date object,
     * and the slide methods may make mShowDate the same object, so changing one can change the
     * others.
     */
    private static CustomDate clickDate = null;
    private static final String TAG = "CalendarView";

    /**
     * Every call on it is made without a null check, so a callback must be supplied before any
     * date filling, tap or layout.
     */
    private CallBack mCallBack;

    //跳转日期
    private CustomDate jumpDate = null;
    //是否回到指定日期
    private boolean backToday = false;

    /**
     * Set to true on every tap in measureClickCell, and otherwise by the argument to backToday.
     * The fill methods only highlight clickDate while it is true.
     */
    private boolean showClickDate = false;

    //是否滑动过
    private boolean isSlided = false;

    private Paint mPersonalMark;
    /**
     * Paint for the small dot under a day's number; drawSelf sets its color per cell state before
     * drawing.
     */
    private Paint mEnterpriseMark;

    /**
     * A separate copy of the last selected date, made with new CustomDate so it is not tied to any
     * cell's date object.
     */
    CustomDate click;

    /**
     * Scaled to screen density by ViewConfiguration, so the tap tolerance is the same physical
     * distance on every device.
     */
    private int touchSlop; //最小滑的距离，
    private float mDownX, mDownY; //按下时的 x,y ,记录用手指的
    /**
     * Makes onSizeChanged report the cell height only once per instance, even if the view is
     * resized later.
     */
    private boolean callBackCellSpace;

    /**
     * Holds a copy of the tapped cell taken before its state became CLICK_DAY, so the next tap can
     * put the unselected cell back. The slide methods clear it because they rebuild the rows.
     */
    private Cell mClickCell; //点击的单元格

    /**
     * Fills no dates and sets no callback, so the grid stays empty until style and callback are
     * given and update is called.
     */
    public CalendarView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    public CalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    //回调接口
    public interface CallBack
    {
        /* 单击回调 点击哪个日期 */
        void clickDate(CustomDate date);
        /* 日历改变回调 转跳到哪一月 */
        void changeDate(CustomDate date, Context context);

        /** 回调日历单元格高度 */
        void onMesureCellHeight(int cellSpace);
    }

    public CalendarView(Context context)
    {
        super(context);
        init(context);
    }
    //3个参数的构造调用
    public CalendarView(Context context,  int currentstyle, CallBack callBack)
    {
        super(context);
        style = currentstyle;
        mCallBack = callBack;
        init(context);
    }
    //4个参数的构造调用
    public CalendarView(Context context, int currentstyle, CallBack callBack, CustomDate date)
    {
        super(context);
        this.mShowDate = date;
        jumpDate = date;
        style = currentstyle;
        mCallBack = callBack;
        init(context);
        initDate();
    }
    //初始化
    private void init(Context context)
    {
        // Keeps the context so fillDate can pass it back through changeDate.
        this.context = context;

        skinColor = SkinUtilsMethod.getInstance().getNowColor();
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);     //日期文字

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);   //选中后的圆

        mCirclePaint.setStyle(Paint.Style.FILL);

        mCirclePaint.setColor(skinColor);
        //日程标记画笔
        mPersonalMark = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPersonalMark.setStyle(Paint.Style.FILL);
        mPersonalMark.setAntiAlias(true);

        mEnterpriseMark = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEnterpriseMark.setStyle(Paint.Style.FILL);
        mEnterpriseMark.setAntiAlias(true);


        // Used by onTouchEvent: a press that moves less than this on both axes counts as a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }
    //初始化日期
    private void initDate()
    {
        if (style == MONTH_STYLE)
        {
            // Month view is built around jumpDate, which backToday or the four-argument constructor
            // sets just before calling here.
            mShowDate = new CustomDate(jumpDate.year, jumpDate.month, jumpDate.day);

        }
        else if (style == WEEK_STYLE)
        {
            // Calendar.MONTH counts from zero, so one is added to give the 1–12 months the rest of
            // this class checks (for example month == 12 in rightSilde).
            mShowDate = new CustomDate(Calendar.getInstance().get(Calendar.YEAR), Calendar
                    .getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(
                    Calendar.DAY_OF_MONTH));

            // clickDate becomes the same object as mShowDate, so week slides that move mShowDate
            // move the selection too.
            clickDate = mShowDate;
        }

        fillDate();
    }



    @Override
    //重新调整宽高
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHight = h;
        mCellSpace = Math.min(mViewHight / TOTAL_ROW, mViewWidth / TOTAL_COL);

        //只回调一次单元格高度
        if (!callBackCellSpace)
        {
            // Reported only on the first size change; this runs on layout, so the callback must
            // already be set.
            mCallBack.onMesureCellHeight(mCellSpace);
            callBackCellSpace = true;

        }

        // The text is a third of the cell, so a 100-pixel cell gets 33-pixel digits (integer
        // division).
        mTextPaint.setTextSize(mCellSpace / 3);
    }

    @Override
    protected void onDraw(Canvas canvas)//画布
    {
        super.onDraw(canvas);

        for (int i = 0; i < TOTAL_ROW; i++)
        {
            if (rows[i] != null)
            {
                rows[i].drawCells(canvas);
            }
        }
    }


    /**
     * One line of the grid; j is its row index, which Cell uses to work out vertical positions.
     */
    public class Row
    {
        public int j;

        Row(int j)
        {
            this.j = j;
        }

        //每行都有7个单元格
        public Cell[] cells = new Cell[TOTAL_COL];

        /**
         * Each cell paints itself using its own i and j, so the Row passes on no offsets.
         */
        public void drawCells(Canvas canvas)
        {
            for (int i = 0; i < cells.length; i++)
            {
                if (cells[i] != null)
                {
                    cells[i].drawSelf(canvas);
                }
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:

                float disX = event.getX() - mDownX;
                float disY = event.getY() - mDownY;

                //移动距离小于最小滑动距离才算点击
                if (Math.abs(disX) < touchSlop && Math.abs(disY) < touchSlop)
                {
                        //所谓单元格的i，j值就是【0--6】TOTAL_COL  【0---5】TOTAL_ROW
                        int column = (int) (mDownX / mCellSpace);
                        // Cell indices come from where the finger went down. With mCellSpace 100,
                        // a tap at (250, 340) gives column 2 and row 3. A tap right of the
                        // 7-column grid gives column 7 or more, which measureClickCell rejects.
                        int row = (int) (mDownY / mCellSpace);

                        measureClickCell(column, row);
                }
                break;
        }

        return true;
    }

    //计算点击的行列
    private void measureClickCell(int col, int row){
        // showClickDate is set before the bounds check, so even a tap outside the grid turns
        // highlighting on.
        int separation = 0;
        showClickDate = true;
        if (col >= TOTAL_COL || row >= TOTAL_ROW)
            return;
        // In week style it goes back a week and then forward again, which rebuilds the row twice
        // and clears mClickCell, and then selects the tapped cell in the rebuilt row.
        if(style==WEEK_STYLE)
        {
            leftSilde();
            rightSilde();
            clickCell(col,row);
        }
        else if(this.style==MONTH_STYLE)
        {
            //点击本月
            if (rows[row].cells[col].state == State.CURRENT_MONTH_DAY)
            {
                clickCell(col,row);
            }
            //点击前一个月
            else if (rows[row].cells[col].state == State.PAST_MONTH_DAY)
            {
                // Earlier-month days only appear in row 0, and after leftSilde those same days sit
                // in the last week of the new grid. Example: the earlier month starts at slot 3
                // and has 30 days, so its day 29 is at slot 31 (row 4, column 3). rows[4].cells[6]
                // is a next-month day, so separation is 4 and row 0 maps to row 4.
                leftSilde();
                if (rows[4].cells[6].state == State.NEXT_MONTH_DAY)
                {
                    separation = 4;
                }
                else if (rows[5].cells[0].state == State.CURRENT_MONTH_DAY || (rows[4].cells[6].state == State.CURRENT_MONTH_DAY && rows[5].cells[0].state == State.NEXT_MONTH_DAY))
                {
                    separation = 5;
                }

                clickCell(col,row+separation);
            }
            //后面月
            else if (rows[row].cells[col].state == State.NEXT_MONTH_DAY)
            {
                // Unlike the earlier-month branch, separation is measured on the current grid
                // before rightSilde runs. Example: the month starts at slot 3 with 30 days, so
                // next-month day 1 is at row 4, column 5, rows[4].cells[6] is a next-month day,
                // separation is 4, and the tap maps to row 0 of the next month.
                if (rows[4].cells[6].state == State.NEXT_MONTH_DAY)
                {
                    separation = 4;
                }
                else if (rows[5].cells[0].state == State.CURRENT_MONTH_DAY || (rows[4].cells[6].state == State.CURRENT_MONTH_DAY && rows[5].cells[0].state == State.NEXT_MONTH_DAY))
                {
                    separation = 5;
                }

                rightSilde();
                clickCell(col,row-separation);
            }
        }
        // Rebuilds the month so the highlight follows clickDate; clickCell has just cleared
        // isSlided, which lets fillMonthDate mark it.
        if (style == MONTH_STYLE)
        {
            fillMonthDate();
        }
    }
    //点击效果
    private void clickCell(int col, int row)
    {
        // Puts the saved unselected copy back at its old position, so only one cell is drawn as
        // CLICK_DAY.
        if (mClickCell != null)
        {
            //取消上一次点击!
            rows[mClickCell.j].cells[mClickCell.i] = mClickCell;
        }
        if (rows[row] != null)
        {
            mClickCell = null;
            //点击变化
            mClickCell = new Cell(rows[row].cells[col].date, rows[row].cells[col].state,
                    rows[row].cells[col].i, rows[row].cells[col].j);

            rows[row].cells[col].state = State.CLICK_DAY;
            //点击有变化，点击后的选择日期为操作日期

            CustomDate date = rows[row].cells[col].date;

            // clickDate is the cell's own date object, so the week and month changes below also
            // change that cell's date.
            clickDate = date;

            clickDate.week = col;

            //月份越界时调整年份
            if (clickDate.month == 13)
            {
                clickDate.month = 1;
                clickDate.year++;
            }
            else if (clickDate.month == 0)
            {
                clickDate.month = 12;
                clickDate.year--;
            }
            mCallBack.clickDate(clickDate);//回调

            click =new CustomDate(date.year ,date.month, date.day);
            // Cleared so the next fill highlights the new clickDate again.
            isSlided = false;
            invalidate();
        }
    }

    //内部类
    public class Cell
    {
        /**
         * i is the column (0–6) and j the row, the same indices clickCell uses to put a cell back
         * into rows.
         */
        public Cell(CustomDate date, State state, int i, int j)
        {
            this.date = date;
            this.state = state;
            this.i = i;
            this.j = j;
        }

        public CustomDate date;
        public State state;
        /** 单元格的位置 */
        public int i, j;

        /**
         * Picks the colors by state, then draws the day number roughly centered in the cell, plus
         * a dot if the date has any schedule.
         */
        public void drawSelf(Canvas canvas)
        {
            switch (state)
            {
                case CURRENT_MONTH_DAY: // 当前月评日期
                    mTextPaint.setColor(Color.parseColor("#90000000"));
                    mPersonalMark.setColor(skinColor);
                    mEnterpriseMark.setColor(skinColor);
                    break;
                case PAST_MONTH_DAY: // 过去一个月
                case NEXT_MONTH_DAY: // 下一个月
                    mTextPaint.setColor(Color.parseColor("#40000000"));
                    mPersonalMark.setColor(Color.parseColor("#00000000"));
                    mEnterpriseMark.setColor(Color.parseColor("#00000000"));
                    break;
                case CLICK_DAY: // 点击的天
                    mTextPaint.setColor(Color.parseColor("#fffffe"));
                    mPersonalMark.setColor(skinColor);
                    mEnterpriseMark.setColor(skinColor);
                    // The circle is drawn before the text, so the number shows on top of it. With
                    // mCellSpace 100, it is centered at (i·100+50, j·100+50) with a radius of
                    // about 38.5.
                    canvas.drawCircle((float) ((i + 0.5) * mCellSpace),
                            (float) ((j + 0.5) * mCellSpace), (float) (mCellSpace / 2.6),
                            mCirclePaint);
                    break;
                default:
                    break;
            }
            // The text is centered horizontally by subtracting half its measured width. The
            // baseline sits at 0.7 of the cell, raised by half the width of the first digit.
            String content = date.day + "";
            //此为一个单元格中间位置
            canvas.drawText(content, (float) ((i + 0.5) * mCellSpace - mTextPaint
                            .measureText(content) / 2),
                    (float) ((j + 0.7) * mCellSpace - mTextPaint.measureText(content, 0, 1) / 2),
                    mTextPaint);

            // One dot stands for either kind of schedule, and it is always drawn with
            // mEnterpriseMark. Its radius uses integer division, so a 100-pixel cell gives a
            // radius of 6.
            if (date.isHavaEnterprise() || date.isHavaPersonal()){
                canvas.drawCircle(
                        (float) ((i + 0.5) * mCellSpace),
                        (float) ((j + 0.6) * mCellSpace) + mTextPaint.measureText( content, 0, 1),
                        mCellSpace/15 , mEnterpriseMark);
            }
        }
    }

    //按当前style填充日期
    private void fillDate()
    {
        // Builds the rows for the current style and then reports mShowDate through changeDate,
        // which needs mCallBack.
        if (this.style == MONTH_STYLE)
        {
            fillMonthDate();
        }
        else if (this.style == WEEK_STYLE)
        {
            fillWeekDate();
        }

        //回调当前显示的日期
        mCallBack.changeDate(mShowDate,this.context);
    }

    //填充周数
    private void fillWeekDate()
    {
        // Fills rows[0] with the seven days of the week that holds the target date, taking days
        // from the months before and after where the week crosses a month edge.
        CustomDate date;
        //点击日期与显示日期同月时，以点击日期为准
        if (clickDate != null && clickDate.month == mShowDate.month)
        {
            date = clickDate;
        }
        else
        {
            date = mShowDate;
        }

        rows[0]  = new Row(0);

        int currentMonthDays = date.day;// 当前选择的日期
        // The weekday index w of the 1st is its slot in the month grid, so row 1 holds days 1 to 7
        // − w, and this value, 8 − w, is the first day of row 2.
        int firstWeekDaySize = 8 - DateUtil.getWeekDayFromDate(date.year, date.month); // 第二行第一天
        int afterAValue = currentMonthDays - firstWeekDaySize;
        int row = 0;
        int afterNumber = 0;
        // A negative value means the date is in the first week. That row is filled from column 6
        // backwards, starting at its last day.
        if (afterAValue < 0)
        {
            //位于第一行，从该行最后一天往前填
            row = 1;
            afterNumber = firstWeekDaySize - 1;

        }
        else
        {
            //该行第一天
            afterNumber = date.day - (date.day - firstWeekDaySize) % 7;
            // Otherwise afterNumber becomes the first day of the date's week, and row is that
            // week's 1-based number. Example: with w = 3 (so row 2 starts at day 5) and day 18: 18
            // − (13 % 7) = 12, and row = 13/7 + 2 = 3.
            row = (currentMonthDays - firstWeekDaySize) / 7 + 2;

        }

        // week[0] and week[1] are the first and last columns that belong to the target month.
        // getWeekInfo uses them to split the schedule lookup.
        int[] week = {0, 6};
        boolean nextFlag = false;
        for (int i = 0; i <= 6; i++)
        {
            // Rows 2–4 start at day 8 − w or later and end by day 28 at the latest, so they never
            // leave the month and no wrap check is needed.
            if (row <= 4 && row >= 2)
            {

                CustomDate nextdate = CustomDate.modifiDayForObject(date, afterNumber);
                rows[0].cells[i] = new Cell(nextdate, State.CURRENT_MONTH_DAY, i, 0);
                if (showClickDate && !isSlided)
                {
                    if (afterNumber == clickDate.day)
                    {
                        rows[0].cells[i] = new Cell(nextdate, State.CLICK_DAY, i, 0);
                    }
                }
                afterNumber += 1;

            }
            else if (row == 1)

            {
                if (!nextFlag)
                {

                    // The post-decrement means afterNumber is one less than this cell's day, which
                    // is why the highlight test below adds one back.
                    CustomDate nextdate = CustomDate.modifiDayForObject(date, afterNumber--);
                    rows[0].cells[Math.abs(i - 6)] = new Cell(nextdate, State.CURRENT_MONTH_DAY,
                            Math.abs(i - 6), 0);

                    if (showClickDate && !isSlided)
                    {

                        if (afterNumber + 1 == clickDate.day)
                        {
                            rows[0].cells[Math.abs(i - 6)] = new Cell(nextdate,
                                    State.CLICK_DAY, Math.abs(i - 6), 0);
                        }

                    }

                }
                else
                {
                    CustomDate nextdate = CustomDate.modifiDayForObject(date, afterNumber--);
                    // Once the fill has passed the 1st, these cells belong to the month before; a
                    // month of 0 is corrected in clickCell if such a cell is tapped.
                    nextdate.month -= 1;
                    rows[0].cells[Math.abs(i - 6)] = new Cell(nextdate, State.CURRENT_MONTH_DAY,
                            Math.abs(i - 6), 0);
                }

                // When the days run out below 1, the month starts in column 8 − firstWeekDaySize,
                // which is w. Counting then goes on from the last day of the month before.
                if (afterNumber < 1)
                {
                    week[0] = 8 - firstWeekDaySize;
                    afterNumber = DateUtil.getMonthDays(date.year, date.month - 1);
                    nextFlag = true;
                }
            }
            else
            {
                if (!nextFlag)
                {

                    CustomDate nextdate = CustomDate.modifiDayForObject(date, afterNumber);

                    rows[0].cells[i] = new Cell(nextdate, State.CURRENT_MONTH_DAY, i, 0);
                    if (showClickDate && !isSlided)
                    {
                        if (afterNumber == clickDate.day)
                        {
                            rows[0].cells[i] = new Cell(nextdate,
                                    State.CLICK_DAY, i, 0);
                        }

                    }

                }
                else
                {
                    CustomDate nextdate = CustomDate.modifiDayForObject(date, afterNumber);
                    nextdate.month += 1;
                    rows[0].cells[i] = new Cell(nextdate, State.CURRENT_MONTH_DAY, i, 0);

                }

                afterNumber += 1;

                // When the count passes the month's length, this column was the month's last day.
                // Example: a 30-day month with w = 3 and day 29 gives days 26–30 in columns 0–4,
                // week[1] = 4, and next-month days 1–2 in columns 5–6.
                if (afterNumber > DateUtil.getMonthDays(date.year, date.month))
                {
                    afterNumber = 1;
                    week[1] = i;
                    nextFlag = true;

                }
            }
        }
        getWeekInfo(week);
    }

    /**
     * 一周内有无日历信息
     */
    private void getWeekInfo(int[] week)
    {

        // A week inside one month needs one lookup. Otherwise the month's own columns and the
        // spill-over columns are looked up as two separate ranges.
        if (week[0] == 0 && week[1] == 6)
        {
            DBManager_Calendar.getInstance().query_Calender_Mark(rows, 1, week);
            return;
        }
        else if (week[0] != 0)
        {
            int[] otherWeek = {0, week[0] - 1};
            DBManager_Calendar.getInstance().query_Calender_Mark(rows, 1, week);
            DBManager_Calendar.getInstance().query_Calender_Mark(rows, 1, otherWeek);

        }
        else if (week[1] != 6)
        {
            int[] otherWeek = {week[1] + 1, 6};
            DBManager_Calendar.getInstance().query_Calender_Mark(rows, 1, week);
            DBManager_Calendar.getInstance().query_Calender_Mark(rows, 1, otherWeek);
        }

    }

    //填充月数。
    private void fillMonthDate()
    {
        DateUtil.getCurrentMonthDay();
        // A month of 0 is passed on as it is for January, so DateUtil sets the result for that
        // case.
        int lastMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month - 1); // 上个月的天数
        int currentMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month); // 本月天数
        int firstDayWeek = DateUtil.getWeekDayFromDate(mShowDate.year, mShowDate.month); // 本月第一天在一周中的位置
        int day = 0;
        for (int j = 0; j < TOTAL_ROW; j++)
        {
            rows[j] = new Row(j);
            for (int i = 0; i < TOTAL_COL; i++)
            {
                // Each slot is numbered row by row. Example: with firstDayWeek 3, 30 days and 31
                // days in the month before, slots 0–2 show 29–31 of the earlier month, slots 3–32
                // show days 1–30, and slots 33–41 show 1–9 of the next month.
                int postion = i + j * TOTAL_COL;
                // 这个月的
                if (postion >= firstDayWeek && postion < firstDayWeek + currentMonthDays)
                {
                    day++;
                    // After backToday, the first cell matching mShowDate.day is reported and
                    // highlighted only if showClickDate is set. It becomes clickDate either way,
                    // and backToday is then cleared so only one cell is chosen.
                    if (backToday)
                    {
                        CustomDate date = CustomDate.modifiDayForObject(mShowDate, day);
                        rows[j].cells[i] = new Cell(date, State.CURRENT_MONTH_DAY, i, j);
                        if (rows[j].cells[i].date.month == mShowDate.month && mShowDate.day == day)
                        {
                            backToday = false;
                            date.week = i;

                            if (showClickDate)
                            {
                                mCallBack.clickDate(date);

                                click =  new CustomDate(date.year, date.month, date.day);


                                rows[j].cells[i] = new Cell(date, State.CLICK_DAY, i, j);
                            }
                            else
                            {
                                rows[j].cells[i] = new Cell(date, State.CURRENT_MONTH_DAY, i, j);
                            }
                            clickDate = date;
                            // Skips the general highlight check below, because this cell's state
                            // has already been set.
                            continue;
                        }
                    }

                    rows[j].cells[i] = new Cell(CustomDate.modifiDayForObject(mShowDate, day), State.CURRENT_MONTH_DAY, i, j);

                }
                else if (postion < firstDayWeek)
                {

                    // Dates for the month before and after are built with month ± 1, so the value
                    // can be 0 or 13 until clickCell corrects it.
                    rows[j].cells[i] = new Cell(new CustomDate(mShowDate.year, mShowDate.month - 1,
                            lastMonthDays - (firstDayWeek - postion - 1)), State.PAST_MONTH_DAY, i, j);
                }
                else if (postion >= firstDayWeek + currentMonthDays)
                {

                    rows[j].cells[i] = new Cell(new CustomDate(mShowDate.year, mShowDate.month + 1,
                            postion - firstDayWeek - currentMonthDays + 1),
                            State.NEXT_MONTH_DAY, i, j);
                }
                //没回到今天又没滑动,月模式下并且不是前一月或者下一月
                if (!backToday && !isSlided && clickDate!=null)
                {
                    // Dates are compared by their toString form, and adjacent-month cells are
                    // never highlighted, so only the in-month copy of clickDate gets CLICK_DAY.
                    if (clickDate.toString().equals(
                                    rows[j].cells[i].date.toString()) && showClickDate)
                            {
                                if (!(rows[j].cells[i].state == State.NEXT_MONTH_DAY || rows[j].cells[i].state
                                        == State.PAST_MONTH_DAY))
                                {
                                    rows[j].cells[i].state = State.CLICK_DAY;
                                }
                            }
                }
            }
        }
        //查询日程标记
        DBManager_Calendar.getInstance().query_Calender_Mark(rows, 0, null);

    }

    //重新填充并重绘
    public void update( )
    {

        // Public entry for a full refresh: it rebuilds the cells for the current style and state,
        // reports the shown date, and redraws.
        fillDate();
        invalidate();
    }

    //回到指定日期
    public void backToday(CustomDate date, boolean showClickDate)
    {
        // backToday makes the next month fill pick out mShowDate's day, and clearing isSlided lets
        // that fill highlight it.
        backToday = true;
        isSlided = false;
        jumpDate = date;
        this.showClickDate = showClickDate;
        initDate();
        invalidate();

        // initDate has already set week style to today and made it clickDate, so today is what
        // gets reported here. The date argument is only used for month style.
        if (style == WEEK_STYLE)
        {
            CustomDate dateBefore = new CustomDate(Calendar.getInstance().get(
                    Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar
                    .getInstance().get(Calendar.DAY_OF_MONTH));
            mCallBack.clickDate(dateBefore);
        }
    }

    //style切换
    public void switchStyle(int style)
    {

        // style is static, so this changes the style of every CalendarView, not only this one.
        CalendarView.style = style;
        update();
    }
    //向后滑动一月或一周
    public void rightSilde()
    {

        mClickCell = null;
        if (style == MONTH_STYLE)
        {
            //滑到下一月一号
            if (clickDate != null)
            {
                // mShowDate becomes the same object as clickDate, so the changes below move
                // clickDate too.
                mShowDate = clickDate;
            }
            if (mShowDate.month == 12)
            {
                mShowDate.month = 1;
                mShowDate.year += 1;
            }
            else
            {
                mShowDate.month += 1;
            }
           mShowDate.day = 1;
        }
        else if (style == WEEK_STYLE)
        {
            if (clickDate != null)
            {
                mShowDate = clickDate;
            }
            //滑动的是 7天
            int lastMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month); //这个月多少天
            // Moves forward seven days across a month end. Example: January 28 becomes February 28
            // + 7 − 31 = 4. December rolls over into January of the next year.
            if (mShowDate.day + 7 > lastMonthDays)
            {
                if (mShowDate.month == 12)
                {
                    mShowDate.month = 1;
                    mShowDate.year += 1;
                }
                else
                {
                    mShowDate.month += 1;
                }
                mShowDate.day = 7 - lastMonthDays + mShowDate.day;
            }
            else
            {
                mShowDate.day += 7;
            }
        }

        // Set after the date change and before update, so the refill does not highlight the old
        // selection in the new month or week.
        isSlided = true;
        update();
    }

    public void leftSilde()
    {

        mClickCell = null;
        if (style == MONTH_STYLE)
        {
            if (clickDate != null)
            {
                mShowDate = clickDate;
            }
            if (mShowDate.month == 1)
            {
                mShowDate.month = 12;
                mShowDate.year -= 1;
            }
            else
            {
                mShowDate.month -= 1;
            }
            mShowDate.day = 1;
        }
        else if (style == WEEK_STYLE)
        {
            if (clickDate != null)
            {
                mShowDate = clickDate;
            }

            // Uses the length of the month before. Example: March 3 with a 28-day February gives
            // 28 − 7 + 3 = 24 February.
            int lastMonthDays = DateUtil.getMonthDays(mShowDate.year, mShowDate.month - 1);

            if (mShowDate.day - 7 < 1)
            {
                if (mShowDate.month ==  1)
                {
                    mShowDate.month = 12;
                    mShowDate.year -= 1;
                }
                else
                {
                    mShowDate.month -= 1;
                }
                mShowDate.day = lastMonthDays - 7 + mShowDate.day;
            }
            else
            {
                mShowDate.day -= 7;
            }
        }

        isSlided = true;
        update();
    }
    //往后或者往前滑动指定的月数
    public void gotoSilde(int SildeLenght)
    {

        // Java's % keeps the sign, so a negative length splits into negative years and months. For
        // example, −14 gives gotoYear −1 and gotoMonth −2.
        mClickCell = null;
        //跨越的年数
        int gotoYear = SildeLenght / 12;
        //取余确定是多个月份
        int gotoMonth = SildeLenght % 12;
        //跳转的月份小于 1
        if (mShowDate.month + gotoMonth <= 0)
        {
            // Example: January with −14 gives 1 − 2 = −1, so the year changes by −1 − 1 = −2 and
            // the month becomes 12 − 1 = 11, which is 14 months earlier.
            mShowDate.year += (gotoYear - 1);
            mShowDate.month = 12 - Math.abs(mShowDate.month + gotoMonth);

        }
        else if (mShowDate.month + gotoMonth > 12)
        {
            // Example: November with +3 gives 14, so the year goes up by one and the month becomes
            // 2.
            mShowDate.year += (gotoYear + 1);
            mShowDate.month = mShowDate.month + gotoMonth - 12;
        }
        else
        {
            mShowDate.year += gotoYear;
            mShowDate.month += gotoMonth;
        }

        // Unlike the one-step slides, this leaves day and isSlided as they are before refilling.
        update();
    }

}
