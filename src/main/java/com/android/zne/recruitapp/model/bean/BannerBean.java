package com.android.zne.recruitapp.model.bean;

/**
 * 首页广告: typeId 1 opens url as a web page, 2 the job and 3 the company whose id url holds.
 */
public class BannerBean {
    private String imgPath;
    private int typeId;
    private String title;
    /**
     * url is always text. For typeId 2 and 3 it must be parsed as an id before use.
     */
    private String url;

    public String getImgPath() {
        return imgPath;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
