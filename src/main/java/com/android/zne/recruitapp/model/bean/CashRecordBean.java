/*
 * Holds one row of the withdrawal list, built from the server's answer and read by
 * CashRecordAdapter. It is plain get/set pairs with no checks, so any value may be null.
 */
package com.android.zne.recruitapp.model.bean;

/**
 * 提现记录: one row of the withdrawal list. bank is "支付宝", "微信" or a bank's name.
 */
public class CashRecordBean {
    /**
     * CashRecordAdapter does not read this id; it uses the row position as the item id.
     */
    private int id;
    private String bank;
    private String bankCardNumber;
    /**
     * Money stays a string exactly as the server sent it, and nothing here parses it. Formatting
     * is left to the holder's setTextMoney.
     */
    private String money;
    private String createTime;

    public void setId(int id){
        this.id=id;
    }

    public int getId(){
        return this.id;
    }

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
}
