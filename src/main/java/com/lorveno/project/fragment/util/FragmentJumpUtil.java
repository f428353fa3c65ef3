package com.lorveno.project.fragment.util;

import android.os.Bundle;

import com.calvafen.frame.arch.RUIFragment;
import com.lorveno.project.fragment.calendar.CalendarAddFragment;
import com.lorveno.project.fragment.calendar.CalendarPlanDetailsFragment;
import com.lorveno.project.fragment.contacts.edit.ContactsEditFragment;
import com.lorveno.project.fragment.contacts.info.ContactsDetailsFragment;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;

/**
 * 常用页面的跳转：参数名与目标页面 initData 中读取的一致。
 */
public class FragmentJumpUtil {

    /**
     * 客户详情
     */
    public static void jumpContactsDetailFragment(RUIFragment fragment, UserInfoBean userInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", userInfoBean);
        fragment.startFragment(new ContactsDetailsFragment(), bundle);
    }

    /**
     * 客户详情，按客户 id 从本地库查询
     */
    public static void jumpContactsDetailFragment(RUIFragment fragment, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("UserId", userId);
        fragment.startFragment(new ContactsDetailsFragment(), bundle);
    }

    /**
     * 新建客户，type 为客户类型
     */
    public static void jumpContactsAddFragment(RUIFragment fragment, int type) {
        jumpContactsAddFragment(fragment, null, type);
    }

    /**
     * 新建/编辑客户，userInfoBean 为预填的资料
     */
    public static void jumpContactsAddFragment(RUIFragment fragment, UserInfoBean userInfoBean, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        if (userInfoBean != null) {
            bundle.putSerializable("UserInfoBean", userInfoBean);
        }
        fragment.startFragment(new ContactsEditFragment(), bundle);
    }

    /**
     * 新建日程，type 6 为计划，7 为记事
     */
    public static void jumpCalendarAddFragment(RUIFragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        fragment.startFragment(new CalendarAddFragment(), bundle);
    }

    /**
     * 为某客户新建日程，source 为客户类型
     */
    public static void jumpCalendarAddFragment(RUIFragment fragment, String userId, int source, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        bundle.putInt("Source", source);
        bundle.putString("UserId", userId);
        fragment.startFragment(new CalendarAddFragment(), bundle);
    }

    /**
     * 日程详情
     */
    public static void jumpCalendarDetailFragment(RUIFragment fragment, CalendarLabelBean bean) {
        jumpCalendarDetailFragment(fragment, bean, true);
    }

    /**
     * 日程详情，editable 为是否可编辑和删除
     */
    public static void jumpCalendarDetailFragment(RUIFragment fragment, CalendarLabelBean bean, boolean editable) {
        Bundle bundle = new Bundle();
        bundle.putString("SysId", bean.getSysID());
        bundle.putBoolean("EXTRA_UP_DATA", editable);
        fragment.startFragment(new CalendarPlanDetailsFragment(), bundle);
    }
}
