/*
 * Holds one profit record linking a user, an applicant and a job delivery to a reward, a
 * commission ratio and a paid amount, along with display fields for the applicant and the job.
 * Every field has a getter and setter that store the value unchecked. The class does no
 * arithmetic, so money is not derived from rewardMoney and commissionRatio here.
 */
package com.android.zne.recruitapp.model.bean;

public class ProfitBean {
    private int id;
    private int userId;
    private int applicantId;
    private int rdId;
    /**
     * Record type as a bare int code; this class defines no values for it.
     */
    private int type;
    /**
     * Three number fields use three types: rewardMoney is an int, commissionRatio a double and
     * money a string. For example, a reward of 1000 with a ratio of 0.1 would only give a money of
     * 100 if the source computed it that way.
     */
    private int rewardMoney;
    private double commissionRatio;
    private String money;
    /**
     * Creation time kept as text, as in the other beans.
     */
    private String createTime;
    private String remark;
    /**
     * Applicant account, real name, job title and enterprise name are display copies sent with the
     * record, not looked up from applicantId or rdId here.
     */
    private String applicantAccount;
    private String applicantRealName;
    private String title;
    private String enterpriseName;

    public void setId(int id){
        this.id=id;
    }

    public int getId(){
        return this.id;
    }

    public void setUserId(int userId){
        this.userId=userId;
    }

    public int getUserId(){
        return this.userId;
    }

    public void setApplicantId(int applicantId){
        this.applicantId=applicantId;
    }

    public int getApplicantId(){
        return this.applicantId;
    }

    public void setRdId(int rdId){
        this.rdId=rdId;
    }

    public int getRdId(){
        return this.rdId;
    }

    public void setType(int type){
        this.type=type;
    }

    public int getType(){
        return this.type;
    }

    public void setRewardMoney(int rewardMoney){
        this.rewardMoney=rewardMoney;
    }

    public int getRewardMoney(){
        return this.rewardMoney;
    }

    public void setCommissionRatio(double commissionRatio){
        this.commissionRatio=commissionRatio;
    }

    public double getCommissionRatio(){
        return this.commissionRatio;
    }

    public void setMoney(String money){
        this.money=money;
    }

    public String getMoney(){
        return this.money;
    }

    public void setCreateTime(String createTime){
        this.createTime=createTime;
    }

    public String getCreateTime(){
        return this.createTime;
    }

    public void setRemark(String remark){
        this.remark=remark;
    }

    public String getRemark(){
        return this.remark;
    }

    public void setApplicantAccount(String applicantAccount){
        this.applicantAccount=applicantAccount;
    }

    public String getApplicantAccount(){
        return this.applicantAccount;
    }

    public void setApplicantRealName(String applicantRealName){
        this.applicantRealName=applicantRealName;
    }

    public String getApplicantRealName(){
        return this.applicantRealName;
    }

    public void setTitle(String title){
        this.title=title;
    }

    public String getTitle(){
        return this.title;
    }

    public void setEnterpriseName(String enterpriseName){
        this.enterpriseName=enterpriseName;
    }

    public String getEnterpriseName(){
        return this.enterpriseName;
    }
}
