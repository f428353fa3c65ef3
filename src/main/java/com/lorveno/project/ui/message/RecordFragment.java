package com.lorveno.project.ui.message;

import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BaseFragment;
import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECDevice;

/**
 * 首页的记录页（MainFragment 第 0 页）：IM 没连上时在顶部提示连接状态
 */
public class RecordFragment extends BaseFragment {

	private TextView mNetWarnView;

	@Override
	protected int setInflateView() {
		return R.layout.message_record_fragment;
	}

	@Override
	protected void initView() {
		mNetWarnView = (TextView) findViewById(R.id.net_warn_tv);
	}

	@Override
	protected void initData() {
		onNetWorkNotify();
	}

	/**
	 * IM 登录成功后由 SDKCoreHelper 调用
	 */
	public void doInitAction() {
		onNetWorkNotify();
	}

	/**
	 * 按 SDKCoreHelper 记下的连接状态显示或收起提示条
	 */
	public void onNetWorkNotify() {
		if (mNetWarnView == null) {
			return;
		}
		ECDevice.ECConnectState state = SDKCoreHelper.getConnectState();
		if (state == ECDevice.ECConnectState.CONNECT_SUCCESS) {
			mNetWarnView.setVisibility(View.GONE);
			return;
		}
		if (state == ECDevice.ECConnectState.CONNECTING) {
			mNetWarnView.setText("正在连接消息服务器…");
		} else if (SDKCoreHelper.isKickOff()) {
			mNetWarnView.setText("账号已在其他设备登录");
		} else {
			mNetWarnView.setText("消息服务器连接失败");
		}
		mNetWarnView.setVisibility(View.VISIBLE);
	}
}
