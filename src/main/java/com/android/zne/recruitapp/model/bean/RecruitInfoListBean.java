/*
 * Holds the full detail of a single job posting: company fields, pay and welfare, reward,
 * acceptance count, location as longitude, latitude and address, and text for duties and
 * requirements. It also carries links for the posting and for sharing, plus counters such as
 * interview experiences, matching descriptions and job count. Fields are read and written only
 * through paired setters and getters that copy the value in or out unchanged. Nothing is
 * validated, so unset numbers read as 0 and unset strings read as null.
 */
package com.android.zne.recruitapp.model.bean;

/**
 * 职位信息具体对应类
 */
public class RecruitInfoListBean {
    /**
     * Id of the posting itself; epId is a separate int with no link to this one checked here, so
     * the two must not be swapped.
     */
    private int id;
    private String title;// 职位名称
    private String logo;
    private String enterpriseName;

    private int salaryId;
    private String salaryName;
    private int welfareId;
    /**
     * The reward is an int here, while RecruitInfoBean keeps its reward as a String, so moving a
     * value between the two beans needs a parse or a format step.
     */
    private int epRewardMoney;

    private int acceptNumber;
    /**
     * Longitude and latitude are stored as int values exactly as set, with no scaling or range
     * check, so the code that fills them and the code that reads them must agree on the encoding.
     */
    private int longitude;
    private int latitude;
    private String address;

    private String educationName;
    private String experienceName;

    private String areaName;
    /**
     * Both links are plain Strings; nothing here checks that they are well formed or non-empty.
     */
    private String recruitUrl;
    private String shareUrl;
    private String postDuty;
    private String recruitAsk;

    /**
     * Count fields default to 0, which can't be told apart from an explicit zero count sent in
     * data.
     */
    private int interviewExperienceNum;
    private int jobDescMatchesNum;
    private int starLevel;
    /**
     * A flag kept as an int; this class gives no meaning to its values.
     */
    private int isIdentificationState;
    private int jobCount;
    private int epId;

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

    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getLogo() {
        return logo;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setSalaryId(int salaryId) {
        this.salaryId = salaryId;
    }
    public int getSalaryId() {
        return salaryId;
    }

    public void setSalaryName(String salaryName) {
        this.salaryName = salaryName;
    }
    public String getSalaryName() {
        return salaryName;
    }

    public void setWelfareId(int welfareId) {
        this.welfareId = welfareId;
    }
    public int getWelfareId() {
        return welfareId;
    }

    public void setEpRewardMoney(int epRewardMoney) {
        this.epRewardMoney = epRewardMoney;
    }
    public int getEpRewardMoney() {
        return epRewardMoney;
    }

    public void setAcceptNumber(int acceptNumber) {
        this.acceptNumber = acceptNumber;
    }
    public int getAcceptNumber() {
        return acceptNumber;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }
    public String getEducationName() {
        return educationName;
    }

    public void setExperienceName(String experienceName) {
        this.experienceName = experienceName;
    }
    public String getExperienceName() {
        return experienceName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
    public String getAreaName() {
        return areaName;
    }

    public void setRecruitUrl(String recruitUrl) {
        this.recruitUrl = recruitUrl;
    }
    public String getRecruitUrl() {
        return recruitUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    public String getShareUrl() {
        return shareUrl;
    }

    public void setInterviewExperienceNum(int interviewExperienceNum) {
        this.interviewExperienceNum = interviewExperienceNum;
    }
    public int getInterviewExperienceNum() {
        return interviewExperienceNum;
    }

    public void setJobDescMatchesNum(int jobDescMatchesNum) {
        this.jobDescMatchesNum = jobDescMatchesNum;
    }
    public int getJobDescMatchesNum() {
        return jobDescMatchesNum;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }
    public int getStarLevel() {
        return starLevel;
    }

    public void setIsIdentificationState(int isIdentificationState) {
        this.isIdentificationState = isIdentificationState;
    }
    public int getIsIdentificationState() {
        return isIdentificationState;
    }

    public void setJobCount(int jobCount) {
        this.jobCount = jobCount;
    }
    public int getJobCount() {
        return jobCount;
    }

    public void setEpId(int epId) {
        this.epId = epId;
    }
    public int getEpId() {
        return epId;
    }

    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddress() {
        return address;
    }

    public void setPostDuty(String postDuty) {
        this.postDuty = postDuty;
    }
    public String getPostDuty() {
        return postDuty;
    }

    public void setRecruitAsk(String recruitAsk) {
        this.recruitAsk = recruitAsk;
    }
    public String getRecruitAsk() {
        return recruitAsk;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }
    public int getLongitude() {
        return longitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }
    public int getLatitude() {
        return latitude;
    }

}
