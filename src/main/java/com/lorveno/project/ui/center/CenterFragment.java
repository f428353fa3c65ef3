package com.lorveno.project.ui.center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.setting.feedback.main.SettingFeedBackMainActivity;
import com.lorveno.project.ui.setting.skin.SettingSkinActivity;
import com.lorveno.project.utils.GuideUtils;
import com.lorveno.project.utils.TextUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.image.ImageLoader;

/**
 * Shows the user's profile header and rows that open settings, contacts, help, feedback, skin and
 * profile screens. initViews looks up the header views and writes the account label. initData
 * fills the avatar, name and VIP badge from AppSettings. onResume and refreshFragmentData reload
 * the avatar through ImageLoader. Row clicks reach set through the view binder, which routes by
 * view id, and two methods report how far a row sits below the fragment's top.
 */
public class CenterFragment extends BaseFragment{

    /**
     * Set in initViews; refreshFragmentData looks it up again if it is still null.
     */
    private ImageView avatarView;
    private ImageView vipIcon;
    private TextView nameView;


    @Override
    protected void initViews() {
        nameView = (TextView) findView(R.id.center_head_name);
        avatarView = (ImageView) findView(R.id.center_head_img_view);
        TextView account = (TextView) findView(R.id.center_head_account);
        vipIcon = (ImageView) findView(R.id.center_vip);
        // The label reads the account string resource, a colon, then the stored account.
        account.setText(getString(R.string.account) + ":" + AppSettings.getInstance(getContext().getApplicationContext()).getAccount());

    }

    @Override
    protected void initData() {
        String loginName = AppSettings.getInstance(getContext().getApplicationContext()).getLoginName();
        TextUtil.loadAvatar(loginName, AppSettings.getInstance(getContext().getApplicationContext()).getAccount(), avatarView, getContext());
        // A null or empty login name leaves whatever text the layout gives nameView.
        if (loginName != null && !loginName.equals("")) {
            nameView.setText(loginName);
        }

        // The badge shows only when isCanSetCrm is true; GONE also frees its space in the layout.
        vipIcon.setVisibility(AppSettings.getInstance(getContext()).isCanSetCrm() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_center;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar each time the fragment resumes, so a picture changed on another
        // screen appears.
        ImageLoader.getInstance().showCurrentUserAvatar(getActivity(), avatarView);
    }

    @OnClick({R.id.center_setting, R.id.center_calls, R.id.center_help
            ,R.id.center_feedback, R.id.center_skin, R.id.center_head})
    void set(View view){
        // Every id listed in @OnClick has a case here. Screens named by string are opened by class
        // name through loadActivity.
        switch (view.getId()){
            case R.id.center_setting:
                //setting
                loadActivity("com.lorveno.project.ui.setting.main.SettingActivity");
                break;
            case R.id.center_calls:
                //联系人
                loadActivity("com.lorveno.project.ui.setting.communications.SettingCommunicationsActivity");
                break;
            case R.id.center_help:
                //help
                if (TextUtil.isNetworkAvailable(getmActivity())) {
                    Bundle bundle = new Bundle();
                    // The web screen takes the page address from the "URL" extra.
                    bundle.putString("URL", "http://www.help.example/help2/index.html");
                    loadActivity("com.lorveno.project.ui.basic.web.BaseWebViewActivity", bundle);
                }
                break;
            case R.id.center_feedback:
                //反馈
                loadActivity(SettingFeedBackMainActivity.class);
                break;
            case R.id.center_skin:
                //皮肤
                loadActivity(SettingSkinActivity.class);
                break;
            case R.id.center_head:
                // 个人信息
                if (TextUtil.isNetworkAvailable(getContext())) {
                    loadActivity("com.lorveno.project.ui.setting.userInfo.SettingUserInfoActivity");
                } else {
                    ToastUtil.showDefaultToast(getContext(), R.string.network_error);
                }
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onReturnFragment() {
        // Refreshes the avatar, then repeats the avatar and name loading of initData.
        refreshFragmentData();
        String loginName = AppSettings.getInstance(getContext().getApplicationContext()).getLoginName();
        TextUtil.loadAvatar(loginName, AppSettings.getInstance(getContext().getApplicationContext()).getAccount(), avatarView, getContext());
        if (loginName != null && !loginName.equals("")) {
            nameView.setText(loginName);
        }
    }

    @Override
    public void refreshFragmentData() {
        // 刷新头像
        if (avatarView == null) {
            avatarView = (ImageView) findView(R.id.center_head_img_view);
        }
        // Covers calls made before the view exists, when findView still finds nothing.
        if (avatarView != null) {
            ImageLoader.getInstance().showCurrentUserAvatar(getActivity(), avatarView);
        }
    }

    /**
     * 第一次切到本页时显示引导图（GuideCenter 设置为 true 时）
     */
    public void setGuide() {
        GuideUtils.guideCenterFragment(this);
    }

    /**
     * 引导图中"设置"一行离页面顶部的距离
     */
    public int getSettingLocation() {
        return getRowLocation(R.id.center_setting);
    }

    /**
     * 引导图第二张所指一行（设置下面一行）离页面顶部的距离
     */
    public int getCalendarLocation() {
        return getRowLocation(R.id.center_calls);
    }

    /**
     * Returns the row's vertical offset from the fragment root in window coordinates. For example,
     * a root top at 200 and a row top at 560 gives 360. It returns 0 when the fragment has no view
     * or the row is not found.
     */
    private int getRowLocation(int rowId) {
        View root = getView();
        View row = findView(rowId);
        if (root == null || row == null) {
            return 0;
        }
        int[] rootLocation = new int[2];
        int[] rowLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        row.getLocationInWindow(rowLocation);
        return rowLocation[1] - rootLocation[1];
    }
}
