package com.android.zne.recruitapp.model.bean;

/**
 * 团队成员: a user whose referrer is the team's owner, and when they joined.
 */
public class TeamInfoBean {
    private int id;
    private String realName;
    /**
     * This is the join time as text, which TeamAdapter shows in tv_value through setTime.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
