/*
 * Holds recording settings and builds per-file copies of them.
 */
package com.lorveno.project.logic.bean;

public class RecordConfig {
	public String nominate1 = "";
	public String nominate2 = "";

	public String root;
	public String url;		//录音文件的路径
	public String vice_url;
	
	
	/**
	 * The copy gets path as url and takes nominate1, nominate2 and root from this object; vice_url
	 * stays null.
	 */
	public RecordConfig copy(String path) {
		RecordConfig data = new RecordConfig();
		
		data.url = path;
		
		data.nominate1 = nominate1;
		data.root = root;
		data.nominate2 = nominate2;
		
		return data;
	}
}
