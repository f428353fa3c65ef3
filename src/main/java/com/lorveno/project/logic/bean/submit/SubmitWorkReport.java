/*
 * Serializable public-field holder for a daily or weekly report with up to three file name and
 * file pairs.
 */
package com.lorveno.project.logic.bean.submit;

import com.lorveno.project.utils.StringUtils;

import java.io.Serializable;

/**
 * 工作圈提交日报  周报
 */
public class SubmitWorkReport implements Serializable {

    public String title, content, endtime, starttime, file1_name, files1;
    public String file2_name, files2, file3_name, files3, options, optionsname;
    public int type;
    /**
     * Filled once per instance by StringUtils.getRandomString(4) when the object is created.
     */
    public String sysId = StringUtils.getRandomString(4);
}
