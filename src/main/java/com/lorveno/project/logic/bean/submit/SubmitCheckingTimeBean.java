/*
 * Carries start and quit times plus optional reminders for an attendance time setting. It has only
 * constructors.
 */
package com.lorveno.project.logic.bean.submit;

public class SubmitCheckingTimeBean {
	private String worktime, quittime, upremind, downremind;

	/**
	 * Leaves upremind and downremind null.
	 */
	public SubmitCheckingTimeBean(String worktime, String quittime) {
		this.worktime = worktime;
		this.quittime = quittime;
	}

	public SubmitCheckingTimeBean(String worktime, String quittime, String upremind, String downremind) {
		this.worktime = worktime;
		this.quittime = quittime;
		this.upremind = upremind;
		this.downremind = downremind;
	}

}
