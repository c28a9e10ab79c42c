/*
 * Holds a user's profile: id, avatar link, real name, id number, account, mobile phone, sex, age,
 * balance, label count and pay-password flag. Every field is read and written through a plain
 * getter and setter pair with no checks, so unset ints read as 0 and unset strings read as null.
 */
package com.android.zne.recruitapp.model.bean;

/**
 * 个人资料具体对应类
 */

public class UserInfoBean {
    private int userId;
    private String headUrl; // 头像地址
    private String realName;
    /**
     * Stored as a String, so leading zeros or letters in the number are kept as given.
     */
    private String idno;
    private String account;
    private String mobilePhone;
    /**
     * Coded as an int; the class gives no mapping from numbers to values.
     */
    private int sex;    // 性别
    private int age;
    /**
     * The balance is a String, so any arithmetic on it needs a parse first.
     */
    private String amount; // 账户余额
    private int userLabelCount; // 标签个数
    /**
     * An int rather than a boolean; an unset value reads as 0.
     */
    private int isPayPassWord; // 用户是否已设置支付密码

    public void setUserId(int userId) {
        this.userId = userId;
    }
    public int getUserId() {
        return userId;
    }

    public void setAge(int age) {
        this.age = age;
    }
    public int getAge() {
        return age;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
    public String getHeadUrl() {
        return headUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getRealName() {
        return realName;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }
    public String getIdno() {
        return idno;
    }

    public void setAccount(String account) {
        this.account = account;
    }
    public String getAccount() {
        return account;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
    public int getSex() {

        return sex;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
    public String getAmount() {
        return amount;
    }

    public void setUserLabelCount(int userLabelCount) {
        this.userLabelCount = userLabelCount;
    }
    public int getUserLabelCount() {
        return userLabelCount;
    }

    public void setIsPayPassWord(int isPayPassWord) {
        this.isPayPassWord = isPayPassWord;
    }
    public int getIsPayPassWord() {
        return isPayPassWord;
    }

}
