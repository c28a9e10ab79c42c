/*
 * Holds one company's profile as plain fields with a getter and setter each, and does no checking
 * or conversion. Money, rating and map values are all whole numbers. Several int fields are codes
 * whose meaning is given only in the field comments, such as mobile binding (0/1) and licence
 * review state (0 to 3).
 */
package com.android.zne.recruitapp.model.bean;

//企业信息
public class CompanyInfoBean {
    private String account;//账号
    private String enterpriseName; //企业名
    private String mobilePhone;//手机号
    private String logo;//头像照片URL
    /**
     * Current balance, while creditMoney only ever grows. For example, a total of 500 credited
     * with 200 withdrawn gives amount 300 but creditMoney still 500; nothing in this class keeps
     * the two in step.
     */
    private int amount;//可用金额
    private int creditMoney; //累加金额（提现后不减）
    private int starLevel;//星级
    private String mechanismCode;//统一代码
    private int cityId;//城市编号
    /**
     * Held as a long while cityId is an int, so an area id larger than the int range still fits
     * here.
     */
    private long areaId;//区域Id
    private String address;//详细地址
    private int industryId;//行业id
    private int scaleId;//规模id
    /**
     * Longitude and latitude are stored as ints, so they carry whatever whole number the data
     * source supplies.
     */
    private int longitude;//经度
    private int latitude;//纬度
    private String introduceInfo;//简介
    private int interviewExperienceNum;//面试经验颗数
    private int jobDescMatchesNum; //职位描述匹配颗数
    private int isMobileBind;//手机是否绑定0/1未绑定/绑定
    private int isIdentificationState;//营业执照认证的状态：0，未认证 ,1，待审核，2，已审核，3，已拒绝


    public void setAccount(String account){
        this.account=account;
    }

    public String getAccount(){
        return this.account;
    }

    public void setEnterpriseName(String enterpriseName){
        this.enterpriseName=enterpriseName;
    }

    public String getEnterpriseName(){
        return this.enterpriseName;
    }

    public void setMobilePhone(String mobilePhone){
        this.mobilePhone=mobilePhone;
    }

    public String getMobilePhone(){
        return this.mobilePhone;
    }

    public void setLogo(String logo){
        this.logo=logo;
    }

    public String getLogo(){
        return this.logo;
    }

    public void setAmount(int amount){
        this.amount=amount;
    }

    public int getAmount(){
        return this.amount;
    }

    public void setCreditMoney(int creditMoney){
        this.creditMoney=creditMoney;
    }

    public int getCreditMoney(){
        return this.creditMoney;
    }

    public void setStarLevel(int starLevel){
        this.starLevel=starLevel;
    }

    public int getStarLevel(){
        return this.starLevel;
    }

    public void setMechanismCode(String mechanismCode){
        this.mechanismCode=mechanismCode;
    }

    public String getMechanismCode(){
        return this.mechanismCode;
    }

    public void setCityId(int cityId){
        this.cityId=cityId;
    }

    public int getCityId(){
        return this.cityId;
    }

    public void setAreaId(long areaId){
        this.areaId=areaId;
    }

    public long getAreaId(){
        return this.areaId;
    }

    public void setAddress(String address){
        this.address=address;
    }

    public String getAddress(){
        return this.address;
    }

    public void setIndustryId(int industryId){
        this.industryId=industryId;
    }

    public int getIndustryId(){
        return this.industryId;
    }

    public void setScaleId(int scaleId){
        this.scaleId=scaleId;
    }

    public int getScaleId(){
        return this.scaleId;
    }

    public void setLongitude(int longitude){
        this.longitude=longitude;
    }

    public int getLongitude(){
        return this.longitude;
    }

    public void setLatitude(int latitude){
        this.latitude=latitude;
    }

    public int getLatitude(){
        return this.latitude;
    }

    public void setIntroduceInfo(String introduceInfo){
        this.introduceInfo=introduceInfo;
    }

    public String getIntroduceInfo(){
        return this.introduceInfo;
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

    public void setIsMobileBind(int isMobileBind){
        this.isMobileBind=isMobileBind;
    }

    /**
     * Returns the raw 0/1 code as stored; callers compare it themselves.
     */
    public int getIsMobileBind(){
        return isMobileBind;
    }
    public void setIsIdentificationState(int isIdentificationState){
        this.isIdentificationState=isIdentificationState;
    }

    /**
     * Returns the stored review code unchanged; a value outside 0 to 3 is passed through as is.
     */
    public int getIsIdentificationState(){
        return isIdentificationState;
    }
}
