/*
 * Serializable field-only holder for an approval submission. It has no methods.
 */
package com.lorveno.project.logic.bean.submit;

import java.io.Serializable;

public class SubmitAppRoval implements Serializable {
	public int type;
	public String title, starttime, endtime, num, content,options1,options2,options3,optionstitle,mold,tid,tellid,msg,tellname;
	/**
	 * The only explicit default; every string starts null.
	 */
	public int sendsms = 0;
}
