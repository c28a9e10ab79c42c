package com.android.zne.recruitapp.model.bean;

/**
 * 提现账户: a payout account the user has bound. type 1 is a bank card, 2 Alipay, 3 WeChat; for
 * Alipay and WeChat bankCardNumber holds the account.
 */
public class BackCardBean {
    private int id;
    private int type;
    private String bank;
    private String accountName;
    private String bankCardNumber;

    public void setId(int id){
        this.id=id;
    }

    public int getId(){
        return this.id;
    }

    /**
     * Read type before bankCardNumber. Only when type is 1 is that field a card number; for 2 and
     * 3 it holds the Alipay or WeChat account.
     */
    public void setType(int type){
        this.type=type;
    }

    public int getType(){
        return this.type;
    }

    public void setBank(String bank){
        this.bank=bank;
    }

    public String getBank(){
        return this.bank;
    }

    public void setAccountName(String accountName){
        this.accountName=accountName;
    }

    public String getAccountName(){
        return this.accountName;
    }

    public void setBankCardNumber(String bankCardNumber){
        this.bankCardNumber=bankCardNumber;
    }

    public String getBankCardNumber(){
        return this.bankCardNumber;
    }
}
