/*
 * Enum singleton that runs automatic dialing on the main thread. automaticDialing replaces any
 * pending dialTask with one delayed by the configured interval. When auto is on, stop is off and
 * no call is active, dialTask takes the next number from the top task of one store, or else from
 * the DIAL_SPEED table, and dials it. dialTask also stamps the overfrequency time, which
 * automaticDialing checks to refuse a new schedule within one second unless told to ignore it.
 * unInstance cancels the pending task and turns auto off.
 */
package com.lorveno.project.logic.broadCast;

import android.content.Context;
import android.os.Handler;

import com.calvafen.frame.arch.RUISwipeBackActivityManager;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.DialSpeedBean;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.utils.PaymentDialHelper;
import com.lorveno.project.utils.PhoneUtils;

public enum PhoneTime {//唯一实例
    INSTANCE;

    /**
     * 自动呼叫间隔毫秒数
     */
    private long  autoTimeMillis = AppSettings.getInstance(CIOApplication.getInstance()).getDialSpeedInterval() * 1000;
    /**
     * 上次记录的毫秒时间，用来判断是否仍处于自动呼叫间隔内
     */
    private long lastTimeMillis;
    /**
     * 是否自动
     */
    private static boolean auto = false;
    /**
     * 是否停止
     */
    private boolean stop = false;
    /**
     * 超频次数计算限制，最后一次操作时间
     */
    private long overfrequencyTimeMillis;
    /**
     * 上下文实例
     */
    private Context context;
    /**
     * 主线程handler，执行用handler来实现
     */
    Handler handler;

    /**
     * Uses the application context rather than any caller's, and ties the handler to the main
     * looper so dialTask always runs there.
     */
    PhoneTime() {
        context = CIOApplication.getInstance();
        handler = new Handler(context.getMainLooper());
    }

    public static PhoneTime getInstance(){
        return INSTANCE;
    }

    /**
     * The context argument is ignored; every caller gets the same instance.
     */
    public static PhoneTime getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * 离开拨号助手时调用：取消还未执行的自动拨号，并关闭自动拨号
     */
    public void unInstance() {
        handler.removeCallbacks(dialTask);
        auto = false;
    }

    /**
     * 自动拨号
     *
     * @param context       上下文
     * @param shouldIgnaore 是否忽略超频时间限制
     * @return 是否已安排拨号
     */
    public boolean automaticDialing(Context context, boolean shouldIgnaore) {
        if (PaymentDialHelper.isCallInProgress(context)) {
            //当前电话处于接打请求状态
            return false;
        }
        if (!shouldIgnaore) {
            if (isOverfrequencyTime()) return false;//上次操作时间与间隔时间之内
        }
        handler.removeCallbacks(dialTask);
        // Example: an interval setting of 3 gives 3000 ms, so each call restarts a 3-second wait
        // and at most one dial is pending.
        handler.postDelayed(dialTask, getAutoTime());
        return true;
    }

    public long getAutoTime() {
        return autoTimeMillis;
    }

    public static boolean isAuto() {
        return auto;
    }

    /**
     * Example with 3000 ms: with the last stamp at 10,000, a call at 12,000 returns true and keeps
     * the stamp; a call at 13,500 returns false and the stamp becomes 13,500.
     */
    public boolean isLastTime() {
        if (System.currentTimeMillis() - lastTimeMillis < autoTimeMillis) {
            return true;
        }
        lastTimeMillis = System.currentTimeMillis();
        return false;
    }

    /**
     * 是否超频，也就是距上次操作是否不足1秒
     */
    public boolean isOverfrequencyTime() {
        // Example: stamped at 5,000, a non-ignoring automaticDialing at 5,600 is refused and one
        // at 6,000 is allowed.
        return (System.currentTimeMillis() - overfrequencyTimeMillis < 1000);
    }

    public boolean isStop() {
        return stop;
    }

    public static void setAuto(boolean auto) {
        PhoneTime.auto = auto;
    }

    public void setAutoTime() {
        // autoTimeMillis is read once when the instance is created, so this must be called for a
        // changed interval setting to take effect.
        autoTimeMillis = AppSettings.getInstance(CIOApplication.getInstance()).getDialSpeedInterval() * 1000;
    }

    /**
     * 设置上次操作时间
     */
    public void setOverfrequencyTime() {
        overfrequencyTimeMillis = System.currentTimeMillis();
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }


    private Runnable dialTask = new Runnable() {
        @Override
        public void run() {
            // Checked again because a call may have started during the delay.
            if (PaymentDialHelper.isCallInProgress(context)) {
                //当前电话处于接打请求状态
                return;
            }
            if (auto && !stop) {
                // Stamped before dialing so a schedule request within the next second is refused.
                setOverfrequencyTime();
                DialSpeedTaskBean task = ContactDbManager.getInstance().getTopDialTask(AppSettings.getInstance(context).getLoginId());
                // Without a task, id 0 is used here but -1 is used for the DIAL_SPEED query below.
                DialSpeedBean bean = ContactDbManager.getInstance().getNextDialSpeed(task == null ? 0 : task.getId());
                if (bean != null) {
                    PaymentTelBean paymentTelBean = new PaymentTelBean(1);
                    paymentTelBean.setCallees(bean.getPhone());
                    paymentTelBean.setCalleesName(bean.getName());
                    paymentTelBean.setType(1);
                    PaymentDialHelper.callPaymentWithMode(context, paymentTelBean, 2, bean.getTime());
                    //修改任务列表的电话状态
                    AppSettings.getInstance(context.getApplicationContext()).setDialSpeedPhone(bean.getPhone());
                } else {
                    // 电话助手（YH）的号码在 DIAL_SPEED 表：取下一个未拨的，拨号时记为已拨
                    DialSpeed speed = DBContacts.getInstance().queryDialSpeedAuto(task == null ? -1 : task.getId());
                    if (speed != null) {
                        PaymentTelBean telBean = new PaymentTelBean(speed.getType());
                        telBean.setCallees(speed.getPhone());
                        telBean.setCalleesName(speed.getName());
                        // Dials from the top activity when one exists, otherwise from the
                        // application context.
                        Context top = RUISwipeBackActivityManager.getInstance().getTopActivity();
                        PhoneUtils.diaTelephone(top != null ? top : context, telBean, 2);
                    }
                }
            }
        }
    };

}
