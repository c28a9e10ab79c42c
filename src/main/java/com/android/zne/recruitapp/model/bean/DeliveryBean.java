/*
 * Holds one job delivery record as plain fields with a getter and setter each. Each record joins
 * ids for the enterprise, the job and the people involved with display copies of the job (title,
 * salary, education and experience names) and of the company (name, logo). Setters store values
 * without checks, so a salaryId and the salaryName received with it can only match if the source
 * sent them together.
 */
package com.android.zne.recruitapp.model.bean;

public class DeliveryBean {
    /**
     * Id of this delivery record itself, unlike the other id fields, which point to related
     * records.
     */
    private int id;
    private int epId;
    private int reId;
    private int userId;
    private int recommendId;
    /**
     * Kept as the text the data source sent; no date parsing happens here.
     */
    private String deliveryTime;
    private int state;  //1求职者投递
    /**
     * Settlement method, reward amount and reward method are bare int codes and amounts with no
     * meaning fixed in this class.
     */
    private int settlementWay;
    private int rewardMoney;
    private int rewardWay;
    /**
     * Company-side and applicant-side entry flags are stored separately, so each side's answer can
     * be set on its own.
     */
    private int comIsEntry;
    private int applicantIsEntry;
    private String title;
    /**
     * Salary, education and experience are stored both as ids and as display names further down;
     * welfareId has no name partner here.
     */
    private int salaryId;
    private int educationId;
    private int experienceId;
    private int welfareId;
    private String enterpriseName;
    private String logo;
    private String salaryName;
    private String experienceName;
    private String educationName;

    public void setId(int id){
        this.id=id;
    }

    public int getId(){
        return this.id;
    }

    public void setEpId(int epId){
        this.epId=epId;
    }

    public int getEpId(){
        return this.epId;
    }

    public void setReId(int reId){
        this.reId=reId;
    }

    public int getReId(){
        return this.reId;
    }

    public void setUserId(int userId){
        this.userId=userId;
    }

    public int getUserId(){
        return this.userId;
    }

    public void setRecommendId(int recommendId){
        this.recommendId=recommendId;
    }

    public int getRecommendId(){
        return this.recommendId;
    }

    public void setDeliveryTime(String deliveryTime){
        this.deliveryTime=deliveryTime;
    }

    public String getDeliveryTime(){
        return this.deliveryTime;
    }

    /**
     * Takes any int; only 1, an applicant's delivery, is described in this class.
     */
    public void setState(int state){
        this.state=state;
    }

    public int getState(){
        return this.state;
    }

    public void setSettlementWay(int settlementWay){
        this.settlementWay=settlementWay;
    }

    public int getSettlementWay(){
        return this.settlementWay;
    }

    public void setRewardMoney(int rewardMoney){
        this.rewardMoney=rewardMoney;
    }

    public int getRewardMoney(){
        return this.rewardMoney;
    }

    public void setRewardWay(int rewardWay){
        this.rewardWay=rewardWay;
    }

    public int getRewardWay(){
        return this.rewardWay;
    }

    public void setComIsEntry(int comIsEntry){
        this.comIsEntry=comIsEntry;
    }

    public int getComIsEntry(){
        return this.comIsEntry;
    }

    public void setApplicantIsEntry(int applicantIsEntry){
        this.applicantIsEntry=applicantIsEntry;
    }

    public int getApplicantIsEntry(){
        return this.applicantIsEntry;
    }

    public void setTitle(String title){
        this.title=title;
    }

    public String getTitle(){
        return this.title;
    }

    public void setSalaryId(int salaryId){
        this.salaryId=salaryId;
    }

    public int getSalaryId(){
        return this.salaryId;
    }

    public void setEducationId(int educationId){
        this.educationId=educationId;
    }

    public int getEducationId(){
        return this.educationId;
    }

    public void setExperienceId(int experienceId){
        this.experienceId=experienceId;
    }

    public int getExperienceId(){
        return this.experienceId;
    }

    public void setWelfareId(int welfareId){
        this.welfareId=welfareId;
    }

    public int getWelfareId(){
        return this.welfareId;
    }

    public void setEnterpriseName(String enterpriseName){
        this.enterpriseName=enterpriseName;
    }

    public String getEnterpriseName(){
        return this.enterpriseName;
    }

    public void setLogo(String logo){
        this.logo=logo;
    }

    public String getLogo(){
        return this.logo;
    }

    public void setSalaryName(String salaryName){
        this.salaryName=salaryName;
    }

    public String getSalaryName(){
        return this.salaryName;
    }

    public void setExperienceName(String experienceName){
        this.experienceName=experienceName;
    }

    public String getExperienceName(){
        return this.experienceName;
    }

    public void setEducationName(String educationName){
        this.educationName=educationName;
    }

    public String getEducationName(){
        return this.educationName;
    }
}
