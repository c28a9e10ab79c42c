/*
 * Holds one job posting as shown in a list entry: title, company, logo, pay, education,
 * experience, area, distance, reward, and several integer ids and flags. Each field has a plain
 * setter and getter that store and return the value unchanged, with no checks, so an unset int or
 * long reads as 0 and an unset String reads as null.
 */
package com.android.zne.recruitapp.model.bean;

/**
 * 职位信息包类
 */

public class RecruitInfoBean {
    private int id;
    private String title;
    private int starLevel;
    private String logo;
    private String postName;
    /**
     * Pay is held twice, as an id here and as display text in salaryName. The setters don't keep
     * the two in step, so a caller that sets one must also set the other.
     */
    private int salaryId;
    private String salaryName;
    /**
     * educationId and educationName are likewise independent of each other, and neither setter
     * touches the other field.
     */
    private int educationId;
    private String educationName;
    private String experienceName;
    private String enterpriseName;
    private String areaName;

    private int welfareId;
    /**
     * This is the only long field, and no unit or conversion is applied: the value is stored
     * exactly as set.
     */
    private long distance;
    /**
     * Kept as a String, unlike the int epRewardMoney of RecruitInfoListBean, so any formatting of
     * the amount survives exactly as given.
     */
    private String rewardMoney;//悬赏金
    private int deliverId;
    private int state;
    /**
     * An int flag rather than a boolean; this class attaches no meaning to its values and stores
     * whatever number is set.
     */
    private int isRecommendV;
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }
    public int getStarLevel() {
        return starLevel;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getLogo() {
        return logo;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }
    public String getPostName() {
        return postName;
    }

    public void setSalaryId(int salaryId) {
        this.salaryId = salaryId;
    }
    public int getSalaryId() {
        return salaryId;
    }

    public void setEducationId(int educationId) {
        this.educationId = educationId;
    }
    public int getEducationId() {
        return educationId;
    }

    public void setWelfareId(int welfareId) {
        this.welfareId = welfareId;
    }
    public int getWelfareId() {
        return welfareId;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }
    public long getDistance() {
        return distance;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }
    public String getSalaryName() {
        return salaryName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }
    public String getEducationName() {
        return educationName;
    }

    public void setRewardMoney(String rewardMoney) {
        this.rewardMoney = rewardMoney;
    }
    public String getRewardMoney() {
        return rewardMoney;
    }

    public void setDeliverId(int deliverId) {
        this.deliverId = deliverId;
    }
    public int getDeliverId() {
        return deliverId;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }
    public String getExperienceName() {
        return experienceName;
    }

    public void setState(int state) {
        this.state = state;
    }
    public int getState() {
        return state;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getAreaName() {
        return areaName;
    }

    public void setIsRecommendV(int isRecommendV) {
        this.isRecommendV = isRecommendV;
    }
    public int getIsRecommendV() {
        return isRecommendV;
    }

}
