package com.lorveno.project.ui.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.logic.basic.BasicFragment;
import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECDevice;

/**
 * 消息页：IM 登录后的会话入口，顶部显示消息服务的连接状态
 */
public class RecordFragment extends BasicFragment {

    private TextView networkView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        networkView = new TextView(getActivity());
        networkView.setText("消息服务未连接");
        networkView.setTextColor(Color.parseColor("#FD7F03"));
        networkView.setBackgroundColor(Color.parseColor("#FFF4E5"));
        networkView.setPadding(padding, padding, padding, padding);
        networkView.setVisibility(View.GONE);
        root.addView(networkView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView emptyView = new TextView(getActivity());
        emptyView.setText("暂无消息");
        emptyView.setTextColor(Color.parseColor("#999999"));
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    protected void initData() {
        onNetWorkNotify();
    }

    /**
     * IM 登录成功后调用：刷新连接状态
     */
    public void doInitAction() {
        onNetWorkNotify();
    }

    /**
     * 连接状态变化时调用：未连接时显示提示条
     */
    public void onNetWorkNotify() {
        if (networkView == null) {
            return;
        }
        ECDevice.ECConnectState state = SDKCoreHelper.getConnectState();
        networkView.setVisibility(state == ECDevice.ECConnectState.CONNECT_SUCCESS ? View.GONE : View.VISIBLE);
    }
}
