/*
 * Holds the details of one withdrawal as plain get/set pairs, with no checks on any value. The
 * bank and card fields mean the same as in CashRecordBean. The meaning of state is left to the
 * screen that reads it.
 */
package com.android.zne.recruitapp.model.bean;

/**
 * 提现明细: one withdrawal. state 1 or 2 is under review, 21 failed (remark says why), any other
 * value done.
 */
public class RecordDetailsBean {
    private String bank;
    private String bankCardNumber;
    private String money;
    private String createTime;
    /**
     * An int defaults to 0 when it is never set, and 0 falls outside 1, 2 and 21.
     */
    private int state;
    /**
     * Stays null unless the server sends it, which can happen even when the state is not 21.
     */
    private String remark;

    public void setBank(String bank){
        this.bank=bank;
    }

    public String getBank(){
        return this.bank;
    }

    public void setBankCardNumber(String bankCardNumber){
        this.bankCardNumber=bankCardNumber;
    }

    public String getBankCardNumber(){
        return this.bankCardNumber;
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

    public void setState(int state){
        this.state=state;
    }

    public int getState(){
        return this.state;
    }

    public void setRemark(String remark){
        this.remark=remark;
    }

    public String getRemark(){
        return this.remark;
    }
}
