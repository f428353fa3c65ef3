/*
 * Tracks one local file for upload and can build its cloud object name from the account, the
 * file's time and its extension.
 */
package com.lorveno.project.logic.bean;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;

public class RecordUpload {
	public String url; 		//以本地地址为主
	public String name;
	public String objectName; //云路径 ,根据objectname 来创建

	public long time;
	public int recordState; //0 未上传 1 上传中 2 文件丢失 3 上传失败
	public RecordUpload() {
	}
	public RecordUpload(String url, String name) {
		this.url = url;
		this.name = name;
	}

	public String getObjectName() {
		return objectName;
	}
	/**
	 * @param objectName
	 * @param voip  3-录音
	 */
	public void setObjectName(String objectName,int voip) {
		// A non-empty objectName is stored as is. An empty one triggers generation only when voip
		// is 3; otherwise the current value is kept.
		if(StringUtils.isEmpty(objectName)){
			if(3==voip){
				// Math.random() in [0,1) times 9000 plus 1000 gives a four-digit number from 1000
				// to 9999.
				int suiji = (int)(Math.random() * 9000 + 1000);
				String lujing ;
				if(GlobalPreference.getInstance(CIOApplication.getInstance()).getUserTypePerosnal())
					lujing = "attachment/outside/personal/"+GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()+"/";
				else
					lujing = "attachment/outside/company/"+GlobalPreference.getInstance(CIOApplication.getInstance()).getEid()+"/";
				// time must be set first, since both date parts come from it.
				lujing = lujing+DateUtil.getRecordYMDTime(time)
								+"/"
				  				+DateUtil.getRecordHMSTime(time)
								+"-"
								+GlobalPreference.getInstance(CIOApplication.getInstance()).getLoginID()
								+"-"+suiji
								+"MA";
				// Appends url's extension including the dot, e.g. ".amr" from "a/b.amr". url must
				// be non-null and contain a dot, or substring throws.
				lujing = lujing + url.substring(url.lastIndexOf("."));
				this.objectName = lujing;
			}
			return;
		}
		this.objectName = objectName;
	}
}
