package com.lorveno.project.fragment.util;

import android.os.Bundle;

import com.lorveno.project.fragment.calendar.CalendarAddFragment;
import com.lorveno.project.fragment.contacts.edit.ContactsEditFragment;
import com.lorveno.project.fragment.contacts.info.ContactsDetailsFragment;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.calvafen.frame.arch.RUIFragment;

/**
 * 页面跳转
 */
public class FragmentJumpUtil {

    /** 打开客户资料详情 */
    public static void jumpContactsDetailFragment(RUIFragment fragment, UserInfoBean userInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("UserInfoBean", userInfoBean);
        fragment.startFragment(new ContactsDetailsFragment(), bundle);
    }

    /** 按客户 id 打开资料详情，详情页从本地库查出客户 */
    public static void jumpContactsDetailFragment(RUIFragment fragment, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("UserId", userId);
        fragment.startFragment(new ContactsDetailsFragment(), bundle);
    }

    /** 打开富文本编辑，编辑结果以 2030 回传给 fragment */
    public static void jumpRichEditorFragment(RUIFragment fragment, String content, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("Content", content);
        RichEditorFragment editor = new RichEditorFragment();
        editor.setArguments(bundle);
        fragment.startFragmentForResult(editor, requestCode);
    }
    /** 新增客户/联系人，type 为联系人类型 */
    public static void jumpContactsAddFragment(RUIFragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        fragment.startFragment(new ContactsEditFragment(), bundle);
    }

    /** 以 userInfoBean 预填新增客户/联系人（id 大于 0 时为编辑） */
    public static void jumpContactsAddFragment(RUIFragment fragment, UserInfoBean userInfoBean, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        bundle.putSerializable("UserInfoBean", userInfoBean);
        fragment.startFragment(new ContactsEditFragment(), bundle);
    }

    /** 新增日历，type 6:计划 7:记事 */
    public static void jumpCalendarAddFragment(RUIFragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        fragment.startFragment(new CalendarAddFragment(), bundle);
    }

    /** 为客户 userId（类型 source）新增日历，type 6:计划 7:记事 */
    public static void jumpCalendarAddFragment(RUIFragment fragment, String userId, int source, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        bundle.putString("UserId", userId);
        bundle.putInt("Source", source);
        fragment.startFragment(new CalendarAddFragment(), bundle);
    }

    /** 查看/编辑日历 */
    public static void jumpCalendarDetailFragment(RUIFragment fragment, CalendarLabelBean bean) {
        jumpCalendarDetailFragment(fragment, bean, true);
    }

    /** 查看日历，editable 为 false 时只读 */
    public static void jumpCalendarDetailFragment(RUIFragment fragment, CalendarLabelBean bean, boolean editable) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CalendarLabelBean", bean);
        bundle.putBoolean("EXTRA_UP_DATA", editable);
        fragment.startFragment(new CalendarAddFragment(), bundle);
    }

    /** 查看网络图片 */
    public static void jumpPictureViewFragment(RUIFragment fragment, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        fragment.startFragment(new BasePictureFragment(), bundle);
    }
}
