/*
 * Holds everything a job detail view needs in one object: the job's own fields, the company's
 * name, logo, rating and verification, flags for the current viewer, and the work location. All
 * fields are plain values with a getter and setter each and no checks or conversion. Several 0/1
 * ints stand for yes or no, and each *Id field is paired with a ready-made *Name string where the
 * source sends one.
 */
package com.android.zne.recruitapp.model.bean;

public class JobDetailsBean {
    private int id;
    private String title;
    private String logo;
    private String enterpriseName;
    private int salaryId;
    private String salaryName;
    private int welfareId;
    /**
     * Stored as a string here, while DeliveryBean and ProfitBean keep rewardMoney as an int, so
     * the text is shown as received.
     */
    private String rewardMoney;//职位描述下边
    private int acceptNumber;
    private String educationName;
    private String experienceName;
    private String areaName;
    /**
     * Two separate links are kept: recruitUrl for the posting and shareUrl for forwarding the
     * description.
     */
    private String recruitUrl;
    private String shareUrl;//职位描述转发
    private int interviewExperienceNum;//面试经验右边
    private int jobDescMatchesNum; //职位描述匹配个数
    private int starLevel;//企业星级
    /**
     * 0 or 1 per the comment above, while CompanyInfoBean uses the same name for a 0 to 3 review
     * state; the two are not interchangeable.
     */
    private int isIdentificationState; //是否实名认证0或1
    private int jobCount;
    /**
     * isFollow and isDelivery are per-viewer flags sent with the job, and nothing here updates
     * them after a follow or delivery.
     */
    private int isFollow; //是否关注
    private int isDelivery;//是否投递
    /**
     * Enterprise id, the same field name EpMapBean and EvaluteEnBean use for their owning
     * enterprise.
     */
    private int epId;
    private String postDuty;//职位职责
    private String recruitAsk;//职位要求
    private String address; //工作地点
    /**
     * Coordinates are ints as in CompanyInfoBean, so they hold whole numbers only.
     */
    private int latitude;//纬度
    private int longitude;//经度
    /**
     * Kept as an int, unlike DeliveryBean's deliveryTime, which is text.
     */
    private int deliveryDate;

    public int getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(int deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public void setEpId(int epId) {
        this.epId = epId;
    }

    public int getEpId() {
        return epId;
    }

    public void setId(int id){
        this.id=id;
    }

    public int getId(){
        return this.id;
    }

    public void setTitle(String title){
        this.title=title;
    }

    public String getTitle(){
        return this.title;
    }

    public void setLogo(String logo){
        this.logo=logo;
    }

    public String getLogo(){
        return this.logo;
    }

    public void setEnterpriseName(String enterpriseName){
        this.enterpriseName=enterpriseName;
    }

    public String getEnterpriseName(){
        return this.enterpriseName;
    }

    public void setSalaryId(int salaryId){
        this.salaryId=salaryId;
    }

    public int getSalaryId(){
        return this.salaryId;
    }

    public void setSalaryName(String salaryName){
        this.salaryName=salaryName;
    }

    public String getSalaryName(){
        return this.salaryName;
    }

    public void setWelfareId(int welfareId){
        this.welfareId=welfareId;
    }

    public int getWelfareId(){
        return this.welfareId;
    }

    public void setRewardMoney(String rewardMoney){
        this.rewardMoney=rewardMoney;
    }

    public String getRewardMoney(){
        return this.rewardMoney;
    }

    public void setAcceptNumber(int acceptNumber){
        this.acceptNumber=acceptNumber;
    }

    public int getAcceptNumber(){
        return this.acceptNumber;
    }

    public void setEducationName(String educationName){
        this.educationName=educationName;
    }

    public String getEducationName(){
        return this.educationName;
    }

    public void setExperienceName(String experienceName){
        this.experienceName=experienceName;
    }

    public String getExperienceName(){
        return this.experienceName;
    }

    public void setAreaName(String areaName){
        this.areaName=areaName;
    }

    public String getAreaName(){
        return this.areaName;
    }

    public void setRecruitUrl(String recruitUrl){
        this.recruitUrl=recruitUrl;
    }

    public String getRecruitUrl(){
        return this.recruitUrl;
    }

    public void setShareUrl(String shareUrl){
        this.shareUrl=shareUrl;
    }

    public String getShareUrl(){
        return this.shareUrl;
    }

    public void setInterviewExperienceNum(int interviewExperienceNum){
        this.interviewExperienceNum=interviewExperienceNum;
    }

    public int getInterviewExperienceNum(){
        return this.interviewExperienceNum;
    }

    public void setJobDescMatchesNum(int jobDescMatchesNum){
        this.jobDescMatchesNum=jobDescMatchesNum;
    }

    public int getJobDescMatchesNum(){
        return this.jobDescMatchesNum;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setIsIdentificationState(int isIdentificationState){
        this.isIdentificationState=isIdentificationState;
    }

    public int getIsIdentificationState(){
        return this.isIdentificationState;
    }

    public void setJobCount(int jobCount){
        this.jobCount=jobCount;
    }

    public int getJobCount(){
        return this.jobCount;
    }

    public void setIsFollow(int isFollow){
        this.isFollow=isFollow;
    }

    public int getIsFollow(){
        return this.isFollow;
    }


    public int getIsDelivery() {
        return isDelivery;
    }

    public void setIsDelivery(int isDelivery) {
        this.isDelivery = isDelivery;
    }

    public void setPostDuty(String postDuty){
        this.postDuty=postDuty;
    }

    public String getPostDuty(){
        return this.postDuty;
    }

    public void setRecruitAsk(String recruitAsk){
        this.recruitAsk=recruitAsk;
    }

    public String getRecruitAsk(){
        return this.recruitAsk;
    }

    public void setAddress(String address){
        this.address=address;
    }

    public String getAddress(){
        return this.address;
    }


}
