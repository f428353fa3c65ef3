package com.lorveno.project.fragment.assistant;

import com.lorveno.project.logic.bean.table.DialSpeed;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.ui.basic.BaseView;

import java.util.List;

/**
 * View half of the assistant screen contract, typed on AssistantMainContract$Presenter.
 */
public interface AssistantMainContract$View extends BaseView<AssistantMainContract$Presenter> {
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
