package com.lorveno.project.fragment.assistant;

import android.content.Context;
import com.calvafen.frame.arch.RUIFragment;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.ui.basic.BasePresenter;
import com.lorveno.project.ui.basic.BaseView;
import java.util.List;

/**
 * 拨号助手页面的契约：View 与 Presenter。
 */
public interface AssistantMainContract {

	/**
	 * View half of the assistant screen contract, typed on Presenter.
	 */
	interface View extends BaseView<Presenter> {
		void setTask(DialSpeedTaskBean aTask);

		/**
		 * 更改拨打比例
		 * 
		 * @param donePos
		 * @param allNumper
		 */
		void setDialSize(long donePos, long allNumper);

		void clearData();

		/**
		 * 当前数据的长度
		 * 
		 * @return
		 */
		int getDataSize();

		/**
		 * Only refresh carries paging state: current page, next-page flag and total count. Load-more
		 * passes the rows alone.
		 */
		void setRefreshData(List<DialSpeed> mapList, int currentPage, boolean isHasNext, long totalCount);

		void setLoadMoreData(List<DialSpeed> mapList);

		/**
		 * 成功删除，数字为删除的位置
		 * 
		 * @param arrUserId
		 */
		void showSuccess(int[] arrUserId);

		void showMsg(String txt);

		/**
		 * 加载进度条
		 * 
		 * @param state
		 *             0:关闭 ，1：开启
		 */
		void showLoadProgressBar(int state);

		void dismiss();
	}

	/**
	 * Presenter half of the assistant screen contract. View is bound to this
	 * type through BaseView.
	 */
	interface Presenter extends BasePresenter {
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
}
