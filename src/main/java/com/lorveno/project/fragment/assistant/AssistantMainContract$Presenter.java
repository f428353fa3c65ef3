package com.lorveno.project.fragment.assistant;

import android.content.Context;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.calvafen.frame.arch.RUIFragment;

import java.util.List;

/**
 * Presenter half of the assistant screen contract. AssistantMainContract$View is bound to this
 * type through BaseView.
 */
public interface AssistantMainContract$Presenter extends BasePresenter {
	/**
	 * 添加导入或添加的客户
	 * @param context
	 * @param clients
	 * @param is2Firstpos
	 */
	void AddClientList(Context context, List<UserInfoBean> clients, boolean is2Firstpos);

	void inputContent(String msg);

	void updateSpeedTaskDis(DialSpeedTaskBean aTask);

	void clearAllData();

	//查询
	void onRefresh();

	//加载更多
	void onLoadMore(int page);

	//删除客资
	void backClient(UserInfoBean aBean);

	//设置标签类型
	void setDialSpeedFilter(Context context, int state);

	//设置标签名称
	void setLabel(String labelName, String labelValue, String labelKey);

	//设置标签状态
	void setLabelState(DialSpeed aBean);

	//空号检测展示标识
	void checkSpace(boolean isHasCale);

	//清除任务
	void clearTask();

	/**
	 * Takes the calling fragment along with the file path.
	 */
	void readFileContent(RUIFragment fragment, String path);
}
