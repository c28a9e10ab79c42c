/*
 * One entry of the job-category strip, with an id, a shown name and an icon path; it has getters
 * only.
 */
package com.android.zne.recruitapp.model.bean;

/**
 * 职位类别: one entry of the category strip.
 */
public class PostInfoBean {
    private int id;
    private String postName;
    private String iconPath;

    public int getId() {
        return id;
    }

    public String getPostName() {
        return postName;
    }

    public String getIconPath() {
        return iconPath;
    }
}
