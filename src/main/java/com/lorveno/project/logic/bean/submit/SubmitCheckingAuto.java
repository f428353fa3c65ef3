package com.lorveno.project.logic.bean.submit;

/**
 * 提交自动考勤设置：开始、结束时间（HH:mm:ss）与开关状态（"1" 开启，"0" 关闭）
 */
public class SubmitCheckingAuto {
	private String starttime, endtime, status;

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
