package com.lorveno.project.fragment.util;

import android.support.v4.app.Fragment;

import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.logic.bean.UserInfoBean;

/**
 * 从 Fragment 跳转到其它页面
 */
public class FragmentJumpUtil {

    /**
     * 打开客户详情
     */
    public static void jumpContactsDetailFragment(Fragment fragment, UserInfoBean userInfoBean) {
        fragment.startActivity(YHMainActivity.createContactsDetailIntent(fragment.getContext(), userInfoBean));
    }
}
