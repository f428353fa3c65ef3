/*
 * Plain holder pairing a work-circle item id with a read time; both default to zero.
 */
package com.lorveno.project.logic.bean.submit;

/**
 * 工作圈阅读记录.
 */
public class SubmitWorkRead {
	public int id;
	public long time;
 
}
