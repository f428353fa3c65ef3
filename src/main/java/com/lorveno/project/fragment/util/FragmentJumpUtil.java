package com.lorveno.project.fragment.util;

import android.os.Bundle;

import com.lorveno.project.fragment.contacts.info.ContactsDetailsFragment;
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

    /** 打开富文本编辑，编辑结果以 2030 回传给 fragment */
    public static void jumpRichEditorFragment(RUIFragment fragment, String content, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("Content", content);
        RichEditorFragment editor = new RichEditorFragment();
        editor.setArguments(bundle);
        fragment.startFragmentForResult(editor, requestCode);
    }
}
