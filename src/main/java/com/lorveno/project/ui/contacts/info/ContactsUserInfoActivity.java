/*
 * Shows a contact's user details by placing ContactsUserInfoShowTypeFragment in the body_fragment
 * container and pairing it with a UserInfoPresenter. The fragment's arguments come from the
 * launching intent: they are either rebuilt around a UserInfoBean extra or copied as they are.
 * Activity results with a non-cancelled code and non-null extras go to that fragment along with
 * the full Intent.
 */
package com.lorveno.project.ui.contacts.info;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.utils.AppStringUtils;

/**
 * 显示用户信息展示的activity
 */
public class ContactsUserInfoActivity extends BasicActivity {

    private static final String fragmentTag = ContactsUserInfoFragment.class.getName();
    private ContactsUserInfoFragment infoFragment;
    private ContactsUserInfoShowTypeFragment showTypeFragment;


    /**
     * Each call builds a new show-type fragment and replaces whatever occupies body_fragment, so a
     * recreated activity also gets a new instance.
     */
    private void initFragment(Bundle savedInstanceState) {
        showTypeFragment = new ContactsUserInfoShowTypeFragment();
        if (showTypeFragment != null && !showTypeFragment.isAdded()) {
            Bundle bundle;
            UserInfoBean dataBean = (UserInfoBean) getIntent().getSerializableExtra("UserInfoBean");
            if (dataBean != null) {
                bundle = new Bundle();
                String userId;
                // Prefers getId(). getSysID() is used only when AppStringUtils reports getId() as
                // empty or zero. If neither check passes, the bundle gets no "id" or "user_type"
                // key but still carries the bean.
                if (!AppStringUtils.isEmptyOrZero(dataBean.getId())) { //根据ID进行判断查找
                    userId = dataBean.getId();
                    bundle.putString("id", userId);             // 记录 userId 供子控件使用
                    bundle.putInt("user_type", dataBean.getType());
                } else if (!AppStringUtils.isEmpty(dataBean.getSysID())) { //根据系统的id进行查找
                    userId = dataBean.getSysID();
                    bundle.putString("id", userId);
                    bundle.putInt("user_type", dataBean.getType());
                }
                bundle.putSerializable("UserInfoBean", dataBean);
                showTypeFragment.setArguments(bundle);
            } else {
                // Without a bean extra, the intent's whole extras bundle, which may be null,
                // becomes the arguments.
                showTypeFragment.setArguments(getIntent().getExtras());
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, showTypeFragment).commitAllowingStateLoss();
            // The presenter is created after the fragment transaction is committed, and the
            // activity keeps no reference to it.
            new UserInfoPresenter(showTypeFragment);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Skips RESULT_CANCELED (0) and results with no extras. The Intent itself is passed on as
        // well as its extras.
        if (resultCode != 0 && data != null && data.getExtras() != null) {
            showTypeFragment.onFragmentResult(data.getExtras(), resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        initFragment(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only infoFragment is written to the saved state, under the ContactsUserInfoFragment
        // class-name tag, and only when it is non-null.
        if (infoFragment != null) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, infoFragment);
        }
    }

}
