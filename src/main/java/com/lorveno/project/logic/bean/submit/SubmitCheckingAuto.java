package com.lorveno.project.logic.bean.submit;

/**
 * 自动考勤设置：开始、结束时间（HH:mm:ss）与开关（"1" 开，"0" 关）。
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
