package com.lorveno.project.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorveno.project.R;
import com.lorveno.project.logic.basic.BasicFragment;
import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECDevice;

/**
 * 消息页：IM 登录后的会话入口，顶部显示消息服务的连接状态
 */
public class RecordFragment extends BasicFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_im_record, container, false);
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
        View network = findView(R.id.im_record_network);
        if (network == null) {
            return;
        }
        ECDevice.ECConnectState state = SDKCoreHelper.getConnectState();
        network.setVisibility(state == ECDevice.ECConnectState.CONNECT_SUCCESS ? View.GONE : View.VISIBLE);
    }
}
