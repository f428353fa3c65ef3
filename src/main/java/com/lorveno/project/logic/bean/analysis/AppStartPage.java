package com.lorveno.project.logic.bean.analysis;

/**
 * App 启动页（Info/getAppStartPage）：图片地址与展示时间段
 */
public class AppStartPage {

    private String pic;
    private String starttime;
    private String endinttime;

    public String getPic() {
        return pic;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndinttime() {
        return endinttime;
    }
}
