package com.lorveno.project.logic.bean.analysis;

/**
 * 服务器应答的数据（HttpRequestParamHeaders.getDouYinData）
 */
public class PosterBean {
    private boolean chek;
    private String thumb;
    private String url;
    private String title;
    private String img;

    public boolean isChek() {
        return chek;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public void setChek(boolean chek) {
        this.chek = chek;
    }
}
